/*
 * Holds a simple list item and the builder that produced it, so the item can be changed after
 * creation. Each setter updates the builder and builds a new item that replaces mItem, while
 * getters read from that latest item. getItem hands the current item to code that fills a dialog
 * list.
 */
package de.qualalor.materialdialogs;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;

@BA.ShortName("MaterialSimpleListItem")
public class MaterialSimpleListItemWrapper {

	private MaterialSimpleListItem mItem;
	private MaterialSimpleListItem.Builder mBuilder;
	public MaterialSimpleListItemWrapper() {
	

	}
	/**
	 * Copies the given item's fields into a fresh builder so later setters can rebuild it; until a
	 * setter runs, mItem is the passed item itself.
	 */
	public MaterialSimpleListItemWrapper (BA Ba,MaterialSimpleListItem Item){
		mItem = Item;
		
		mBuilder = new MaterialSimpleListItem.Builder(Ba.context);
		mBuilder.icon(Item.getIcon()).tag(Item.getTag()).content(Item.getContent()).id(Item.getId()).iconPadding(Item.getIconPadding())
		.backgroundColor(Item.getBackgroundColor());
	}

	public void Initialize(BA Ba,Drawable Icon,CharSequence Content){
		mBuilder = new MaterialSimpleListItem.Builder(Ba.context);
		mBuilder.icon(Icon).content(Content);
		mItem = mBuilder.build();
	}
	/**
	 * IconRes is a drawable resource name looked up in the app package; an unknown name makes
	 * getIdentifier return 0.
	 */
	public void Initialize2 (BA Ba, String IconRes,CharSequence Content){
		mBuilder = new MaterialSimpleListItem.Builder(Ba.context);
		mBuilder.icon(BA.applicationContext.getResources().getIdentifier(IconRes, "drawable", BA.packageName)).content(Content);
		mItem = mBuilder.build();
	}
	/**
	 * Setters work through mBuilder, so Initialize or Initialize2 must run first on an instance
	 * made with the empty constructor.
	 */
	public void setBackgroundColor(int Color){
		mBuilder.backgroundColor(Color);
		mItem = mBuilder.build();
	}
	public int getBackgroundColor(){
		return mItem.getBackgroundColor();
	}
	public void setIconPadding(int Padding){
		mBuilder.iconPadding(Padding);
		mItem = mBuilder.build();
	}
	public int getIconPadding(){
		return mItem.getIconPadding();
	}
	public void setId(long Id){
		mBuilder.id(Id);
		mItem = mBuilder.build();
	}
	public long getId(){
		return mItem.getId();
	}
	public void setTag(Object Tag){
		mBuilder.tag(Tag);
		mItem = mBuilder.build();
	}
	public Object getTag(){
		return mItem.getTag();
	}
	public void setContent(CharSequence Content){
		mBuilder.content(Content);
		mItem = mBuilder.build();
	}
	public String getContent(){
		// A null content yields the string "null".
		return String.valueOf(mItem.getContent());
	}
	public void setIcon(Drawable Icon){
		mBuilder.icon(Icon);
		mItem = mBuilder.build();
	}
	public Drawable getIcon(){
		return mItem.getIcon();
	}
	public void setIconRes(String IconRes){
		mBuilder.icon(BA.applicationContext.getResources().getIdentifier(IconRes, "drawable", BA.packageName));
		mItem = mBuilder.build();
	}
	@BA.Hide
	public MaterialSimpleListItem getItem(){
		return mItem;
	}
		
}
