package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Stand-in for the B4A runtime's ConcreteViewWrapper: a wrapper over any View (GetView results, designer script entries). */
public class ConcreteViewWrapper extends ViewWrapper<View> implements LayoutBuilder.DesignerTextSizeMethod {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new View(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	/** Sets the text size (sp) when the view is a TextView; other views have none. */
	public void setTextSize(float size) {
		if (getObject() instanceof TextView) ((TextView) getObject()).setTextSize(size);
	}
}
