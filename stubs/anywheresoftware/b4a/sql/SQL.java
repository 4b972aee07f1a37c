package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** Stand-in for the B4A runtime's SQL library (SQL, CursorWrapper, ResultSetWrapper) on Android's own
 *  SQLite. Query methods return the raw android.database.Cursor; callers wrap it in a CursorWrapper. */
public class SQL {
    private SQLiteDatabase db;

    /** Opens dir/fileName; when createIfNecessary is false the file must exist. */
    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        String path = new java.io.File(dir, fileName).getPath();
        db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE
                | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0));
    }
    public boolean IsInitialized() { return db != null && db.isOpen(); }
    public void Close() { if (db != null) db.close(); }

    public void ExecNonQuery(String sql) { db.execSQL(sql); }
    /** Values of args are bound to the ? placeholders in order (numbers, strings, byte[], booleans, null). */
    public void ExecNonQuery2(String sql, List args) {
        db.execSQL(sql, args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray());
    }
    public Cursor ExecQuery(String sql) { return db.rawQuery(sql, null); }
    public Cursor ExecQuery2(String sql, String[] args) { return db.rawQuery(sql, args); }
    public Cursor ExecQuery2(String sql, List args) { return db.rawQuery(sql, strings(args)); }
    /** First column of the first row as text, or null when there is no row. */
    public String ExecQuerySingleResult(String sql) { return single(db.rawQuery(sql, null)); }
    public void BeginTransaction() { db.beginTransaction(); }
    public void TransactionSuccessful() { db.setTransactionSuccessful(); }
    public void EndTransaction() { db.endTransaction(); }

    private static String single(Cursor c) {
        try { return c.moveToFirst() ? c.getString(0) : null; } finally { c.close(); }
    }
    private static String[] strings(List args) {
        if (args == null || !args.IsInitialized()) return null;
        String[] s = new String[args.getSize()];
        for (int i = 0; i < s.length; i++) s[i] = args.Get(i) == null ? null : String.valueOf(args.Get(i));
        return s;
    }

    /** Wrapper around a query's Cursor: set Position, then read columns by name (or by index with *2). */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }
        public int getPosition() { return getObject().getPosition(); }
        public void setPosition(int row) { getObject().moveToPosition(row); }
        public int getColumnCount() { return getObject().getColumnCount(); }
        public String GetColumnName(int index) { return getObject().getColumnName(index); }
        public String GetString(String column) { return GetString2(col(column)); }
        public int GetInt(String column) { return GetInt2(col(column)); }
        public long GetLong(String column) { return GetLong2(col(column)); }
        public double GetDouble(String column) { return GetDouble2(col(column)); }
        public byte[] GetBlob(String column) { return GetBlob2(col(column)); }
        public String GetString2(int index) { return getObject().getString(index); }
        public int GetInt2(int index) { return getObject().getInt(index); }
        public long GetLong2(int index) { return getObject().getLong(index); }
        public double GetDouble2(int index) { return getObject().getDouble(index); }
        public byte[] GetBlob2(int index) { return getObject().isNull(index) ? null : getObject().getBlob(index); }
        public void Close() { getObject().close(); }
        /** Column index by name; exact match first, then ignoring case (SQL names are case-insensitive). */
        private int col(String name) {
            int i = getObject().getColumnIndex(name);
            if (i >= 0) return i;
            String[] names = getObject().getColumnNames();
            for (i = 0; i < names.length; i++) if (names[i].equalsIgnoreCase(name)) return i;
            throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + java.util.Arrays.toString(names));
        }
    }

    /** The same cursor wrapper, with NextRow for forward reading. */
    public static class ResultSetWrapper extends CursorWrapper {
        public boolean NextRow() { return getObject().moveToNext(); }
    }
}
