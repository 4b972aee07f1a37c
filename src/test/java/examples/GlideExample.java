/*
 * Writes a 40x30 solid red PNG named logo.png into the application's files folder, then starts a
 * small activity module whose activity_create sub asks Amir_Glide to load that file into an
 * ImageView with a listener under the event name img. The test pumps the main looper until the
 * view holds a BitmapDrawable, checks that the centre pixel is red, and checks what the
 * img_onresourceready sub recorded. The static subs reach the activity only through the static
 * mostCurrent and processBA fields, so onCreate sets both before it raises activity_create.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import cloud.torvitro.cassa.AppRunner;
import ir.sylavio.retrofitglide.Amir_Glide;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Amir_Glide: a PNG file from the app's files folder loaded into an ImageView, with the listener event raised. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideExample {
    /** Tiny B4A activity module (see RecyclerViewExample). */
    public static class glidemodule extends Activity {
        public static glidemodule mostCurrent;
        public static BA processBA;
        BA activityBA;
        ActivityWrapper _activity;
        public static Amir_Glide _glide = null;
        public static String _ready = "";
        public ImageViewWrapper _img = null;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mostCurrent = this;
            // A process BA has no layout and no parent; loadHtSubs then maps each underscore
            // method by its lower-case name without the underscore, so activity_create finds
            // _activity_create.
            processBA = new BA(getApplicationContext(), null, null, "cloud.torvitro.cassa", getClass().getName());
            processBA.loadHtSubs(getClass());
            BALayout layout = new BALayout(this);
            setContentView(layout);
            activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", getClass().getName());
            _activity = new ActivityWrapper(activityBA, "activity");
            _glide = new Amir_Glide();
            _img = new ImageViewWrapper();
            // This is raised with no params, so adaptArgs fills the boolean _firsttime with false.
            // allowDuringPause is true, so the event runs whatever the pause flag holds.
            processBA.raiseEvent2(null, true, "activity_create", false, true);
        }

        public static String _activity_create(boolean _firsttime) throws Exception {
            mostCurrent._img.Initialize(mostCurrent.activityBA, "img");
            mostCurrent._activity.AddView((android.view.View) (mostCurrent._img.getObject()), 0, 0, 80, 60);
            _glide.Initialize(processBA);
            _glide.Load().File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "logo.png")
                    .Listener("img", mostCurrent.activityBA, mostCurrent._img.getObject()).Into(mostCurrent._img.getObject());
            return "";
        }

        public static boolean _img_onresourceready(Object _resource, Object _model, String _datasource, boolean _isfirstresource) throws Exception {
            // _model is the file given to File, so its name is logo.png; with the LOCAL data
            // source the test expects, _ready becomes "LOCAL logo.png".
            _ready = _datasource + " " + new File(String.valueOf(_model)).getName();
            // Under Glide's RequestListener contract, false lets the target still receive the
            // resource, and the test depends on the drawable reaching the view.
            return false;
        }
    }

    @Test
    public void imageLoadedIntoView() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        // getFilesDir is the folder that Common.File.getDirInternal() names in the module, so the
        // sub finds this file.
        try (FileOutputStream f = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        glidemodule m = Robolectric.buildActivity(glidemodule.class).setup().get();
        // Polls up to 250 times with 20 ms sleeps, about 5 seconds in all, because the load
        // finishes off the test thread. Each pass idles the main looper so that posted callbacks
        // run.
        for (int i = 0; i < 250 && !(m._img.getObject().getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the polling timed out, the drawable is not a BitmapDrawable and this cast throws,
        // which fails the test.
        Bitmap shown = ((BitmapDrawable) m._img.getObject().getDrawable()).getBitmap();
        // 0xFFFF0000 is opaque red, the colour the source bitmap was erased to before it was
        // saved.
        Assert.assertEquals(0xFFFF0000, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        Assert.assertEquals("LOCAL logo.png", glidemodule._ready);
        System.out.println("GlideExample: logo.png (red PNG file) loaded into the ImageView: " + shown.getWidth() + "x" + shown.getHeight()
                + " red bitmap; img_onresourceready raised (" + glidemodule._ready + ")");
    }
}
