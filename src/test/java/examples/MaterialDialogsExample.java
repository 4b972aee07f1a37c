/*
 * Shows a MaterialDialog from a minimal activity module and answers it. activity_create builds the
 * dialog through MaterialDialogBuilderWrapper under the event name dlg. The test takes it as
 * Robolectric's latest dialog, reads the title, the content and both button captions, clicks the
 * positive button and idles the main looper. The click must reach the dlg_buttonpressed sub, which
 * stores the action string in the static _answer, and the test compares that with
 * MaterialDialogWrapper.ACTION_POSITIVE.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import cloud.torvitro.cassa.AppRunner;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import de.qualalor.materialdialogs.MaterialDialogBuilderWrapper;
import de.qualalor.materialdialogs.MaterialDialogWrapper;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** MaterialDialogBuilderWrapper: a dialog built and shown by a B4A activity, answered, its dlg_buttonpressed event raised. */
@RunWith(AppRunner.class)
public class MaterialDialogsExample {
    /** Tiny B4A activity module (see RecyclerViewExample). */
    public static class mdmodule extends Activity {
        public static mdmodule mostCurrent;
        public static BA processBA;
        BA activityBA;
        public static String _answer = "";
        public MaterialDialogBuilderWrapper _md = null;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The static subs use mostCurrent to reach the activity BA and the builder, so it is
            // set before anything is raised.
            mostCurrent = this;
            processBA = new BA(getApplicationContext(), null, null, "cloud.torvitro.cassa", getClass().getName());
            processBA.loadHtSubs(getClass());
            BALayout layout = new BALayout(this);
            setContentView(layout);
            activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", getClass().getName());
            _md = new MaterialDialogBuilderWrapper();
            processBA.raiseEvent2(null, true, "activity_create", false, true);
        }

        public static String _activity_create(boolean _firsttime) throws Exception {
            // The event prefix dlg is why the button event is looked up as dlg_buttonpressed in
            // the sub table loaded from this class.
            mostCurrent._md.Initialize(mostCurrent.activityBA, "dlg");
            mostCurrent._md.Title(BA.ObjectToCharSequence("Cassa")).Content(BA.ObjectToCharSequence("Chiudere la giornata?"))
                    .PositiveText(BA.ObjectToCharSequence("Si")).NegativeText(BA.ObjectToCharSequence("No")).Show();
            return "";
        }

        /**
         * Only the action string is kept; the dialog wrapper passed with the event is ignored.
         */
        public static String _dlg_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {
            _answer = _action;
            return "";
        }
    }

    @Test
    public void dialogShownAndAnswered() {
        // setup() drives the activity through create, start and resume, so the dialog is already
        // shown when this returns.
        Robolectric.buildActivity(mdmodule.class).setup();
        // The latest dialog is the one shown most recently, here the only one, built in
        // activity_create.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        Assert.assertTrue(d.isShowing());
        String shown = d.getTitleView().getText() + " / " + d.getContentView().getText() + " [" + d.getActionButton(DialogAction.POSITIVE).getText()
                + "] [" + d.getActionButton(DialogAction.NEGATIVE).getText() + "]";
        d.getActionButton(DialogAction.POSITIVE).performClick();
        // Idling runs anything the click posted to the main looper before the asserts read _answer
        // and the showing state.
        shadowOf(Looper.getMainLooper()).idle();
        Assert.assertEquals(MaterialDialogWrapper.ACTION_POSITIVE, mdmodule._answer);
        // The click must also dismiss the dialog, not only raise the event.
        Assert.assertFalse(d.isShowing());
        System.out.println("MaterialDialogsExample: dialog shown \"" + shown + "\"; click on Si raised dlg_buttonpressed(" + mdmodule._answer + "), dialog closed");
    }
}
