package com.tamic.novate;

/**
 * Stand-in for Novate's com.tamic.novate.Throwable (Novate, a Retrofit/OkHttp helper library, is not
 * served by any registry): the error handed to a download callback, with its cause and a code (the
 * HTTP status, or -1 for an I/O failure).
 */
public class Throwable extends Exception {
    private final int code;

    public Throwable(java.lang.Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
