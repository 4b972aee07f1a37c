/*
 * Raises B4A events so user code can animate the rows of an UltimateListView. Initialize builds
 * the event names from a prefix and attaches this animator to the wrapper. onRangeChanged compares
 * each new visible range with the previous one and raises Scrolled for rows that appeared above or
 * below it. addPreDrawListener, used by WaitDraw, raises Changed for every visible row on the next
 * draw. Both paths disable the list while events run, ask the optional Confirm sub first, end with
 * After, and log exceptions instead of throwing.
 */
package flm.b4a.ultimatelistview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

@anywheresoftware.b4a.BA.ShortName("UltimateLVAnimator")
public class Animator {
    BA eventHost;
    UltimateListView listView= null;
    private boolean animateOnFling;
    String beforeEventName;
    private String confirmEventName,changedEventName,scrolledEventName,afterEventName;
    /**
     * -1 means no range has been stored yet, so onRangeChanged does not animate until it has
     * stored one.
     */
    private int firstVisibleIndex=-1,lastVisibleIndex=-1;
    private ViewTreeObserver preDrawObserver;
    /**
     * These flags record whether each sub existed when Initialize ran.
     */
    protected boolean hasBeforeSub=false,hasChangedSub=false,hasScrolledSub=false;

    public final static byte ACTION_ADD = 2,ACTION_INSERT = 3;
    /**
     * ACTION_REPLACELAYOUT evaluates to 1. ACTION_USER (9) equals the value WaitDraw passes.
     */
    public final static byte ACTION_REMOVE = -1,ACTION_REPLACELAYOUT = ACTION_ADD -1,ACTION_USER=9;
    public final static byte SCROLL_UP = -1,SCROLL_DOWN = 1;
    private boolean initialized = false;
    /**
     * Initializes the animator and binds it to the given list view.
     */
    public void Initialize(BA ba, final UltimateListViewWrapper Source, String EventPrefix) {
        eventHost = ba;
        listView = Source.getObject();
        animateOnFling = true;
        // The names are built in lower case, so a prefix of "Anim" gives "anim_before",
        // "anim_confirm" and so on.
        String eventPrefix = EventPrefix.toLowerCase(BA.cul);
        beforeEventName = eventPrefix + "_before";
        confirmEventName = eventPrefix + "_confirm";
        changedEventName = eventPrefix + "_changed";
        scrolledEventName = eventPrefix + "_scrolled";
        afterEventName = eventPrefix + "_after";

        hasBeforeSub = ba.subExists(beforeEventName);
        hasChangedSub = ba.subExists(changedEventName);
        hasScrolledSub = ba.subExists(scrolledEventName);
        Source.setAnimator(this);
        
        initialized=true;
    }

    /**
     * Returns true if this animator was initialized.
     */
    public boolean getIsInitialized() { return initialized;}
    
    /**
     * Returns true if 'Scrolled' events are raised on fling.
     */
    public boolean getAnimateOnFling() { return animateOnFling; }
    
    /**
     * Sets whether 'Scrolled' events should be raised before a fling ends,
     * or when the list view stops
     */
    public void setAnimateOnFling(boolean AoF) { animateOnFling = AoF; }

