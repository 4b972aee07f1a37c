/**
 * Stand-in for donmanfred's B4A wrapper of the clans FloatingActionButton (com.github.clans.fab,
 * served 1.6.4). A click on the button (or on its label in a menu) raises
 * {event}_onclick(sender As Object) with the clicked view.
 */
package de.donmanfred;

import android.view.View;

import com.github.clans.fab.FloatingActionButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("FloatingActionButton")
public class FloatingActionButtonWrapper extends AbsObjectWrapper<FloatingActionButton> {
    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul);
        FloatingActionButton fab = new FloatingActionButton(ba.context);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { ba.raiseEvent(v, ev + "_onclick", v); }
        });
        setObject(fab);
    }

    /** Icon from a drawable resource of the app, or else of Android, by name ("ic_accessibility"). */
    public void setIconDrawable(String name) {
        android.content.res.Resources r = getObject().getContext().getResources();
        int id = r.getIdentifier(name, "drawable", BA.packageName);
        if (id == 0) id = r.getIdentifier(name, "drawable", "android");
        if (id != 0) getObject().setImageResource(id);
    }

    /** Sets the normal colour (the button's main colour). */
    public void setColor(int c) { getObject().setColorNormal(c); }
    public void setColorNormal(int c) { getObject().setColorNormal(c); }
    public void setColorDisabled(int c) { getObject().setColorDisabled(c); }
    public void setColorPressed(int c) { getObject().setColorPressed(c); }
    public void setColorRipple(int c) { getObject().setColorRipple(c); }
    /** 0 = normal, 1 = mini. */
    public void setButtonSize(int size) { getObject().setButtonSize(size); }
    public void setShowShadow(boolean b) { getObject().setShowShadow(b); }
    public void showButtonInMenu(boolean animate) { getObject().showButtonInMenu(animate); }
    public void setLabelText(String s) { getObject().setLabelText(s); }
    public String getLabelText() { return getObject().getLabelText(); }
    /** A View visibility: 0 visible, 4 invisible, 8 gone. */
    public void setLabelVisibility(int v) { getObject().setLabelVisibility(v); }
}
