/*
 * Loads an image in two stages: Retrofit downloads the link to a file, and only then is a Glide
 * request for that file built and shown. The setter methods only record options in fields. Into
 * starts the download, and the success callback replays every recorded option onto a new
 * Amir_RequestBuilder stored in Amir_Glide.LastRequest before calling its Into. Initialize must
 * run first, since Download reads Retrofit_2 and link.
 */
package ir.sylavio.retrofitglide;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.RequestManager;
import com.tamic.novate.download.DownLoadCallBack;

import ir.sylavio.retrofit.Retrofit;

import java.io.File;

public class Amir_RRequestBuilder {
    public Amir_RRequestBuilder(){

    }

    RequestManager rm;
    Retrofit Retrofit_2;
    @BA.Hide
    public String link;
    Amir_RequestBuilder th;
    Amir_RequestBuilder er;
    /**
     * -2 marks that Thumbnail was never called; while it still holds -2, the success callback
     * skips the thumbnail multiplier.
     */
    float thz = -2;
    Amir_RequestOptions op;
    Amir_GlideTransitionOptions.Amir_TransitionOptionsAnim trans;
    /**
     * Set by Listener so the callback knows whether to attach the event listener, since
     * EventNames, bas and Senders stay null until then.
     */
    boolean lis = false;
    String EventNames;
    BA bas;
    Object Senders;
    ImageView img;
    @BA.Hide
    public Amir_RRequestBuilder Initialize(String link,RequestManager rm, Retrofit retrofit){
        this.link = link;
        this.rm = rm;
        this.Retrofit_2 = retrofit;
        return this;
    }
    public Amir_RRequestBuilder Transition(Amir_GlideTransitionOptions.Amir_TransitionOptionsAnim TransitionOptions){
        this.trans = TransitionOptions;
        return this;
    }
    public Amir_RRequestBuilder Apply(Amir_RequestOptions  options){
        this.op = options;
        return this;
    }

    public Amir_RRequestBuilder Listener(String EventName, final BA ba, final Object Sender){
        lis = true;
        this.EventNames = EventName;
        this.bas = ba;
        this.Senders = Sender;
        return this;
    }
    public Amir_RRequestBuilder ErrorBuilder(Amir_RequestBuilder requestBuilder){
        this.er = requestBuilder;
        return this;
    }
    public Object Into(ImageView imageView){
        this.img = imageView;
      return    Download(link,img,er);
    }
    public Amir_RRequestBuilder Thumbnail(float sizeMultiplier){
        thz = sizeMultiplier;
        return this;
    }
    public Amir_RRequestBuilder ThumbnailRequest(Amir_RequestBuilder thumbnailRequest){
        this.th = thumbnailRequest;
        return this;
    }

    /**
     * The callback reads th, thz, op, trans and the listener fields when the download finishes,
     * not when Into was called, so options set in between still take effect. Error, by contrast,
     * stays fixed at the value er had when Into ran.
     */
    private Object Download(String link, final ImageView img, final Amir_RequestBuilder Error){

        Object r = Retrofit_2.r.download(link, new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // With no error builder, a failed download leaves the ImageView untouched.
                if(Error != null){
                    Error.Into(img);
                }
            }

            @Override
            public void onSucess(String urlValue, String path, String fileName, long readIndex) {
                Amir_Glide.LastRequest = new Amir_RequestBuilder();
                Amir_Glide.LastRequest.Initialize(rm.load(new File(path, fileName)));
                if(Error != null){
                    Amir_Glide.LastRequest.ErrorBuilder(Error);
                }
                if(th != null){
                    Amir_Glide.LastRequest.ThumbnailRequest(th);
                }
                if(thz != -2 ){
                    Amir_Glide.LastRequest.Thumbnail(thz);
                }
                if(op != null){
                    Amir_Glide.LastRequest.Apply(op);
                }
                if(trans != null){
                    Amir_Glide.LastRequest.Transition(trans);
                }
                if(lis){
                    Amir_Glide.LastRequest.Listener(EventNames, bas, Senders);
                }
                Amir_Glide.LastRequest.Into(img);
            }

        });

        return r;
    }

}