    protected final void onRangeChanged(int start, int count) {
        boolean animate = false; 
        // With start 10 and count 5, Last is 4 and end is 14.
        int Last = count-1, end = start + Last;
        if (firstVisibleIndex != -1 && lastVisibleIndex != -1) {
        	// Animates only if the new range reaches beyond the stored one on either side and
        	// minScrollDistance is not 0. When it is 2, animateOnFling must also be true.
        	animate = ((start < firstVisibleIndex || end > lastVisibleIndex) &&
        	        listView.minScrollDistance != 0);
        	if (listView.minScrollDistance == 2)
        		animate &= animateOnFling;
        }
        if (animate) {
            boolean enabled = listView.isEnabled();
            listView.setEnabled(false);
            try {
                boolean confirm = true;
                if (eventHost.subExists(confirmEventName)) {
                    // The Confirm sub must return a Boolean. A false result skips both Scrolled
                    // and After.
                    confirm = (Boolean) eventHost.raiseEvent(listView,confirmEventName,(Integer) start,(Integer) end);
                }
                if (confirm) {
                    View c;
                    // If the stored first index was 12 and start is 10, j takes 0 and 1, which
                    // raises positions 10 and 11 for children 0 and 1 with SCROLL_UP.
                    for (int j=0;(start+j)<firstVisibleIndex;j++) {
                        c = listView.getChildAt(j);
                        if (c != null) {
                        	PanelWrapper anwCol = new PanelWrapper();
                			// Each child must be a ViewGroup. Otherwise the cast throws, the
                			// exception is logged and the remaining events are skipped.
                			anwCol.setObject((ViewGroup) c);
                            eventHost.raiseEvent2(listView, false, scrolledEventName, false,  (start+j),j, anwCol, c.getTop(),SCROLL_UP);
                        }
                    }
                    // If the stored last index was 12 and end is 14, this raises positions 14 and
                    // 13 for children 4 and 3 with SCROLL_DOWN. It assumes child 0 shows position
                    // start.
                    for (int j=0;(end-j)>lastVisibleIndex;j++) {
                        c = listView.getChildAt(Last-j);
                        if (c != null) {
                        	PanelWrapper anwCol = new PanelWrapper();
                			anwCol.setObject((ViewGroup) c);
                            eventHost.raiseEvent2(listView, false, scrolledEventName, false, (end-j),(Last-j), anwCol, c.getTop(),SCROLL_DOWN);
                        }
                    }
                    eventHost.raiseEvent(listView,afterEventName,(Integer) start,(Integer) end);
                } 
            } catch (Exception e) {
                Common.Log(e.toString());
            }
            listView.setEnabled(enabled);

        }
        // The range is stored even when nothing was animated or Confirm declined, so the next call
        // compares against it.
        firstVisibleIndex = start;
        lastVisibleIndex = end;

    }



    protected final void addPreDrawListener(final byte action){
        // The observer is kept in a field so the listener can remove itself. A later call
        // overwrites the field.
        preDrawObserver = listView.getViewTreeObserver();
        preDrawObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                // While the activity is paused the listener does nothing and stays registered.
                if (!eventHost.isActivityPaused()) {
                    boolean enabled = listView.isEnabled();
                    listView.setEnabled(false);
                    try {
                        final int firstVisibleIndex = listView.getFirstVisiblePosition(),
                                lastVisibleIndex = listView.getLastVisiblePosition();
                        boolean confirm = true;
                        if (eventHost.subExists(confirmEventName)) {
                            confirm = (Boolean) eventHost.raiseEvent(listView,confirmEventName,(Integer) firstVisibleIndex,(Integer) lastVisibleIndex);
                        }
                        if (confirm) {
                            // Listen only until the first confirmed draw
                            if (preDrawObserver.isAlive()) {
                                // If Confirm returns false, the listener stays registered and asks
                                // again on the next draw.
                                preDrawObserver.removeOnPreDrawListener(this);
                            }
                            View c;
                            for (int j=0;j<listView.getChildCount();j++) {
                                c = listView.getChildAt(j);
                                if (c != null) {
                                	PanelWrapper anwCol = new PanelWrapper();
                        			anwCol.setObject((ViewGroup) c);
                                    // Child j is reported with list position firstVisibleIndex +
                                    // j.
                                    eventHost.raiseEvent2(listView, false, changedEventName, false,
                                            (firstVisibleIndex+j), j, anwCol, c.getTop(), action);
                                }
                            }
                            eventHost.raiseEvent(listView,afterEventName,(Integer) firstVisibleIndex,(Integer) lastVisibleIndex);
                        }
                    } catch (Exception e) {
                        Common.Log(e.toString());
                    }
                    listView.setEnabled(enabled);
                }
                // Returning true lets the draw go ahead.
                return true;
            }
        });
    }
    
    /**
     * Starts listening to pre-draw to raise the 'Changed' events
     */
    public void WaitDraw(){
    	// Each Changed event receives 9, the same value as ACTION_USER, as its action.
    	addPreDrawListener((byte)9);
    }
}
