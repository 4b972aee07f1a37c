package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the B4A runtime's CustomViewWrapper: helpers for designer custom views. */
public class CustomViewWrapper {
	/** Puts view where the designer base panel is (same parent, index and layout params) and removes the base. */
	public static void replaceBaseWithView2(PanelWrapper base, View view) {
		View b = base.getObject();
		ViewGroup parent = (ViewGroup) b.getParent();
		ViewGroup.LayoutParams lp = b.getLayoutParams();
		if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
		if (parent == null) { view.setLayoutParams(lp); return; }
		int index = parent.indexOfChild(b);
		parent.removeView(b);
		parent.addView(view, index, lp);
	}
}
