package com.tamic.novate;

/**
 * Stand-in for Novate's com.tamic.novate.Throwable (Novate, a Retrofit/OkHttp helper library, is not
 * served by any registry): the error handed to a download callback, with its cause.
 */
public class Throwable extends Exception {
    public Throwable(java.lang.Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
