/*
 * Builds a minimal B4A activity by hand to show AppCompat buttons working. onCreate creates a
 * process BA that loads the class's static subs, an activity BA over a BALayout, and the two
 * wrappers, then raises activity_create. That sub initializes each button with an event prefix,
 * sets its text and adds it to the activity, so a click raises the matching _click sub, which
 * appends to the static _clicks log.
 */
package examples;

import android.app.Activity;
import android.os.Bundle;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import cloud.torvitro.cassa.AppRunner;
import de.qualalor.objects.appcompat.ACColoredButtonWrapper;
import de.qualalor.objects.appcompat.ACFlatButtonWrapper;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** ACColoredButton and ACFlatButton: created and added by a B4A activity, clicked, their click events raised. */
@RunWith(AppRunner.class)
public class AppCompatButtonsExample {
    /** Tiny B4A activity module (see RecyclerViewExample). */
    public static class acmodule extends Activity {
        public static acmodule mostCurrent;
        public static BA processBA;
        BA activityBA;
        ActivityWrapper _activity;
        /**
         * Static, so the test reads the log without an instance; it is not cleared between runs.
         */
        public static String _clicks = "";
        public ACColoredButtonWrapper _btnpay = null;
        public ACFlatButtonWrapper _btncancel = null;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mostCurrent = this;
            processBA = new BA(getApplicationContext(), null, null, "cloud.torvitro.cassa", getClass().getName());
            // Registers the class's static subs by name so that raiseEvent2 can find
            // activity_create and the click handlers.
            processBA.loadHtSubs(getClass());
            BALayout layout = new BALayout(this);
            setContentView(layout);
            activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", getClass().getName());
            _activity = new ActivityWrapper(activityBA, "activity");
            _btnpay = new ACColoredButtonWrapper();
            _btncancel = new ACFlatButtonWrapper();
            // The sender is null, and the boolean true is passed as activity_create's first-time
            // argument.
            processBA.raiseEvent2(null, true, "activity_create", false, true);
        }

        public static String _activity_create(boolean _firsttime) throws Exception {
            // The prefix btnPay is lowercased to find _btnpay_click when the button is clicked.
            mostCurrent._btnpay.Initialize(mostCurrent.activityBA, "btnPay");
            mostCurrent._btnpay.setText("Paga");
            // Adds the button at left 10, top 10 with a size of 200 by 60; the second button sits
            // at left 220, beside it.
            mostCurrent._activity.AddView((android.view.View) (mostCurrent._btnpay.getObject()), 10, 10, 200, 60);
            mostCurrent._btncancel.Initialize(mostCurrent.activityBA, "btnCancel");
            mostCurrent._btncancel.setText("Annulla");
            mostCurrent._activity.AddView((android.view.View) (mostCurrent._btncancel.getObject()), 220, 10, 200, 60);
            return "";
        }

        public static String _btnpay_click() throws Exception {
            ButtonWrapper _b = new ButtonWrapper();
            // Sender returns the view that raised the event, so the logged text is the clicked
            // button's own text.
            _b.setObject((android.widget.Button) (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
            _clicks += "btnpay_click(" + _b.getText() + ") ";
            return "";
        }

        public static String _btncancel_click() throws Exception {
            _clicks += "btncancel_click";
            return "";
        }
    }

    @Test
    public void buttonsAddedAndClicked() {
        // setup() runs the lifecycle through resume, so activity_create has added both buttons
        // before they are clicked.
        acmodule m = Robolectric.buildActivity(acmodule.class).setup().get();
        m._btnpay.getObject().performClick();
        m._btncancel.getObject().performClick();
        Assert.assertEquals("btnpay_click(Paga) btncancel_click", acmodule._clicks);
        System.out.println("AppCompatButtonsExample: " + m._btnpay.getObject().getClass().getSimpleName() + " \"" + m._btnpay.getText() + "\" and \""
                + m._btncancel.getText() + "\" added to the activity; clicks raised " + acmodule._clicks);
    }
}
