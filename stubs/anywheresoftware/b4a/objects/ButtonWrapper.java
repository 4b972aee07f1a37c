package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's ButtonWrapper: an android.widget.Button raising <event>_click / _longclick. */
public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new Button(ba.context));
		super.innerInitialize(ba, eventName, true);
	}
}
