/**
 * Stand-in for the B4X KeyValueStore class module (the type of starter._kvs), compiled into the app package like
 * the other class modules. Written from its callers (main, printersetup, funzioni, starter): values survive restarts
 * in the SQLite file dir/file, table main(key TEXT PRIMARY KEY, value BLOB); each value is stored as the bytes of
 * the B4XSerializator stand-in, so a value comes back with its type (String, Integer, Boolean, ...).
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4a.sql.SQL;

public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cloud.torvitro.cassa.keyvaluestore");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public SQL _xsql = null;
    public B4XSerializator _ser = null;

    public String _class_globals() throws Exception {
        _xsql = new SQL();
        _ser = new B4XSerializator();
        return "";
    }

    /** Opens (or creates) the store file dir/file, closing the one opened before. */
    public String _initialize(BA _ba, String _dir, String _file) throws Exception {
        if (_xsql != null && _xsql.IsInitialized()) _xsql.Close();
        innerInitialize(_ba);
        _xsql.Initialize(_dir, _file, true);
        _xsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
        return "";
    }

    public synchronized String _put(String _key, Object _value) throws Exception {
        List _args = new List();
        _args.Initialize();
        _args.Add(_key);
        _args.Add(_ser.ConvertObjectToBytes(_value));
        _xsql.ExecNonQuery2("INSERT OR REPLACE INTO main VALUES(?, ?)", _args);
        return "";
    }

    /** The stored value, or _defaultvalue when the key is missing. */
    public synchronized Object _getdefault(String _key, Object _defaultvalue) throws Exception {
        SQL.CursorWrapper _rs = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _xsql.ExecQuery2("SELECT value FROM main WHERE key = ?", new String[] {_key}));
        try {
            if (_rs.getRowCount() == 0) return _defaultvalue;
            _rs.setPosition(0);
            return _ser.ConvertBytesToObject(_rs.GetBlob2(0));
        } finally {
            _rs.Close();
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
