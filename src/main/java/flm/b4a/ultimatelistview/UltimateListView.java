/*
 * Extends ListView to pass touch, swipe, overscroll, drag-and-drop and key input to host event
 * subs whose names start with eventPrefix. A touch goes through dispatchTouchEvent, then
 * onInterceptTouchEvent, then onTouchEvent. dispatchTouchEvent first serves an active touchHelper
 * drag, onInterceptTouchEvent starts swipe detection through handleSwipe, and onTouchEvent reports
 * overscroll, raw touches, and swipe moves, ends and cancels. Swipe state (swiping, swipePosition,
 * swipeStartX, velocityTracker) is shared by these calls: handleSwipe sets it on a down and then
 * on a move past swipeSlop, and onTouchEvent clears it on up or cancel. The fast-scroll state is
 * read through reflection so that no swipe starts while the fast-scroll thumb is being dragged.
 */
package flm.b4a.ultimatelistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.PanelWrapper;

import flm.b4a.cache.Cache;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

@BA.Hide
public class UltimateListView extends ListView {

    protected ConcurrentHashMap<ItemKey, Entry> entries = new ConcurrentHashMap<ItemKey, Entry>();
    protected ConcurrentHashMap<TextView, Marker> textHolders = new ConcurrentHashMap<TextView, Marker>();
    protected ItemAdapter adapter;
    protected Cache cache;
    protected ExecutorService executor;
    protected String label;
    protected Handler handler;
    protected boolean dirty, clearAnimations, success;
    protected String eventPrefix, keyPrefix;


    private View touchedChild;

    protected byte scrollState;
    protected int pendingCount, minScrollDistance, maxScrollDistance;
    protected String scrollEventName, touchEventName, overscrollEventName, swipeEventName;

    protected boolean touchEventEnabled, touchEnding, swipeEnabled, swiping, overscrollEnabled;
    protected ItemDragger touchHelper;
    protected int maxVelocity, maxOverscroll;
    /**
     * overscrollStartY uses -1 to mean no overscroll pull is being measured; onInterceptTouchEvent
     * resets it, and so does the end of a tracked gesture.
     */
    private float overscrollStartY, swipeStartX, swipeRawStartX;
    /**
     * Outside SWIPE_MODE_BY_VIEW_TYPE, handleSwipe always sets this to 0. It becomes
     * INVALID_POSITION when a swipe is refused or the finger leaves the row.
     */
    private int swipePosition;
    protected int swipeSlop;
    private VelocityTracker velocityTracker;
    protected byte swipeMode;
    /**
     * Null when the reflective lookup in the constructor failed, which makes getFastScrollState
     * return -1.
     */
    private Field fastScrollField;
    protected Animator animator;
    protected int scrollOffset;
    protected float autoScrollSpeed = 1f;

    /**
     * Values returned by getFastScrollState.
     */
    protected static final byte SCROLL_STATE_BACKGROUND = 0;
    protected static final byte SCROLL_STATE_DRAG = 1;
    protected static final byte SCROLL_STATE_FAST = 2;

    /**
     * SWIPE_MODE_LEFT, RIGHT and BOTH double as per-item view types in handleSwipe's direction
     * test.
     */
    protected static final byte SWIPE_MODE_NONE = 0;
    protected static final byte SWIPE_MODE_LEFT = 1;
    protected static final byte SWIPE_MODE_RIGHT = 2;
    protected static final byte SWIPE_MODE_BOTH = 3;
    protected static final byte SWIPE_MODE_DRAG_HORIZONTAL = 4;
    protected static final byte SWIPE_MODE_BY_VIEW_TYPE = 5;

    protected UltimateListView(Context context) {
	super(context);
	setDrawSelectorOnTop(false);
	setSelector(android.R.color.transparent);
	setSmoothScrollbarEnabled(false);
	setScrollingCacheEnabled(true);
	adapter = new ItemAdapter();
	setAdapter(adapter);
	try {
	    // The private fast-scroll field of AbsListView is named mFastScroll above API 20 and
	    // mFastScroller at or below it. A failed lookup is logged and leaves the field null.
	    if (Build.VERSION.SDK_INT > 20) fastScrollField = AbsListView.class.getDeclaredField("mFastScroll");
	    else fastScrollField = AbsListView.class.getDeclaredField("mFastScroller");
	    fastScrollField.setAccessible(true);
	} catch (Exception e) {
	    Common.Log(e.toString());
	    fastScrollField = null;
	}
    }

