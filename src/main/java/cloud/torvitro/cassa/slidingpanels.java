/*
 * Code module with no behavior of its own: it holds reference fields to the app's other modules,
 * refuses getObject, and its process-globals setup returns an empty string without setting
 * anything.
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.BA;

/**
 * Code module; the first commit uses only _process_globals (main.initializeProcessGlobals).
 */
public class slidingpanels {
/**
 * The single instance is created eagerly when the class loads; being private, only this class can
 * reach it.
 */
private static slidingpanels mostCurrent = new slidingpanels();
public static Object getObject() {
    // Unlike the services, whose getObject returns their class, this always throws a
    // RuntimeException, so callers cannot pass this module around as an object.
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Every field from here through the last module reference starts null, and _process_globals leaves
 * them null.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
public cloud.torvitro.cassa.f_mod _f_mod = null;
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
public cloud.torvitro.cassa.starter _starter = null;
public cloud.torvitro.cassa.tcpip _tcpip = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
/**
 * It sets no state and returns an empty string, so repeated calls change nothing.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
