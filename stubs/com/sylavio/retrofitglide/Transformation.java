package com.sylavio.retrofitglide;

import android.graphics.Bitmap;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for com.sylavio.retrofitglide.Transformation (the Glide wrapper's custom transformation,
 * not served by any registry): a Glide bitmap transformation done by the B4A sub
 * <code>eventname_subname(Bmp As Bitmap, Width As Int, Height As Int) As Bitmap</code>, run on the
 * main thread with the sender given. A sub that is missing or returns no bitmap leaves the image as
 * it is. The event name is also the transformation's cache key.
 */
public class Transformation extends BitmapTransformation {
    private final BA ba;
    private final String event;
    private final Object sender;

    public Transformation(BA ba, String eventName, String subName, Object sender) {
        this.ba = ba;
        this.event = (eventName + "_" + subName).toLowerCase(BA.cul);
        this.sender = sender;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, final Bitmap src, final int w, final int h) {
        if (!ba.subExists(event)) return src;
        FutureTask<Object> task = new FutureTask<>(() -> ba.raiseEvent(sender, event, src, w, h));
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else BA.handler.post(task);
        Object r;
        try {
            r = task.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (r instanceof AbsObjectWrapper) r = ((AbsObjectWrapper<?>) r).getObject();
        return r instanceof Bitmap ? (Bitmap) r : src;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        md.update((getClass().getName() + event).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Transformation && ((Transformation) o).event.equals(event);
    }

    @Override
    public int hashCode() {
        return event.hashCode();
    }
}
