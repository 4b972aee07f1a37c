/*
 * Exposes an AndroidX RecyclerView layout manager to B4A code by wrapping it in an
 * AbsObjectWrapper, configuring it through chained builders, and letting B4A subs override its
 * layout and scroll callbacks. The New* methods construct one of three event-raising subclasses,
 * store it as the wrapped object, and return a builder whose setters write straight to that same
 * instance. Import and setLayoutManager instead adopt a manager made elsewhere, and the As*
 * methods then cast it to the type the caller asks for. Each event-raising subclass looks for a
 * matching B4A sub on every callback and falls back to stock behaviour when there is none. The
 * wrapper's Default-dispatch methods let a handler reach that stock behaviour without raising its
 * own event again.
 */
package com.sylavio.rv;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * ShortName sets the type name B4A code sees. The wrapped object is whichever manager was last
 * passed to setObject by Import, setLayoutManager or a New* method, and every other wrapper method
 * reads it through getObject.
 */
@BA.ShortName("Amir_RVLayoutManager")
public class Amir_RVLayoutManager extends AbsObjectWrapper<RecyclerView.LayoutManager> {

    /**
     * Import a layout manager from a recycler view (must set on B4A first).
     */
    public void Import(com.sylavio.rv.RecyclerView recyclerView) {
        // Stores whatever the given view returns for its layout manager, so a manager must already
        // be assigned to the view. That value becomes the object every As* and dispatch method
        // below works on.
        setObject(recyclerView.getLayoutManager());
    }

    /**
     * Set a layout manager.
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        // Accepts any layout manager, including one not created by this wrapper. Such a manager
        // raises no events, so the dispatch methods below reach it through their final else branch
        // and call its own public methods.
        setObject(manager);
    }

    /**
     * Gets the current layout manager.
     * You should only use this if you set the layout manager by yourself.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns the wrapped instance itself, so changes made through it and changes made through
        // a builder act on the same manager.
        return getObject();
    }

    /**
     * Create a builder for this layout manager.
     * (You should call the imported layout manager from RecyclerView, otherwise it will throw an error!)
     */
    public class StaggeredGridLayoutBuilder {
        /**
         * Holds the very instance the builder was given, not a copy, so each setter changes the
         * manager at once rather than when Build is called.
         */
        StaggeredGridLayoutManager layoutManager;

        /**
         * Sets whether auto measure is enabled.
         */
        public StaggeredGridLayoutBuilder AutoMeasure(boolean autoMeasure) {
            // Each setter forwards one value to the manager and returns this, so B4A code can
            // chain calls such as SpanCount(3).Vertical().Build().
            layoutManager.setAutoMeasureEnabled(autoMeasure);
            return this;
        }

        /**
         * This is a non-static inner class, and in practice it is created by AsStaggeredGridLayout
         * or NewStaggeredGridLayout, which pass in the already cast manager.
         */
        public StaggeredGridLayoutBuilder(StaggeredGridLayoutManager manager) {
            layoutManager = manager;
        }

        /**
         * Sets the number of columns of the grid.
         */
        public StaggeredGridLayoutBuilder SpanCount(int span) {
            // For a staggered grid the span count is the number of columns when vertical and of
            // rows when horizontal. The value goes to the manager with no range check here.
            layoutManager.setSpanCount(span);
            return this;
        }

        /**
         * It determines how the layout manager processes visible views that are moved due to item
         * removals.
         */
        public StaggeredGridLayoutBuilder GapStrategy(String gap) {
            // Matching is exact and case-sensitive on the constant's name, with the literal as the
            // receiver so that a null gap simply fails each test. For example "gap_handling_none"
            // or an empty string matches nothing, and the current strategy is kept.
            if ("GAP_HANDLING_LAZY".equals(gap)) {
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_LAZY);
            }
            else if ("GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS".equals(gap)) {
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            }
            else if ("GAP_HANDLING_NONE".equals(gap)) {
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            }
            // Returns this whether or not a strategy was applied, so an unrecognised name does not
            // break a chain.
            return this;
        }

        /**
         * When set to true, will layout items from end to start.
         */
        public StaggeredGridLayoutBuilder ReverseLayout(boolean reverse) {
            layoutManager.setReverseLayout(reverse);
            return this;
        }

