/*
 * Only part of B4A's Spinner is imitated: Add, GetItem, RemoveAt and Size, among others, have no
 * counterpart in this stub.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings raising <event>_itemclick(position, value) on a user selection. */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private final ArrayList<String> items = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new Spinner(ba.context, Spinner.MODE_DROPDOWN));
		adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(adapter);
		super.innerInitialize(ba, eventName, true);
		if (this.eventName.length() == 0) return;
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> p, View v, int pos, long id) { raise(getObject(), "_itemclick", pos, items.get(pos)); }
			public void onNothingSelected(AdapterView<?> p) {}
		});
	}

	public void AddAll(List list) {
		for (int i = 0; i < list.getSize(); i++) items.add(String.valueOf(list.Get(i)));
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public int getSelectedIndex() { return items.isEmpty() ? -1 : getObject().getSelectedItemPosition(); }

	public void setSelectedIndex(int i) { getObject().setSelection(i); }

	public String getSelectedItem() { int i = getSelectedIndex(); return i < 0 ? "" : items.get(i); }
}
