package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's IME object: soft keyboard show / hide and EditText length limits. */
public class IME {
	private String eventName = "";

	public void Initialize(String eventName) { this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul); }

	public void ShowKeyboard(View view) {
		view.requestFocus();
		((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public void HideKeyboard(BA ba) {
		Activity a = ba.activity;
		if (a == null && ba.context instanceof Activity) a = (Activity) ba.context;
		if (a == null) return;
		View v = a.getCurrentFocus() != null ? a.getCurrentFocus() : a.getWindow().getDecorView();
		((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** Limits the text of edit to maxLength characters. */
	public void SetLengthFilter(EditText edit, int maxLength) {
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}
}
