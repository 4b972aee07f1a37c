/**
 * Stand-in for the adr.stringfunctions library class (a B4A-compiled class module). Written from its
 * callers: main, mainpage, mainpagamico (new only, no _initialize), printersetup, funzioni, gestmagazzino,
 * http, servermqtt, riepiloghipuntocassa.
 */
package adr.stringfunctions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class stringfunctions extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public anywheresoftware.b4a.keywords.Common __c = null;

    /** IIf: _iftrue when _condition is "true" (any case), else _iffalse. */
    public String _iif(String _condition, String _iftrue, String _iffalse) throws Exception {
        return "true".equalsIgnoreCase(_condition) ? _iftrue : _iffalse;
    }

    /** Mid: _length characters from the 1-based position _start (fewer at the end of the text). */
    public String _mid(String _text, int _start, int _length) throws Exception {
        int _b = Math.max(0, Math.min(_text.length(), _start - 1));
        return _text.substring(_b, Math.min(_text.length(), _b + Math.max(0, _length)));
    }

    /** Left: the first _length characters. */
    public String _left(String _text, long _length) throws Exception {
        return _text.substring(0, (int) Math.max(0, Math.min(_text.length(), _length)));
    }

    /** Pads _text with _pad up to _length characters: on the right when _right, else on the left. Never cuts. */
    public String _pad(String _text, String _pad, int _length, boolean _right) throws Exception {
        if (_pad == null || _pad.length() == 0 || _text.length() >= _length) return _text;
        StringBuilder _fill = new StringBuilder();
        while (_fill.length() < _length - _text.length()) _fill.append(_pad);
        _fill.setLength(_length - _text.length());
        return _right ? _text + _fill : _fill + _text;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
