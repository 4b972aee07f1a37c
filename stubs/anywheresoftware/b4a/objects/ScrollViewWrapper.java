package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView around one BALayout panel whose height is the scroll range. */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int innerHeight) {
		innerInitialize(ba, "", false);
		getPanel().setHeight(innerHeight);
	}

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ScrollView s = new ScrollView(ba.context);
			s.setFillViewport(false);
			s.addView(new Inner(ba.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
			setObject(s);
		}
		super.innerInitialize(ba, eventName, true);
	}

	/** The inner panel: views and layouts go there; set its Height to the content height. */
	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		p.ba = ba;
		return p;
	}

	/** The inner panel: measured at its set height (the scroll range), not at the bottom of its content. */
	static class Inner extends BALayout {
		Inner(android.content.Context c) { super(c); }
		@Override protected void onMeasure(int w, int h) {
			super.onMeasure(w, h);
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp != null && lp.height >= 0) setMeasuredDimension(getMeasuredWidth(), lp.height);
		}
	}
}
