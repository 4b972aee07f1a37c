package com.sylavio.rv.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A Manager for RecyclerView.ItemAnimator <br>
 * useful tools for animation
 */
public class ItemAnimatorManager {

    RecyclerView rv;
    RecyclerView.ItemAnimator animator;

    /**
     * @param recyclerView is your RecyclerView
     */
    public ItemAnimatorManager(RecyclerView recyclerView) {
        this.rv = recyclerView;
        // The animator is read once here, so a later setItemAnimator call on the RecyclerView is
        // not seen by this manager. If the RecyclerView has no animator, every method below throws
        // NullPointerException.
        this.animator = rv.getItemAnimator();
    }

    /**
     * Set animation duration for add Animation
     *
     * @param duration time duration
     */
    public void setAddDuration(long duration) {
        // RecyclerView item animator durations are in milliseconds.
        animator.setAddDuration(duration);
    }

    /**
     * Set animation duration for change Animation
     *
     * @param duration time duration
     */
    public void setChangeDuration(long duration) {
        animator.setChangeDuration(duration);
    }

    /**
     * Set animation duration for move Animation
     *
     * @param duration time duration
     */
    public void setMoveDuration(long duration) {
        animator.setMoveDuration(duration);
    }

    /**
     * Set animation duration for remove Animation
     *
     * @param duration time duration
     */
    public void setRemoveDuration(long duration) {
        animator.setRemoveDuration(duration);
    }

    /**
     * Return animation duration for add Animation
     *
     * @return time duration
     */
    public long getAddDuration() {
        return animator.getAddDuration();
    }

    /**
     * Return animation duration for change Animation
     *
     * @return time duration
     */
    public long getChangeDuration() {
        return animator.getChangeDuration();
    }

    /**
     * Return animation duration for move Animation
     *
     * @return time duration
     */
    public long getMoveDuration() {
        return animator.getMoveDuration();
    }

    /**
     * Return animation duration for remove Animation
     *
     * @return time duration
     */
    public long getRemoveDuration() {
        return animator.getRemoveDuration();
    }

    /**
     * Run Pending Animations
     */
    public void RunPendingAnimations(){
        animator.runPendingAnimations();
    }

    /**
     * End Animations
     */
    public void EndAnimations(){
        animator.endAnimations();
    }

    /**
     * @param view is your target view to End animation
     */
    public void EndAnimation(View view) {
        // The view must be a direct child of rv, or getChildViewHolder throws
        // IllegalArgumentException.
        animator.endAnimation(rv.getChildViewHolder(view));
    }

    /**
     * @param view is your target view to notify that its animation started
     */
    public void StartAnimation(View view) {
        // This only calls the animator's started callback for the view's holder. It does not begin
        // any animation.
        animator.onAnimationStarted(rv.getChildViewHolder(view));
    }

    /**
     * Check animation is running?
     *
     * @return boolean / result
     */
    public boolean getIsRunning() {
        return animator.isRunning();
    }

}
