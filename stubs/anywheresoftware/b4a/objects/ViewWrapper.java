package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Stand-in for the B4A runtime's ViewWrapper: base of every view wrapper. Position and size live in the
 * view's BALayout.LayoutParams (pixels), so getLeft/Width... return the value last set, even before layout.
 * Subclasses create their view in innerInitialize(ba, eventName, false) and then call
 * super.innerInitialize(ba, eventName, true), which stores ba / eventName and wires click and long click.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** View id counter; activities reset it to 0 in afterFirstLayout. */
	public static int lastId;
	/** While > 0 no view event is raised (the layout loader sets designer properties under it). */
	public static int muted;
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), false);
	}

	/** Base: keeps ba and the lower-case event name and wires click / long click of the existing object. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
		final View v = getObject();
		if (v == null) return;
		if (v.getId() == View.NO_ID) v.setId(++lastId);
		if (this.eventName.length() == 0) return;
		if (v instanceof android.widget.Button || ba.subExists(this.eventName + "_click"))
			v.setOnClickListener(x -> raise(x, "_click"));
		if (ba.subExists(this.eventName + "_longclick"))
			v.setOnLongClickListener(x -> { raise(x, "_longclick"); return true; });
	}

	/** Raises eventName + suffix on the wrapper's BA with the raw view as sender (nothing while muted). */
	protected Object raise(Object sender, String suffix, Object... params) {
		if (muted > 0 || ba == null || eventName == null || eventName.length() == 0) return null;
		return ba.raiseEvent(sender, eventName + suffix, params);
	}

	/** The view's BALayout.LayoutParams, created from its current bounds when it has other params or none. */
	protected BALayout.LayoutParams balp() {
		View v = getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams n = new BALayout.LayoutParams(v.getLeft(), v.getTop(),
				lp != null ? lp.width : v.getWidth(), lp != null ? lp.height : v.getHeight());
		v.setLayoutParams(n);
		return n;
	}

	/** True when position can be kept in BALayout params (no parent, or a BALayout parent). */
	private boolean absolute() {
		View v = getObject();
		return !(v.getParent() instanceof ViewGroup) || v.getParent() instanceof BALayout
				|| v.getLayoutParams() instanceof BALayout.LayoutParams;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setLeft(int left) {
		if (absolute()) balp().left = left;
		else if (getObject().getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) getObject().getLayoutParams()).leftMargin = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		if (absolute()) balp().top = top;
		else if (getObject().getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) getObject().getLayoutParams()).topMargin = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = absolute() ? balp() : getObject().getLayoutParams();
		if (lp == null) { lp = new ViewGroup.LayoutParams(width, getHeight()); getObject().setLayoutParams(lp); }
		lp.width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = absolute() ? balp() : getObject().getLayoutParams();
		if (lp == null) { lp = new ViewGroup.LayoutParams(getWidth(), height); getObject().setLayoutParams(lp); }
		lp.height = height;
		getObject().requestLayout();
	}

	/** Sets the final bounds at once (getters see them immediately) and slides / resizes the view there visually. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		View v = getObject();
		int dx = getLeft() - left, dy = getTop() - top;
		setLeft(left); setTop(top); setWidth(width); setHeight(height);
		if (duration > 0 && (dx != 0 || dy != 0)) {
			v.animate().cancel();
			v.setTranslationX(dx); v.setTranslationY(dy);
			v.animate().translationX(0).translationY(0).setDuration(duration).start();
		}
	}

	/** Fades the view in or out; getVisible returns the target state at once. */
	public void SetVisibleAnimated(int duration, final boolean visible) {
		final View v = getObject();
		v.animate().cancel();
		if (duration <= 0) { v.setAlpha(1f); setVisible(visible); return; }
		if (visible) {
			if (v.getVisibility() != View.VISIBLE) v.setAlpha(0f);
			v.setVisibility(View.VISIBLE);
			v.animate().alpha(1f).setDuration(duration).start();
		} else {
			v.setTag(TAG_HIDING, Boolean.TRUE);
			v.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
				v.setVisibility(View.GONE); v.setAlpha(1f); v.setTag(TAG_HIDING, null);
			}).start();
		}
	}
	private static final int TAG_HIDING = 0x7e000001;

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE && getObject().getTag(TAG_HIDING) == null;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() { return getObject().isEnabled(); }

	public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }

	/** Replaces the background by a plain colour (keeps the shape of a GradientDrawable background). */
	public void setColor(int color) {
		Drawable d = getObject().getBackground();
		if (d instanceof android.graphics.drawable.GradientDrawable) {
			android.graphics.drawable.GradientDrawable g = (android.graphics.drawable.GradientDrawable) d.mutate();
			g.setColor(color); getObject().invalidate();
		} else getObject().setBackgroundColor(color);
	}

	public Object getTag() { return getObject().getTag(); }

	public void setTag(Object tag) { getObject().setTag(tag); }

	public Drawable getBackground() { return getObject().getBackground(); }

	public void setBackground(Drawable d) { getObject().setBackground(d); }

	public void BringToFront() {
		View v = getObject();
		v.bringToFront();
		if (v.getParent() instanceof View) { ((View) v.getParent()).requestLayout(); ((View) v.getParent()).invalidate(); }
	}

	public void RemoveView() {
		View v = getObject();
		if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
	}

	public boolean RequestFocus() { return getObject().requestFocus(); }

	public void Invalidate() { getObject().invalidate(); }
}
