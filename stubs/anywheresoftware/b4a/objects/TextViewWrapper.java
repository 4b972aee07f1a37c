package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * Stand-in for the B4A runtime's TextViewWrapper: the text members shared by Label, Button, EditText,
 * CheckBox and RadioButton wrappers. TextSize is in sp (font points), as the designer and the code use it.
 */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> implements LayoutBuilder.DesignerTextSizeMethod {
	public String getText() { return String.valueOf(getObject().getText()); }

	/** Accepts any value: CharSequences as they are, anything else through String.valueOf. */
	public void setText(Object text) {
		getObject().setText(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
	}

	public int getTextColor() { return getObject().getCurrentTextColor(); }

	public void setTextColor(int color) { getObject().setTextColor(color); }

	public float getTextSize() {
		return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(float size) { getObject().setTextSize(size); }

	public int getGravity() { return getObject().getGravity(); }

	public void setGravity(int gravity) { getObject().setGravity(gravity); }

	public Typeface getTypeface() { return getObject().getTypeface(); }

	public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }

	public void setSingleLine(boolean single) { getObject().setSingleLine(single); }
}
