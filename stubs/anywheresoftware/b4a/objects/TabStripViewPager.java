package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * Stand-in for the B4A runtime's TabStripViewPager: a BALayout with a row of tab titles on top and one page panel
 * per LoadLayout(layout, title) below it; one page shows at a time. Changing page raises <event>_pageselected(position).
 */
public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	private final ArrayList<BALayout> pages = new ArrayList<BALayout>();
	private final ArrayList<TextView> tabs = new ArrayList<TextView>();
	private int current = -1;
	public int TabHeight = -1;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) { setObject(new BALayout(ba.context)); pages.clear(); tabs.clear(); current = -1; }
		super.innerInitialize(ba, eventName, true);
	}

	private int tabHeight() {
		return TabHeight >= 0 ? TabHeight : (int) (48 * getObject().getResources().getDisplayMetrics().density);
	}

	/** Adds a page titled title and loads the layout into it with this pager's module. */
	public void LoadLayout(String layout, CharSequence title) {
		int w = LayoutBuilder.widthOf(getObject()), h = Math.max(0, LayoutBuilder.heightOf(getObject()) - tabHeight());
		BALayout page = new BALayout(ba.context);
		getObject().addView(page, new BALayout.LayoutParams(0, tabHeight(), w, h));
		final int index = pages.size();
		pages.add(page);
		TextView t = new TextView(ba.context);
		t.setText(title);
		t.setGravity(Gravity.CENTER);
		t.setBackgroundColor(0xFF212121);  // a dark strip under the light titles, whatever the pager's colour
		t.setOnClickListener(v -> ScrollTo(index, true));
		tabs.add(t);
		getObject().addView(t, new BALayout.LayoutParams(0, 0, 0, tabHeight()));
		for (int i = 0; i < tabs.size(); i++) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) tabs.get(i).getLayoutParams();
			lp.left = i * w / tabs.size(); lp.width = w / tabs.size();
			tabs.get(i).setLayoutParams(lp);
		}
		LayoutBuilder.loadLayout(layout, ba, page, w, h);
		show(current < 0 ? 0 : current, false);
	}

	public void ScrollTo(int index, boolean smooth) {
		if (index < 0 || index >= pages.size()) return;
		show(index, index != current);
	}

	private void show(int index, boolean raiseEvent) {
		current = index;
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabs.get(i).setTextColor(i == index ? Color.WHITE : Color.LTGRAY);
		}
		if (raiseEvent) raise(getObject(), "_pageselected", index);
	}

	public int getCurrentPage() { return current; }
}
