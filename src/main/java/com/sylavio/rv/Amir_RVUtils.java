/*
 * Gathers helper methods for RecyclerView callers. They unwrap item views from ripple wrappers,
 * measure text, and map visible child indexes to positions, holders and views. They also look up
 * positions on loop adapter wrappers, test grid rows and raise events from data observers. None
 * keep state except RippleBuilder, which collects ripple settings in a chain of calls ending with
 * Build.
 */
package com.sylavio.rv;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.sylavio.rv.utils.Filter;
import com.sylavio.rv.utils.MaterialRippleLayout;
import com.sylavio.rv.utils.My_PanelWrapper;
import com.sylavio.rv.utils.ViewHolderData;

import java.util.List;

@BA.ShortName("Amir_RVUtils")
public class Amir_RVUtils {
    public PanelWrapper GetParentFromItemObject(RecyclerView rv, Object ItemObject) {
        BALayout obj;
        My_PanelWrapper panel = new My_PanelWrapper();
        // The cast assumes the RecyclerView's adapter is an Amir_RVAdapterWrapper, otherwise
        // ClassCastException. When ripples are used, each item is a MaterialRippleLayout whose
        // first child is the real panel.
        if (((Amir_RVAdapter.Amir_RVAdapterWrapper)
                rv.getAdapter()).usedRipple)
            obj = (BALayout) ((MaterialRippleLayout) ItemObject).getChildAt(0);
        else obj = (BALayout) ItemObject;
        panel.setObject(obj);
        return panel;
    }

    public int GetTextHeight(TextView tv, CharSequence text) {
        // Wrap width is the layout-params width minus horizontal padding, e.g. 300 - 10 - 10 = 280
        // px. It needs an explicit pixel width: MATCH_PARENT (-1) or WRAP_CONTENT (-2) give a
        // negative width, which StaticLayout rejects with IllegalArgumentException.
        StaticLayout sl = new StaticLayout(text, tv.getPaint(),tv.getLayoutParams().width
                - tv.getPaddingLeft()-tv.getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,true);
        // The top of the line after the last one is the total laid-out height, using spacing
        // multiplier 1.0 and no extra spacing.
        return sl.getLineTop(sl.getLineCount());
    }
    public float GetTextWidth(TextView tv){
        CanvasWrapper cn = new CanvasWrapper();
        CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
        // A 1x1 bitmap is only there so the canvas can be initialized for measuring. The width is
        // of the whole text as one line, ignoring wrapping.
        bmp.InitializeMutable(1,1);
        cn.Initialize2(bmp.getObject());
        return cn.MeasureStringWidth(tv.getText().toString(), tv.getTypeface(), tv.getTextSize());
    }
    public RippleBuilder RippleToView(View view){
        return new RippleBuilder(view);
    }
    public View GetRippleView(View view) {
        // Assumes view is a MaterialRippleLayout; returns its first child, the wrapped view.
        return ((MaterialRippleLayout)view).getChildAt(0);
    }

    public ViewHolderData GetViewHolder(final BA ba){
        // Must be called while the sender of the current event is a ViewHolder, otherwise the cast
        // fails.
        return new ViewHolderData().Initialize((RecyclerView.ViewHolder) ba.getSender());
    }

    public String GetRVLayoutName(RecyclerView rv) {
        // Simple class name, for example "GridLayoutManager".
        return rv.getLayoutManager().getClass().getSimpleName();
    }

    public int GetLoopPosition(RecyclerView.Adapter adapter, int cycleNumber, int position) {
        // Returns -1 for any adapter that is not a loop-two wrapper; the same applies to the next
        // and previous lookups below.
        if (adapter instanceof Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) {
            return ((Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) adapter).getClosestPosition(cycleNumber, position);
        } else return -1;
    }

    public int GetLoopNextPosition(RecyclerView.Adapter adapter, int cycleNumber, int position) {
        if (adapter instanceof Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) {
            return ((Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) adapter).GetNextPositionOnFullLoop(cycleNumber, position);
        } else return -1;
    }

    public int GetLoopPrevPosition(RecyclerView.Adapter adapter, int cycleNumber, int position) {
        if (adapter instanceof Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) {
            return ((Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) adapter).GetPrevPositionOnFullLoop(cycleNumber, position);
        } else return -1;
    }

    public int GetPositionFromLoop(RecyclerView.Adapter adapter, int realPosition) {
        // Accepts both loop wrapper types and returns -1 for any other adapter.
        if (adapter instanceof Amir_RVAdapter.Amir_RVLoopAdapterWrapper) {
            return ((Amir_RVAdapter.Amir_RVLoopAdapterWrapper) adapter).mapPositionToReal(realPosition);
        } else if (adapter instanceof Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) {
            return ((Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) adapter).mapPositionToReal(realPosition);
        } else return -1;
    }

