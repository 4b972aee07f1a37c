/**
 * Stand-in for the XUI Views class B4XFloatTextField (a B4X class module compiled into the app
 * package), used as a designer custom view: an EditText with a floating hint on the base panel.
 * While the field is empty and unfocused the hint shows inside it; otherwise it floats, small,
 * above the text. Designer props read: "Hint" (else the designer label's text), "PasswordField"
 * (Boolean), "KeyboardType" ("Text", "Numbers", "Decimal") or "InputType" ("text", "number",
 * "decimal", "phone", "password"), "SingleLine" (default True). Text colour, size and font come
 * from the designer label. Events, raised on the BA given to _initialize when the app has the
 * sub: {event}_textchanged(old As String, new As String), {event}_enterpressed.
 */
package cloud.torvitro.cassa;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cloud.torvitro.cassa.b4xfloattextfield");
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
    public EditText _textfield = null;
    public TextView _hintlabel = null;
    public String _hinttext = "";
    public String _oldtext = "";

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _meventname = "";
        _hinttext = "";
        return "";
    }

    /** callback is the module that handles the events, callbackBA its BA (the layout loader's BA). */
    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        innerInitialize(_ba);
        _callbackba = _ba;
        _mcallback = _callback;
        _meventname = _eventname.toLowerCase(BA.cul);
        return "";
    }

    /** base: the designer's base panel (a wrapper or the ViewGroup itself). */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        final ViewGroup base = (ViewGroup) (_base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        Context ctx = base.getContext();
        _hinttext = prop(_props, "Hint").length() > 0 ? prop(_props, "Hint") : _lbl.getText();
        _textfield = new EditText(ctx);
        _hintlabel = new TextView(ctx);
        _textfield.setTextColor(_lbl.getTextColor());
        _textfield.setTextSize(_lbl.getTextSize());
        if (_lbl.getTypeface() != null) _textfield.setTypeface(_lbl.getTypeface());
        _textfield.setPadding(0, 0, 0, 0);
        _hintlabel.setTextSize(Math.max(8f, _lbl.getTextSize() * 0.6f));
        _hintlabel.setTextColor(0xFF808080);
        _hintlabel.setText(_hinttext);
        boolean single = !"false".equalsIgnoreCase(prop(_props, "SingleLine"));
        int type = inputType(_props);
        if (!single && type == InputType.TYPE_CLASS_TEXT) type |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        // Single line first: setSingleLine would replace a password's masking if it came after.
        _textfield.setSingleLine(single);
        _textfield.setInputType(type);
        _textfield.setImeOptions(EditorInfo.IME_ACTION_DONE);
        base.addView(_hintlabel, new BALayout.LayoutParams(0, 0, 0, 0));
        base.addView(_textfield, new BALayout.LayoutParams(0, 0, 0, 0));
        _base_resize(base.getLayoutParams() == null ? base.getWidth() : base.getLayoutParams().width,
                base.getLayoutParams() == null ? base.getHeight() : base.getLayoutParams().height);
        base.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l != or - ol || b - t != ob - ot) {
                    final int w = r - l, hh = b - t;
                    BA.handler.post(new Runnable() { public void run() { try { _base_resize(w, hh); } catch (Exception e) { throw new RuntimeException(e); } } });
                }
            }
        });
        _textfield.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { _oldtext = s.toString(); }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                updateHint();
                raise("_textchanged", _oldtext, s.toString());
            }
        });
        _textfield.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean f) { updateHint(); }
        });
        _textfield.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (e != null && e.getKeyCode() == KeyEvent.KEYCODE_ENTER && e.getAction() == KeyEvent.ACTION_DOWN))
                    raise("_enterpressed");
                return false;
            }
        });
        updateHint();
        return "";
    }

    private static int inputType(Map props) {
        String kt = prop(props, "KeyboardType").toLowerCase(java.util.Locale.ROOT);
        String it = prop(props, "InputType").toLowerCase(java.util.Locale.ROOT);
        boolean pwd = "true".equalsIgnoreCase(prop(props, "PasswordField")) || it.equals("password");
        int t;
        if (kt.equals("numbers") || it.equals("number")) t = InputType.TYPE_CLASS_NUMBER;
        else if (kt.equals("decimal") || it.equals("decimal")) t = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        else if (it.equals("phone")) t = InputType.TYPE_CLASS_PHONE;
        else t = InputType.TYPE_CLASS_TEXT;
        if (pwd) t = (t & InputType.TYPE_CLASS_NUMBER) != 0 && t != InputType.TYPE_CLASS_TEXT
                ? t | InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        return t;
    }

    private static String prop(Map props, String key) {
        Object v = props == null ? null : props.Get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private void raise(String suffix, Object... params) {
        String ev = _meventname + suffix;
        if (_callbackba != null && _callbackba.subExists(ev)) _callbackba.raiseEvent(this, ev, params);
    }

    /** The hint floats above the text when there is text or focus, else it is the field's own hint. */
    private void updateHint() {
        boolean up = _textfield.length() > 0 || _textfield.hasFocus();
        _hintlabel.setVisibility(up ? View.VISIBLE : View.INVISIBLE);
        _textfield.setHint(up ? "" : _hinttext);
    }

    /** Lays the floating hint (top 30%) and the field (the rest) out over the base's size. */
    public String _base_resize(double _width, double _height) throws Exception {
        int w = (int) _width, h = (int) _height, top = (int) (h * 0.3);
        setBounds(_hintlabel, 0, 0, w, top);
        setBounds(_textfield, 0, top, w, h - top);
        return "";
    }

    private static void setBounds(View v, int l, int t, int w, int h) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
        lp.left = l; lp.top = t; lp.width = w; lp.height = h;
        v.requestLayout();
    }

    public String _gettext() throws Exception { return _textfield.getText().toString(); }

    public String _settext(String _value) throws Exception {
        _textfield.setText(_value);
        return "";
    }

    /** The EditText as a B4XView. */
    public B4XViewWrapper _gettextfield() throws Exception {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _textfield);
    }

    public String _requestfocusandshowkeyboard() throws Exception {
        _textfield.requestFocus();
        InputMethodManager imm = (InputMethodManager) _textfield.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(_textfield, InputMethodManager.SHOW_IMPLICIT);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
