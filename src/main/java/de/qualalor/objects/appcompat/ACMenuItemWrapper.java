/*
 * Exposes a MenuItem's id, title, icon and visibility to B4A code, with each accessor going
 * straight to the wrapped item.
 */
package de.qualalor.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A menu item of an ACActionMode, handed to its _itemclicked event. */
@BA.ShortName("ACMenuItem")
public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	public ACMenuItemWrapper() {
	}

	public ACMenuItemWrapper(MenuItem item) {
		setObject(item);
	}

	/**
	 * The ItemId given to ACMenu.Add.
	 */
	public int getId() {
		return getObject().getItemId();
	}

	/**
	 * String.valueOf turns the CharSequence title into a plain String.
	 */
	public String getTitle() {
		return String.valueOf(getObject().getTitle());
	}

	public void setTitle(CharSequence Title) {
		getObject().setTitle(Title);
	}

	public void setIcon(Drawable Icon) {
		getObject().setIcon(Icon);
	}

	public void setVisible(boolean Visible) {
		getObject().setVisible(Visible);
	}
}
