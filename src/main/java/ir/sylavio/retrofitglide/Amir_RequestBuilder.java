/*
 * Wraps a Glide RequestBuilder so it can be configured through chained calls and then run. Option
 * methods replace r with the builder Glide returns and hand back this wrapper. Into, Submit,
 * Preload and DownloadOnly start loading and wrap the resulting target in a new Amir_Request. Load
 * gives a Loader3 that starts from the current r and creates a fresh wrapper for each model, so
 * one configured builder can serve several sources.
 */
package ir.sylavio.retrofitglide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

@BA.ShortName("Amir_GlideRequestBuilder")
public class Amir_RequestBuilder {

    public Amir_RequestBuilder(){}

    @BA.Hide
    public RequestBuilder r;

    @BA.Hide
    public Amir_RequestBuilder Initialize(RequestBuilder request){
        this.r = request;
        return this;
    }

    public Amir_RequestBuilder Transition(Amir_GlideTransitionOptions.Amir_TransitionOptionsAnim I){
        // This is where the holder's options reach Glide; reassigning r keeps the wrapper pointing
        // at the builder that carries them.
        this.r = this.r.transition(I.r);
        return this;
    }

    public Amir_RequestBuilder Apply(Amir_RequestOptions I){
        this.r = this.r.apply(I.Export());
        return this;
    }

    public Amir_RequestBuilder Clone(){
        // After cloning, this wrapper holds the copy, so later changes leave the builder it held
        // before unchanged.
        this.r = this.r.clone();
        return this;
    }

    public Amir_RequestBuilder Listener(String EventName , final BA ba, final Object Sender){
        // Only the lower-cased base is kept and each callback appends its own suffix, so EventName
        // "Img" raises "img_onloadfailed" or "img_onresourceready".
        final String EV = EventName.toLowerCase(BA.cul);
        this.r = this.r.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                // If the event sub is absent, the listener returns false, which lets Glide go on
                // to its target as usual. Otherwise the sub's Boolean decides, and true means the
                // target is not notified.
                return ba.subExists( EV + "_onLoadFailed".toLowerCase(BA.cul))?
                        (Boolean) ba.raiseEvent(Sender , EV + "_onLoadFailed".toLowerCase(BA.cul) , e.getMessage() , model , isFirstResource) : false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // The data source is passed as its enum name, such as "REMOTE" or "MEMORY_CACHE",
                // rather than as the enum itself.
                return ba.subExists( EV + "_onResourceReady".toLowerCase(BA.cul))?
                        (Boolean) ba.raiseEvent(Sender , EV + "_onResourceReady".toLowerCase(BA.cul) , resource , model , dataSource.name() , isFirstResource) : false;
            }
        });
        return this;
    }

    public Amir_Request DownloadOnly( int width,  int height){
        return new Amir_Request().Initialize(this.r.downloadOnly(width,height));
    }

    public Amir_Request Preload(){
        return new Amir_Request().Initialize(this.r.preload());
    }

    public Amir_Request Preload2( int width,  int height){
        return new Amir_Request().Initialize(this.r.preload(width,height));
    }

    public Amir_Request Submit(){
        return new Amir_Request().Initialize(this.r.submit());
    }

    public Amir_Request Submit2( int width,  int height){
        return new Amir_Request().Initialize(this.r.submit(width,height));
    }

    public Amir_RequestBuilder ErrorBuilder(Amir_RequestBuilder requestBuilder){
        this.r = this.r.error(requestBuilder.r);
        return this;
    }

    public Amir_Request Into( ImageView ImageView){
        return new Amir_Request().Initialize(this.r.into(ImageView));
    }

    public Amir_RequestBuilder Thumbnail(float sizeMultiplies){
        // Glide expects a multiplier between 0 and 1; for example, 0.25 first loads a thumbnail at
        // a quarter of the target size.
        this.r = this.r.thumbnail(sizeMultiplies);
        return this;
    }

    public Amir_RequestBuilder ThumbnailRequest( Amir_RequestBuilder thumbnailRequest){
        this.r = this.r.thumbnail(thumbnailRequest.r);
        return this;
    }

    /**
     * Each loader method replaces LastRequest with a new wrapper around requestBuilder.load(...),
     * so only the latest one is kept. requestBuilder is the builder that Load passed in.
     */
    public class Loader3{
        Amir_RequestBuilder LastRequest;
        RequestBuilder requestBuilder;
        public Loader3(RequestBuilder requestBuilder){
            this.requestBuilder = requestBuilder;
        }

        public Amir_RequestBuilder String(String string){
            LastRequest = new Amir_RequestBuilder();
            return LastRequest.Initialize(requestBuilder.load(string));
        }
        public Amir_RequestBuilder Byte(byte[] bit){
            LastRequest = new Amir_RequestBuilder();
            return LastRequest.Initialize(requestBuilder.load(bit));
        }

        public Amir_RequestBuilder Drawable( Drawable drawable){
            LastRequest = new Amir_RequestBuilder();
            return LastRequest.Initialize(requestBuilder.load(drawable));
        }

        public Amir_RequestBuilder Bitmap( Bitmap bitmap){
            LastRequest = new Amir_RequestBuilder();
            return LastRequest.Initialize(requestBuilder.load(bitmap));
        }

        public Amir_RequestBuilder File( String Path, String FileName){
            LastRequest = new Amir_RequestBuilder();
            return LastRequest.Initialize(requestBuilder.load(new File(Path, FileName)));
        }

        /**
         * new URL throws MalformedURLException for text it cannot parse, and by then LastRequest
         * has already been replaced with an uninitialized wrapper.
         */
        public Amir_RequestBuilder URL( String URL) throws MalformedURLException{
            LastRequest = new Amir_RequestBuilder();
            return LastRequest.Initialize(requestBuilder.load(new URL(URL)));
        }

        public Amir_RequestBuilder URI( String URI) throws MalformedURLException{
            LastRequest = new Amir_RequestBuilder();
            return LastRequest.Initialize(requestBuilder.load((Uri.parse(URI))));
        }

        public Amir_RequestBuilder Object( Object o){
            LastRequest = new Amir_RequestBuilder();
            return LastRequest.Initialize(requestBuilder.load(o));
        }

    }

    public Loader3 Load(){
        return new Loader3(this.r);

    }

}
