package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Stand-in for the B4A runtime's PanelWrapper: a BALayout holding absolutely placed children. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	/** Loads the layout file into this panel (see LayoutBuilder for the format). */
	public void LoadLayout(String layout, BA ba) {
		LayoutBuilder.loadLayout(layout, ba, getObject(), getWidth(), getHeight());
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper c = new ConcreteViewWrapper();
		c.setObject(getObject().getChildAt(index));
		return c;
	}

	public void RemoveAllViews() { getObject().removeAllViews(); }

	/** Every descendant view (depth first, parents before children), as raw views. */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> all = new ArrayList<View>();
		collect(getObject(), all);
		return new BA.IterableList() {
			public Object Get(int i) { return all.get(i); }
			public int getSize() { return all.size(); }
		};
	}

	private static void collect(ViewGroup g, ArrayList<View> out) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			out.add(c);
			if (c instanceof ViewGroup) collect((ViewGroup) c, out);
		}
	}
}
