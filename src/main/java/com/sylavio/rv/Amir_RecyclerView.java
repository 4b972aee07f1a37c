/*
 * Wraps an Android RecyclerView so the B4A runtime can create it, lay it out and receive its
 * events. The view is built either by Initializer (through _initialize) or by DesignerCreateView,
 * which also applies designer properties; every other method reads rv, so one of those must run
 * first. Layout managers are set through builder objects that chain setters and finish with Build,
 * and spacing decorations sit in four separate fields. Events are raised under the lowercased
 * prefix ev, and only when a matching sub exists. The item-offsets, scroll-to-end and
 * scroll-to-start helpers are switched on in init when their subs already exist.
 */
package com.sylavio.rv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.sylavio.rv.utils.DividerH;
import com.sylavio.rv.utils.DividerP;
import com.sylavio.rv.utils.DividerV;
import com.sylavio.rv.utils.EndlessRecyclerOnScrollListener;
import com.sylavio.rv.utils.GravityPagerSnapHelper;
import com.sylavio.rv.utils.GravitySnapHelper;
import com.sylavio.rv.utils.GridSpacingItemDecoration;
import com.sylavio.rv.utils.ItemAnimatorManager;
import com.sylavio.rv.utils.ItemOffsets;
import com.sylavio.rv.utils.Listeners;
import com.sylavio.rv.utils.ScrollBarSettings;
import com.sylavio.rv.utils.SpaceItemDecoration;
import com.sylavio.rv.utils.SpaceItemDecoration2;
import com.sylavio.rv.utils.SpaceItemDecoration3;
import com.sylavio.rv.utils.StartlessRecyclerOnScrollListener;

@BA.Author("ExampleAuthor")
@BA.ShortName("Amir_RecyclerView")
@BA.Version(1.05f)
public class Amir_RecyclerView extends ViewWrapper<RecyclerView> implements Common.DesignerCustomView {
    /**
     * rv is the view created in _initialize and stays null until then. Nearly every member below
     * dereferences it without a check.
     */
    @BA.Hide
    public RecyclerView rv;
    @BA.Hide
    public BA ba;
    /**
     * ev is the event prefix, stored in lowercase. Each event is raised as ev plus an underscore
     * and a lowercase name, and most raises first check ba.subExists for that exact name.
     */
    @BA.Hide
    public String ev;
    /**
     * c is the context the view is built in. It is null until SetRecyclerViewStyle sets a themed
     * one; _initialize falls back to ba.context only while it is still null.
     */
    Context c = null;
    /**
     * itemoffsets holds the single ItemOffsets decoration. It is non-null only while
     * ItemOffsetsListener is enabled.
     */
    ItemOffsets itemoffsets;

    /**
     * Looks StyleName up as a "style" resource in the app package and wraps the activity context
     * in that theme. It only takes effect if called before Initializer, because _initialize reads
     * c once, when it creates the view.
     */
    public void SetRecyclerViewStyle(BA ba, String StyleName) {
        c = new ContextThemeWrapper(ba.context, BA.applicationContext.getResources().getIdentifier(StyleName, "style", BA.packageName));
    }

    public String getAbout() {
        return "ExampleAuthor";
    }

    /**
     * Creates the view, then returns a Layouts. Constructing Layouts also clears the spacing
     * decorations. The caller still has to choose a layout and call Build on the returned builder,
     * or the view has no layout manager.
     */
    public Layouts Initializer(final BA ba, final String EventName) {
        _initialize(ba, null, EventName);
        return new Layouts();
    }

