package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import com.tamic.novate.Novate;

/**
 * Stand-in for the B4A Retrofit wrapper ir.sylavio.retrofit.Retrofit (a B4A library no registry
 * serves), only what the Glide wrapper uses: Initialize, and the client r whose download(url,
 * callback) saves a file.
 */
@BA.ShortName("Amir_Retrofit")
public class Retrofit {
    public Novate r;

    public void Initialize(BA ba) {
        r = new Novate(ba.context);
    }
}
