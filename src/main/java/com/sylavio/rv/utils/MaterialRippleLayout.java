/*
 * Wraps one child view and takes every touch itself, tracking press, long press and release. On
 * release it grows a circle from the touch point to the farthest corner and then fades it. The
 * click goes to the child, or to the holding AdapterView, either at once or when the growth ends.
 * The touch point, radius, layerAlpha, the pressed and longClicked flags and the current animator
 * are shared by the touch handling, the animators and dispatchDraw. RippleBuilder collects
 * settings, and create applies the ones that were set to a new layout swapped into the view's
 * place.
 */
package com.sylavio.rv.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

/**
 * Frame around one view that draws a material ripple where it is touched, then passes the click
 * (and long click) on to that view, or with inAdapter to the AdapterView holding it. Built with
 * RippleBuilder: setView(view), the ripple* settings, create() puts the ripple in the view's place.
 */
@BA.Hide
public class MaterialRippleLayout extends FrameLayout {
    /**
     * Defaults: black at 20% opacity, 350 ms growth and a 75 ms fade. The start diameter is set in
     * the constructor to 35 dp, which is 70 px at density 2.
     */
    int color = 0xFF000000, diameter, duration = 350, fadeDuration = 75;
    float alpha = 0.2f, corners;
    /**
     * hover shades the whole layout at half the ripple opacity while pressed; delayClick holds the
     * click until growth ends; persistent skips the fade.
     */
    boolean overlay, hover = true, delayClick = true, persistent, inAdapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rx, ry, radius;
    private int layerAlpha;
    private boolean pressed, longClicked;
    private ValueAnimator anim;
    /**
     * Fires after the system long-press timeout. A handled long click sets longClicked, which
     * stops the release from also clicking.
     */
    private final Runnable longPress = new Runnable() {
        public void run() {
            longClicked = pressed && getChildAt(0) != null && getChildAt(0).performLongClick();
        }
    };