        /**
         * Sets the scroll orientation to HORIZONTAL.
         */
        public StaggeredGridLayoutBuilder Horizontal() {
            // Orientation decides which axis the stock canScrollHorizontally and
            // canScrollVertically report, and so what the wrapper's getCan* methods return for
            // this manager.
            layoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
            return this;
        }

        /**
         * Sets the scroll orientation to VERTICAL.
         */
        public StaggeredGridLayoutBuilder Vertical() {
            layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            return this;
        }

        /**
         * Returns staggered grid layout manager.
         */
        public StaggeredGridLayoutManager Build() {
            // Hands back the instance the builder was given. Build is not needed for the settings
            // to take effect, because each setter has already applied them.
            return layoutManager;
        }
    }

    /**
     * Create a builder for this layout manager.
     */
    public class GridLayoutBuilder {
        /**
         * Typed as GridLayoutManager, so both the grid-only SpanCount and the options
         * GridLayoutManager inherits from LinearLayoutManager are available.
         */
        GridLayoutManager layoutManager;

        /**
         * Sets whether auto measure is enabled.
         */
        public GridLayoutBuilder AutoMeasure(boolean autoMeasure) {
            layoutManager.setAutoMeasureEnabled(autoMeasure);
            return this;
        }

        /**
         * Returns grid layout manager.
         */
        public GridLayoutManager Build() {
            // Returns the wrapper's own object, typed as GridLayoutManager so it can be assigned
            // to a RecyclerView directly.
            return layoutManager;
        }

        /**
         * Receives the manager already cast by AsGridLayout. A wrapper holding another type fails
         * in that cast with ClassCastException before this constructor runs.
         */
        public GridLayoutBuilder(GridLayoutManager manager) {
            layoutManager = manager;
        }

        /**
         * Sets the number of columns of the grid.
         */
        public GridLayoutBuilder SpanCount(int span) {
            // Column count when vertical and row count when horizontal; each row or column is
            // split into this many equal spans.
            layoutManager.setSpanCount(span);
            return this;
        }

        /**
         * When set to true, the layout manager recycles its children when it is detached from the RecyclerView.
         */
        public GridLayoutBuilder RecycleChildrenOnDetach(boolean recycle) {
            // Only stores a flag on the manager. It has no visible effect until the manager is
            // detached from its RecyclerView.
            layoutManager.setRecycleChildrenOnDetach(recycle);
            return this;
        }

        /**
         * When set to true, will layout items from end to start.
         */
        public GridLayoutBuilder ReverseLayout(boolean reverse) {
            layoutManager.setReverseLayout(reverse);
            return this;
        }

        /**
         * Sets the scroll orientation to HORIZONTAL.
         */
        public GridLayoutBuilder Horizontal() {
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            return this;
        }

        /**
         * Sets the scroll orientation to VERTICAL. This is default.
         */
        public GridLayoutBuilder Vertical() {
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            return this;
        }

        /**
         * Stack from bottom. When enabled, items are laid out starting from the bottom of the
         * RecyclerView (towards the end of the UI layout) instead of top.
         * setReverseLayout(boolean) affects how items are laid out.
         */
        public GridLayoutBuilder StackFromEnd(boolean stackFromEnd) {
            // Stored separately from ReverseLayout, and both flags feed into the next layout pass.
            layoutManager.setStackFromEnd(stackFromEnd);
            return this;
        }

        /**
         * Sets whether the smooth scrollbar is enabled.
         */
        public GridLayoutBuilder SmoothScrollbarEnabled(boolean enabled) {
            layoutManager.setSmoothScrollbarEnabled(enabled);
            return this;
        }
    }

    /**
     * Create a builder for this layout manager.
     * (You should call the imported layout manager from RecyclerView, otherwise it will throw an error!)
     */
    public class LinerLayoutBuilder {
        /**
         * Typed as LinearLayoutManager, so AsLinearLayout also accepts a GridLayoutManager, which
         * extends it, and these linear options then apply to a grid as well.
         */
        LinearLayoutManager layoutManager;

        /**
         * Sets whether auto measure is enabled.
         */
        public LinerLayoutBuilder AutoMeasure(boolean autoMeasure) {
            layoutManager.setAutoMeasureEnabled(autoMeasure);
            return this;
        }

        /**
         * Like the other builders it only keeps the given reference, and every later setter writes
         * through it.
         */
        public LinerLayoutBuilder(LinearLayoutManager manager) {
            layoutManager = manager;
        }

        /**
         * When set to true, the layout manager recycles its children when it is detached from the RecyclerView.
         */
        public LinerLayoutBuilder RecycleChildrenOnDetach(boolean recycle) {
            layoutManager.setRecycleChildrenOnDetach(recycle);
            return this;
        }

        /**
         * When set to true, will layout items from end to start.
         */
        public LinerLayoutBuilder ReverseLayout(boolean reverse) {
            layoutManager.setReverseLayout(reverse);
            return this;
        }

        /**
         * Sets the scroll orientation to HORIZONTAL.
         */
        public LinerLayoutBuilder Horizontal() {
            // GridLayoutManager.HORIZONTAL is the constant GridLayoutManager inherits from
            // LinearLayoutManager, so this sets the same value a LinearLayoutManager reference
            // would.
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            return this;
        }

        /**
         * Sets the scroll orientation to VERTICAL. This is default.
         */
        public LinerLayoutBuilder Vertical() {
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            return this;
        }

        /**
         * Stack from bottom. When enabled, items are laid out starting from the bottom of the
         * RecyclerView (towards the end of the UI layout) instead of top.
         * setReverseLayout(boolean) affects how items are laid out.
         */
        public LinerLayoutBuilder StackFromEnd(boolean stackFromEnd) {
            layoutManager.setStackFromEnd(stackFromEnd);
            return this;
        }

        /**
         * Sets whether the smooth scrollbar is enabled.
         */
        public LinerLayoutBuilder SmoothScrollbarEnabled(boolean enabled) {
            layoutManager.setSmoothScrollbarEnabled(enabled);
            return this;
        }

        /**
         * Returns linear layout manager.
         */
        public LinearLayoutManager Build() {
            // Returns the shared instance. Assigning it to a RecyclerView while keeping the
            // wrapper leaves both pointing at one manager.
            return layoutManager;
        }
    }

    /**
     * Creates a LinerLayoutBuilder for the current LinearLayoutManager.
     */
    public LinerLayoutBuilder AsLinearLayout() {
        // Casts the wrapped manager, so this throws ClassCastException when that manager is a
        // StaggeredGridLayoutManager. A GridLayoutManager passes because it extends
        // LinearLayoutManager.
        return new LinerLayoutBuilder((LinearLayoutManager) getObject());
    }

    /**
     * Creates a GridLayoutBuilder for the current GridLayoutManager.
     */
    public GridLayoutBuilder AsGridLayout() {
        // Throws ClassCastException unless the wrapped manager is a GridLayoutManager, for example
        // right after NewLinearLayout.
        return new GridLayoutBuilder((GridLayoutManager) getObject());
    }

    /**
     * Creates a StaggeredGridLayoutBuilder for the current StaggeredGridLayoutManager.
     */
    public StaggeredGridLayoutBuilder AsStaggeredGridLayout() {
        // Throws ClassCastException for linear and grid managers, because
        // StaggeredGridLayoutManager does not extend LinearLayoutManager.
        return new StaggeredGridLayoutBuilder((StaggeredGridLayoutManager) getObject());
    }

    /**
     * Creates a new LinearLayoutManager Builder.
     */
    public LinerLayoutBuilder NewLinearLayout(BA ba, String eventName) {
        // Replaces the wrapped object first so that AsLinearLayout casts the new manager.
        // ba.context supplies the Context the superclass constructor needs, and eventName becomes
        // the prefix of the B4A subs the manager raises.
        setObject(new Amir_LinearLayout(ba, eventName, ba.context));
        return AsLinearLayout();
    }

    /**
     * Creates a new LinearLayoutManager Builder.
     */
    public LinerLayoutBuilder NewLinearLayout2(BA ba, String eventName, int orientation, boolean reverse) {
        // Orientation and the reverse flag go to the LinearLayoutManager constructor, so they hold
        // from the start instead of being set through the builder.
        setObject(new Amir_LinearLayout(ba, eventName, ba.context, orientation, reverse));
        return AsLinearLayout();
    }

    /**
     * Creates a new StaggeredGridLayoutManager Builder.
     */
    public StaggeredGridLayoutBuilder NewStaggeredGridLayout(BA ba, String eventName, int spans, int orientation) {
        // The staggered grid takes its span count and orientation in its constructor and needs no
        // Context, so ba is kept only for raising events.
        setObject(new Amir_StaggeredGrid(ba, eventName, spans, orientation));
        return AsStaggeredGridLayout();
    }

    /**
     * Creates a new GridLayoutManager Builder.
     */
    public GridLayoutBuilder NewGridLayout(BA ba, String eventName, int spanCount) {
        // Orientation stays at the GridLayoutManager default of vertical; call Horizontal on the
        // returned builder to change it.
        setObject(new Amir_GridLayout(ba, eventName, ba.context, spanCount));
        return AsGridLayout();
    }

    /**
     * Returns the default implementation's value, bypassing the event.
     */
    public boolean getSupportsPredictiveItemAnimations() {
        // The three instanceof tests pick the Default method that calls the superclass directly.
        // The event subclasses each extend a different AndroidX class rather than one another, so
        // the order of the tests does not change which branch is taken.
        if (getObject() instanceof Amir_LinearLayout) {
            return ((Amir_LinearLayout) getObject()).DefaultsupportsPredictiveItemAnimations();
        } else if (getObject() instanceof Amir_StaggeredGrid) {
            return ((Amir_StaggeredGrid) getObject()).DefaultsupportsPredictiveItemAnimations();
        } else if (getObject() instanceof Amir_GridLayout) {
            return ((Amir_GridLayout) getObject()).DefaultsupportsPredictiveItemAnimations();
        } else {
            // Any other manager has no event override, so its public method already gives the
            // stock behaviour.
            return getObject().supportsPredictiveItemAnimations();
        }
    }

    /**
     * Returns the default implementation's value, bypassing the event.
     */
    public boolean getCanScrollHorizontally() {
        // Meant for use inside a canscrollhorizontally handler. Calling the manager's own
        // canScrollHorizontally there would raise the same event again and recurse, while this
        // path stops at the superclass.
        if (getObject() instanceof Amir_LinearLayout) {
            return ((Amir_LinearLayout) getObject()).DefaultcanScrollHorizontally();
        } else if (getObject() instanceof Amir_StaggeredGrid) {
            return ((Amir_StaggeredGrid) getObject()).DefaultcanScrollHorizontally();
        } else if (getObject() instanceof Amir_GridLayout) {
            return ((Amir_GridLayout) getObject()).DefaultcanScrollHorizontally();
        }
        else {
            return getObject().canScrollHorizontally();
        }
    }

    /**
     * Returns the default implementation's value, bypassing the event.
     */
    public boolean getCanScrollVertically() {
        if (getObject() instanceof Amir_LinearLayout) {
            return ((Amir_LinearLayout) getObject()).DefaultcanScrollVertically();
        } else if (getObject() instanceof Amir_StaggeredGrid) {
            return ((Amir_StaggeredGrid) getObject()).DefaultcanScrollVertically();
        } else if (getObject() instanceof Amir_GridLayout) {
            return ((Amir_GridLayout) getObject()).DefaultcanScrollVertically();
        } else {
            return getObject().canScrollVertically();
        }
    }

    /**
     * Runs the default implementation, bypassing the event.
     */
    public int ScrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns the pixels the superclass actually scrolled, which can be less than dy at the
        // end of the content. A scrollverticallyby handler can return this value to keep stock
        // scrolling while still reacting to dy.
        if (getObject() instanceof Amir_LinearLayout) {
            return ((Amir_LinearLayout) getObject()).DefaultscrollVerticallyBy(dy, recycler, state);
        } else if (getObject() instanceof Amir_StaggeredGrid) {
            return ((Amir_StaggeredGrid) getObject()).DefaultscrollVerticallyBy(dy, recycler, state);
        } else if (getObject() instanceof Amir_GridLayout) {
            return ((Amir_GridLayout) getObject()).DefaultscrollVerticallyBy(dy, recycler, state);
        } else {
            return getObject().scrollVerticallyBy(dy, recycler, state);
        }
    }

    /**
     * Runs the default implementation, bypassing the event.
     */
    public int ScrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same dispatch as ScrollVerticallyBy on the horizontal axis. The recycler and state must
        // be the ones the handler received, because the superclass lays out views with them.
        if (getObject() instanceof Amir_LinearLayout) {
            return ((Amir_LinearLayout) getObject()).DefaultscrollHorizontallyBy(dx, recycler, state);
        } else if (getObject() instanceof Amir_StaggeredGrid) {
            return ((Amir_StaggeredGrid) getObject()).DefaultscrollHorizontallyBy(dx, recycler, state);
        } else if (getObject() instanceof Amir_GridLayout) {
            return ((Amir_GridLayout) getObject()).DefaultscrollHorizontallyBy(dx, recycler, state);
        } else {
            return getObject().scrollHorizontallyBy(dx, recycler, state);
        }
    }

    /**
     * Runs the default implementation, bypassing the event.
     */
    public void OnLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An onlayoutchildren handler replaces layout entirely. The handler must call this,
        // passing on the recycler and state it was given, for children to be laid out at all.
        if (getObject() instanceof Amir_LinearLayout) {
            ((Amir_LinearLayout) getObject()).DefaultonLayoutChildren(recycler,state);
        } else if (getObject() instanceof Amir_StaggeredGrid) {
            ((Amir_StaggeredGrid) getObject()).DefaultonLayoutChildren(recycler,state);
        } else if (getObject() instanceof Amir_GridLayout) {
            ((Amir_GridLayout) getObject()).DefaultonLayoutChildren(recycler,state);
        } else {
            getObject().onLayoutChildren(recycler,state);
        }
    }


    /**
     * Inner class bound to the wrapper that created it. Each overridden callback first looks for a
     * B4A sub named from ev, and otherwise runs LinearLayoutManager's own code.
     */
    public class Amir_LinearLayout extends LinearLayoutManager {

        /**
         * Used to check for and raise subs in the B4A module that created the manager.
         */
        BA ba;
        /**
         * Lowercased prefix to which each override appends its fixed suffix.
         */
        String ev;

        public Amir_LinearLayout(BA ba, String eventName, Context context) {
            super(context);
            this.ba = ba;
            // Lowercased with BA.cul so the prefix matches the all-lowercase suffixes appended
            // below. For eventName "MyRV" the vertical scroll sub looked up is
            // "myrv_scrollverticallyby". A null eventName throws here.
            this.ev = eventName.toLowerCase(BA.cul);
        }

        public Amir_LinearLayout(BA ba, String eventName, Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            this.ba = ba;
            this.ev = eventName.toLowerCase(BA.cul);
        }

        /**
         * Each Default method calls super explicitly and so skips the event check in this class's
         * overrides. These are what the wrapper's dispatch methods call.
         */
        public boolean DefaultsupportsPredictiveItemAnimations() {
            return super.supportsPredictiveItemAnimations();
        }

        public boolean DefaultcanScrollHorizontally() {
            return super.canScrollHorizontally();
        }

        public boolean DefaultcanScrollVertically() {
            return super.canScrollVertically();
        }

        public int DefaultscrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return super.scrollVerticallyBy(dy, recycler, state);
        }

        public int DefaultscrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return super.scrollHorizontallyBy(dx, recycler, state);
        }

        public void DefaultonLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
        }

        /**
         * RecyclerView calls these overrides during its own layout and scroll passes, so a B4A
         * handler runs on every such call.
         */
        @Override
        public boolean supportsPredictiveItemAnimations() {
            // The sub is looked up on every call, and its absence leaves the stock behaviour
            // untouched.
            if (ba.subExists(ev + "_supportspredictiveitemanimations")) {
                Object ob = ba.raiseEvent(this, ev + "_supportspredictiveitemanimations");
                // A null result falls back to the superclass. A non-null result must be a Boolean,
                // or the unboxing cast throws ClassCastException.
                return (ob != null) ? (boolean) ob : super.supportsPredictiveItemAnimations();
            }
            return super.supportsPredictiveItemAnimations();
        }

        @Override
        public boolean canScrollHorizontally() {
            if (ba.subExists(ev + "_canscrollhorizontally")) {
                Object ob = ba.raiseEvent(this, ev + "_canscrollhorizontally");
                return (ob != null) ? (boolean) ob : super.canScrollHorizontally();
            }
            return super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            if (ba.subExists(ev + "_canscrollvertically")) {
                Object ob = ba.raiseEvent(this, ev + "_canscrollvertically");
                return (ob != null) ? (boolean) ob : super.canScrollVertically();
            }
            return super.canScrollVertically();
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (ba.subExists(ev + "_scrollverticallyby")) {
                // Passes dy along with the recycler and state, so the handler can call the
                // wrapper's ScrollVerticallyBy with them.
                Object ob = ba.raiseEvent(this, ev + "_scrollverticallyby", dy, recycler, state);
                // The handler's result is unboxed as an Integer and reported to RecyclerView as
                // the distance scrolled. For example, returning 0 reports that nothing moved.
                return (ob != null) ? (int) ob : super.scrollVerticallyBy(dy, recycler, state);
            }
            return super.scrollVerticallyBy(dy, recycler, state);
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (ba.subExists(ev + "_scrollhorizontallyby")) {
                Object ob = ba.raiseEvent(this, ev + "_scrollhorizontallyby", dx, recycler, state);
                return (ob != null) ? (int) ob : super.scrollHorizontallyBy(dx, recycler, state);
            }
            return super.scrollHorizontallyBy(dx, recycler, state);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Unlike the other overrides, no value comes back from this event. When the sub
            // exists, the superclass layout is skipped completely.
            if (ba.subExists(ev + "_onlayoutchildren")) {
                ba.raiseEvent(this, ev + "_onlayoutchildren" ,recycler, state);
                // Returning here leaves the children unplaced unless the handler ran
                // OnLayoutChildren or laid them out itself.
                return;
            }
            super.onLayoutChildren(recycler,state);
        }

    }

    /**
     * Uses the same event scheme as the linear subclass, applied to StaggeredGridLayoutManager.
     * Both build the same sub names from ev, so one set of B4A handlers can serve either.
     */
    public class Amir_StaggeredGrid extends StaggeredGridLayoutManager {
        BA ba;
        String ev;

        /**
         * Unlike the other two subclasses it receives no Context, because its superclass
         * constructor takes none.
         */
        public Amir_StaggeredGrid(BA ba, String eventName, int spanCount, int orientation) {
            super(spanCount, orientation);
            this.ba = ba;
            this.ev = eventName.toLowerCase(BA.cul);
        }

        /**
         * These call super directly and are reached through the wrapper's dispatch methods, which
         * avoids re-raising this class's events.
         */
        public boolean DefaultsupportsPredictiveItemAnimations() {
            return super.supportsPredictiveItemAnimations();
        }

        public boolean DefaultcanScrollHorizontally() {
            return super.canScrollHorizontally();
        }

        public boolean DefaultcanScrollVertically() {
            return super.canScrollVertically();
        }

        public int DefaultscrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return super.scrollVerticallyBy(dy, recycler, state);
        }

        public int DefaultscrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return super.scrollHorizontallyBy(dx, recycler, state);
        }

        public void DefaultonLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            if (ba.subExists(ev + "_supportspredictiveitemanimations")) {
                Object ob = ba.raiseEvent(this, ev + "_supportspredictiveitemanimations");
                // The same null fallback and Boolean unboxing rule as the linear subclass apply.
                return (ob != null) ? (boolean) ob : super.supportsPredictiveItemAnimations();
            }
            return super.supportsPredictiveItemAnimations();
        }

        @Override
        public boolean canScrollHorizontally() {
            if (ba.subExists(ev + "_canscrollhorizontally")) {
                Object ob = ba.raiseEvent(this, ev + "_canscrollhorizontally");
                return (ob != null) ? (boolean) ob : super.canScrollHorizontally();
            }
            return super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            if (ba.subExists(ev + "_canscrollvertically")) {
                Object ob = ba.raiseEvent(this, ev + "_canscrollvertically");
                return (ob != null) ? (boolean) ob : super.canScrollVertically();
            }
            return super.canScrollVertically();
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (ba.subExists(ev + "_scrollverticallyby")) {
                Object ob = ba.raiseEvent(this, ev + "_scrollverticallyby", dy, recycler, state);
                // A non-null result must be an Integer; otherwise the superclass scroll runs.
                return (ob != null) ? (int) ob : super.scrollVerticallyBy(dy, recycler, state);
            }
            return super.scrollVerticallyBy(dy, recycler, state);
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (ba.subExists(ev + "_scrollhorizontallyby")) {
                Object ob = ba.raiseEvent(this, ev + "_scrollhorizontallyby", dx, recycler, state);
                return (ob != null) ? (int) ob : super.scrollHorizontallyBy(dx, recycler, state);
            }
            return super.scrollHorizontallyBy(dx, recycler, state);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Follows the same rule as the linear subclass: when the sub exists, stock layout does
            // not run.
            if (ba.subExists(ev + "_onlayoutchildren")) {
                ba.raiseEvent(this, ev + "_onlayoutchildren" ,recycler, state);
                return;
            }
            super.onLayoutChildren(recycler,state);
        }

    }

    /**
     * Extends GridLayoutManager rather than Amir_LinearLayout, so the wrapper's instanceof chains
     * need a separate branch for it even though GridLayoutManager is itself a LinearLayoutManager.
     */
    public class Amir_GridLayout extends GridLayoutManager {

        BA ba;
        String ev;

        public Amir_GridLayout(BA ba, String eventName, Context context, int spanCount) {
            // The span count goes to the superclass, and orientation starts at the
            // GridLayoutManager default.
            super(context, spanCount);
            this.ba = ba;
            this.ev = eventName.toLowerCase(BA.cul);
        }

        /**
         * These call super directly and are reached through the wrapper's dispatch methods, so
         * they do not re-raise this class's events.
         */
        public boolean DefaultsupportsPredictiveItemAnimations() {
            return super.supportsPredictiveItemAnimations();
        }

        public boolean DefaultcanScrollHorizontally() {
            return super.canScrollHorizontally();
        }

        public boolean DefaultcanScrollVertically() {
            return super.canScrollVertically();
        }

        public int DefaultscrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return super.scrollVerticallyBy(dy, recycler, state);
        }

        public int DefaultscrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return super.scrollHorizontallyBy(dx, recycler, state);
        }

        public void DefaultonLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            if (ba.subExists(ev + "_supportspredictiveitemanimations")) {
                Object ob = ba.raiseEvent(this, ev + "_supportspredictiveitemanimations");
                return (ob != null) ? (boolean) ob : super.supportsPredictiveItemAnimations();
            }
            return super.supportsPredictiveItemAnimations();
        }

        @Override
        public boolean canScrollHorizontally() {
            if (ba.subExists(ev + "_canscrollhorizontally")) {
                Object ob = ba.raiseEvent(this, ev + "_canscrollhorizontally");
                return (ob != null) ? (boolean) ob : super.canScrollHorizontally();
            }
            return super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            if (ba.subExists(ev + "_canscrollvertically")) {
                Object ob = ba.raiseEvent(this, ev + "_canscrollvertically");
                return (ob != null) ? (boolean) ob : super.canScrollVertically();
            }
            return super.canScrollVertically();
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (ba.subExists(ev + "_scrollverticallyby")) {
                // dy is passed through unchanged, so the handler sees the raw distance
                // RecyclerView asked for.
                Object ob = ba.raiseEvent(this, ev + "_scrollverticallyby", dy, recycler, state);
                return (ob != null) ? (int) ob : super.scrollVerticallyBy(dy, recycler, state);
            }
            return super.scrollVerticallyBy(dy, recycler, state);
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (ba.subExists(ev + "_scrollhorizontallyby")) {
                Object ob = ba.raiseEvent(this, ev + "_scrollhorizontallyby", dx, recycler, state);
                return (ob != null) ? (int) ob : super.scrollHorizontallyBy(dx, recycler, state);
            }
            return super.scrollHorizontallyBy(dx, recycler, state);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // When this sub exists it takes over layout completely, as in the other two
            // subclasses.
            if (ba.subExists(ev + "_onlayoutchildren")) {
                ba.raiseEvent(this, ev + "_onlayoutchildren" ,recycler, state);
                return;
            }
            super.onLayoutChildren(recycler,state);
        }

    }

}
