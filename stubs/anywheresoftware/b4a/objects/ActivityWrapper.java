package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * Stand-in for the B4A runtime's ActivityWrapper (the module's "Activity" object): wraps the activity's root
 * BALayout (its content view); layouts load into it and raise events on the activity BA.
 */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper() {}

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	/** (Re)binds the wrapper to the activity of ba and its root layout. */
	public void reinitializeForShell(BA ba, String eventName) {
		setObject(findLayout(ba));
		innerInitialize(ba, eventName, true);
	}

	private static BALayout findLayout(BA ba) {
		if (ba.vg != null) return ba.vg;
		Activity a = ba.activity;
		View c = a == null ? null : a.getWindow().getDecorView().findViewById(android.R.id.content);
		if (c instanceof ViewGroup && ((ViewGroup) c).getChildCount() > 0 && ((ViewGroup) c).getChildAt(0) instanceof BALayout)
			return (BALayout) ((ViewGroup) c).getChildAt(0);
		throw new IllegalStateException("No BALayout content view for " + ba.className);
	}

	/** Loads the layout file into the activity (see LayoutBuilder for the format). */
	public void LoadLayout(String layout, BA ba) {
		LayoutBuilder.loadLayout(layout, ba, getObject(), getWidth(), getHeight());
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	@Override
	public int getWidth() { int w = super.getWidth(); return w > 0 ? w : LayoutBuilder.widthOf(getObject()); }

	@Override
	public int getHeight() { int h = super.getHeight(); return h > 0 ? h : LayoutBuilder.heightOf(getObject()); }

	/** Adds an options-menu entry; a tap raises <eventName>_click on the activity's module. */
	public void AddMenuItem(CharSequence title, String eventName) {
		((anywheresoftware.b4a.B4AActivity) ba.activity).addMenuItem(new anywheresoftware.b4a.B4AMenuItem(title, null, eventName, false));
	}

	public void setTitle(CharSequence title) { ba.activity.setTitle(title); }

	public void Finish() { ba.activity.finish(); }
}
