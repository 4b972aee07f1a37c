package de.qualalor.objects.appcompat.internal;

import android.content.res.ColorStateList;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Base of the AppCompat buttons (ACButton, ACColoredButton, ACFlatButton): an AppCompatButton view
 * wrapper (ba, events, setVisible from ViewWrapper), usable as a designer custom view.
 * Subclasses that build a themed button override innerInitialize and call it with keepOldObject.
 */
@BA.Hide
public class InternalACButtonWrapper extends ViewWrapper<AppCompatButton> implements Common.DesignerCustomView {
    /** Builds the button (unless a subclass already did) and lets ViewWrapper keep ba and wire
     *  {event}_click / {event}_longclick. */
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new AppCompatButton(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    @Override
    public void _initialize(BA ba, Object target, String eventName) { Initialize(ba, eventName); }

    /** Takes the designer label's text, font, size, colour, gravity and the base's visibility and
     *  enabled state, then puts the button in the base panel's place. */
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        setText(lw.getText());
        setTypeface(lw.getTypeface());
        setTextSize(lw.getTextSize());
        setTextColor(lw.getTextColor());
        setGravity(lw.getGravity());
        setVisible(base.getVisible());
        getObject().setEnabled(base.getEnabled());
        Object bc = props.Get("ButtonColor");
        if (bc instanceof Integer && (Integer) bc != 0xfff0f8ff) setButtonColor((Integer) bc);
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    public void setText(String s) { getObject().setText(s); }
    public String getText() { return getObject().getText().toString(); }
    public void setTypeface(Typeface t) { getObject().setTypeface(t); }
    /** In sp, like a Label's TextSize. */
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setTextColor(int c) { getObject().setTextColor(c); }
    public void setGravity(int g) { getObject().setGravity(g); }
    /** Tints the button's background with the colour. */
    public void setButtonColor(int c) { getObject().setSupportBackgroundTintList(ColorStateList.valueOf(c)); }
}
