/*
 * Runs an SQL query string against the database held in main._dbarticolisql and returns the result
 * wrapped as a cursor. The rest of the class is module scaffolding: a static instance, an empty
 * globals routine, and reference fields for the other modules of the app, all starting as null.
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.keywords.Common;

public class f_mod {
	/**
	 * One instance is created when the class loads and kept in this static field.
	 */
	private static f_mod mostCurrent = new f_mod();
	public static Object getObject() {
		// Asking for the module as an object always throws, so it is reached through its static
		// methods.
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Has no side effects and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * These fields are declared null, and nothing in this class assigns them.
 */
public Common __c = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
public cloud.torvitro.cassa.main _main = null;
public cloud.torvitro.cassa.funzioni _funzioni = null;
public cloud.torvitro.cassa.articoli _articoli = null;
public cloud.torvitro.cassa.mainpagamico _mainpagamico = null;
public cloud.torvitro.cassa.mqtt _mqtt = null;
public cloud.torvitro.cassa.printersetup _printersetup = null;
public cloud.torvitro.cassa.servermqtt _servermqtt = null;
public cloud.torvitro.cassa.mainpage _mainpage = null;
public cloud.torvitro.cassa.modificagruppi _modificagruppi = null;
public cloud.torvitro.cassa.modificascontrino _modificascontrino = null;
public cloud.torvitro.cassa.emettiscontrino _emettiscontrino = null;
public cloud.torvitro.cassa.checkordini _checkordini = null;
public cloud.torvitro.cassa.gestionepagamico _gestionepagamico = null;
public cloud.torvitro.cassa.gestmagazzino _gestmagazzino = null;
public cloud.torvitro.cassa.http _http = null;
public cloud.torvitro.cassa.keydef _keydef = null;
public cloud.torvitro.cassa.modificapulsante _modificapulsante = null;
public cloud.torvitro.cassa.prenotazioni _prenotazioni = null;
public cloud.torvitro.cassa.riepiloghi _riepiloghi = null;
public cloud.torvitro.cassa.riepiloghipuntocassa _riepiloghipuntocassa = null;
public cloud.torvitro.cassa.scontrino3i _scontrino3i = null;
public cloud.torvitro.cassa.scontrinoaxon _scontrinoaxon = null;
public cloud.torvitro.cassa.slidingpanels _slidingpanels = null;
public cloud.torvitro.cassa.starter _starter = null;
public cloud.torvitro.cassa.tcpip _tcpip = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;

/**
 * The query text is passed through unchanged, so the caller must supply a complete statement. The
 * _ba argument is not read here.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper  _selectquery(anywheresoftware.b4a.BA _ba,String _q1) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This line wraps the android Cursor returned by ExecQuery. There is no catch, so a failing query
// or an unset database throws out to the caller.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(cloud.torvitro.cassa.main._dbarticolisql.ExecQuery(_q1)));
return _cur;
}
}
