/*
 * Builds up a Glide RequestOptions through chained calls that each return this. Export returns the
 * options gathered so far so they can be used with a Glide request.
 */
package ir.sylavio.retrofitglide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/** Glide request options (size, placeholder, error image, transformations) applied with Apply. */
@BA.ShortName("Amir_GlideRequestOptions")
public class Amir_RequestOptions {
    private RequestOptions o = new RequestOptions();

    public Amir_RequestOptions Initialize() {
        // Starts again from a new RequestOptions, so every option set before this call is dropped
        // and one instance can be reused.
        o = new RequestOptions();
        return this;
    }

    public Amir_RequestOptions Override(int Width, int Height) {
        // The result of each Glide call is stored back into o rather than dropped, so later calls
        // build on the options set by earlier ones.
        o = o.override(Width, Height);
        return this;
    }

    public Amir_RequestOptions Placeholder(Drawable Drawable) {
        o = o.placeholder(Drawable);
        return this;
    }

    public Amir_RequestOptions Error(Drawable Drawable) {
        o = o.error(Drawable);
        return this;
    }

    /** Applies the transformations collected in t, in their order. */
    @SuppressWarnings("unchecked")
    public Amir_RequestOptions Transform(Amir_GlideTransformation t) {
        List<Transformation<Bitmap>> l = t.MultiTransformationList.getList();
        // An empty list leaves o unchanged; a non-empty one replaces the transformations with the
        // list's contents, in list order.
        if (!l.isEmpty()) o = o.transforms(l.toArray(new Transformation[0]));
        return this;
    }

    @BA.Hide
    public RequestOptions Export() {
        return o;
    }
}