    public static void EnableAdapterDataObserver(RecyclerView.Adapter adapter, final BA ba,
                                                 String EventsName){
        // The prefix is lower-cased with the B4A culture so names such as prefix_onchanged are
        // built in lower case for the sub lookups.
        final String eventPrefix = EventsName.toLowerCase(BA.cul);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Each callback follows the same rule. If the sub exists and returns Boolean true,
                // the default handling is skipped; a missing sub, null, false or any non-Boolean
                // result falls through to super.
                if (ba.subExists(eventPrefix + "_onchanged")) {
                    Object r = ba.raiseEvent(null, eventPrefix + "_onchanged");
                    if (r != null) {
                        if (r instanceof Boolean && ((Boolean) r)) {
                        } else super.onChanged();
                    } else super.onChanged();
                } else super.onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                if (ba.subExists(eventPrefix + "_onitemrangechanged")) {
                    // The range callbacks pass positionStart and itemCount as the event arguments.
                    Object r = ba.raiseEvent(null, eventPrefix + "_onitemrangechanged", positionStart, itemCount);
                    if (r != null) {
                        if (r instanceof Boolean && ((Boolean) r)) {
                        } else super.onItemRangeChanged(positionStart, itemCount);
                    } else super.onItemRangeChanged(positionStart, itemCount);
                } else super.onItemRangeChanged(positionStart, itemCount);

            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (ba.subExists(eventPrefix + "_onitemrangeinserted")) {
                    Object r = ba.raiseEvent(null, eventPrefix + "_onitemrangeinserted", positionStart, itemCount);
                    if (r != null) {
                        if (r instanceof Boolean && ((Boolean) r)) {
                        } else super.onItemRangeInserted(positionStart, itemCount);
                    } else super.onItemRangeInserted(positionStart, itemCount);
                } else super.onItemRangeInserted(positionStart, itemCount);

            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (ba.subExists(eventPrefix + "_onitemrangeremoved")) {
                    Object r = ba.raiseEvent(null, eventPrefix + "_onitemrangeremoved", positionStart, itemCount);
                    if (r != null) {
                        if (r instanceof Boolean && ((Boolean) r)) {
                        } else super.onItemRangeRemoved(positionStart, itemCount);
                    } else super.onItemRangeRemoved(positionStart, itemCount);
                } else super.onItemRangeRemoved(positionStart, itemCount);

            }
        });
    }

    public Filter FilterSearchList(String query, List<Object> objects) {
        return new Filter(query, objects);
    }

    public int ViewIndexToAdapterPosition(RecyclerView rv, int index) {
        // index counts the currently attached child views, not adapter positions. The result is
        // RecyclerView.NO_POSITION (-1) when the child's holder has no adapter position.
        return rv.getChildAdapterPosition(rv.getChildAt(index));

    }

    public View ViewIndexToItemObject(RecyclerView rv, int index) {
        return rv.getChildAt(index);
    }

    public ViewHolderData ViewIndexToViewHolder(RecyclerView rv, int index) {
        return new ViewHolderData().Initialize(rv.getChildViewHolder(rv.getChildAt(index)));
    }

    public boolean IsLastRow(int position, RecyclerView rv) {
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) rv.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        int spanSize =
                gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
        int spanIndex =
                gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
        int cells = rv.getAdapter().getItemCount();
        // For a single-span item, position + spanCount - spanIndex is where the next row would
        // start. With spanCount 3 and 8 items: position 6 (index 0) gives 9 > 7, so last row;
        // position 4 (index 1) gives 6 > 7, so not. This assumes earlier items are single-span
        // too.
        if (spanSize == 1) {
            return position + spanCount - spanIndex > cells - 1;
        } else {
            // Wider items instead compare their row group with the row group of the last item.
            return gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount)
                    == gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(cells - 1, spanCount);
        }
    }

    public int GetSpanSize(int position, RecyclerView rv) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) rv.getLayoutManager();
        return gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
    }

    public boolean IsFirstRow(int position, RecyclerView rv) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) rv.getLayoutManager();
        int SpanCount = gridLayoutManager.getSpanCount();
        // Group 0 is the first row, whatever the span sizes.
        int SpanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, SpanCount);
        return SpanGroupIndex == 0;
    }

    /**
     * Fluent wrapper: each setter forwards to a MaterialRippleLayout.RippleBuilder and returns
     * this so calls can chain. Build must come last.
     */
    public class RippleBuilder {
        View view;
        /**
         * Field initializers run before the constructor body, so ripple exists when the
         * constructor calls setView.
         */
        MaterialRippleLayout.RippleBuilder ripple = new MaterialRippleLayout.RippleBuilder();

        public RippleBuilder(View view) {
            ripple.setView(view);
            this.view = view;
        }

        public RippleBuilder Color(int color) {
            ripple.rippleColor(color);
            return this;
        }

        public RippleBuilder Overlay(boolean enabled) {
            ripple.rippleOverlay(enabled);
            return this;
        }

        public RippleBuilder Hover(boolean enabled) {
            ripple.rippleHover(enabled);
            return this;
        }

        public RippleBuilder Diameter(int DiameterDp) {
            ripple.rippleDiameterDp(DiameterDp);
            return this;
        }

        public RippleBuilder Duration(int DurationMs) {
            ripple.rippleDuration(DurationMs);
            return this;
        }

        public RippleBuilder Alpha(float alpha) {
            ripple.rippleAlpha(alpha);
            return this;
        }

        public RippleBuilder DelayClick(boolean enabled) {
            ripple.rippleDelayClick(enabled);
            return this;
        }

        public RippleBuilder FadeDuration(int DurationMs) {
            ripple.rippleFadeDuration(DurationMs);
            return this;
        }

        public RippleBuilder Persistent(boolean enabled) {
            ripple.ripplePersistent(enabled);
            return this;
        }
        public RippleBuilder Background(int resid) {
            ripple.rippleBackground(resid);
            return this;
        }
        public RippleBuilder InAdapter(boolean enabled) {
            ripple.rippleInAdapter(enabled);
            return this;
        }
        public RippleBuilder RoundedCorners(int RadiusDP){
            ripple.rippleRoundedCorners(RadiusDP);
            return this;
        }
        public void Build(){
            // Ends the chain by calling create on the collected settings.
            ripple.create();
        }
    }
}