    public static final class Entry {
	String key, label;
	int type;
	Bitmap image;
	long timestamp;

	protected Entry() {};
    }

    /**
     * Stamps the entry with the current time and leaves the image empty.
     */
    protected static Entry createEntry(String k, String l, int t) {
	Entry e = new Entry();
	e.key = k;
	e.label = l;
	e.type = t;
	e.timestamp = DateTime.getNow();
	e.image = null;
	return e;
    }

    public static final class Marker {
	String key, tag;
	boolean enabled;
	long timestamp;

	protected Marker() {};
    }

    /**
     * Stamps the marker with the current time and leaves the tag empty.
     */
    protected static Marker createMarker(String k, boolean e) {
	Marker m = new Marker();
	m.key = k;
	m.enabled = e;
	m.timestamp = DateTime.getNow();
	m.tag = null;
	return m;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	super.onSizeChanged(w, h, oldw, oldh);
	// Rebuilds the empty view on each size change, but only once the list is attached to a parent.
	if (getParent() != null) setEmptyView(adapter.createEmptyView());
    }

    /**
     * Walks up the parents until it reaches the direct child of this list, then adds that child's
     * index to the first visible position. For example, index 2 with first visible position 10
     * gives 12. If the view is not inside the list, the walk ends in a caught exception and
     * returns INVALID_POSITION.
     */
    protected final int findItemPosition(View view) {
	if (view == null) return ListView.INVALID_POSITION;
	else {
	    touchedChild = null;
	    try {
		while (true) {
		    View v = (View) view.getParent();
		    if (v.equals(UltimateListView.this)) {
			touchedChild = view;
			break;
		    }
		    view = v;
		}
	    } catch (Exception ex) {
		return ListView.INVALID_POSITION;
	    }
	    if (touchedChild.equals(null)) return ListView.INVALID_POSITION;
	    else {
		int index = indexOfChild(touchedChild);
		if (index == ListView.INVALID_POSITION) return ListView.INVALID_POSITION;
		else return index + getFirstVisiblePosition();
	    }
	}
    }

    /**
     * The caller must have obtained a tracker first; this drops it so that the next swipe obtains
     * a new one.
     */
    private void recycleVelocityTracker() {
	velocityTracker.recycle();
	velocityTracker = null;
    }

    /**
     * Wraps the visible row at swipePosition only in SWIPE_MODE_BY_VIEW_TYPE. In other modes, or
     * when wrapping fails, it returns null.
     */
    private PanelWrapper getSwipePanel() {
	PanelWrapper p = null;
	if (swipeMode == SWIPE_MODE_BY_VIEW_TYPE) {
	    p = new PanelWrapper();
	    try {
		p.setObject((ViewGroup) getChildAt(swipePosition - getFirstVisiblePosition()));
	    }
	    catch(Exception e) {
		Common.Log("Error GetPanel: " + e.getMessage());
		p = null;
	    }
	}
	return p;
    }

