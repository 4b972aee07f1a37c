/*
 * Wraps a RecyclerView.ViewHolder and passes its position, id, view type and recyclable-flag calls
 * through to it. Initialize must run first, since every accessor dereferences vh.
 */
package com.sylavio.rv.utils;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class ViewHolderData {

    @BA.Hide
    public RecyclerView.ViewHolder vh;

    @BA.Hide
    public ViewHolderData Initialize(RecyclerView.ViewHolder holder){
        vh = holder;
        return this;
    }

    public int getAdapterPosition() {
        return vh.getAdapterPosition();
    }

    public long getItemId() {
        return vh.getItemId();
    }

    public int getItemViewType() {
        return vh.getItemViewType();
    }

    public int getLayoutPosition() {
        return vh.getLayoutPosition();
    }

    public int getOldPosition() {
        return vh.getOldPosition();
    }

    public int getPosition() {
        return vh.getPosition();
    }

    public boolean getisRecyclable() {
        return vh.isRecyclable();
    }

    public void setisRecyclable(boolean recyclable) {
        vh.setIsRecyclable(recyclable);
    }

    public PanelWrapper getParent(){
        return Parent.Bind(vh);
    }

    /**
     * Hands back the holder's item view, typed as Object.
     */
    public Object getItemObject(){
        return vh.itemView;
    }
}
