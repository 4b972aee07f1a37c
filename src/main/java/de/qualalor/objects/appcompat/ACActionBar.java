package de.qualalor.objects.appcompat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import anywheresoftware.b4a.BA;

@BA.ActivityObject
@BA.ShortName("ACActionBar")
/**
 * The action bar is an application and/or activity feature that appears 
 * at the top of the activity window and may include application logo, 
 * activity title, and action items for user interaction.
 */
public class ACActionBar {	
	/**
	 * Null until Initialize runs; all other members assume it has.
	 */
	private ActionBar mActionBar;	
	/**
	 * Initializes the ACActionBar.
	 */
	public void Initialize(BA ba) throws Exception {
		// Works only when ba.context is an AppCompatActivity, or the cast fails.
		// getSupportActionBar returns null when the activity has no action bar.
		mActionBar = ((AppCompatActivity)ba.context).getSupportActionBar();
	}
	/**
	 * Shows the action bar if it is not displayed.
	 */	
	public void Show(){
		mActionBar.show();
	}
	/**
	 * Hides the action bar if it is currently displayed.
	 */
	public void Hide(){		
		mActionBar.hide();
	}
	/** 
	 * Returns true if the ActionBar is showing. 
	 */
	public boolean IsShowing(){
		return mActionBar.isShowing();
	}
	/**
	 * Specifies that home should be displayed as enabled or not.
	 */
	public void setHomeVisible(boolean Value){		
		mActionBar.setDisplayShowHomeEnabled(Value);
	}
	/**
	 * Specifies whether to display the title in the action bar.
	 */
	public void setTitleVisible(boolean Value){
		mActionBar.setDisplayShowTitleEnabled(Value);
	}
	/**
	 * Sets whether the home button acts as an "action". If set to false the home 
	 * button will be disabled.
	 */
	@BA.Hide
	public void setHomeButtonEnabled(boolean Value){	
		mActionBar.setHomeButtonEnabled(Value);;
	}	
	/**
	 * Add the Icon being drawable
	 */
	public void setIcon(Drawable Icon){
		mActionBar.setIcon(Icon);
	}
	 /**
     * Call {@link Activity#invalidateOptionsMenu Activity.invalidateOptionsMenu()}
     * on the activity's behalf.
     */
	@BA.Hide
    public void InvalidateOptionsMenu(BA ba) {
		// Uses ba.activity, not the stored action bar, so it works without Initialize.
		ActivityCompat.invalidateOptionsMenu(ba.activity);
    }
	/**
	 * Set an alternate drawable to display next to the icon/logo/title. This can be useful 
	 * if the activity can give the user more information about the navigation hierarchy of the current screen.
	 */
	public void setUpIndicatorDrawable(Drawable Icon){
		mActionBar.setHomeAsUpIndicator(Icon);
	}
	/**
	 * Set an alternate bitmap to display next to the icon/logo/title. This can be useful 
	 * if the activity can give the user more information about the navigation hierarchy of the current screen.
	 */
	public void setUpIndicatorBitmap(Bitmap Bitmap){
		// Wraps the bitmap with the app resources so it is drawn at the device density.
		mActionBar.setHomeAsUpIndicator(new BitmapDrawable(BA.applicationContext.getResources(), Bitmap));
	}
	/**
	 * Show or hide the "home" button in the titlebar.
	 */
	public void setShowUpIndicator(boolean b) {
		mActionBar.setDisplayHomeAsUpEnabled(b);
	}
	/**
	 * Set the action bar's subtitle. This will only be displayed if show title is set.
	 */
	public String getSubtitle() {
		// A missing subtitle reads as "" rather than "null".
		return String.valueOf(mActionBar.getSubtitle() == null ? "" : mActionBar.getSubtitle());
	}
	public void setSubtitle(CharSequence cs){
		mActionBar.setSubtitle(cs);
	}
	/**
	 * Set the action bar's title. This will only be displayed if title is set.
	 */
	public String getTitle() {
		// Same null handling as getSubtitle.
		return String.valueOf(mActionBar.getTitle() == null ? "" : mActionBar.getTitle());
	}
	public void setTitle(CharSequence Title){
		mActionBar.setTitle(Title);
	}
	/**
	 * Set the elevation of the ActionBar
	 */
	public void setElevation(int Elevation){
		// Elevation is in pixels; the int is widened to float.
		mActionBar.setElevation(Elevation);
	}
	/**
	 * Get the elevation of the ActionBar
	 */
	public float getElevation(){
		return mActionBar.getElevation();
	}
	/**
	 * Set the app logo.
	 */
	public void setLogo(Drawable Logo){
		// Setting a logo also turns on logo display, so the logo is shown in place of the icon.
		mActionBar.setLogo(Logo);
		mActionBar.setDisplayUseLogoEnabled(true);
	}
}
