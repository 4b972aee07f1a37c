package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's EditTextWrapper: an EditText raising <event>_textchanged(old, new) on every
 * text change (also from code), <event>_enterpressed on the keyboard action / Enter and <event>_focuschanged(hasFocus).
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_NONE = 0;
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
	public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;
	public static final int INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
	public static final int INPUT_TYPE_PHONE = InputType.TYPE_CLASS_PHONE;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			EditText e = new EditText(ba.context);
			e.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			setObject(e);
		}
		super.innerInitialize(ba, eventName, true);
		final EditText e = getObject();
		if (this.eventName.length() == 0) return;
		e.addTextChangedListener(new TextWatcher() {
			String old = "";
			public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
			public void onTextChanged(CharSequence s, int a, int b, int c) {}
			public void afterTextChanged(Editable s) { raise(e, "_textchanged", old, s.toString()); }
		});
		e.setOnEditorActionListener((v, actionId, ev) -> {
			if (ev != null && ev.getAction() != android.view.KeyEvent.ACTION_DOWN) return true;
			raise(e, "_enterpressed");
			return false;
		});
		e.setOnFocusChangeListener((v, has) -> raise(e, "_focuschanged", has));
	}

	public void setInputType(int type) {
		boolean pw = getPasswordMode();
		getObject().setInputType(type);
		if (pw) setPasswordMode(true);
	}

	public boolean getPasswordMode() { return getObject().getTransformationMethod() instanceof PasswordTransformationMethod; }

	public void setPasswordMode(boolean on) {
		getObject().setTransformationMethod(on ? PasswordTransformationMethod.getInstance() : null);
	}

	public void setHint(String hint) { getObject().setHint(hint); }
}
