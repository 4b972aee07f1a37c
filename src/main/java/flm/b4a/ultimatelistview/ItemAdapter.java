package flm.b4a.ultimatelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter of UltimateListView. Each item has an id and a layout; a row is a panel built once per
 * layout by the app's layout-creator sub (layoutName, panel) and filled on every bind by its
 * content-filler sub (id, layoutName, panel, position). Subs are raised on {@link #ba}.
 */
@BA.Hide
public class ItemAdapter extends BaseAdapter {
    /** Android needs the number of row kinds before any layout exists, so this caps AddLayout. */
    static final int MAX_LAYOUTS = 16;

    public BA ba;
    public final List<ListItemInfo> items = new ArrayList<ListItemInfo>();
    final List<GroupInfo> groups = new ArrayList<GroupInfo>();
    final List<LayoutInfo> layouts = new ArrayList<LayoutInfo>();
    final HashMap<String, Integer> layoutIndex = new HashMap<String, Integer>();
    /** Row view -> its panel wrapper and layout, so a recycled row is only refilled. */
    final java.util.WeakHashMap<View, Integer> rowLayout = new java.util.WeakHashMap<View, Integer>();
    UltimateListView list;

    public static class ListItemInfo {
        /** Swipe direction of this item (UltimateListView SWIPE_MODE_*), read in SWIPE_MODE_BY_VIEW_TYPE. */
        public byte viewType;
        /** Index in the adapter's groups, -1 when the item is in no group. */
        public int groupIndex = -1;
        public long id;
        int layout;
        boolean selected;
    }

    public static class GroupInfo {
        public final List<ListItemInfo> items = new ArrayList<ListItemInfo>();
    }

    static class LayoutInfo {
        String name, creatorSub, fillerSub;
        int height;
        boolean clickable;
    }

    public GroupInfo getGroup(int index) { return groups.get(index); }

    /** The list shows nothing in place of an empty list (no caller configures an empty view). */
    public View createEmptyView() { return null; }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return items.get(position).id; }
    @Override public boolean hasStableIds() { return true; }
    @Override public int getViewTypeCount() { return MAX_LAYOUTS; }
    @Override public int getItemViewType(int position) { return items.get(position).layout; }
    @Override public boolean areAllItemsEnabled() { return false; }
    @Override public boolean isEnabled(int position) { return layouts.get(items.get(position).layout).clickable; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemInfo item = items.get(position);
        LayoutInfo li = layouts.get(item.layout);
        int w = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        PanelWrapper p = new PanelWrapper();
        Integer built = convertView == null ? null : rowLayout.get(convertView);
        if (built != null && built == item.layout) {
            p.setObject((ViewGroup) convertView);
        } else {
            p.Initialize(ba, "");
            ViewGroup row = p.getObject();
            row.setLayoutParams(new AbsListView.LayoutParams(w > 0 ? w : ViewGroup.LayoutParams.MATCH_PARENT, li.height));
            // Sized before the creator runs, so the creator can place views from the panel's width.
            row.layout(0, 0, Math.max(w, 0), li.height);
            ba.raiseEvent(list, li.creatorSub, li.name, p);
            // The row's views must not take the list's clicks, unless the app gave them a handler.
            makeUnclickable(row);
            row.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            rowLayout.put(row, item.layout);
        }
        if (list != null) list.clearChildAnimations(p.getObject());
        ba.raiseEvent(list, li.fillerSub, item.id, li.name, p, position);
        return p.getObject();
    }

    private static void makeUnclickable(View v) {
        if (!v.hasOnClickListeners()) { v.setClickable(false); v.setLongClickable(false); }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) makeUnclickable(g.getChildAt(i));
        }
    }
}
