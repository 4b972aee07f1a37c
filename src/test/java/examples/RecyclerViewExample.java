/*
 * Fills a RecyclerView through B4A-style adapter subs and clicks one row. rvmodule's
 * activity_create builds an Amir_RecyclerView as a list with the default adapter, and the module
 * supplies the row count, each row's view and each row's text through the subs rv_getitemcount,
 * rv_oncreateviewholder and rv_onbindviewholder. Each row is a panel holding one label whose tag
 * is its position. A click raises item_click, which reads the clicked label through Common.Sender.
 * The test checks the three texts in order and that clicking row 1 records "1:Cornetto".
 */
package examples;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import cloud.torvitro.cassa.AppRunner;
import com.sylavio.rv.Amir_RecyclerView;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Amir_RecyclerView: a list filled by the adapter subs of a B4A activity, then an item clicked. */
@RunWith(AppRunner.class)
public class RecyclerViewExample {
    /** Tiny B4A activity module, generated shape: static subs found by loadHtSubs, process BA, activity BA. */
    public static class rvmodule extends Activity {
        /**
         * Set in onCreate before any sub runs; the static subs reach the activity BA and the views
         * only through it.
         */
        public static rvmodule mostCurrent;
        public static BA processBA;
        BA activityBA;
        ActivityWrapper _activity;
        /**
         * This is the row data: the item count is its length, 3, and binding reads it by position.
         */
        public static String[] _items = {"Caffe", "Cornetto", "Spremuta"};
        public static String _clicked = "";
        public Amir_RecyclerView _rv = null;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mostCurrent = this;
            processBA = new BA(getApplicationContext(), null, null, "cloud.torvitro.cassa", getClass().getName());
            processBA.loadHtSubs(getClass());
            BALayout layout = new BALayout(this);
            setContentView(layout);
            activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", getClass().getName());
            _activity = new ActivityWrapper(activityBA, "activity");
            _rv = new Amir_RecyclerView();
            // No params are passed, so _firsttime arrives as false through adaptArgs' default for
            // a missing boolean.
            processBA.raiseEvent2(null, true, "activity_create", false, true);
        }

        public static String _activity_create(boolean _firsttime) throws Exception {
            mostCurrent._rv.Initializer(mostCurrent.activityBA, "rv").ListView().Build();
            mostCurrent._rv.DefaultAdapter();
            mostCurrent._activity.AddView((View) (mostCurrent._rv.getObject()), 0, 0, 300, 400);
            return "";
        }

        public static int _rv_getitemcount() throws Exception {
            return _items.length;
        }

        public static String _rv_oncreateviewholder(PanelWrapper _parent, int _viewtype) throws Exception {
            LabelWrapper _lbl = new LabelWrapper();
            // The event name item gives every row label the same click sub, item_click; the labels
            // are told apart by their tag.
            _lbl.Initialize(mostCurrent.activityBA, "item");
            _parent.AddView((View) (_lbl.getObject()), 0, 0, 300, 50);
            // The row panel is made 50 high to match its label, so the three rows take 150 of the
            // list's 400.
            _parent.setHeight(50);
            return "";
        }

        public static String _rv_onbindviewholder(PanelWrapper _parent, int _position) throws Exception {
            // The label is the panel's child at index 0, as added in oncreateviewholder;
            // ConvertToWrapper only sets the raw TextView into a fresh LabelWrapper.
            LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) (_parent.GetView(0).getObject()));
            _lbl.setText(BA.ObjectToCharSequence(_items[_position]));
            // The position is boxed as an Integer tag; for row 1 the tag is 1, which item_click
            // reads back.
            _lbl.setTag((Object) (_position));
            return "";
        }

        public static String _item_click() throws Exception {
            // Sender is the view that raised the click; for the second row it is the label with
            // tag 1 and text Cornetto, which gives "1:Cornetto".
            LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) (Common.Sender(mostCurrent.activityBA)));
            _clicked = _lbl.getTag() + ":" + _lbl.getText();
            return "";
        }
    }

    @Test
    public void listFilledAndClicked() {
        RecyclerView rv = Robolectric.buildActivity(rvmodule.class).setup().get()._rv.getObject();
        String shown = "";
        // Child order matches adapter position here because all three rows fit in the list, so
        // none is off screen or recycled.
        for (int i = 0; i < rv.getChildCount(); i++) shown += " " + ((TextView) ((ViewGroup) rv.getChildAt(i)).getChildAt(0)).getText();
        Assert.assertEquals(" Caffe Cornetto Spremuta", shown);
        ((ViewGroup) rv.getChildAt(1)).getChildAt(0).performClick();
        // No looper idling comes before this check, so item_click must run inside performClick.
        Assert.assertEquals("1:Cornetto", rvmodule._clicked);
        System.out.println("RecyclerViewExample: rows bound by rv_onbindviewholder:" + shown + "; click on row 1 raised item_click -> " + rvmodule._clicked);
    }
}
