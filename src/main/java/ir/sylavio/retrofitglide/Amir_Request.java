/*
 * Wraps a Glide Target so its view, size and underlying request can be queried and controlled
 * through chained calls. Initialize must set the target before any other method is used. The
 * status checks and the Begin, Clear, Pause and Recycle calls all act on the target's current
 * request.
 */
package ir.sylavio.retrofitglide;

import android.view.View;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

@BA.ShortName("Amir_GlideRequest")
public class Amir_Request {

    public Amir_Request(){

    }

    @BA.Hide
    public Target v;

    @BA.Hide
    public Amir_Request Initialize(Target target){
        this.v = target;
        return this;
    }

    /**
     * Casts to ViewTarget, so it throws ClassCastException unless the target came from an
     * ImageView load such as Into; the same holds for WaitForLayout and getView.
     */
    public Amir_Request ClearOnDetach(){
        this.v = ((ViewTarget) this.v).clearOnDetach();
        return this;
    }

    public Amir_Request WaitForLayout(){
        this.v = ((ViewTarget) this.v).waitForLayout();
        return this;
    }

    public Amir_Request SizeReadyCallback(final BA ba , String EventName){
        // EventName "Img" becomes "img_onsizeready", and the event receives width and height. Its
        // sender is the anonymous callback object, since this inside it does not refer to the
        // Amir_Request.
        final String EV = EventName.toLowerCase(BA.cul) + "_onSizeReady".toLowerCase(BA.cul);
        v.getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                ba.raiseEvent(this , EV,width,height);
            }
        });
        return this;
    }

    public View getView(){
        return  ((ViewTarget) this.v).getView();
    }

    public boolean isCancelled(){
        return  this.v.getRequest().isCancelled();
    }

    public boolean isComplete(){
        return  this.v.getRequest().isComplete();
    }

    public boolean isEquivalentTo(Amir_Request request){
        // Compares the two underlying requests, so the other wrapper must also hold a target.
        return  this.v.getRequest().isEquivalentTo(request.v.getRequest());
    }

    public boolean isFailed(){
        return  this.v.getRequest().isFailed();
    }

    public boolean isPaused(){
        return  this.v.getRequest().isPaused();
    }

    public boolean isRunning(){
        return  this.v.getRequest().isRunning();
    }

    public boolean isResourceSet(){
        return  this.v.getRequest().isResourceSet();
    }

    public Amir_Request Begin(){
        this.v.getRequest().begin();
        return this;
    }

    public Amir_Request Clear(){
        this.v.getRequest().clear();
        return this;
    }

    public Amir_Request Pause(){
        this.v.getRequest().pause();
        return this;
    }

    public Amir_Request Recycle(){
        this.v.getRequest().recycle();
        return this;
    }


}
