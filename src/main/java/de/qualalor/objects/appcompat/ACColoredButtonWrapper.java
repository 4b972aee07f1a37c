/*
 * Creates a button with AppCompat's colored button style, or a plain AppCompat button themed by a
 * named style from the designer, then leaves the shared setup to the base button wrapper.
 */
package de.qualalor.objects.appcompat;

import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.R;
import anywheresoftware.b4a.objects.collections.Map;

import de.qualalor.objects.appcompat.internal.InternalACButtonWrapper;

@BA.ActivityObject
@BA.ShortName("ACColoredButton")
/**
 * An AppCompat button with specific coloration applied.
 */
public class ACColoredButtonWrapper extends InternalACButtonWrapper {
	@BA.Hide
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		// When keepOldObject is false, a colored-style button replaces the wrapped view. Passing
		// true upward stops the base class from creating another one.
		if (!keepOldObject) {
			ContextThemeWrapper t = new ContextThemeWrapper(ba.context, R.style.Widget_AppCompat_Button_Colored);
			setObject(new AppCompatButton(t, null, R.style.Widget_AppCompat_Button_Colored));
		}
		super.innerInitialize(ba, eventName, true);
	}
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {	
		// A non-empty Style property replaces the view with a button whose theme comes from that
		// style name, without the colored default style.
		if (props.Get("Style")!= null && !props.Get("Style").toString().isEmpty()){
			ContextThemeWrapper t = new ContextThemeWrapper(ba.context,BA.applicationContext.getResources().getIdentifier((String)props.Get("Style"), "style", BA.packageName));
			setObject(new AppCompatButton(t));
		}
		super.DesignerCreateView(base, lw, props);
	}
}
