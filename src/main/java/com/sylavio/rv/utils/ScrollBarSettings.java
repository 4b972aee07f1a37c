/*
 * Lets code set a RecyclerView's scroll bar thumb and track drawables through the public View
 * setters, and reach the view's internal scroll bar drawable for the track flags and alpha. Every
 * reflective path goes through scrollBar(), which creates the scroll cache and drawable lazily.
 * The reflective setters then invalidate the view so the change is redrawn.
 */
package com.sylavio.rv.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Scroll bar drawables, track and alpha of a RecyclerView. The drawables use the View setters
 * (API 29+); the track flags and alpha act on the view's own scroll bar drawable, reached by
 * reflection (View.mScrollCache.scrollBar), since View offers no public accessor for them.
 */
@BA.Hide
public class ScrollBarSettings {
    private final RecyclerView rv;

    public ScrollBarSettings(RecyclerView rv) {
        this.rv = rv;
    }

    public void setVerticalThumbDrawable(Drawable d) {
        rv.setVerticalScrollbarThumbDrawable(d);
    }

    public void setVerticalTrackDrawable(Drawable d) {
        rv.setVerticalScrollbarTrackDrawable(d);
    }

    public void setHorizontalThumbDrawable(Drawable d) {
        rv.setHorizontalScrollbarThumbDrawable(d);
    }

    public void setHorizontalTrackDrawable(Drawable d) {
        rv.setHorizontalScrollbarTrackDrawable(d);
    }

    public void setAlwaysDrawHorizontalTrack(boolean b) {
        call("setAlwaysDrawHorizontalTrack", b);
    }

    public void setAlwaysDrawVerticalTrack(boolean b) {
        call("setAlwaysDrawVerticalTrack", b);
    }

    public boolean getAlwaysDrawVerticalTrack() {
        // A null result, meaning the view has no scroll bar drawable, reads as false.
        return Boolean.TRUE.equals(call("getAlwaysDrawVerticalTrack", null));
    }

    public boolean getAlwaysDrawHorizontalTrack() {
        return Boolean.TRUE.equals(call("getAlwaysDrawHorizontalTrack", null));
    }

    /**
     * The alpha value follows Drawable.setAlpha (0 transparent, 255 opaque); with no drawable,
     * only the invalidate runs.
     */
    public void setAlpha(int alpha) {
        Drawable d = scrollBar();
        if (d != null) d.setAlpha(alpha);
        rv.invalidate();
    }

    /**
     * A null arg looks up the no-argument method, otherwise the boolean overload:
     * setAlwaysDrawVerticalTrack(true) finds name(boolean) and passes true. Returns the method's
     * result, or null when there is no drawable.
     */
    private Object call(String name, Boolean arg) {
        Drawable d = scrollBar();
        if (d == null) return null;
        try {
            Method m = arg == null ? d.getClass().getMethod(name) : d.getClass().getMethod(name, boolean.class);
            Object r = arg == null ? m.invoke(d) : m.invoke(d, arg);
            rv.invalidate();
            return r;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The view's ScrollBarDrawable, created if the view has none yet. */
    private Drawable scrollBar() {
        try {
            Field cacheF = View.class.getDeclaredField("mScrollCache");
            cacheF.setAccessible(true);
            // The cache can be null until the view first needs scroll bars; the private
            // initScrollCache builds it.
            if (cacheF.get(rv) == null) invoke("initScrollCache");
            Object cache = cacheF.get(rv);
            if (cache == null) return null;
            Field sbF = cache.getClass().getDeclaredField("scrollBar");
            sbF.setAccessible(true);
            if (sbF.get(cache) == null) invoke("initializeScrollBarDrawable");
            return (Drawable) sbF.get(cache);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Looked up on View.class because getDeclaredMethod does not see methods inherited by rv's own
     * class.
     */
    private void invoke(String name) throws Exception {
        Method m = View.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(rv);
    }
}
