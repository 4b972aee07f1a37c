/*
 * Drives animated scrolling of one RecyclerView. Initialize stores the view and builds an
 * Amir_LinearSmoothScroller from it; callers set a target position and then call Start, which
 * hands the scroller to the RecyclerView's layout manager.
 */
package com.sylavio.rv;

import anywheresoftware.b4a.BA;

@BA.ShortName("Amir_RVSmoothScroller")
public class Amir_RVSmoothScroller {

    androidx.recyclerview.widget.RecyclerView rv;
    Amir_LinearSmoothScroller scroller;

    /**
     * @param SCROLL_DURATION_MILLI This Param measures 1 inch of pixels of the RV (milli seconds).
     */
    public void Initialize(androidx.recyclerview.widget.RecyclerView rv,int Min_Pixels, int SCROLL_DURATION_MILLI) {
        this.rv = rv;
        scroller = new Amir_LinearSmoothScroller(rv,Min_Pixels,SCROLL_DURATION_MILLI);
    }

    public int getTargetPosition(){
        return scroller.getTargetPosition();
    }

    public void setTargetPosition(int position){
        scroller.setTargetPosition(position);
    }

    public void InstantScrollToPosition(int position){
        // Jumps straight to the position with no animation; the scroller is not used.
        rv.scrollToPosition(position);
    }
    
    public boolean getIsRunning() {
        return scroller.isRunning();
    }

    public boolean getIsPendingInitialRun() {
        return scroller.isPendingInitialRun();
    }

    public void Start(){
        // Needs a layout manager already set on the RecyclerView, or this throws
        // NullPointerException. Set the target position before calling Start.
        rv.getLayoutManager().startSmoothScroll(scroller);
    }
}
