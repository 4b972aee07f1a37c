package de.qualalor.objects.appcompat;

import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import de.qualalor.objects.appcompat.internal.InternalACButtonWrapper;

@BA.ActivityObject
@BA.ShortName("ACButton")
/**
 * An AppCompatButton shows a text label that reacts on touch events. It 
 * changes its background color depending on the button state (pressed or not pressed). 
 * This version supports AppCompat styles defined in styles.xml.<br>
 * Example to enable Brush with ACButton:<br> 
 * <pre> Dim cv as CustomView
 * Activity.LoadLayout("layout1")
 * cv.SetColorAndBorder(0,0,0,0)
 * Dim st As StateListDrawable = New StateListDrawable
 * st.AddDrawable(ColorDrawable.ARGB(100,0,0,0),ColorDrawable.ARGB(255,0,0,0), cv)
 * st.AddDrawable(ColorDrawable.ARGB(0,0,0,0),ColorDrawable.ARGB(0,0,0,0), cv)
 * cv.Background = st</pre>
 */
public class ACButtonWrapper extends InternalACButtonWrapper {
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {	
		// A non-empty Style replaces the view built during initialization with a button themed by
		// that style resource from the app package.
		if (props.Get("Style")!= null && !props.Get("Style").toString().isEmpty()){
			Common.Log("Style set. Recreate object");
			ContextThemeWrapper t = new ContextThemeWrapper(ba.context,BA.applicationContext.getResources().getIdentifier((String)props.Get("Style"), "style", BA.packageName));
			setObject(new AppCompatButton(t));
			
		}
		// Copies the designer label's properties onto the current object, which may be the newly
		// styled button.
		setText(lw.getText());
		setTypeface(lw.getTypeface());
		setTextSize(lw.getTextSize());
		setTextColor(lw.getTextColor());
		setGravity(lw.getGravity());
		
		setVisible(base.getVisible());
		getObject().setEnabled(base.getEnabled());
		
		// The value 0xfff0f8ff is skipped, which leaves the theme's button color in place.
		if (props.Get("ButtonColor") !=null && (int)props.Get("ButtonColor")!=0xfff0f8ff){
			setButtonColor((int) props.Get("ButtonColor"));
		}
		// Must come last, so the finished view takes the place of the designer base panel.
		CustomViewWrapper.replaceBaseWithView2(base, getObject());			
		
	}

}