    /**
     * Designer path: adds the view to the placeholder panel's parent at the panel's position and
     * size, copies the panel's background, removes the panel, then applies the properties. rv must
     * already exist. Each property read on the chosen path is cast directly, so a missing key or a
     * value of the wrong type fails at the cast or at the contains call.
     */
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());

        if (base.getBackground() != null) {
            rv.setBackground(base.getBackground());
        }
        base.RemoveView();
        // Layout names are matched with contains. "StaggeredGridView" also contains "GridView", so
        // the grid branch excludes it explicitly. A value that matches none of the branches sets
        // no layout manager.
        String layout = (String) props.Get("Layout");
        Layouts cl = new Layouts();
        if (layout.contains("ListView")) {
            LinerLayoutBuilder layoutbuilder = cl.ListView();
            if (((String) props.Get("Orientation")).contains("Horizontal")) {
                layoutbuilder.Horizontal();
            } else {
                layoutbuilder.Vertical();
            }
            layoutbuilder.ReverseLayout((Boolean) props.Get("ReverseLayout"));
            layoutbuilder.StackFromEnd((Boolean) props.Get("StackFromEnd"));
            layoutbuilder.Build();
        } else if (layout.contains("GridView") && !layout.contains("StaggeredGridView")) {
            GridLayoutBuilder layoutbuilder = cl.GridView((Integer) props.Get("Count"));
            if (((String) props.Get("Orientation")).contains("Horizontal")) {
                layoutbuilder.Horizontal();
            } else {
                layoutbuilder.Vertical();
            }
            layoutbuilder.ReverseLayout((Boolean) props.Get("ReverseLayout"));
            layoutbuilder.StackFromEnd((Boolean) props.Get("StackFromEnd"));
            layoutbuilder.Build();
        } else if (layout.contains("StaggeredGridView")) {
            // The staggered builder has no StackFromEnd, so that property is not read on this
            // path.
            StaggeredGridLayoutBuilder layoutbuilder = cl.StaggeredGridView((Integer) props.Get("Count"));
            if (((String) props.Get("Orientation")).contains("Horizontal")) {
                layoutbuilder.Horizontal();
            } else {
                layoutbuilder.Vertical();
            }
            layoutbuilder.ReverseLayout((Boolean) props.Get("ReverseLayout"));
            layoutbuilder.Build();
        }
        // "LinearSnapHelper" is tested first. Any value that matches neither name attaches no snap
        // helper.
        String Helper = (String) props.Get("SnapHelper");
        if (Helper.contains("LinearSnapHelper")) {
            LinearSnapHelper();
        } else if (Helper.contains("PagerSnapHelper")) {
            PagerSnapHelper();
        }

        // A value containing neither LTR nor RTL leaves the view's layout direction unchanged.
        String Direction = (String) props.Get("LayoutDirection");
        if (Direction.contains("LTR")) {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        } else if (Direction.contains("RTL")) {
            setLayoutDirection(LAYOUT_DIRECTION_RTL);
        }

        // DefaultAdapter uses this view's ba and event prefix, so the adapter's events go to the
        // same subs.
        if ((Boolean) props.Get("Adapter")) {
            DefaultAdapter();
        }

    }

    /**
     * These numbers equal View's LAYOUT_DIRECTION_* constants, which ViewCompat.setLayoutDirection
     * accepts.
     */
    public int LAYOUT_DIRECTION_INHERIT = 2;
    public int LAYOUT_DIRECTION_LOCALE = 3;
    public int LAYOUT_DIRECTION_LTR = 0;
    public int LAYOUT_DIRECTION_RTL = 1;

    public void setLayoutDirection(int layoutdir) {
        ViewCompat.setLayoutDirection(rv, layoutdir);
    }

    public int getLayoutDirection() {
        return ViewCompat.getLayoutDirection(rv);
    }

    @BA.Hide
    public void Initialize() {
    }

    /**
     * Builds the view in c, or in ba.context if no style was set, and stores ba and the lowercased
     * prefix. It then makes the view the wrapped object and registers listeners. init reads ba and
     * ev, so both must be assigned before it runs.
     */
    @Override
    @BA.Hide
    public void _initialize(BA ba, Object cl, String ev) {
        if (c == null) {
            c = ba.context;
        }
        // the package's own RecyclerView subclass
        rv = new com.sylavio.rv.RecyclerView(c);
        this.ba = ba;
        this.ev = ev.toLowerCase(BA.cul);
        setObject(rv);
        init();
    }

    /**
     * Registers listeners according to which subs exist at this moment. The child attach listener
     * and the end, start and offsets helpers are added only if their subs exist now. The scroll
     * listener is always added, but it checks its subs on every callback. Attach events use the
     * child view as sender, and scroll events use the listener itself.
     */
    @BA.Hide
    public void init() {
        if (ba.subExists(ev + "_onchilddetachedfromwindow") || ba.subExists(ev + "_onchildattachedtowindow")) {
            rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (ba.subExists(ev + "_onchilddetachedfromwindow")) {
                        ba.raiseEvent(view, ev + "_onchilddetachedfromwindow", view);
                    }
                }

                @Override
                public void onChildViewAttachedToWindow(View view) {
                    if (ba.subExists(ev + "_onchildattachedtowindow")) {
                        ba.raiseEvent(view, ev + "_onchildattachedtowindow", view);
                    }
                }
            });
        }

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (ba.subExists(ev + "_onscrollstatechanged")) {
                    ba.raiseEvent(this, ev + "_onscrollstatechanged", newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (ba.subExists(ev + "_onscrolled")) {
                    ba.raiseEvent(this, ev + "_onscrolled", dx, dy);
                }
            }
        });
        if (ba.subExists(ev + "_onscrolledtoend")) {
            ScrollToEndListener(true);
        }
        if (ba.subExists(ev + "_onscrolledtostart")) {
            ScrollToStartListener(true);
        }
        if (ba.subExists(ev + "_getitemoffsets")) {
            ItemOffsetsListener(true);
        }
    }

    /**
     * Works like Initializer without creating a view. Constructing Layouts first removes all four
     * spacing decorations, and the chosen builder's Build then replaces the layout manager.
     */
    public Layouts SwitchLayout() {
        return new Layouts();
    }

    public ULayouts UpdateLayout() {
        return new ULayouts();
    }

    /**
     * Edits the current layout manager instead of creating a new one. Each builder receives null,
     * reads rv.getLayoutManager() and casts it. The current manager must match the builder's type:
     * a different type fails the cast, and with no manager the builder's field stays null and its
     * setters fail. A GridLayoutManager still passes the ListView cast, because it extends
     * LinearLayoutManager.
     */
    public class ULayouts {

        public LinerLayoutBuilder ListView() {
            return new LinerLayoutBuilder(null);
        }

        public GridLayoutBuilder GridView() {
            return new GridLayoutBuilder(null);
        }

        public StaggeredGridLayoutBuilder StaggeredGridView() {
            return new StaggeredGridLayoutBuilder(null);
        }
    }

    /**
     * Constructing this class has a side effect: RemoveSpaceItemDecoration runs. Any spacing set
     * through SpaceBuilder is therefore gone after a layout switch and has to be added again.
     */
    public class Layouts {

        public Layouts() {
            RemoveSpaceItemDecoration();
        }

        public LinerLayoutBuilder ListView() {
            // The linear and grid managers are built on the application context. Their default
            // orientation is vertical until Horizontal() changes it.
            return new LinerLayoutBuilder(new LinearLayoutManager(BA.applicationContext));
        }

        public GridLayoutBuilder GridView(int SpanCount) {
            return new GridLayoutBuilder(new GridLayoutManager(BA.applicationContext, SpanCount));
        }

        public StaggeredGridLayoutBuilder StaggeredGridView(int SpanCount) {
            // The staggered manager starts vertical with the given span count. Horizontal() can
            // change that before Build.
            return new StaggeredGridLayoutBuilder(new StaggeredGridLayoutManager(SpanCount, RecyclerView.VERTICAL));
        }

        /**
         * Does nothing itself. The constructor's decoration removal has already happened, and the
         * current manager stays in place.
         */
        public void NoLayout() {

        }

        public void Custom(RecyclerView.LayoutManager layoutmanager) {
            rv.setLayoutManager(layoutmanager);
        }
    }

    /**
     * Each setter changes the held manager directly and returns the builder for chaining, and
     * Build sets the manager on the view. When the manager came from UpdateLayout it is already
     * live, so setter changes reach the view even before Build.
     */
    public class LinerLayoutBuilder {
        LinearLayoutManager l;

        public void Build() {
            rv.setLayoutManager(l);
        }

        /**
         * Null means the builder edits the view's current manager, which is the UpdateLayout path.
         */
        public LinerLayoutBuilder(LinearLayoutManager ll) {
            if (ll == null) {
                l = (LinearLayoutManager) rv.getLayoutManager();
            } else {
                l = ll;
            }
        }

        public LinerLayoutBuilder RecycleChildrenOnDetach(boolean Enable) {
            l.setRecycleChildrenOnDetach(Enable);
            return this;
        }

        public LinerLayoutBuilder ReverseLayout(boolean Enable) {
            l.setReverseLayout(Enable);
            return this;
        }

        public LinerLayoutBuilder Horizontal() {
            l.setOrientation(RecyclerView.HORIZONTAL);
            return this;
        }

        public LinerLayoutBuilder Vertical() {
            l.setOrientation(RecyclerView.VERTICAL);
            return this;
        }

        public LinerLayoutBuilder StackFromEnd(boolean Enable) {
            l.setStackFromEnd(Enable);
            return this;
        }

        public LinerLayoutBuilder SmoothScrollbarEnabled(boolean Enable) {
            l.setSmoothScrollbarEnabled(Enable);
            return this;
        }
    }

    public class GridLayoutBuilder {
        GridLayoutManager l;

        public void Build() {
            rv.setLayoutManager(l);
        }

        public GridLayoutBuilder(GridLayoutManager gl) {
            if (gl == null) {
                l = (GridLayoutManager) rv.getLayoutManager();
            } else {
                l = gl;
            }
        }

        /**
         * Example: SpanCount(3) on a vertical grid of 12 items gives 4 rows of 3.
         */
        public GridLayoutBuilder SpanCount(int Count) {
            l.setSpanCount(Count);
            return this;
        }

        public GridLayoutBuilder RecycleChildrenOnDetach(boolean Enable) {
            l.setRecycleChildrenOnDetach(Enable);
            return this;
        }

        public GridLayoutBuilder ReverseLayout(boolean Enable) {
            l.setReverseLayout(Enable);
            return this;
        }

        public GridLayoutBuilder Horizontal() {
            l.setOrientation(RecyclerView.HORIZONTAL);
            return this;
        }

        public GridLayoutBuilder Vertical() {
            l.setOrientation(RecyclerView.VERTICAL);
            return this;
        }

        public GridLayoutBuilder StackFromEnd(boolean Enable) {
            l.setStackFromEnd(Enable);
            return this;
        }

        public GridLayoutBuilder SmoothScrollbarEnabled(boolean Enable) {
            l.setSmoothScrollbarEnabled(Enable);
            return this;
        }
    }

    public class StaggeredGridLayoutBuilder {
        StaggeredGridLayoutManager l;

        public StaggeredGridLayoutBuilder(StaggeredGridLayoutManager sl) {
            if (sl == null) {
                l = (StaggeredGridLayoutManager) rv.getLayoutManager();
            } else {
                l = sl;
            }
        }

        public StaggeredGridLayoutBuilder SpanCount(int Count) {
            l.setSpanCount(Count);
            return this;
        }

        /**
         * Only the three exact constant names are recognised. Any other string, including null,
         * leaves the gap strategy unchanged.
         */
        public StaggeredGridLayoutBuilder GapStrategy(String GapStrategy) {
            if ("GAP_HANDLING_LAZY".equals(GapStrategy)) {
                l.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_LAZY);
            } else if ("GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS".equals(GapStrategy)) {
                l.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            } else if ("GAP_HANDLING_NONE".equals(GapStrategy)) {
                l.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            }
            return this;
        }

        public StaggeredGridLayoutBuilder ReverseLayout(boolean Enable) {
            l.setReverseLayout(Enable);
            return this;
        }

        public StaggeredGridLayoutBuilder Horizontal() {
            l.setOrientation(RecyclerView.HORIZONTAL);
            return this;
        }

        public StaggeredGridLayoutBuilder Vertical() {
            l.setOrientation(RecyclerView.VERTICAL);
            return this;
        }

        public void Build() {
            rv.setLayoutManager(l);
        }
    }

    /**
     * There is one slot per spacing type. Each SpaceBuilder method replaces only its own slot, so
     * different types can be active together. RemoveSpaceItemDecoration clears all four slots.
     */
    SpaceItemDecoration spaceItem = null;
    SpaceItemDecoration2 spaceItem2 = null;
    SpaceItemDecoration3 spaceItem3 = null;
    GridSpacingItemDecoration gspaceItem = null;

    public SpaceBuilder SpaceItemDecoration() {
        return new SpaceBuilder();
    }

    /**
     * Removes each decoration that is set and nulls its slot, so a second call does nothing.
     */
    public void RemoveSpaceItemDecoration() {
        if (gspaceItem != null) {
            rv.removeItemDecoration(gspaceItem);
            gspaceItem = null;
        }
        if (spaceItem != null) {
            rv.removeItemDecoration(spaceItem);
            spaceItem = null;
        }
        if (spaceItem2 != null) {
            rv.removeItemDecoration(spaceItem2);
            spaceItem2 = null;
        }
        if (spaceItem3 != null) {
            rv.removeItemDecoration(spaceItem3);
            spaceItem3 = null;
        }
    }

    /**
     * Each method removes the previous decoration of its own type and then adds a new one. The
     * slot has just been cleared, so the add step runs on every call. The decoration goes straight
     * onto the view, and nothing is returned.
     */
    public class SpaceBuilder {

        /**
         * space is passed to horizontalSpacing, include_edge to verticalSpacing, and edge to
         * includeEdge.
         */
        public void GridView(int space, int include_edge, boolean edge) {
            if (gspaceItem != null) {
                rv.removeItemDecoration(gspaceItem);
                gspaceItem = null;
            }
            if (gspaceItem == null) {
                gspaceItem = new GridSpacingItemDecoration.Builder()
                        .horizontalSpacing(space)
                        .verticalSpacing(include_edge)
                        .includeEdge(edge)
                        .build();
                rv.addItemDecoration(gspaceItem);
            }

        }

        public void ListView(int space, boolean orientation, boolean edge) {
            if (spaceItem != null) {
                rv.removeItemDecoration(spaceItem);
                spaceItem = null;
            }
            if (spaceItem == null) {
                spaceItem = new SpaceItemDecoration(space, orientation, edge);
                rv.addItemDecoration(spaceItem);
            }
        }

        public void ListView2(int[] insert, int[] left, int[] right) {
            if (spaceItem2 != null) {
                rv.removeItemDecoration(spaceItem2);
                spaceItem2 = null;
            }
            if (spaceItem2 == null) {
                spaceItem2 = new SpaceItemDecoration2(insert, left, right);
                rv.addItemDecoration(spaceItem2);
            }
        }

        public void GridView2(boolean Advanced, boolean FirstRow, int[] inner, int[] all, int[] hinner, int[] firstcolumn, int[] lastcolumn) {
            if (spaceItem3 != null) {
                rv.removeItemDecoration(spaceItem3);
                spaceItem3 = null;
            }
            if (spaceItem3 == null) {
                // The constructor receives lastcolumn right after inner, ahead of all, hinner and
                // firstcolumn. That order differs from this method's parameter order.
                spaceItem3 = new SpaceItemDecoration3(Advanced, FirstRow, inner, lastcolumn, all, hinner, firstcolumn);
                rv.addItemDecoration(spaceItem3);
            }
        }
    }

    /**
     * The center point is half the width and height, in the view's own coordinates. With width
     * 300 this gives 150. Returns null when no child lies under that point.
     */
    public View getCenterItemView() {
        View centerView = null;
        if (rv != null) {
            int centerX = rv.getWidth() / 2;
            int centerY = rv.getHeight() / 2;
            centerView = rv.findChildViewUnder(centerX, centerY);
        }
        return centerView;
    }

    /**
     * Uses the same center lookup as getCenterItemView. Example: a 300 by 600 view probes the
     * point (150, 300). The child covering that point gives its adapter position, and the result
     * is -1 when no child is there or no view exists. getChildAdapterPosition can itself return -1
     * when the position is not known.
     */
    public int getCenterItemPosition() {
        View centerView = null;
        if (rv != null) {
            int centerX = rv.getWidth() / 2;
            int centerY = rv.getHeight() / 2;
            centerView = rv.findChildViewUnder(centerX, centerY);
        }
        return rv != null && centerView !=null ? rv.getChildAdapterPosition(centerView) : -1;
    }

    /**
     * Coordinates are in pixels. The view gets BALayout.LayoutParams, and the position and size
     * accessors below cast to that type and rely on it.
     */
    @BA.Hide
    public void AddToParent(ViewGroup parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        parent.addView(rv, new BALayout.LayoutParams(left, top, width, height));
    }

    /**
     * Writes the stored layout parameter and asks the parent to lay out again, so the new value
     * applies on the next layout pass. The view must carry BALayout.LayoutParams, as AddToParent
     * sets them, or the cast fails. The same holds for setTop, setWidth and setHeight.
     */
    @Override
    public void setLeft(@BA.Pixel int left) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) rv.getLayoutParams();
        lp.left = left;
        rv.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        return ((BALayout.LayoutParams) rv.getLayoutParams()).left;
    }

    @Override
    public void setTop(@BA.Pixel int top) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) rv.getLayoutParams();
        lp.top = top;
        rv.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams) rv.getLayoutParams()).top;
    }

    @Override
    public void setWidth(@BA.Pixel int width) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) rv.getLayoutParams();
        lp.width = width;
        rv.getParent().requestLayout();
    }

    /**
     * Returns the requested width stored in the layout params. getCenterItemView uses the measured
     * width instead.
     */
    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams) rv.getLayoutParams()).width;
    }

    @Override
    public void setHeight(@BA.Pixel int height) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) rv.getLayoutParams();
        lp.height = height;
        rv.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams) rv.getLayoutParams()).height;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        rv.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return rv.getAdapter();
    }

    public void setHasFixedSize(boolean HasFixedSize) {
        rv.setHasFixedSize(HasFixedSize);
    }

    public boolean getHasFixedSize() {
        return rv.hasFixedSize();
    }

    /**
     * These equal RecyclerView's SCROLL_STATE_IDLE, DRAGGING and SETTLING, the values
     * getScrollState returns.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public int getScrollState() {
        return rv.getScrollState();
    }

    public void ScrollBy(int x, int y) {
        rv.scrollBy(x, y);
    }

    public void SmoothScrollBy(int x, int y) {
        rv.smoothScrollBy(x, y);
    }

    /**
     * Returns RecyclerView's result, where false means no fling was started.
     */
    public boolean Fling(int x, int y) {
        return rv.fling(x, y);
    }

    /**
     * Builds an adapter with the same ba and event prefix and loop mode LOOP_NEVER, attaches it
     * through IntoRecyclerView, and returns it for further setup.
     */
    public Amir_RVAdapter DefaultAdapter() {
        Amir_RVAdapter adapter1 = new Amir_RVAdapter();
        adapter1.Initialize(ba, ev, adapter1.LOOP_NEVER);
        adapter1.IntoRecyclerView(rv);
        return adapter1;
    }

    /**
     * Creates and attaches a new helper on each call. SnapHelper.attachToRecyclerView throws
     * IllegalStateException if the view already has a different OnFlingListener. That happens if
     * another snap helper was attached earlier, or if FlingListener was set first.
     */
    public void LinearSnapHelper() {
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rv);
    }

    /**
     * 3 and 5 are the values of Gravity.LEFT and Gravity.RIGHT. They are replaced by START and
     * END, which follow the layout direction; any other value is passed on unchanged. Each snap
     * raises ev + "_onsnap" with the position and a null sender.
     */
    public void LinearSnapHelper2(int Gravity, boolean isHorizontal) {
        if (Gravity == 3) {
            Gravity = android.view.Gravity.START;
        }
        if (Gravity == 5) {
            Gravity = android.view.Gravity.END;
        }
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity, isHorizontal, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                if (ba.subExists(ev + "_onsnap")) {
                    ba.raiseEvent(null, ev + "_onsnap", position);
                }
            }
        });
        snapHelper.attachToRecyclerView(rv);
    }

    public void PagerSnapHelper() {
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);
    }

    /**
     * Uses the same gravity mapping and snap event as LinearSnapHelper2, but with a paging snap
     * helper.
     */
    public void PagerSnapHelper2(int Gravity, boolean isHorizontal) {
        if (Gravity == 3) {
            Gravity = android.view.Gravity.START;
        }
        if (Gravity == 5) {
            Gravity = android.view.Gravity.END;
        }
        GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity, isHorizontal, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                if (ba.subExists(ev + "_onsnap")) {
                    ba.raiseEvent(null, ev + "_onsnap", position);
                }
            }
        });
        snapHelper.attachToRecyclerView(rv);
    }

    /**
     * These equal RecyclerView.NO_POSITION and RecyclerView.NO_ID.
     */
    public int NO_POSITION = -1;
    public long NO_ID = -1;

    public void ScrollToPosition(int Position) {
        rv.scrollToPosition(Position);
    }

    public void SmoothScrollToPosition(int Position) {
        rv.smoothScrollToPosition(Position);
    }

    /**
     * The scroller is set up with Snaps and speed, given the target position and started before it
     * is returned. The ba parameter plays no part in the result.
     */
    public Amir_RVSmoothScroller SmoothScrollToPosition2(BA ba, int pos, int Snaps, int speed) {
        Amir_RVSmoothScroller smoothScroller = new Amir_RVSmoothScroller();
        smoothScroller.Initialize(rv, Snaps, speed);
        smoothScroller.setTargetPosition(pos);
        smoothScroller.Start();
        return smoothScroller;
    }

    /**
     * Wraps whichever adapter is set when this is called.
     */
    public AdapterData getAdapter2() {
        return new AdapterData(rv.getAdapter());
    }

    /**
     * DividerV and DividerH receive this wrapper, while DividerP, built by Indicator, receives
     * only the bare view.
     */
    public DividerV DividerVertical() {
        return new DividerV(this);
    }

    public DividerH DividerHorizontal() {
        return new DividerH(this);
    }

    public DividerP Indicator() {
        return new DividerP(rv);
    }

    /**
     * scrolltoendenabled gates the event inside the listener, and ScrollToEndListener also adds or
     * removes the listener. The listener object is created with the wrapper and reused on every
     * enable. It reads ba and ev only when it fires, so they are the values stored by _initialize.
     */
    boolean scrolltoendenabled;
    EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (ba.subExists(ev + "_onscrolledtoend")) {
                if (scrolltoendenabled) {
                    ba.raiseEvent(view, ev + "_onscrolledtoend");
                }
            }
        }
    };

    /**
     * init calls this with true when an _onscrolledtoend sub exists. Passing false clears the flag
     * and removes the listener.
     */
    public void ScrollToEndListener(boolean Enabled) {
        scrolltoendenabled = Enabled;
        if (Enabled) {
            rv.addOnScrollListener(mOnScrollListener);
        } else {
            rv.removeOnScrollListener(mOnScrollListener);
        }
    }

    /**
     * Works the same way as the end listener, but for reaching the start. It raises ev +
     * "_onscrolledtostart" with the view as sender, gated by scrolltostartenabled.
     */
    boolean scrolltostartenabled;
    StartlessRecyclerOnScrollListener mOnScrollListener2 = new StartlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (ba.subExists(ev + "_onscrolledtostart")) {
                if (scrolltostartenabled) {
                    ba.raiseEvent(view, ev + "_onscrolledtostart");
                }
            }
        }
    };

    public void ScrollToStartListener(boolean Enabled) {
        scrolltostartenabled = Enabled;
        if (Enabled) {
            rv.addOnScrollListener(mOnScrollListener2);
        } else {
            rv.removeOnScrollListener(mOnScrollListener2);
        }

    }

    /**
     * Values returned by getLayoutType. A custom manager of none of these types, or no manager,
     * gives LAYOUT_UNKNOW.
     */
    public int LAYOUT_GRID = 2;
    public int LAYOUT_LINEAR = 1;
    public int LAYOUT_STAGGERED_GRID = 3;
    public int LAYOUT_UNKNOW = -1;

    /**
     * Grid is tested before linear because GridLayoutManager extends LinearLayoutManager; in the
     * other order a grid would report LAYOUT_LINEAR. A missing manager falls through to
     * LAYOUT_UNKNOW, since instanceof is false for null.
     */
    public int getLayoutType() {
        int layouttype;
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            layouttype = LAYOUT_GRID;
        } else if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            layouttype = LAYOUT_LINEAR;
        } else if (rv.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            layouttype = LAYOUT_STAGGERED_GRID;
        } else {
            layouttype = LAYOUT_UNKNOW;
        }
        return layouttype;
    }

    /**
     * Uses the same test order as getLayoutType. Example: a grid with 3 spans gives 3, a list
     * gives 1, and a custom or missing manager gives -1.
     */
    public int getLayoutSpanCount() {
        int spancount;
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            spancount = ((GridLayoutManager) rv.getLayoutManager()).getSpanCount();
        } else if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            spancount = 1;
        } else if (rv.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spancount = ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount();
        } else {
            spancount = -1;
        }
        return spancount;
    }

    /**
     * Counts the children the layout manager currently holds, not the adapter's items. It fails if
     * no layout manager is set.
     */
    public int GetVisibleItemCount() {
        return rv.getLayoutManager().getChildCount();
    }

    /**
     * first chooses the first or the last item, and completelyVisible limits the search to fully
     * shown items. The result is -1 when nothing qualifies or the manager is of no known type.
     */
    public int GetVisibleItemPosition(boolean first, boolean completelyVisible) {
        return first ? firstVisibleItemPosition(completelyVisible) : lastVisibleItemPosition(completelyVisible);
    }

    /**
     * The local codes 0, 1 and 2 are separate from the LAYOUT_* fields. The grid case makes the
     * same calls as the linear case. A staggered manager reports one position per span into an
     * array sized to the span count, and the smallest is taken; for example spans reporting 5, 3
     * and 4 give 3.
     */
    private int firstVisibleItemPosition(boolean completelyVisible) {
        RecyclerView.LayoutManager u = rv.getLayoutManager();
        int position = -1;
        int layouttype;

        if (u instanceof GridLayoutManager) {
            layouttype = 0;
        } else if (u instanceof LinearLayoutManager) {
            layouttype = 1;
        } else if (u instanceof StaggeredGridLayoutManager) {
            layouttype = 2;
        } else {
            layouttype = -1;
        }

        switch (layouttype) {
            case 0:
                if (!completelyVisible) {
                    position = ((GridLayoutManager) u).findFirstVisibleItemPosition();
                } else {
                    position = ((GridLayoutManager) u).findFirstCompletelyVisibleItemPosition();
                }
                break;
            case 1:
                if (!completelyVisible) {
                    position = ((LinearLayoutManager) u).findFirstVisibleItemPosition();
                } else {
                    position = ((LinearLayoutManager) u).findFirstCompletelyVisibleItemPosition();
                }
                break;
            case 2:
                StaggeredGridLayoutManager sl = (StaggeredGridLayoutManager) u;
                int[] firstElementsPosition = new int[sl.getSpanCount()];
                int[] firstVisibleElements;
                if (!completelyVisible) {
                    firstVisibleElements = sl.findFirstVisibleItemPositions(firstElementsPosition);
                } else {
                    firstVisibleElements = sl.findFirstCompletelyVisibleItemPositions(firstElementsPosition);
                }
                position = findMin(firstVisibleElements);
                break;
        }
        return position;
    }

    /**
     * Mirrors firstVisibleItemPosition, but takes the largest per-span position for a staggered
     * manager; for example spans reporting 8, 10 and 9 give 10.
     */
    private int lastVisibleItemPosition(boolean completelyVisible) {
        RecyclerView.LayoutManager u = rv.getLayoutManager();
        int position = -1;
        int layouttype;

        if (u instanceof GridLayoutManager) {
            layouttype = 0;
        } else if (u instanceof LinearLayoutManager) {
            layouttype = 1;
        } else if (u instanceof StaggeredGridLayoutManager) {
            layouttype = 2;
        } else {
            layouttype = -1;
        }

        switch (layouttype) {
            case 0:
                if (!completelyVisible) {
                    position = ((GridLayoutManager) u).findLastVisibleItemPosition();
                } else {
                    position = ((GridLayoutManager) u).findLastCompletelyVisibleItemPosition();
                }
                break;
            case 1:
                if (!completelyVisible) {
                    position = ((LinearLayoutManager) u).findLastVisibleItemPosition();
                } else {
                    position = ((LinearLayoutManager) u).findLastCompletelyVisibleItemPosition();
                }
                break;
            case 2:
                StaggeredGridLayoutManager sl = (StaggeredGridLayoutManager) u;
                int[] lastElementsPosition = new int[sl.getSpanCount()];
                int[] lastVisibleElements;
                if (!completelyVisible) {
                    lastVisibleElements = sl.findLastVisibleItemPositions(lastElementsPosition);
                } else {
                    lastVisibleElements = sl.findLastCompletelyVisibleItemPositions(lastElementsPosition);
                }
                position = findMax(lastVisibleElements);
                break;
        }
        return position;
    }

    /**
     * Starts from arr[0], so arr needs at least one element, which a span-sized array has whenever
     * the span count is at least 1. findMin below follows the same rule.
     */
    private int findMax(int[] arr) {
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    private int findMin(int[] arr) {
        int min = arr[0];
        for (int i : arr) {
            if (i < min) {
                min = i;
            }
        }
        return min;
    }


    public Amir_RVUtils getUtils() {
        return new Amir_RVUtils();
    }


    /**
     * These equal RecyclerView.TOUCH_SLOP_DEFAULT and TOUCH_SLOP_PAGING, the values
     * setScrollingTouchSlop accepts.
     */
    public int TOUCH_SLOP_DEFAULT = 0;
    public int TOUCH_SLOP_PAGING = 1;

    public void setScrollingTouchSlop(int slop) {
        rv.setScrollingTouchSlop(slop);
    }

    /**
     * true selects the horizontal axis and false the vertical one. The same switch applies to
     * ComputeScrollOffset and ComputeScrollRange.
     */
    public int ComputeScrollExtent(boolean Horizontal) {
        return Horizontal ? rv.computeHorizontalScrollExtent() : rv.computeVerticalScrollExtent();
    }


    public int ComputeScrollOffset(boolean Horizontal) {
        return Horizontal ? rv.computeHorizontalScrollOffset() : rv.computeVerticalScrollOffset();
    }


    public int ComputeScrollRange(boolean Horizontal) {
        return Horizontal ? rv.computeHorizontalScrollRange() : rv.computeVerticalScrollRange();
    }


    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        rv.setItemAnimator(animator);
    }


    public void DefaultItemAnimator() {
        rv.setItemAnimator(new DefaultItemAnimator());
    }


    public int getFlingVelocityMax() {
        return rv.getMaxFlingVelocity();
    }


    public int getFlingVelocityMin() {
        return rv.getMinFlingVelocity();
    }

    /**
     * These equal View.SCROLL_AXIS_HORIZONTAL and SCROLL_AXIS_VERTICAL. StartNestedScroll accepts
     * either one, or both combined with a bitwise or, which gives 3.
     */
    public int SCROLL_AXIS_HORIZONTAL = 1;
    public int SCROLL_AXIS_VERTICAL = 2;

    public boolean getHasNestedScrollingParent() {
        return rv.hasNestedScrollingParent();
    }


    public boolean getNestedScrollingEnabled() {
        return rv.isNestedScrollingEnabled();
    }

    public void setNestedScrollingEnabled(boolean Enabled) {
        rv.setNestedScrollingEnabled(Enabled);
    }


    public void InvalidateItemDecorations() {
        rv.invalidateItemDecorations();
    }

    public boolean getIsAnimating() {
        return rv.isAnimating();
    }


    public boolean getIsAttachedToWindow() {
        return rv.isAttachedToWindow();
    }


    public boolean getIsComputingLayout() {
        return rv.isComputingLayout();
    }


    public boolean getLayoutFrozen() {
        return rv.isLayoutFrozen();
    }

    /**
     * While the layout is frozen, layout requests and scrolling on the view are suppressed.
     */
    public void setLayoutFrozen(boolean Frozen) {
        rv.setLayoutFrozen(Frozen);
    }


    public void setClipToPadding(boolean ClipToPadding) {
        rv.setClipToPadding(ClipToPadding);
    }


    public boolean getClipToPadding() {
        return rv.getClipToPadding();
    }


    public void setPreserveFocusAfterLayout(boolean preserveFocusAfterLayout) {
        rv.setPreserveFocusAfterLayout(preserveFocusAfterLayout);
    }

    public boolean getPreserveFocusAfterLayout() {
        return rv.getPreserveFocusAfterLayout();
    }


    public void setItemViewCacheSize(int size) {
        rv.setItemViewCacheSize(size);
    }


    public RecyclerView.ItemAnimator getItemAnimator() {
        return rv.getItemAnimator();
    }

    /**
     * Returns a new manager object on every call, each wrapping the same view.
     */
    public ItemAnimatorManager getItemAnimatorManager() {
        return new ItemAnimatorManager(rv);
    }


    public void StartNestedScroll(int axes) {
        rv.startNestedScroll(axes);
    }


    public void StopNestedScroll() {
        rv.stopNestedScroll();
    }


    public void StopScroll() {
        rv.stopScroll();
    }


    /**
     * With true, all current item views are removed and recycled; with false, the new adapter may
     * reuse them.
     */
    public void SwapAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        rv.swapAdapter(adapter, removeAndRecycleExistingViews);
    }


    // Listeners

    public void FlingListener(final boolean StandardFlingIfMissingSub) {
        // The handler's return value decides the outcome. Any returned value is cast to boolean,
        // so the handler must return a Boolean, and true means the fling is consumed and
        // RecyclerView does nothing more. When there is no sub, or it returns nothing, the result
        // falls to false.
        rv.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                Object ob = null;
                if (ba.subExists(ev + "_onfling")) {
                    ob = ba.raiseEvent(this, ev + "_onfling", velocityX, velocityY);
                }
                if (ob != null) {
                    return (boolean) ob;
                } else {
                    // false lets RecyclerView run its standard fling; calling rv.fling here would
                    // call this listener again.
                    return false;
                }
            }
        });
    }


    public boolean getHasPendingAdapterUpdates() {
        return rv.hasPendingAdapterUpdates();
    }


    public int getBaseline() {
        return rv.getBaseline();
    }

    /**
     * Moves the attached child views by Value pixels without a layout pass. OffsetChildrenVertical
     * below does the same on the other axis.
     */
    public void OffsetChildrenHorizontal(int Value) {
        rv.offsetChildrenHorizontal(Value);
    }

    public void OffsetChildrenVertical(int Value) {
        rv.offsetChildrenVertical(Value);
    }

    public void setClickable(boolean Clickable) {
        rv.setClickable(Clickable);
    }


    public boolean getClickable() {
        return rv.isClickable();
    }

    public void setLongClickable(boolean LongClickable) {
        rv.setLongClickable(LongClickable);
    }


    public boolean getLongClickable() {
        return rv.isLongClickable();
    }

    public void setMotionEventSplitting(boolean Enabled) {
        rv.setMotionEventSplittingEnabled(Enabled);
    }


    public boolean getMotionEventSplitting() {
        return rv.isMotionEventSplittingEnabled();
    }


    /**
     * getScrollSettings returns a new instance on every call. It keeps no state of its own; every
     * setting is read from or written to the view.
     */
    public class ScrollBar {
        //ScrollBar
        public void setScrollBarDelayBeforeFade(int ScrollBarFadeDuration) {
            rv.setScrollBarDefaultDelayBeforeFade(ScrollBarFadeDuration);
        }


        public int getScrollBarDelayBeforeFade() {
            return rv.getScrollBarDefaultDelayBeforeFade();
        }


        public void setHorizontalFadingEdgeEnabled(boolean HorizontalFadingEdgeEnabled) {
            rv.setHorizontalFadingEdgeEnabled(HorizontalFadingEdgeEnabled);
        }


        public boolean getHorizontalFadingEdgeEnabled() {
            return rv.isHorizontalFadingEdgeEnabled();
        }


        public void setHorizontalScrollBarEnabled(boolean HorizontalScrollBarEnabled) {
            rv.setHorizontalScrollBarEnabled(HorizontalScrollBarEnabled);
        }

        public boolean getHorizontalScrollBarEnabled() {
            return rv.isHorizontalScrollBarEnabled();
        }


        public void setVerticalFadingEdgeEnabled(boolean VerticalFadingEdgeEnabled) {
            rv.setVerticalFadingEdgeEnabled(VerticalFadingEdgeEnabled);
        }


        public boolean getVerticalFadingEdgeEnabled() {
            return rv.isVerticalFadingEdgeEnabled();
        }

        public void setVerticalScrollBarEnabled(boolean VerticalScrollBarEnabled) {
            rv.setVerticalScrollBarEnabled(VerticalScrollBarEnabled);
        }


        public boolean getVerticalScrollBarEnabled() {
            return rv.isVerticalScrollBarEnabled();
        }


        /**
         * These equal View's SCROLLBAR_POSITION_DEFAULT, LEFT and RIGHT.
         */
        public static final int SCROLLBAR_POSITION_DEFAULT = 0;
        public static final int SCROLLBAR_POSITION_LEFT = 1;
        public static final int SCROLLBAR_POSITION_RIGHT = 2;

        public void setVerticalScrollbarPosition(int position) {
            rv.setVerticalScrollbarPosition(position);
        }


        public int getVerticalScrollbarPosition() {
            return rv.getVerticalScrollbarPosition();
        }


        public void setScrollbarFadingEnabled(boolean Enable) {
            rv.setScrollbarFadingEnabled(Enable);
        }


        public boolean getScrollbarFadingEnabled() {
            return rv.isScrollbarFadingEnabled();
        }


        public void setScrollBarSize(int Size) {
            rv.setScrollBarSize(Size);
        }


        public int getScrollBarSize() {
            return rv.getScrollBarSize();
        }


        /**
         * Each drawable, track and alpha setter builds a new ScrollBarSettings around the view, so
         * no settings object is kept between calls.
         */
        public void setVerticalScrollbarThumbDrawable(Drawable Drawable) {
            new ScrollBarSettings(rv).setVerticalThumbDrawable(Drawable);
        }


        public void setVerticalScrollbarTrackDrawable(Drawable Drawable) {
            new ScrollBarSettings(rv).setVerticalTrackDrawable(Drawable);
        }

        public void setHorizontalScrollbarThumbDrawable(Drawable Drawable) {
            new ScrollBarSettings(rv).setHorizontalThumbDrawable(Drawable);
        }

        public void setHorizontalScrollbarTrackDrawable(Drawable Drawable) {
            new ScrollBarSettings(rv).setHorizontalTrackDrawable(Drawable);
        }

        public void setAlwaysDrawHorizontalScrollbarTrack(boolean Enable) {
            new ScrollBarSettings(rv).setAlwaysDrawHorizontalTrack(Enable);
        }

        public void setAlwaysDrawVerticalScrollbarTrack(boolean Enable) {
            new ScrollBarSettings(rv).setAlwaysDrawVerticalTrack(Enable);
        }

        public boolean getAlwaysDrawVerticalScrollbarTrack() {
            return new ScrollBarSettings(rv).getAlwaysDrawVerticalTrack();
        }

        public boolean getAlwaysDrawHorizontalScrollbarTrack() {
            return new ScrollBarSettings(rv).getAlwaysDrawHorizontalTrack();
        }

        public void setScrollBarAlpha(int Alpha) {
            new ScrollBarSettings(rv).setAlpha(Alpha);
        }

        public void setScrollBarStyle(int Style) {
            rv.setScrollBarStyle(Style);
        }

        /**
         * These equal View's SCROLLBARS_* style constants, which setScrollBarStyle accepts.
         */
        public static final int SCROLLBARS_INSIDE_INSET = 0x01000000;
        public static final int SCROLLBARS_INSIDE_OVERLAY = 0x00000000;
        public static final int SCROLLBARS_OUTSIDE_INSET = 0x03000000;
        public static final int SCROLLBARS_OUTSIDE_OVERLAY = 0x02000000;

        /**
         * These equal View's OVER_SCROLL_* constants, which setOverScrollMode accepts.
         */
        public static final int OVER_SCROLL_ALWAYS = 0;
        public static final int OVER_SCROLL_IF_CONTENT_SCROLLS = 1;
        public static final int OVER_SCROLL_NEVER = 2;

        public void setOverScrollMode(int OverScrollMode) {
            rv.setOverScrollMode(OverScrollMode);
        }

        public int getOverScrollMode() {
            return rv.getOverScrollMode();
        }
    }

    public ScrollBar getScrollSettings() {
        return new ScrollBar();
    }

    /**
     * Follows the layout manager's orientation, so a vertical list gives false here and true in
     * getCanScrollVertically. Both fail if no manager is set.
     */
    public boolean getCanScrollHorizontally() {
        return rv.getLayoutManager().canScrollHorizontally();
    }


    public boolean getCanScrollVertically() {
        return rv.getLayoutManager().canScrollVertically();
    }


    //ItemOffsets
    public void ItemOffsetsListener(boolean Enabled) {
        // Adds at most one ItemOffsets decoration, so enabling again keeps the existing one.
        // Disabling removes it and clears the field, so the next enable builds a fresh decoration
        // with the current ba and ev.
        if (Enabled) {
            if (itemoffsets == null) {
                itemoffsets = new ItemOffsets(ba, ev);
                rv.addItemDecoration(itemoffsets);
            }
        } else {
            if (itemoffsets != null) {
                rv.removeItemDecoration(itemoffsets);
            }
            itemoffsets = null;
        }
    }


    /**
     * Raises ev + "_onupdateviews" once for each attached child, in child order. The holder is the
     * sender, and the view and its adapter position are the arguments. Unlike the other events, it
     * raises without a subExists check. The position can be -1 while the holder has adapter
     * updates pending.
     */
    public void UpdateViews() {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View view = rv.getChildAt(i);
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(view);
            ba.raiseEvent(holder, ev + "_onupdateviews", view, holder.getAdapterPosition());
        }
    }

    /**
     * Returns a new Listeners wrapper over the same view on every call.
     */
    public Listeners getListeners() {
        return new Listeners(rv);
    }

}
