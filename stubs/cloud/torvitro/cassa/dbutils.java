/**
 * Stand-in for the B4X DBUtils code module, compiled into the app package like the app's code modules. Written
 * from its callers (articoli): the first row of a query as a Map, inserts of Maps and an update by Maps, always
 * with the values bound as SQL parameters (column and table names come from the code).
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
    public Common __c = null;

    /** First row of _query: lower-case column name -> text value; an uninitialized Map when there is no row. */
    public static Map _executemap(BA _ba, SQL _sql, String _query, String[] _stringargs) throws Exception {
        Map _res = new Map();
        SQL.CursorWrapper _cur = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery2(_query, _stringargs));
        try {
            if (_cur.getRowCount() == 0) {
                Common.LogImpl("0", "No records found.", 0);
                return _res;
            }
            _cur.setPosition(0);
            _res.Initialize();
            for (int _i = 0; _i < _cur.getColumnCount(); _i++)
                _res.Put(_cur.GetColumnName(_i).toLowerCase(BA.cul), _cur.GetString2(_i));
        } finally {
            _cur.Close();
        }
        return _res;
    }

    /** One INSERT per Map (keys = columns) in one transaction; on an error the whole list is rolled back and logged. */
    public static String _insertmaps(BA _ba, SQL _sql, String _tablename, List _listofmaps) throws Exception {
        _sql.BeginTransaction();
        try {
            for (int _i = 0; _i < _listofmaps.getSize(); _i++) {
                Map _m = AbsObjectWrapper.ConvertToWrapper(new Map(), _listofmaps.Get(_i));
                StringBuilder _cols = new StringBuilder(), _marks = new StringBuilder();
                List _args = new List();
                _args.Initialize();
                for (int _k = 0; _k < _m.getSize(); _k++) {
                    if (_k > 0) { _cols.append(", "); _marks.append(", "); }
                    _cols.append("[").append(BA.ObjectToString(_m.GetKeyAt(_k))).append("]");
                    _marks.append("?");
                    _args.Add(_m.GetValueAt(_k));
                }
                _sql.ExecNonQuery2("INSERT INTO [" + _tablename + "] (" + _cols + ") VALUES (" + _marks + ")", _args);
            }
            _sql.TransactionSuccessful();
        } catch (Exception _e) {
            _ba.setLastException(_e);
            Common.LogImpl("0", "InsertMaps " + _tablename + ": " + _e, 0);
        } finally {
            _sql.EndTransaction();
        }
        return "";
    }

    /** UPDATE _tablename SET <fields> WHERE every key of _where equals its value. */
    public static String _updaterecord2(BA _ba, SQL _sql, String _tablename, Map _fields, Map _where) throws Exception {
        StringBuilder _sb = new StringBuilder("UPDATE [").append(_tablename).append("] SET ");
        List _args = new List();
        _args.Initialize();
        for (int _i = 0; _i < _fields.getSize(); _i++) {
            if (_i > 0) _sb.append(", ");
            _sb.append("[").append(BA.ObjectToString(_fields.GetKeyAt(_i))).append("] = ?");
            _args.Add(_fields.GetValueAt(_i));
        }
        for (int _i = 0; _i < _where.getSize(); _i++) {
            _sb.append(_i == 0 ? " WHERE " : " AND ").append("[").append(BA.ObjectToString(_where.GetKeyAt(_i))).append("] = ?");
            _args.Add(_where.GetValueAt(_i));
        }
        _sql.ExecNonQuery2(_sb.toString(), _args);
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