    /**
     * Keeps parent containers from stealing the rest of a gesture that this list has claimed.
     */
    private void disallowParentIntercept() {
	ViewParent p = getParent();
	if (p != null) p.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Returns -1 when reflection fails or no fast scroller exists. Otherwise an mState of 0 maps
     * to BACKGROUND, a state equal to the scroller's own STATE_DRAGGING maps to FAST, and any
     * other state maps to DRAG.
     */
    protected final int getFastScrollState() {
	try {
	    if (fastScrollField == null) return -1;
	    else {
		Object s = fastScrollField.get(this);
		if (s == null) return -1;
		else {
		    // Reads the fast scroller's private state through reflection
		    Field m = s.getClass().getDeclaredField("mState");
		    m.setAccessible(true);
		    int state = m.getInt(s);
		    m = s.getClass().getDeclaredField("STATE_DRAGGING");
		    m.setAccessible(true);
		    int STATE_DRAGGING = m.getInt(s);
		    if (state == 0) return SCROLL_STATE_BACKGROUND;
		    else if (state == STATE_DRAGGING) return SCROLL_STATE_FAST;
		    else return SCROLL_STATE_DRAG;
		}
	    }
	} catch (Exception e) {
	    Common.Log(e.toString());
	    return -1;
	}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
	if (isEnabled() == false) return false;
	// Detection runs only while no swipe is active and the fast-scroll thumb is not being dragged.
	if (swipeEnabled && !swiping && getFastScrollState() != SCROLL_STATE_FAST) handleSwipe(ev);
	overscrollStartY = -1;
	// Once a swipe has begun, the list intercepts the events, so the child rows stop receiving
	// them.
	return super.onInterceptTouchEvent(ev) || swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
	int action = ev.getAction() & MotionEvent.ACTION_MASK;
	if (isEnabled()) {
	    if (overscrollEnabled) {
		boolean top = false, bottom = false;
		// The top edge counts as reached when the first item sits exactly at the top padding or
		// the list has no children.
		if (this.getFirstVisiblePosition() == 0) {
		    View vTop = getChildAt(0);
		    if (vTop == null || (vTop.getTop() == getPaddingTop())) top = true;
		}
		// The bottom edge counts as reached when the last adapter item is visible and ends within
		// the bottom padding.
		if (this.getLastVisiblePosition() == adapter.getCount() - 1) {
		    View vBottom = getChildAt(getChildCount() - 1);
		    if (vBottom != null) {
			int y = vBottom.getTop();
			if (y + vBottom.getHeight() > this.getHeight() - this.getPaddingBottom()) bottom = false;
			else bottom = true;
		    } else bottom = true;
		}
		if (top || bottom) {
		    if (action == MotionEvent.ACTION_MOVE && overscrollStartY == -1) {
			// Measuring starts from the first historical sample of the first move, so movement
			// that was batched into that event still counts.
			if (ev.getHistorySize() > 0) overscrollStartY = ev.getHistoricalY(0);
			else overscrollStartY = ev.getY();
		    }
		    if (overscrollStartY != -1) {
			// offs is positive when the finger moves up. The clamp also moves the start point. For
			// example, with maxOverscroll 100, start 500 and finger at 650, offs is -150, clamped
			// to -100, and the start becomes 550, so a reversal takes effect at once.
			float offs = overscrollStartY - ev.getY();
			if (offs < -maxOverscroll) {
			    overscrollStartY = ev.getY() - maxOverscroll;
			    offs = -maxOverscroll;
			} else if (offs > maxOverscroll) {
			    overscrollStartY = ev.getY() + maxOverscroll;
			    offs = maxOverscroll;
			}
			// The event is raised only for a pull of at least 1 px down at the top or up at the
			// bottom.
			if ((top && offs <= -1.0f) || (bottom && offs >= 1.0f)) adapter.ba.raiseEvent(this, eventPrefix + "_overscrolled", action, (int) offs);
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) overscrollStartY = -1;
		    }
		}
		else overscrollStartY = -1;
	    }
	    if (touchEventEnabled) {
		// If the host returns true, the event is consumed: the list neither scrolls nor processes
		// a swipe for it.
		Object o = adapter.ba.raiseEvent(this, eventPrefix + "_touch", ev.getAction(), (int) ev.getX(), (int) ev.getY(), ev);
		if (o != null && (Boolean) o) {
		    disallowParentIntercept();
		    return true;
		}
	    }
	    if (swipeEnabled && getFastScrollState() != SCROLL_STATE_FAST) {
		if (swiping) {
		    velocityTracker.addMovement(ev);
		    int x;
		    // In SWIPE_MODE_BY_VIEW_TYPE, x is measured from the left padding.
		    if (swipeMode == SWIPE_MODE_BY_VIEW_TYPE) x = (int) (ev.getX() - getPaddingLeft());
		    else x = (int) ev.getX();
		    if (action == MotionEvent.ACTION_MOVE) {
			int dx = (int) (ev.getX() - swipeStartX);
			adapter.ba.raiseEvent(this, eventPrefix + "_swiped", swipePosition, getSwipePanel(), x, (int) ev.getRawX(), dx);
		    } else if (action == MotionEvent.ACTION_UP) {
			swiping = false;
			// A unit of 1 gives pixels per millisecond, capped at maxVelocity.
			velocityTracker.computeCurrentVelocity(1, maxVelocity);
			float velocity = Math.abs(velocityTracker.getXVelocity());
			// The reported velocity is negative when the finger ends right of where the swipe
			// began and positive when it ends left of it.
			if (ev.getRawX() > swipeRawStartX) velocity = -velocity;
			adapter.ba.raiseEvent(this, eventPrefix + "_swipeend", swipePosition, getSwipePanel(), x, (int) ev.getRawX(), velocity);
			recycleVelocityTracker();
		    } else if (action == MotionEvent.ACTION_CANCEL) {
			swiping = false;
			adapter.ba.raiseEventFromDifferentThread(UltimateListView.this, null, 0, eventPrefix + "_swipecancelled", false, new Object[] {swipePosition, getSwipePanel(), x, (int) ev.getRawX()});
			recycleVelocityTracker();
		    }
		    // An active swipe consumes the event, so the list does not scroll.
		    // SWIPE_MODE_DRAG_HORIZONTAL lets ListView handle the event as well.
		    if (swipeMode != SWIPE_MODE_DRAG_HORIZONTAL) return true;
		} else if (swipeMode == SWIPE_MODE_DRAG_HORIZONTAL) handleSwipe(ev);
	    }
	}
	// touchEnding is true only while the superclass handles an up or cancel, so code running
	// inside that call can tell the gesture is ending.
	touchEnding = ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL));
	boolean b = super.onTouchEvent(ev);
	touchEnding = false;
	return (b || swiping);
    }

    private void handleSwipe(MotionEvent ev) {
	// pos stays 0 except in SWIPE_MODE_BY_VIEW_TYPE.
	int pos = 0;
	if (swipeMode == SWIPE_MODE_BY_VIEW_TYPE) pos = pointToPosition((int) ev.getX(), (int) ev.getY());
	int action = ev.getAction() & MotionEvent.ACTION_MASK;
	if (action == MotionEvent.ACTION_DOWN) {
	    swipeStartX = ev.getX();
	    swipePosition = pos;
	} else if (action == MotionEvent.ACTION_MOVE) {
	    // The swipe can start only if the move is still over the row where the down happened.
	    if (pos == swipePosition && pos != ListView.INVALID_POSITION) {
		byte viewType;
		switch (swipeMode) {
		case SWIPE_MODE_LEFT:
		    viewType = SWIPE_MODE_LEFT;
		    break;
		case SWIPE_MODE_RIGHT:
		    viewType = SWIPE_MODE_RIGHT;
		    break;
		case SWIPE_MODE_BOTH:
		case SWIPE_MODE_DRAG_HORIZONTAL:
		    viewType = SWIPE_MODE_BOTH;
		    break;
		case SWIPE_MODE_BY_VIEW_TYPE:
		    viewType = adapter.items.get(pos).viewType;
		    break;
		default:
		    viewType = SWIPE_MODE_NONE;
		    break;
		}
		float newX = ev.getX();
		// For example, with swipeSlop 20, start 100 and newX 75 in LEFT mode, 25 is greater than
		// 20, so the swipe begins. The start then shifts to 80, so the first dx is -5 instead of a
		// jump of the whole slop.
		if (((viewType == SWIPE_MODE_BOTH) && (Math.abs(swipeStartX - newX) > swipeSlop)) || ((viewType == SWIPE_MODE_LEFT) && ((swipeStartX - newX) > swipeSlop)) || ((viewType == SWIPE_MODE_RIGHT) && ((newX - swipeStartX) > swipeSlop))) {
		    // The first else belongs to the inner direction test; the second else belongs to the
		    // BOTH test.
		    if (viewType == SWIPE_MODE_BOTH) if (newX < swipeStartX) swipeStartX -= swipeSlop;
		    else swipeStartX += swipeSlop;
		    else if (viewType == SWIPE_MODE_LEFT) swipeStartX -= swipeSlop;
		    else if (viewType == SWIPE_MODE_RIGHT) swipeStartX += swipeSlop;
		    int x;
		    if (swipeMode == SWIPE_MODE_BY_VIEW_TYPE) x = (int) (newX - getPaddingLeft());
		    else x = (int) newX;
		    PanelWrapper p = getSwipePanel();
		    // The host's swipebegin sub decides whether the swipe starts, and it must return a
		    // boolean.
		    swiping = (Boolean) adapter.ba.raiseEvent(this, eventPrefix + "_swipebegin", swipePosition, p, x, (int) ev.getRawX());
		    if (swiping) {
			disallowParentIntercept();
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);
			swipeRawStartX = ev.getRawX();
			int dx = (int) (newX - swipeStartX);
			adapter.ba.raiseEvent(this, eventPrefix + "_swiped", swipePosition, p, x, (int) ev.getRawX(), dx);
		    } else swipePosition = ListView.INVALID_POSITION;
		}
	    } else swipePosition = ListView.INVALID_POSITION;
	}
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
	boolean b;
	// If the activity pauses mid-swipe, the event becomes a cancel, so onTouchEvent ends the
	// swipe.
	if (swiping && adapter.ba.isActivityPaused()) {
	    ev.setAction(MotionEvent.ACTION_CANCEL);
	    b = super.dispatchTouchEvent(ev);
	} else {
	    // During an active drag, moves feed onDrag, an up commits the drop, and a cancel or a
	    // paused activity commits the move. Moves and ups are turned into cancels so that the list
	    // itself does not scroll or click.
	    if ((touchHelper != null) && (touchHelper.active)) {
		if (adapter.ba.isActivityPaused()) {
		    touchHelper.commitMove();
		    touchHelper = null;
		    ev.setAction(MotionEvent.ACTION_CANCEL);
		} else if (isEnabled()) {
		    int action = ev.getAction() & MotionEvent.ACTION_MASK;
		    if (action == MotionEvent.ACTION_MOVE) {
			touchHelper.onDrag(ev.getX(), ev.getY());
			ev.setAction(MotionEvent.ACTION_CANCEL);
		    } else if (action == MotionEvent.ACTION_UP) {
			touchHelper.commitDrop();
			touchHelper = null;
			ev.setAction(MotionEvent.ACTION_CANCEL);
		    } else if (action == MotionEvent.ACTION_CANCEL) {
			touchHelper.commitMove();
			touchHelper = null;
		    }
		}
	    }
	    b = super.dispatchTouchEvent(ev);
	}
	return b;
    }
    
	@Override
	public void dispatchDraw(Canvas canvas) {
		// Drawing failures are logged and reported to the host through the outofmemoryerror event
		// instead of propagating.
		try {
			super.dispatchDraw(canvas);
		} catch (NullPointerException ex) {
			Common.Log("DispatchDraw failed: NPE (Out of Memory)");
			adapter.ba.raiseEvent2(this, false, eventPrefix + "_outofmemoryerror", true);
		} catch (OutOfMemoryError e) {
			Common.Log("DispatchDraw failed: Out of Memory");
			adapter.ba.raiseEvent2(this, false, eventPrefix + "_outofmemoryerror", true);
		}
	}

    protected final void clearChildAnimations(ViewGroup v) {
	// Runs only when clearAnimations is set, and clears the group and its direct children, not
	// deeper descendants.
	if (!clearAnimations) return;
	if (v.getAnimation() != null) v.clearAnimation();
	int cc = v.getChildCount();
	for (int n = 0; n < cc; n++) {
	    View c = v.getChildAt(n);
	    if (c.getAnimation() != null) c.clearAnimation();
	}
    }
    
    @Override
    protected void layoutChildren() {
	super.layoutChildren();
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
	boolean ret = false;
	// The host sub is consulted only if it exists, and it must return a boolean. A true result
	// consumes the event; otherwise the default handling runs.
	if (adapter.ba.subExists(eventPrefix + "_key")) ret = (Boolean) adapter.ba.raiseEvent(this, eventPrefix + "_key", event.getAction(), event.getKeyCode(), new KeyState(event));
	if (!ret) return super.dispatchKeyEvent(event);
	return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean ret = false;
	if (adapter.ba.subExists(eventPrefix + "_keydown")) ret = (Boolean) adapter.ba.raiseEvent(this, eventPrefix + "_keydown", keyCode, new KeyState(event));
	if (!ret) return super.onKeyDown(keyCode, event);
	return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
	boolean ret = false;
	if (adapter.ba.subExists(eventPrefix + "_keyup")) ret = (Boolean) adapter.ba.raiseEvent(this, eventPrefix + "_keyup", keyCode, new KeyState(event));
	if (!ret) return super.onKeyUp(keyCode, event);
	return ret;
    }

    /**
     * A snapshot of the modifier keys, passed to the key event subs.
     */
    @BA.ShortName("KeyState")
    public class KeyState {

	public boolean IsShiftPressed;
	public boolean IsCtrlPressed;
	public boolean IsAltPressed;

	public int Modifiers;

	KeyState(KeyEvent event) {
	    IsShiftPressed = event.isShiftPressed();
	    IsCtrlPressed = event.isCtrlPressed();
	    IsAltPressed = event.isAltPressed();
	    Modifiers = event.getModifiers();
	}
    }
}