    public MaterialRippleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        diameter = Math.round(35 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Every touch stops here, so the child gets clicks only through performChildClick and long
        // clicks only through longPress.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View child = getChildAt(0);
        // If there is no child, or the child or this layout is disabled, the touch is not consumed
        // and no ripple is drawn.
        if (!isEnabled() || child == null || !child.isEnabled()) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rx = e.getX();
                ry = e.getY();
                pressed = true;
                longClicked = false;
                // Full layer alpha, so the hover shade shows at once even after an earlier fade
                // reached zero.
                layerAlpha = 255;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging outside the bounds cancels the press, so there is no ripple and no
                // click on release.
                if (pressed && (e.getX() < 0 || e.getY() < 0 || e.getX() > getWidth() || e.getY() > getHeight())) cancel();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (pressed) {
                    rx = e.getX();
                    ry = e.getY();
                    // The ripple always grows on release, but the click goes out only if no long
                    // click was handled.
                    startRipple(!longClicked);
                }
                pressed = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                return true;
        }
        return false;
    }

    private void cancel() {
        pressed = false;
        removeCallbacks(longPress);
        invalidate();
    }

    private void startRipple(final boolean click) {
        // Cancelling a running growth animator makes its listener skip the click and the fade,
        // since a cancel is followed by an end callback.
        if (anim != null) anim.cancel();
        // Grows to the farthest corner. A touch at (30, 20) in a 200 × 100 layout gives 170 and
        // 80, so the radius runs from half the diameter to about 188 px.
        float w = Math.max(rx, getWidth() - rx), h = Math.max(ry, getHeight() - ry);
        anim = ValueAnimator.ofFloat(diameter / 2f, (float) Math.hypot(w, h));
        anim.setDuration(duration);
        anim.addUpdateListener(a -> {
            radius = (Float) a.getAnimatedValue();
            invalidate();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled) return;
                if (click && delayClick) performChildClick();
                if (!persistent) fadeOut();
            }
        });
        anim.start();
        if (click && !delayClick) performChildClick();
    }

    private void fadeOut() {
        anim = ValueAnimator.ofInt(layerAlpha, 0);
        anim.setDuration(fadeDuration);
        anim.addUpdateListener(a -> {
            layerAlpha = (Integer) a.getAnimatedValue();
            // At zero the radius is cleared, which stops drawRipple from drawing the circle.
            if (layerAlpha == 0) radius = 0;
            invalidate();
        });
        anim.start();
    }

    private void performChildClick() {
        View child = getChildAt(0);
        // Inside an AdapterView with inAdapter set, the parent gets an item click for this
        // layout's position; an unknown position sends nothing.
        if (inAdapter && getParent() instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) getParent();
            int pos = av.getPositionForView(this);
            if (pos != AdapterView.INVALID_POSITION) av.performItemClick(this, pos, av.getItemIdAtPosition(pos));
        } else if (child != null) {
            child.performClick();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        // The rounded clip applies to the ripple and the child alike.
        if (corners > 0) {
            Path p = new Path();
            p.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), corners, corners, Path.Direction.CW);
            canvas.clipPath(p);
        }
        // overlay draws the ripple over the child; otherwise it is drawn under it.
        if (overlay) {
            super.dispatchDraw(canvas);
            drawRipple(canvas);
        } else {
            drawRipple(canvas);
            super.dispatchDraw(canvas);
        }
        canvas.restoreToCount(save);
    }

    private void drawRipple(Canvas canvas) {
        // Scales the configured opacity by the fade: alpha 0.2 gives 51 at full layer alpha and 26
        // halfway through the fade, at 128.
        int a = Math.round(alpha * 255 * layerAlpha / 255f);
        paint.setColor(color);
        if (hover && pressed) {
            paint.setAlpha(a / 2);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        if (radius > 0 && layerAlpha > 0) {
            paint.setAlpha(a);
            canvas.drawCircle(rx, ry, radius, paint);
        }
    }

    public static class RippleBuilder {
        private View view;
        /**
         * Boxed settings stay null until set, and create copies only the non-null ones, so the
         * layout keeps its defaults for the rest.
         */
        private Integer color, diameterDp, duration, fade, background, corners;
        private Float alpha;
        private Boolean overlay, hover, delayClick, persistent, inAdapter;

        public RippleBuilder() {
        }

        public RippleBuilder setView(View v) { view = v; return this; }
        public RippleBuilder rippleColor(int c) { color = c; return this; }
        public RippleBuilder rippleOverlay(boolean b) { overlay = b; return this; }
        public RippleBuilder rippleHover(boolean b) { hover = b; return this; }
        public RippleBuilder rippleDiameterDp(int dp) { diameterDp = dp; return this; }
        public RippleBuilder rippleDuration(int ms) { duration = ms; return this; }
        public RippleBuilder rippleAlpha(float a) { alpha = a; return this; }
        public RippleBuilder rippleDelayClick(boolean b) { delayClick = b; return this; }
        public RippleBuilder rippleFadeDuration(int ms) { fade = ms; return this; }
        public RippleBuilder ripplePersistent(boolean b) { persistent = b; return this; }
        /** A drawable or colour resource id, else taken as a colour. */
        public RippleBuilder rippleBackground(int resOrColor) { background = resOrColor; return this; }
        public RippleBuilder rippleInAdapter(boolean b) { inAdapter = b; return this; }
        public RippleBuilder rippleRoundedCorners(int radiusDp) { corners = radiusDp; return this; }

        /** Wraps the view in a new ripple layout that takes the view's place and layout params in its parent. */
        public MaterialRippleLayout create() {
            MaterialRippleLayout r = new MaterialRippleLayout(view.getContext());
            float d = view.getResources().getDisplayMetrics().density;
            if (color != null) r.color = color;
            if (overlay != null) r.overlay = overlay;
            if (hover != null) r.hover = hover;
            // Dp values are turned into pixels with the view's density.
            if (diameterDp != null) r.diameter = Math.round(diameterDp * d);
            if (duration != null) r.duration = duration;
            if (alpha != null) r.alpha = alpha;
            if (delayClick != null) r.delayClick = delayClick;
            if (fade != null) r.fadeDuration = fade;
            if (persistent != null) r.persistent = persistent;
            if (inAdapter != null) r.inAdapter = inAdapter;
            if (corners != null) r.corners = corners * d;
            if (background != null) {
                try {
                    // getResourceName throws for a value that is not a resource id, so that value
                    // is used as a colour instead.
                    view.getResources().getResourceName(background);
                    r.setBackgroundResource(background);
                } catch (Resources.NotFoundException e) {
                    r.setBackgroundColor(background);
                }
            }
            // The layout params and child index are read before the view is removed, so the ripple
            // takes its exact slot in the parent.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
            int index = parent == null ? -1 : parent.indexOfChild(view);
            // The view must leave its old parent first, because a view can be added to only one
            // parent.
            if (parent != null) parent.removeView(view);
            r.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (lp != null) r.setLayoutParams(lp);
            if (parent != null) parent.addView(r, index);
            return r;
        }
    }
}
