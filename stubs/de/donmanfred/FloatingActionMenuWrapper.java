/**
 * Stand-in for donmanfred's B4A wrapper of the clans FloatingActionMenu (served 1.6.4), a designer
 * custom view: it takes the place of the designer's base panel. A click on the menu button raises
 * {event}_onclick(button As Object) (the app toggles the menu there); opening or closing raises
 * {event}_onmenutoggle(opened As Boolean). Position, BringToFront and Invalidate come from ViewWrapper.
 */
package de.donmanfred;

import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@BA.ShortName("FloatingActionMenu")
@BA.ActivityObject
public class FloatingActionMenuWrapper extends ViewWrapper<FloatingActionMenu> implements Common.DesignerCustomView {
    @BA.Hide
    @Override
    public void _initialize(final BA ba, Object target, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul);
        FloatingActionMenu m = new FloatingActionMenu(ba.context);
        // Built in code, not inflated: run the served menu's onFinishInflate, which counts its menu button and icon.
        try {
            java.lang.reflect.Method fi = View.class.getDeclaredMethod("onFinishInflate");
            fi.setAccessible(true);
            fi.invoke(m);
        } catch (Exception e) { throw new RuntimeException(e); }
        m.setOnMenuButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) { ba.raiseEvent(v, ev + "_onclick", v); }
        });
        m.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            public void onMenuToggle(boolean opened) { ba.raiseEvent(getObject(), ev + "_onmenutoggle", opened); }
        });
        setObject(m);
    }

    @BA.Hide
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    /** The menu spans this height (it lays its buttons out inside its own bounds). */
    public void setActivityHeight(int h) { setHeight(h); }
    public void setActivityWidth(int w) { setWidth(w); }

    /** 0 = buttons open upwards, 1 = downwards. */
    public void setOpenDirection(int d) { setPrivate("mOpenDirection", d); }
    /** 0 = labels left of the buttons, 1 = right. */
    public void setLabelsPosition(int p) { setPrivate("mLabelsPosition", p); }

    /** The served menu reads these two from XML attributes only, so they are set on its fields. */
    private void setPrivate(String field, int v) {
        try {
            java.lang.reflect.Field f = FloatingActionMenu.class.getDeclaredField(field);
            f.setAccessible(true);
            f.setInt(getObject(), v);
            getObject().requestLayout();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void addMenuButton(FloatingActionButton b) { getObject().addMenuButton(b); }
    public void showMenuButton(boolean animate) { getObject().showMenuButton(animate); }
    public void toggle(boolean animate) { getObject().toggle(animate); }
}
