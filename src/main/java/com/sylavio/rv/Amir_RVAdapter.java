package com.sylavio.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.sylavio.rv.utils.MaterialRippleLayout;

/**
 * RecyclerView adapter driven by B4A subs named from the event prefix:
 * <code>_getitemcount As Int</code>, <code>_getitemviewtype(Position As Int) As Int</code> (optional),
 * <code>_oncreateviewholder(Parent As Panel, ViewType As Int)</code> and
 * <code>_onbindviewholder(Parent As Panel, Position As Int)</code>. The create and bind events have the
 * ViewHolder as sender (see Amir_RVUtils.GetViewHolder). A panel wrapped in a ripple
 * (Amir_RVUtils.RippleToView) during _oncreateviewholder makes the ripple the item view.
 * Loop modes: LOOP_NEVER (plain list), LOOP_INFINITE (positions repeat without end),
 * LOOP_CYCLES (positions repeat in whole cycles, with cycle-aware helpers).
 */
@BA.ShortName("Amir_RVAdapter")
public class Amir_RVAdapter extends AbsObjectWrapper<Amir_RVAdapter.Amir_RVAdapterWrapper> {
    public static final int LOOP_NEVER = 0, LOOP_INFINITE = 1, LOOP_CYCLES = 2;

    public void Initialize(BA ba, String EventName, int LoopMode) {
        String ev = EventName.toLowerCase(BA.cul);
        setObject(LoopMode == LOOP_INFINITE ? new Amir_RVLoopAdapterWrapper(ba, ev)
                : LoopMode == LOOP_CYCLES ? new Amir_RVLoopTwoAdapterWrapper(ba, ev) : new Amir_RVAdapterWrapper(ba, ev));
    }

    public void IntoRecyclerView(RecyclerView rv) {
        rv.setAdapter(getObject());
    }

    @BA.Hide
    public static class Amir_RVAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final BA ba;
        final String ev;
        public boolean usedRipple;

        Amir_RVAdapterWrapper(BA ba, String ev) {
            this.ba = ba;
            this.ev = ev;
        }

        /** Number of real items, from the _getitemcount sub (0 when missing). */
        int realCount() {
            Object r = ba.subExists(ev + "_getitemcount") ? ba.raiseEvent(this, ev + "_getitemcount") : null;
            return r instanceof Number ? ((Number) r).intValue() : 0;
        }

        int mapPositionToReal(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return realCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (!ba.subExists(ev + "_getitemviewtype")) return 0;
            Object r = ba.raiseEvent(this, ev + "_getitemviewtype", mapPositionToReal(position));
            return r instanceof Number ? ((Number) r).intValue() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BALayout panel = new BALayout(parent.getContext());
            panel.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Holder holder = new Holder(panel);
            ba.raiseEvent(holder, ev + "_oncreateviewholder", panel, viewType);
            if (panel.getParent() instanceof MaterialRippleLayout) {
                MaterialRippleLayout ripple = (MaterialRippleLayout) panel.getParent();
                usedRipple = true;
                holder = new Holder(ripple);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View v = holder.itemView instanceof MaterialRippleLayout ? ((MaterialRippleLayout) holder.itemView).getChildAt(0) : holder.itemView;
            ba.raiseEvent(holder, ev + "_onbindviewholder", v, mapPositionToReal(position));
        }
    }

    /** Repeats the items without end: adapter position p shows item p mod count. */
    @BA.Hide
    public static class Amir_RVLoopAdapterWrapper extends Amir_RVAdapterWrapper {
        Amir_RVLoopAdapterWrapper(BA ba, String ev) {
            super(ba, ev);
        }

        @Override
        public int getItemCount() {
            return realCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public int mapPositionToReal(int position) {
            int n = realCount();
            return n == 0 ? -1 : position % n;
        }
    }

    /** Repeats the items in whole cycles: cycle c holds adapter positions c*count .. c*count+count-1. */
    @BA.Hide
    public static class Amir_RVLoopTwoAdapterWrapper extends Amir_RVAdapterWrapper {
        Amir_RVLoopTwoAdapterWrapper(BA ba, String ev) {
            super(ba, ev);
        }

        @Override
        public int getItemCount() {
            int n = realCount();
            return n == 0 ? 0 : (Integer.MAX_VALUE / n) * n;
        }

        @Override
        public int mapPositionToReal(int position) {
            int n = realCount();
            return n == 0 ? -1 : position % n;
        }

        /** Adapter position of item pos in cycle cycle. */
        public int getClosestPosition(int cycle, int pos) {
            return cycle * realCount() + pos;
        }

        /** Adapter position after item pos of cycle cycle; after the last item comes item 0 of the next cycle. */
        public int GetNextPositionOnFullLoop(int cycle, int pos) {
            return Math.min(getClosestPosition(cycle, pos) + 1, getItemCount() - 1);
        }

        /** Adapter position before item pos of cycle cycle; before item 0 comes the last item of the previous cycle. */
        public int GetPrevPositionOnFullLoop(int cycle, int pos) {
            return Math.max(getClosestPosition(cycle, pos) - 1, 0);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View v) {
            super(v);
        }
    }
}
