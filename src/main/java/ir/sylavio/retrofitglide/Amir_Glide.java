package ir.sylavio.retrofitglide;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import ir.sylavio.retrofit.Retrofit;

/**
 * Entry point of the Glide wrapper: Initialize binds Glide to the module's context, Load starts a
 * request builder, LoadWithRetrofit downloads through Retrofit first. LastRequest is the builder of
 * the latest Retrofit-loaded request.
 */
@BA.ShortName("Amir_Glide")
public class Amir_Glide {
    public static Amir_RequestBuilder LastRequest;
    private RequestManager rm;

    public void Initialize(BA ba) {
        rm = Glide.with(ba.context);
    }

    public Amir_RequestBuilder.Loader3 Load() {
        return new Amir_RequestBuilder().Initialize(rm.asDrawable()).Load();
    }

    public Amir_RRequestBuilder LoadWithRetrofit(String Link, Retrofit Retrofit) {
        return new Amir_RRequestBuilder().Initialize(Link, rm, Retrofit);
    }
}
