/*
 * Builds Glide transition options and wraps each in an Amir_TransitionOptionsAnim holder. Each
 * factory returns a new holder, and RequestBuilder wrappers later pass its r field to Glide's
 * transition call.
 */
package ir.sylavio.retrofitglide;

import android.view.View;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

@BA.ShortName("Amir_GlideTransitionOptions")
public class Amir_GlideTransitionOptions {

    public Amir_GlideTransitionOptions(){}

    public Amir_TransitionOptionsAnim ViewAnimationId(int ViewAnimationId){
        return new Amir_TransitionOptionsAnim(GenericTransitionOptions.with(ViewAnimationId));
    }

    public Amir_TransitionOptionsAnim NoTransition(){
        return new Amir_TransitionOptionsAnim(GenericTransitionOptions.withNoTransition());
    }

    public Amir_TransitionOptionsAnim Animator(final BA ba , String EventName, final Object Sender){
        // The event name is lower-cased and suffixed, so EventName "Img" raises "img_onanimate"
        // with the view being animated.
        String EV = EventName.toLowerCase(BA.cul) + "_onAnimate".toLowerCase(BA.cul);
        ViewPropertyTransition.Animator o1 = new ViewPropertyTransition.Animator(){
            @Override
            public void animate(View currentView) {
                ba.raiseEvent(Sender , EV, currentView);
            }
        };
        return new Amir_TransitionOptionsAnim(GenericTransitionOptions.with(o1));
    }

    public Amir_TransitionOptionsAnim WithCrossFade(){
        return  new Amir_TransitionOptionsAnim(DrawableTransitionOptions.withCrossFade());
    }

    public Amir_TransitionOptionsAnim WithCrossFade2(int Duration){
        return  new Amir_TransitionOptionsAnim(DrawableTransitionOptions.withCrossFade(Duration));
    }



    /**
     * Holds the options in a public field so other wrappers can read them. Because it is an inner
     * class, each holder keeps a reference to the factory that made it.
     */
    @BA.Hide
    public class Amir_TransitionOptionsAnim{
        public TransitionOptions r;
        public Amir_TransitionOptionsAnim(TransitionOptions opt){this.r = opt;}
    }


}
