package de.qualalor.objects.appcompat;

import android.view.Menu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** The menu of an ACActionMode, handed to its _created and _prepared events to fill. */
@BA.ShortName("ACMenu")
public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
	public ACMenuWrapper() {
	}

	public ACMenuWrapper(Menu menu) {
		setObject(menu);
	}

	/** Adds an item with the id, order and title; returns it. */
	public ACMenuItemWrapper Add(int ItemId, int Order, CharSequence Title) {
		return new ACMenuItemWrapper(getObject().add(Menu.NONE, ItemId, Order, Title));
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}
}
