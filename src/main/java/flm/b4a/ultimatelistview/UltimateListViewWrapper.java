package flm.b4a.ultimatelistview;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The UltimateListView as the app uses it: built in code with Initialize or from a layout as a
 * custom view (_initialize + DesignerCreateView), rows from AddLayout's creator/filler subs, item
 * ids, selection, and the events {prefix}_itemclick(id As Long, position As Int, panel),
 * {prefix}_itemlongclick(id, position, panel), {prefix}_cellclick(id, cellIndex As Byte, cellX As
 * Int, cellPanel). Ids: AddItem's Object is the item id; BulkAddItems' Object is the first id and
 * the next items count up from it (0 gives ids equal to positions). setEnabled, RequestFocus and
 * the position getters come from ViewWrapper.
 */
@BA.ShortName("UltimateListView")
@BA.ActivityObject
public class UltimateListViewWrapper extends ViewWrapper<UltimateListView>
        implements Common.DesignerCustomView, AbsListView.OnScrollListener {
    private ItemAdapter adapter;
    private String prefix = "";
    private int selectionMode;
    private boolean selectWithClick;
    private float downX = -1;

    /** cacheMode, cacheSize and label set the image cache, which this app does not use (0, 0, ""). */
    public void Initialize(BA ba, byte cacheMode, int cacheSize, String label, String eventPrefix) {
        create(ba, eventPrefix);
        getObject().label = label;
    }

    @BA.Hide @Override
    public void _initialize(BA ba, Object target, String eventName) { create(ba, eventName); }

    /** Puts the list where the designer's base panel is, with its background, and drops the base. */
    @BA.Hide @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        Drawable bg = base.getObject().getBackground();
        if (bg != null) getObject().setBackground(bg);
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    private void create(BA ba, String eventPrefix) {
        this.ba = ba;
        prefix = eventPrefix.toLowerCase(BA.cul);
        final UltimateListView lv = new UltimateListView(ba.context);
        setObject(lv);
        adapter = lv.adapter;
        adapter.ba = ba;
        adapter.list = lv;
        lv.eventPrefix = prefix;
        lv.handler = BA.handler;
        lv.setOnScrollListener(this);
        lv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
                return false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> p, View row, int position, long id) { itemClicked(row, position); }
        });
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> p, View row, int position, long id) {
                BA.senderHolder.set(getObject());
                raiseEvent("_itemlongclick", new Object[] {adapter.items.get(position).id, position, panelOf(row)});
                return true;
            }
        });
    }

    private void itemClicked(View row, int position) {
        ItemAdapter.ListItemInfo item = adapter.items.get(position);
        if (selectWithClick && selectionMode != 0) {
            boolean sel = !item.selected;
            if (selectionMode == 1) clearSel();
            item.selected = sel;
            adapter.notifyDataSetChanged();
        }
        if (ba.subExists(prefix + "_cellclick") && row instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) row;
            float x = downX >= 0 ? downX - row.getLeft() : 0;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (x >= c.getLeft() && x < c.getRight()) {
                    raiseEvent("_cellclick", new Object[] {item.id, (byte) i, (int) (x - c.getLeft()), c instanceof ViewGroup ? panelOf(c) : panelOf(row)});
                    break;
                }
            }
        }
        raiseEvent("_itemclick", new Object[] {item.id, position, panelOf(row)});
    }

    private static PanelWrapper panelOf(View v) {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) v);
        return p;
    }

    /** Raises {prefix}{suffix} (suffix starts with "_") on the list's BA. */
    @BA.Hide
    public void raiseEvent(String suffix, Object[] params) { ba.raiseEvent(getObject(), prefix + suffix, params); }

    // ---- content ----
    /** creatorSub(layoutName, panel) builds a row; fillerSub(id, layoutName, panel, position) fills it. */
    public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean clickable) {
        if (adapter.layouts.size() >= ItemAdapter.MAX_LAYOUTS) throw new RuntimeException("Too many layouts.");
        ItemAdapter.LayoutInfo li = new ItemAdapter.LayoutInfo();
        li.name = name; li.creatorSub = creatorSub.toLowerCase(BA.cul); li.fillerSub = fillerSub.toLowerCase(BA.cul);
        li.height = height; li.clickable = clickable;
        Integer old = adapter.layoutIndex.get(name.toLowerCase(BA.cul));
        if (old != null) adapter.layouts.set(old, li);
        else { adapter.layoutIndex.put(name.toLowerCase(BA.cul), adapter.layouts.size()); adapter.layouts.add(li); }
    }

    private ItemAdapter.ListItemInfo newItem(String layout, long id) {
        Integer l = adapter.layoutIndex.get(layout.toLowerCase(BA.cul));
        if (l == null) throw new RuntimeException("Layout not found: " + layout);
        ItemAdapter.ListItemInfo it = new ItemAdapter.ListItemInfo();
        it.layout = l; it.id = id;
        return it;
    }

    private long nextId() {
        long max = -1;
        for (ItemAdapter.ListItemInfo it : adapter.items) if (it.id > max) max = it.id;
        return max + 1;
    }

    /** Adds one item; a numeric id is kept, anything else gets the next free id. */
    public void AddItem(String layout, Object id) {
        adapter.items.add(newItem(layout, id instanceof Number || id instanceof String ? BA.ObjectToLongNumber(id) : nextId()));
        adapter.notifyDataSetChanged();
    }

    /** Adds count items with ids firstId, firstId + 1, ... */
    public void BulkAddItems(int count, String layout, Object firstId) {
        long id = firstId == null ? nextId() : BA.ObjectToLongNumber(firstId);
        for (int i = 0; i < count; i++) adapter.items.add(newItem(layout, id + i));
        adapter.notifyDataSetChanged();
    }

    public void ClearContent(BA ba) {
        adapter.items.clear();
        adapter.groups.clear();
        adapter.notifyDataSetChanged();
    }

    /** Rebinds the rows, so every visible row runs its filler again. */
    public void RefreshContent() { adapter.notifyDataSetChanged(); }

    public int NumberOfItems() { return adapter.items.size(); }

    public void MoveItem(int from, int to) {
        adapter.items.add(to, adapter.items.remove(from));
        adapter.notifyDataSetChanged();
    }

    public int GetPositionForID(long id, boolean fromEnd) {
        int n = adapter.items.size();
        for (int k = 0; k < n; k++) {
            int i = fromEnd ? n - 1 - k : k;
            if (adapter.items.get(i).id == id) return i;
        }
        return -1;
    }

    /** The row panels now on screen, top to bottom. */
    public PanelWrapper[] GetVisiblePanels() {
        UltimateListView lv = getObject();
        PanelWrapper[] r = new PanelWrapper[lv.getChildCount()];
        for (int i = 0; i < r.length; i++) r[i] = panelOf(lv.getChildAt(i));
        return r;
    }

    public int GetFirstVisiblePosition() { return getObject().getFirstVisiblePosition(); }
    public int GetLastVisiblePosition() { return getObject().getLastVisiblePosition(); }
    /** Top of the visible row at childIndex (0 = first visible row), in the list's coordinates. */
    public int GetVisibleTop(int childIndex) { return getObject().getChildAt(childIndex).getTop(); }

    @BA.Hide
    public int getGroupStartPosition(ItemAdapter.GroupInfo g) { return g.items.isEmpty() ? -1 : adapter.items.indexOf(g.items.get(0)); }

    // ---- selection ----
    /** 0 = none, 1 = single, 2 = multiple. */
    public void setSelectionMode(int mode) { selectionMode = mode; if (mode == 0) clearSel(); }
    public void setSelectWithClick(boolean b) { selectWithClick = b; }

    public void SetSelected(int position, boolean selected) {
        if (selected && selectionMode == 1) clearSel();
        adapter.items.get(position).selected = selected;
        adapter.notifyDataSetChanged();
    }

    public boolean IsSelected(int position) {
        return position >= 0 && position < adapter.items.size() && adapter.items.get(position).selected;
    }

    private void clearSel() { for (ItemAdapter.ListItemInfo it : adapter.items) it.selected = false; }

    public void ClearSelection() { clearSel(); adapter.notifyDataSetChanged(); }

    /** A List of the selected items' ids (Long), in list order. */
    public List GetSelectedIDs() {
        List l = new List();
        l.Initialize();
        for (ItemAdapter.ListItemInfo it : adapter.items) if (it.selected) l.Add(it.id);
        return l;
    }

    // ---- look and state ----
    /** 0 keeps the platform dividers; any other style draws rows with no divider between them. */
    public void SetStyle(BA ba, byte style) {
        if (style != 0) { getObject().setDivider(null); getObject().setDividerHeight(0); }
    }

    public void SetPadding(int left, int top, int right, int bottom) { getObject().setPadding(left, top, right, bottom); }
    /** Clears leftover animations on each row before it is filled. */
    public void setAnimationCleaner(boolean b) { getObject().clearAnimations = b; }
    @BA.Hide public void setAnimator(Animator a) { getObject().animator = a; }

    // ---- drag and drop callbacks (ItemDragger) ----
    @BA.Hide public void exitDropZone(ConcreteViewWrapper target) { raiseEvent("_exitdropzone", new Object[] {target}); }
    @BA.Hide public void onDragEnded(int from, int to) { getObject().touchHelper = null; raiseEvent("_dragended", new Object[] {from, to}); }
    @BA.Hide public void onDropped(ConcreteViewWrapper target, int from, int to) {
        getObject().touchHelper = null;
        raiseEvent("_dropped", new Object[] {target, from, to});
    }

    @BA.Hide @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        getObject().scrollState = (byte) (state == SCROLL_STATE_IDLE ? UltimateListView.SCROLL_STATE_BACKGROUND
                : state == SCROLL_STATE_FLING ? UltimateListView.SCROLL_STATE_FAST : UltimateListView.SCROLL_STATE_DRAG);
    }

    @BA.Hide @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int total) {
        Animator a = getObject().animator;
        if (a != null && visibleCount > 0) a.onRangeChanged(first, visibleCount);
    }
}
