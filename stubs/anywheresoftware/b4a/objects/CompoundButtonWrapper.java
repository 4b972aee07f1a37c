package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's CompoundButtonWrapper: CheckBox and RadioButton wrappers raising
 * <event>_checkedchange(checked) on every change (also from code). RadioButtons are exclusive per parent view.
 */
public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() { return getObject().isChecked(); }

	public void setChecked(boolean checked) { getObject().setChecked(checked); }

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, true);
		final T b = getObject();
		b.setOnCheckedChangeListener((v, checked) -> {
			if (checked && v instanceof RadioButton && v.getParent() instanceof ViewGroup) {
				ViewGroup p = (ViewGroup) v.getParent();
				for (int i = 0; i < p.getChildCount(); i++) {
					View c = p.getChildAt(i);
					if (c != v && c instanceof RadioButton && ((RadioButton) c).isChecked()) ((RadioButton) c).setChecked(false);
				}
			}
			raise(v, "_checkedchange", checked);
		});
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
			if (!keepOldObject) setObject(new CheckBox(ba.context));
			super.innerInitialize(ba, eventName, true);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
			if (!keepOldObject) setObject(new RadioButton(ba.context));
			super.innerInitialize(ba, eventName, true);
		}
	}
}
