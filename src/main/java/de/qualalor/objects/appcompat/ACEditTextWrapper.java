/*
 * Wraps an AppCompatEditText for B4A code: innerInitialize creates the view, and the setters
 * expose the hint, input type, text styling and the entered text.
 */
package de.qualalor.objects.appcompat;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** An AppCompatEditText view wrapper (the app builds it in code, inside a dialog's custom view). */
@BA.ActivityObject
@BA.ShortName("ACEditText")
public class ACEditTextWrapper extends ViewWrapper<AppCompatEditText> {
    /**
     * Pass to setInputType for a numeric keyboard.
     */
    public final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;

    @BA.Hide
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        // A true keepOldObject keeps a view that is already set; super always gets true so it does
        // not replace the view just built.
        if (!keepOldObject) setObject(new AppCompatEditText(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    public void setHint(String s) { getObject().setHint(s); }
    /** Shows a Done key on the keyboard even for a multi-line field. */
    public void setForceDoneButton(boolean b) {
        getObject().setImeOptions(b ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_NULL);
        // Clearing the multi-line flag with setRawInputType lets the keyboard show Done; false
        // only resets the action.
        if (b) getObject().setRawInputType(getObject().getInputType() & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }
    public void setInputType(int t) { getObject().setInputType(t); }
    public void setGravity(int g) { getObject().setGravity(g); }
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setTextColor(int c) { getObject().setTextColor(c); }
    public void setSingleLine(boolean b) { getObject().setSingleLine(b); }
    public String getText() { return String.valueOf(getObject().getText()); }
}
