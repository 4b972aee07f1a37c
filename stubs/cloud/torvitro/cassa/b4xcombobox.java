/**
 * Stand-in for the XUI Views class B4XComboBox (a B4X class module compiled into the app package),
 * used as a designer custom view: a Spinner filling the base panel. A change made by the user
 * raises {event}_selectedindexchanged(index As Int) on the BA given to _initialize, when the app
 * has that sub; setting the index from code raises nothing.
 */
package cloud.torvitro.cassa;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xcombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cloud.torvitro.cassa.b4xcombobox");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public B4XViewWrapper _mbase = null;
    public String _meventname = "";
    public Object _mcallback = null;
    public BA _callbackba = null;
    public Spinner _cmbbox = null;
    public ArrayAdapter<String> _adapter = null;
    public int _lastindex = -1;

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _meventname = "";
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        innerInitialize(_ba);
        _callbackba = _ba;
        _mcallback = _callback;
        _meventname = _eventname.toLowerCase(BA.cul);
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        final ViewGroup base = (ViewGroup) (_base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        _cmbbox = new Spinner(base.getContext());
        _adapter = new ArrayAdapter<String>(base.getContext(), android.R.layout.simple_spinner_item);
        _adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _cmbbox.setAdapter(_adapter);
        ViewGroup.LayoutParams blp = base.getLayoutParams();
        base.addView(_cmbbox, new BALayout.LayoutParams(0, 0, blp == null ? base.getWidth() : blp.width, blp == null ? base.getHeight() : blp.height));
        // The spinner follows the base's size when a designer script resizes it.
        base.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                BALayout.LayoutParams lp = (BALayout.LayoutParams) _cmbbox.getLayoutParams();
                if (lp.width != r - l || lp.height != b - t) {
                    lp.width = r - l; lp.height = b - t;
                    BA.handler.post(new Runnable() { public void run() { _cmbbox.requestLayout(); } });
                }
            }
        });
        _cmbbox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int position, long id) {
                if (position == _lastindex) return;
                _lastindex = position;
                String ev = _meventname + "_selectedindexchanged";
                if (_callbackba.subExists(ev)) _callbackba.raiseEvent(b4xcombobox.this, ev, position);
            }
            public void onNothingSelected(AdapterView<?> p) { }
        });
        return "";
    }

    /** Replaces the items; each is shown as text (numbers in B4A's format, 1 not 1.0). */
    public String _setitems(List _items) throws Exception {
        _adapter.clear();
        for (int i = 0; i < _items.getSize(); i++) {
            Object o = _items.Get(i);
            _adapter.add(o instanceof Number ? BA.NumberToString(((Number) o).doubleValue()) : String.valueOf(o));
        }
        _setselectedindex(_adapter.getCount() > 0 ? 0 : -1);
        return "";
    }

    public String _setselectedindex(int _index) throws Exception {
        _lastindex = _index;
        if (_index >= 0) _cmbbox.setSelection(_index, false);
        return "";
    }

    public int _getselectedindex() throws Exception {
        return _adapter.getCount() == 0 ? -1 : _cmbbox.getSelectedItemPosition();
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
