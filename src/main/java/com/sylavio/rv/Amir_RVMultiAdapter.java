/*
 * Presents a list of RecyclerView adapters to a RecyclerView as one adapter. The inner MixAdapter
 * is what the RecyclerView sees, and it asks whichever list entry the selected index points at for
 * item count, view types, view holders, binding and ids. Initialize must run first, because it
 * creates the list and the inner adapter and passes the adapter to the wrapper through setObject.
 * Observers the RecyclerView registers are recorded and forwarded to the adapters listed at that
 * moment, and removing adapters unregisters those observers from them. The Notify methods post on
 * the inner adapter, so their positions count items of the selected adapter.
 */
package com.sylavio.rv;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.List;

@BA.ShortName("Amir_RVMultiAdapter")
public class Amir_RVMultiAdapter extends AbsObjectWrapper<Amir_RVMultiAdapter.MixAdapter> {

    /**
     * Inner adapter created in Initialize; it is also the object this wrapper holds, and its
     * recorded observers are what detachObservers walks.
     */
    private MixAdapter adapter;
    private List<androidx.recyclerview.widget.RecyclerView.Adapter> adapters;
    /**
     * Index of the list entry that MixAdapter delegates to. It starts at 0 and is never checked
     * against the list size, so with an empty list, or after setDefaultAdapter(5) with two
     * adapters, the first delegated call throws IndexOutOfBoundsException.
     */
    private int index = 0;

    public void Initialize() {
        adapters = new ArrayList<androidx.recyclerview.widget.RecyclerView.Adapter>();
        adapter = new MixAdapter();
        setObject(adapter);
    }

    public void IntoRecyclerView(androidx.recyclerview.widget.RecyclerView rv){
        rv.setAdapter(adapter);
    }

    public void AddAdapter(androidx.recyclerview.widget.RecyclerView.Adapter adr){
        adapters.add(adr);
    }
    public void AddAdapter2(androidx.recyclerview.widget.RecyclerView.Adapter adr, int index){
        // ArrayList.add(index, e) accepts 0..size and shifts later entries up. The selected index
        // is not adjusted, so inserting at or before it changes which adapter is shown.
        adapters.add(index, adr);
    }
    public void RemoveAdapter(androidx.recyclerview.widget.RecyclerView.Adapter adr){
        // remove(Object) drops the first entry equal to adr. Observers are detached only when
        // something was actually removed.
        if (adapters.remove(adr)) {
            detachObservers(adr);
        }
    }
    public void RemoveAdapter2(int index){
        // An out-of-range index throws before any observer is touched; otherwise the removed
        // adapter is detached.
        detachObservers(adapters.remove(index));
    }
    public androidx.recyclerview.widget.RecyclerView.Adapter GetAdapter(int index){
        return adapters.get(index);
    }
    public void Clear(){
        for (androidx.recyclerview.widget.RecyclerView.Adapter adr : adapters) {
            detachObservers(adr);
        }
        // Observers are detached before the list is emptied; the selected index is left unchanged.
        adapters.clear();
    }

    /**
     * Android's adapter observable throws IllegalStateException when asked to unregister an
     * observer it does not hold, so each recorded observer is tried separately and a failure does
     * not stop the rest.
     */
    private void detachObservers(androidx.recyclerview.widget.RecyclerView.Adapter adr) {
        for (androidx.recyclerview.widget.RecyclerView.AdapterDataObserver observer : adapter.observers) {
            try {
                adr.unregisterAdapterDataObserver(observer);
            } catch (IllegalStateException e) {
                // this observer was never forwarded to the adapter
            }
        }
    }
    public int GetAdapterIndex(androidx.recyclerview.widget.RecyclerView.Adapter adr){
        // Returns -1 when adr is not in the list.
        return adapters.indexOf(adr);
    }

    public int getSize(){
        return adapters.size();
    }
    public void setDefaultAdapter(int position){
        // The RecyclerView only reads the new count and items after a notification, for example
        // NotifyDataSetChanged.
        this.index = position;
    }
    public int getDefaultAdapter(){
        return index;
    }

    /**
     * @return  Whether or not any observers are associated with this adapter.
     */
    public final boolean getHasObservers() {
        return adapter.hasObservers();
    }

