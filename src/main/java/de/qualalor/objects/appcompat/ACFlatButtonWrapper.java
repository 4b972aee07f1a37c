/*
 * Creates borderless colored AppCompat buttons, either in code through innerInitialize or from the
 * designer through DesignerCreateView. When the designer names a custom style, the view is rebuilt
 * with that theme and given the theme's selectable item background, so it stays flat with touch
 * feedback. The base wrapper then handles the remaining designer properties.
 */
package de.qualalor.objects.appcompat;

import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.R;
import anywheresoftware.b4a.objects.collections.Map;

import de.qualalor.objects.appcompat.internal.InternalACButtonWrapper;

@BA.ActivityObject
@BA.ShortName("ACFlatButton")
/**
 * A borderless Button. This can be used where buttons need to be 
 * adjacent or close to each other.
 */
public class ACFlatButtonWrapper extends InternalACButtonWrapper {
	@BA.Hide
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ContextThemeWrapper t = new ContextThemeWrapper(ba.context, R.style.Widget_AppCompat_Button_Borderless_Colored);
			setObject(new AppCompatButton(t, null, R.style.Widget_AppCompat_Button_Borderless_Colored));
		}
		// True is passed so the base class keeps the button just created instead of building its
		// own.
		super.innerInitialize(ba, eventName, true);
	}
	/**
	 * Builds a button themed by a named style and gives it the current theme's
	 * selectableItemBackground in place of the default button background.
	 */
	private void innerInitialize2(BA ba, String eventName, boolean keepOldObject,String Style) {
		if (!keepOldObject) {
			ContextThemeWrapper t = new ContextThemeWrapper(ba.context, BA.applicationContext.getResources().getIdentifier(Style, "Style", BA.packageName));
			setObject(new AppCompatButton(t));
			TypedValue outValue = new TypedValue();
			this.ba.context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
			getObject().setBackgroundResource(outValue.resourceId);
		}
		super.innerInitialize(ba, eventName, true);
	}
	
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {	
		if (props.Get("Style")!= null && !props.Get("Style").toString().isEmpty()){
			ContextThemeWrapper t = new ContextThemeWrapper(ba.context,BA.applicationContext.getResources().getIdentifier((String)props.Get("Style"), "style", BA.packageName));
			setObject(new AppCompatButton(t));
			TypedValue outValue = new TypedValue();
			// The attribute is resolved from the theme of ba.context, not from the style wrapper
			// t, so the background follows the activity theme.
			ba.context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
			getObject().setBackgroundResource(outValue.resourceId);
		}
		// Runs after any replacement, so the base class works on the final view.
		super.DesignerCreateView(base, lw, props);
	}
}
