package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's LabelWrapper: a TextView (designer default gravity left | center_vertical). */
public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			TextView t = new TextView(ba.context);
			t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			setObject(t);
		}
		super.innerInitialize(ba, eventName, true);
	}
}