    /**
     * Notify any registered observers that the data set has changed.
     *
     */
    public void NotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Notify any registered observers that the item has changed.
     *
     * @param position Position of the item that has changed
     *
     * @see #NotifyItemRangeChanged(int, int)
     * @see MixAdapter#onBindViewHolder(
     *androidx.recyclerview.widget.RecyclerView.ViewHolder, int)
     */
    public void NotifyItemChanged(int position) {
        // Same as NotifyItemRangeChanged(position, 1).
        adapter.notifyItemRangeChanged(position, 1);

    }

    public void NotifyItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);

    }

    public void NotifyDataItemInserted(int position) {
        adapter.notifyItemRangeInserted(position, 1);
    }

    public void NotifyDataItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    public void NotifyDataItemRemoved(int position) {
        adapter.notifyItemRangeRemoved(position, 1);
    }

    public void NotifyDataItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public int getItemViewType(int position) {
        // Always 0; it never consults the inner adapter, unlike MixAdapter.getItemViewType.
        return 0;
    }

    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    public void setHasStableIds(boolean hasStableIds) {
        // Goes through MixAdapter.setHasStableIds, so every listed adapter gets the value too.
        // RecyclerView rejects this change with IllegalStateException once observers are
        // registered, for example after IntoRecyclerView, so call it before attaching.
        adapter.setHasStableIds(hasStableIds);
    }

    public final boolean getHasStableIds() {
        return adapter.hasStableIds();
    }

    /**
     * Non-static inner class: it reads the outer adapters list and index directly, so it always
     * reflects the current selection.
     */
    @BA.Hide
    public class MixAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

        /**
         * Observers registered by RecyclerView, kept so they can later be unregistered from
         * adapters removed from the list.
         */
        private final List<androidx.recyclerview.widget.RecyclerView.AdapterDataObserver> observers = new ArrayList<androidx.recyclerview.widget.RecyclerView.AdapterDataObserver>();

        @Override
        public void onAttachedToRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Every listed adapter is told about the attach, not only the selected one.
            for(androidx.recyclerview.widget.RecyclerView.Adapter adapter : adapters){
                adapter.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            for(androidx.recyclerview.widget.RecyclerView.Adapter adapter : adapters){
                adapter.onDetachedFromRecyclerView(recyclerView);
            }
        }

        @Override
        public void setHasStableIds(boolean hasStableIds) {
            super.setHasStableIds(hasStableIds);
            for(androidx.recyclerview.widget.RecyclerView.Adapter adapter : adapters){
                adapter.setHasStableIds(hasStableIds);
            }
        }

        @Override
        public void registerAdapterDataObserver(androidx.recyclerview.widget.RecyclerView.AdapterDataObserver observer) {
            // super comes first so notifications on this adapter reach the observer. The observer
            // is also recorded and forwarded, so a listed adapter's own notify calls reach the
            // RecyclerView directly. A duplicate registration makes super throw before the list
            // changes.
            super.registerAdapterDataObserver(observer);
            observers.add(observer);
            for(androidx.recyclerview.widget.RecyclerView.Adapter adapter : adapters){
                adapter.registerAdapterDataObserver(observer);
            }
        }

        @Override
        public void unregisterAdapterDataObserver(androidx.recyclerview.widget.RecyclerView.AdapterDataObserver observer) {
            // Unregisters from every listed adapter; an adapter added after registration never
            // received the observer, and this call then throws IllegalStateException.
            super.unregisterAdapterDataObserver(observer);
            observers.remove(observer);
            for(androidx.recyclerview.widget.RecyclerView.Adapter adapter : adapters){
                adapter.unregisterAdapterDataObserver(observer);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The super result is discarded; only the selected adapter decides the type.
            super.getItemViewType(position);
            return adapters.get(index).getItemViewType(position);
        }

        @Override
        public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return adapters.get(index).onCreateViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
            adapters.get(index).onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // Only the selected adapter counts: with A holding 10 items, B holding 3 and index 1,
            // the RecyclerView shows 3 rows.
            return adapters.get(index).getItemCount();
        }

        @Override
        public long getItemId(int position) {
            // The base id is discarded; the selected adapter supplies the id.
            super.getItemId(position);
            return adapters.get(index).getItemId(position);
        }
    }
}
