package de.qualalor.objects.appcompat;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import anywheresoftware.b4a.BA;

/**
 * ACActionMode represents a mode of interaction with the user. It 
 * is sensitive to certain user events, such as a long press on a View.
 */
@BA.ActivityObject
@BA.ShortName("ACActionMode")
public class ACActionModeWrapper {
	/**
	 * Title, subtitle and tag are kept between runs. Values set before Start are applied when the
	 * mode starts and can still be read after it ends.
	 */
	private ActionMode mActionMode;
	private BA mBa;
	private String mEventName;
	private ActionMode.Callback mActionCallback;
	private Object mTag;
	private CharSequence mSubTitle;
	private CharSequence mTitle;

	/**
	 * Initializes the ACActionMode.
	 */
	public void Initialize(BA ba, String EventName) {
		mEventName = EventName.toLowerCase(BA.cul);
		mBa = ba;
		mActionCallback = new ActionMode.Callback() {

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
				// Returning true marks the click as handled.
				mBa.raiseEventFromUI(this, mEventName + "_itemclicked", new ACMenuItemWrapper(menuItem));
				return true;
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				mBa.raiseEventFromUI(this, mEventName + "_created", new ACMenuWrapper(menu));
				// Returning true lets the mode start; false would abort it.
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				mBa.raiseEventFromUI(this, mEventName + "_closed");
				// Clearing the field is what makes IsActive false after the mode is closed by the
				// user or by Finish.
				mActionMode = null;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				mBa.raiseEventFromUI(this, mEventName + "_prepared", new ACMenuWrapper(menu));
				// Returning true tells the mode the menu was updated.
				return true;
			}

		};
	}
	/**
	 * Starts the ACActionMode.
	 */
	public void Start() {
		// Initialize must run first, because mBa and the callback are null before it.
		mActionMode = ((AppCompatActivity) mBa.context).startSupportActionMode(mActionCallback);
		if (mTitle != null) {
			mActionMode.setTitle(mTitle);
		}
		if (mSubTitle != null) {
			mActionMode.setSubtitle(mSubTitle);
		}
		if (mTag != null) {
			mActionMode.setTag(mTag);
		}
		// Reads the values back, so the getters report what the mode actually holds.
		mTitle = mActionMode.getTitle();
		mSubTitle = mActionMode.getSubtitle();
		mTag = mActionMode.getTag();
	}
	/**
	 * Returns true if the ACActionMode is active.
	 */
	public boolean IsActive() {
		return (mActionMode != null);
	}
	/**
	 * Call this method to finish this action mode.
	 */
	public void Finish() {
		if (mActionMode != null) {
			mActionMode.finish();
		}
	}
	/**
	 * Set the title of the ACActionMode.
	 */
	public void setTitle(CharSequence Title) {
		mTitle = Title;
		if (mActionMode != null) {
			mActionMode.setTitle(Title);
		}
	}
	/**
	 * Returns the title of the ACActionMode if set.
	 */
	public String getTitle() {
		// Before any title is set, this returns the text "null".
		return String.valueOf(mTitle);
	}
	/**
	 * Set the subtitle of the ACActionMode.
	 */
	public void setSubTitle(CharSequence SubTitle) {
		mSubTitle = SubTitle;
		if (mActionMode != null) {
			mActionMode.setSubtitle(SubTitle);
		}
	}
	/**
	 * Returns the subtitle of the ACActionMode if set.
	 */
	public String getSubTitle() {
		return String.valueOf(mSubTitle);
	}
	/**
	 * Invalidate the action mode and refresh the menu contents. 
	 */
	public void Invalidate() {
		if (mActionMode != null) {
			mActionMode.invalidate();
		}
	}
}
