/*
 * Shared static helpers for a point-of-sale app. They draw a bordered rounded-corner bitmap and
 * convert dates and decimal separators between SQL/US and Italian forms. They also copy a JSON
 * payment report and the saved settings into public static fields of other modules, show dialogs,
 * and hand out per-prefix queue numbers from a SQLite table. Every method takes a BA context and
 * returns its result directly or by writing other modules' static fields; no state is kept here
 * beyond the three globals that _process_globals resets. _leggi_setup relies on _servermqtt_flag,
 * and the three dialog methods take their icon from _loaddrawable. _decodejson needs the
 * mainpagamico arrays it fills to be allocated before it is called.
 */
package cloud.torvitro.cassa;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

/**
 * Code module: everything callers use is static, and the single instance below is only held in
 * mostCurrent.
 */
public class funzioni {
private static funzioni mostCurrent = new funzioni();
/**
 * A code module has no object of its own, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
         /**
          * These three globals start with the values shown, and _process_globals sets them again;
          * _esito_messaggi stays null until that call gives it an empty List.
          */
         public static boolean _db_mysql_error = false;
public static boolean _server_error = false;
public static anywheresoftware.b4a.objects.collections.List _esito_messaggi = null;
public Common __c = null;
public encoding _encoding = null;
public esc_pos _esc_pos = null;
public dateutils _dateutils = null;
public main _main = null;
public articoli _articoli = null;
public mainpagamico _mainpagamico = null;
public mqtt _mqtt = null;
public printersetup _printersetup = null;
public servermqtt _servermqtt = null;
public mainpage _mainpage = null;
public modificagruppi _modificagruppi = null;
public modificascontrino _modificascontrino = null;
public emettiscontrino _emettiscontrino = null;
public checkordini _checkordini = null;
public f_mod _f_mod = null;
public gestionepagamico _gestionepagamico = null;
public gestmagazzino _gestmagazzino = null;
public http _http = null;
public keydef _keydef = null;
public modificapulsante _modificapulsante = null;
public prenotazioni _prenotazioni = null;
public riepiloghi _riepiloghi = null;
public riepiloghipuntocassa _riepiloghipuntocassa = null;
public scontrino3i _scontrino3i = null;
public scontrinoaxon _scontrinoaxon = null;
public slidingpanels _slidingpanels = null;
public starter _starter = null;
public tcpip _tcpip = null;
public dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Returns a new bitmap the same size as _source, with a rounded frame of _color whose width is
 * _border. The whole rounded area is filled with the color first. The source is then drawn,
 * scaled, into the rectangle inset by _border on every side and clipped with a smaller corner
 * radius. Example: 100x60 source, radius 10, border 4 gives the inner rect (4,4,96,56) with radius
 * 10-0.7*4 = 7.2.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _createroundrectbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _source,float _radius,int _border,int _color) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xview = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _path = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The panel exists only to give the canvas a target of the source's size; processBA is used when
// the caller passes an activity-level BA.
_xview = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel((_ba.processBA == null ? _ba : _ba.processBA),"");
_xview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_source.getWidth()),(int) (_source.getHeight()));
_cvs.Initialize(_xview);
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_path.InitializeRoundedRect(_cvs.getTargetRect(),_radius);
_cvs.ClipPath(_path);
// border: fill the whole rounded area with the border color
_cvs.DrawRect(_cvs.getTargetRect(),_color,anywheresoftware.b4a.keywords.Common.True,(float) (_border));
// Removing the outer clip restores the unclipped canvas, so the inner rounded path is applied on
// its own rather than on top of the first one.
_cvs.RemoveClip();
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r.Initialize((float) (_border),(float) (_border),(float) (_cvs.getTargetRect().getWidth()-_border),(float) (_cvs.getTargetRect().getHeight()-_border));
// The same path object is reinitialized with the inset rectangle and reduced radius, replacing the
// outer shape.
_path.InitializeRoundedRect(_r,(float) (_radius-0.7*_border));
_cvs.ClipPath(_path);
_cvs.DrawBitmap((android.graphics.Bitmap)(_source.getObject()),_r);
_cvs.RemoveClip();
// The bitmap has to be taken from the canvas before Release frees it, so these steps keep this
// order.
_cvs.Invalidate();
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = _cvs.CreateBitmap();
_cvs.Release();
return _bmp;
}
/**
 * Works by fixed character positions, with no check of the separators. Input shorter than 10
 * characters comes back unchanged, and anything after the tenth character, such as a time part, is
 * dropped.
 */
public static String  _dataitaliana(anywheresoftware.b4a.BA _ba,String _data_sql) throws Exception{
String _i_data = _data_sql;
// yyyy-mm-dd -> dd/mm/yyyy
if (_data_sql.length()>=10) { 
_i_data = _data_sql.substring((int) (8),(int) (10))+"/"+_data_sql.substring((int) (5),(int) (7))+"/"+_data_sql.substring((int) (0),(int) (4));
};
return _i_data;
}
/**
 * Parses one JSON object and writes every value into static fields of mainpagamico, then returns
 * an empty string. Each JSON array is copied only up to the smaller of its size and the target
 * array's length. Extra JSON elements are ignored, and target slots beyond the JSON size keep
 * their previous values. Example: 10 coin counts into an 8-slot array fill indices 0 to 7.
 */
public static String  _decodejson(anywheresoftware.b4a.BA _ba,String _json_in) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _ldati = null;
int _ii = 0;
anywheresoftware.b4a.objects.collections.List _ldatibancanote = null;
int _iii = 0;
int _b = 0;
int _v = 0;
anywheresoftware.b4a.objects.collections.List _ldativalue = null;
anywheresoftware.b4a.keywords.Common.LogImpl("41507329","Json : "+_json_in,0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json_in);
_data = new anywheresoftware.b4a.objects.collections.Map();
// The top-level JSON value must be an object, since NextObject reads it as a Map.
_data = _parser.NextObject();
mainpagamico._incassatototale = BA.ObjectToNumber(_data.Get("collectedAmount"));
mainpagamico._importomonete = BA.ObjectToNumber(_data.Get("collectedCoins"));
_ldati = new anywheresoftware.b4a.objects.collections.List();
_ldati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("coins"));
// _ii runs in step with _i, so element i of the JSON list lands in slot i of the array.
_ii = (int) (0);
{
final int step15 = 1;
final int limit15 = (int) (Math.min(_ldati.getSize(),mainpagamico._monetetotali.length)-1);
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
mainpagamico._monetetotali[_ii] = (int) BA.ObjectToNumber(_ldati.Get(_i));
_ii = (int) (_ii+1);
 }
};
// errorCode is read twice, here into _errore and again below into _errcodiceerrore.
mainpagamico._errore = BA.ObjectToString(_data.Get("errorCode"));
mainpagamico._resto = BA.ObjectToNumber(_data.Get("changeCoins"));
_ldati = new anywheresoftware.b4a.objects.collections.List();
_ldati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("coinsLimits"));
_ii = (int) (0);
{
final int step18 = 1;
final int limit18 = (int) (Math.min(_ldati.getSize(),mainpagamico._scortamonete.length)-1);
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
mainpagamico._scortamonete[_ii] = (int) BA.ObjectToNumber(_ldati.Get(_i));
_ii = (int) (_ii+1);
 }
};
_ldatibancanote = new anywheresoftware.b4a.objects.collections.List();
_ldatibancanote = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("bankNotes_BTA"));
_iii = (int) (0);
{
final int step21 = 1;
final int limit21 = (int) (Math.min(_ldatibancanote.getSize(),mainpagamico._banconoteincassatetmp.length)-1);
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
mainpagamico._banconoteincassatetmp[_iii] = (int) BA.ObjectToNumber(_ldatibancanote.Get(_i));
_iii = (int) (_iii+1);
 }
};
mainpagamico._restobanconote = BA.ObjectToNumber(_data.Get("changeBanknotes"));
mainpagamico._rispostaerrori = BA.ObjectToString(_data.Get("errorList"));
mainpagamico._rispostajson = BA.ObjectToString(_data.Get("response"));
mainpagamico._importobanconote = BA.ObjectToNumber(_data.Get("collectedBanknotes"));
mainpagamico._importopagato = BA.ObjectToNumber(_data.Get("amountPaid"));
mainpagamico._importononpagato = BA.ObjectToNumber(_data.Get("amountUnpaid"));
_ldati = new anywheresoftware.b4a.objects.collections.List();
_ldati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("bankNotes"));
_ldativalue = new anywheresoftware.b4a.objects.collections.List();
// bankNotes is a list of lists: one row of values per banknote
_b = (int) (0);
{
final int step29 = 1;
// The outer limit is the number of rows in _banconotedisponibili; _b is the row written for each
// JSON sub-list.
final int limit29 = (int) (Math.min(_ldati.getSize(),mainpagamico._banconotedisponibili.length)-1);
for (_i = (int) (0) ; (step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29); _i = ((int)(0 + _i + step29)) ) {
_ldativalue = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _ldati.Get(_i));
_v = (int) (0);
{
final int step33 = 1;
// The inner limit uses the length of row _b, so a JSON row longer than the array row is cut off,
// and _v is the column index.
final int limit33 = (int) (Math.min(_ldativalue.getSize(),mainpagamico._banconotedisponibili[_b].length)-1);
for (_ii = (int) (0) ; (step33 > 0 && _ii <= limit33) || (step33 < 0 && _ii >= limit33); _ii = ((int)(0 + _ii + step33)) ) {
mainpagamico._banconotedisponibili[_b][_v] = (int) BA.ObjectToNumber(_ldativalue.Get(_ii));
_v = (int) (_v+1);
 }
};
_b = (int) (_b+1);
 }
};
_ldati = new anywheresoftware.b4a.objects.collections.List();
_ldati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("coinsInStock"));
_ii = (int) (0);
{
final int step39 = 1;
final int limit39 = (int) (Math.min(_ldati.getSize(),mainpagamico._monetefondocassa.length)-1);
for (_i = (int) (0) ; (step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39); _i = ((int)(0 + _i + step39)) ) {
mainpagamico._monetefondocassa[_ii] = (int) BA.ObjectToNumber(_ldati.Get(_i));
_ii = (int) (_ii+1);
 }
};
_ldatibancanote = new anywheresoftware.b4a.objects.collections.List();
_ldatibancanote = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("bankNotesInStock"));
_iii = (int) (0);
{
final int step45 = 1;
final int limit45 = (int) (Math.min(_ldatibancanote.getSize(),mainpagamico._banconotefondocassa.length)-1);
for (_i = (int) (0) ; (step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45); _i = ((int)(0 + _i + step45)) ) {
mainpagamico._banconotefondocassa[_iii] = (int) BA.ObjectToNumber(_ldatibancanote.Get(_i));
_iii = (int) (_iii+1);
 }
};
mainpagamico._importodapagare = BA.ObjectToNumber(_data.Get("amountRequested"));
// The err fields are refreshed, as raw strings, only when "response" is exactly "ER"; in any other
// case they keep whatever the last error report left.
if ((mainpagamico._rispostajson).equals("ER")) {
mainpagamico._errimportodapagare = BA.ObjectToString(_data.Get("amountToCollect"));
mainpagamico._errimportodaincassare = BA.ObjectToString(_data.Get("amountRequested"));
mainpagamico._errimportoincassato = BA.ObjectToString(_data.Get("collectedAmount"));
mainpagamico._errmoneteincassate = BA.ObjectToString(_data.Get("collectedCoins"));
mainpagamico._errbanconoteincassate = BA.ObjectToString(_data.Get("collectedBanknotes"));
mainpagamico._errrestomonete = BA.ObjectToString(_data.Get("changeCoins"));
mainpagamico._errrestobanconote = BA.ObjectToString(_data.Get("changeBanknotes"));
mainpagamico._errimportopagato = BA.ObjectToString(_data.Get("amountPaid"));
mainpagamico._errbanconoteerogate = BA.ObjectToString(_data.Get("banknotesPaid"));
mainpagamico._errmoneteerogate = BA.ObjectToString(_data.Get("coinsPaid"));
mainpagamico._errtipooperazione = BA.ObjectToString(_data.Get("operationType"));
 };
// Unlike the block above, these three fields are overwritten on every report.
mainpagamico._errcodiceerrore = BA.ObjectToString(_data.Get("errorCode"));
mainpagamico._errtipoerrore = BA.ObjectToString(_data.Get("errorType"));
mainpagamico._rispostapostransazione = BA.ObjectToString(_data.Get("posFinancialTransactionEndResponseMessage"));
return "";
}
/**
 * Clears the connection flag first, disconnects the manager only if it was initialized, and then
 * stops the two services.
 */
public static String  _destroyconnection(anywheresoftware.b4a.BA _ba) throws Exception{
starter._manager._connectionstate = false;
if (starter._manager.IsInitialized()) {
starter._manager._disconnect();
 };
anywheresoftware.b4a.keywords.Common.StopService((_ba.processBA == null ? _ba : _ba.processBA),checkordini.getObject());
anywheresoftware.b4a.keywords.Common.StopService((_ba.processBA == null ? _ba : _ba.processBA),printersetup.getObject());
return "";
}
/**
 * Encodes the bitmap as JPEG at quality 100 into a memory stream, which starts at size 0 and grows
 * as needed. The stream is closed before its bytes are read.
 */
public static byte[]  _imagetobytes(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logo) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
byte[] _bb = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (0));
_logo.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
_bb = _out.ToBytesArray();
return _bb;
}
/**
 * Reads each setting from starter._kvs with a default for a missing key, converts it to the target
 * field's type, and writes it into mainpagamico, tcpip, http, mqtt, servermqtt, mainpage and main.
 * Some keys are read twice with different defaults. taglierina and stampante80 default to 1 for
 * mainpagamico but 0 for main, and Par_Ncopie defaults to 1 for mainpagamico but 0 for
 * main.flgnumcopie.
 */
public static String  _leggi_setup(anywheresoftware.b4a.BA _ba) throws Exception{
mainpagamico._indirizzoserver_tcpip = BA.ObjectToString(starter._kvs._getdefault("IndirizzoServer","0.0.0.0"));
mainpagamico._indirizzoserver_http = BA.ObjectToString(starter._kvs._getdefault("IndirizzoServer_Http","0.0.0.0"));
mainpagamico._verinstallata = BA.ObjectToString(starter._kvs._getdefault("VerInstallata","1.0.0"));
mainpagamico._flgincassoveloce = (int) BA.ObjectToNumber(starter._kvs._getdefault("flgIncassoVeloce","1"));
mainpagamico._stampante80 = (int) BA.ObjectToNumber(starter._kvs._getdefault("stampante80","1"));
mainpagamico._taglierina = (int) BA.ObjectToNumber(starter._kvs._getdefault("taglierina","1"));
mainpagamico._nomestampbt = BA.ObjectToString(starter._kvs._getdefault("NomeStampBt",""));
mainpagamico._idstampbt = BA.ObjectToString(starter._kvs._getdefault("IdStampBt",""));
mainpagamico._flgstampaautomatica = (int) BA.ObjectToNumber(starter._kvs._getdefault("flgStampaAutomatica","0"));
mainpagamico._par_ncopie = (int) BA.ObjectToNumber(starter._kvs._getdefault("Par_Ncopie","1"));
mainpagamico._flgabilitapagamentoon = (int) BA.ObjectToNumber(starter._kvs._getdefault("FlgAbilitaPagamentoOn","1"));
mainpagamico._flgabilitapasswordpagamentoon = (int) BA.ObjectToNumber(starter._kvs._getdefault("FlgAbilitaPasswordPagamentoOn","0"));
// Both defaults here are literal fallbacks, used only while the key has never been saved.
mainpagamico._passwordsbloccopagamento = BA.ObjectToString(starter._kvs._getdefault("PasswordSbloccoPagamento","9999"));
mainpagamico._passwordpagamento = BA.ObjectToString(starter._kvs._getdefault("PasswordPagamento","9999"));
mainpagamico._passwordpagamentopagamico = BA.ObjectToString(starter._kvs._getdefault("PasswordPagamentoTorvitro",""));
mainpagamico._flgabilitatcpip = BA.ObjectToBoolean(starter._kvs._getdefault("FlgAbilitaTcpIp",false));
mainpagamico._flgabilitahttp = BA.ObjectToBoolean(starter._kvs._getdefault("FlgAbilitaHttp",false));
mainpagamico._flgabilitamqtt = BA.ObjectToBoolean(starter._kvs._getdefault("FlgAbilitaMqtt",false));
mainpagamico._flgabilitapos = BA.ObjectToBoolean(starter._kvs._getdefault("FlgAbilitaPos",false));
tcpip._tcpip_port = (int) (anywheresoftware.b4a.BA.ObjectToNumber(starter._kvs._getdefault("PortaTcpIp",(Object)(9100))));
http._http_port = (int) (anywheresoftware.b4a.BA.ObjectToNumber(starter._kvs._getdefault("PortaHttp",(Object)(5555))));
mqtt._mqtt_port = (int) (anywheresoftware.b4a.BA.ObjectToNumber(starter._kvs._getdefault("PortaMqtt",(Object)(1883))));
mainpagamico._tiporegistratore = (int) BA.ObjectToNumber(starter._kvs._getdefault("TipoRegistratore",0));
mainpagamico._ipregistratore = BA.ObjectToString(starter._kvs._getdefault("IpRegistratore",""));
mainpagamico._portaregistratore = (int) BA.ObjectToNumber(starter._kvs._getdefault("PortaRegistratore",0));
// The TCP address is trimmed in place, while the HTTP address stays untrimmed and its trimmed copy
// goes to _paginahttp below.
mainpagamico._indirizzoserver_tcpip = mainpagamico._indirizzoserver_tcpip.trim();
// A stored copy count of 0 is raised to 1 for mainpagamico only; main._flgnumcopie below is not
// adjusted.
if (mainpagamico._par_ncopie == 0) {
mainpagamico._par_ncopie = 1;
 };
mainpagamico._paginahttp = mainpagamico._indirizzoserver_http.trim();
_servermqtt_flag();
// The MQTT server module reads its own key PORTA_MQTT, separate from the PortaMqtt key used for
// mqtt._mqtt_port.
servermqtt._portamqtt = (int) (anywheresoftware.b4a.BA.ObjectToNumber(starter._kvs._getdefault("PORTA_MQTT",(Object)(51042))));
mainpage._flgtipoutilizzo = (int) BA.ObjectToNumber(starter._kvs._getdefault("TipoUtilizzo",2));
// main's printer name and address come from NomeStampante1/IdStampante1, not the
// NomeStampBt/IdStampBt keys read above.
main._nomestampbt = BA.ObjectToString(starter._kvs._getdefault("NomeStampante1",""));
main._idstampbt = BA.ObjectToString(starter._kvs._getdefault("IdStampante1",""));
// The Mac and Name fields of main._nm are set from the values just read, so main._nm must already
// exist.
main._nm.Mac = main._idstampbt;
main._nm.Name = main._nomestampbt;
main._taglierina = (int) BA.ObjectToNumber(starter._kvs._getdefault("taglierina",0));
main._flgnumcopie = (int) BA.ObjectToNumber(starter._kvs._getdefault("Par_Ncopie",0));
main._stampante80 = (int) BA.ObjectToNumber(starter._kvs._getdefault("stampante80",0));
return "";
}
/**
 * Sets servermqtt._flg_mqtt_attivo from the MQTT_ON setting. The stored value is compared by
 * Object.equals with the String "1", so only that exact string counts as on. The comparison result
 * is passed to mainpagamico._sf._iif with the strings for true and false, and the result is
 * converted back to a boolean.
 */
private static void _servermqtt_flag() throws Exception{
servermqtt._flg_mqtt_attivo = anywheresoftware.b4a.BA.ObjectToBoolean(mainpagamico._sf._iif((anywheresoftware.b4a.BA.ObjectToString(((starter._kvs._getdefault("MQTT_ON","0")).equals("1")))),anywheresoftware.b4a.BA.ObjectToString(true),anywheresoftware.b4a.BA.ObjectToString(false)));
}
/**
 * Loads a layout into a temporary 300x300 dip panel and walks all its views recursively. It
 * returns the bottom edge (top plus height) of the first view tagged "fine", for example top 120
 * and height 40 give 160. It returns 0 if no view has that tag. The panel is emptied before
 * returning.
 */
public static int  _leggialtezza(anywheresoftware.b4a.BA _ba,String _layout_name) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _edv = null;
int _max_height = 0;
int _top = 0;
anywheresoftware.b4a.BA.IterableList _pannelli = null;
int _i = 0;
_pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlback.Initialize(_ba,"");
_pnlback.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_pnlback.LoadLayout(_layout_name,_ba);
_edv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_max_height = (int) (0);
_top = 0;
_pannelli = _pnlback.GetAllViewsRecursive();
{
final int step10 = 1;
final int limit10 = (int) (_pannelli.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_edv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pannelli.Get(_i)));
anywheresoftware.b4a.keywords.Common.GetType(_edv.getObject());
// the height is given by the bottom edge of the view tagged "fine"
try {
if ((_edv.getTag()).equals("fine")) {
// _max_height starts at 0, so any "fine" view with a positive bottom edge is taken and the loop
// stops at it.
if ((_edv.getTop()+_edv.getHeight())>_max_height) {
_top = _edv.getTop();
_max_height = (int) (_top+_edv.getHeight());
_pnlback.RemoveAllViews();
break;
 };
 };
 } 
       catch (Exception e35) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e35);
anywheresoftware.b4a.keywords.Common.LogImpl("4851989",anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
 }
};
// Runs also when no "fine" view was found, so the loaded views are always released.
_pnlback.RemoveAllViews();
return _max_height;
}
/**
 * Looks up the drawable's id among the platform resources, using Resources.getSystem with package
 * "android". The drawable is then loaded through the app context's Resources by that id. The
 * result is returned as a plain Object.
 */
public static Object  _loaddrawable(anywheresoftware.b4a.BA _ba,String _resourcename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _resourceid = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// processBA is used when available, as elsewhere in this module, to get a context from an
// activity-level BA.
_r.Target = _r.GetContext((_ba.processBA == null ? _ba : _ba.processBA));
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
// id of the drawable among the Android system resources
_resourceid = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{_resourcename,"drawable","android"},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = _r.GetContext((_ba.processBA == null ? _ba : _ba.processBA));
_r.Target = _r.RunMethod("getResources");
// The id is passed as a string with type "java.lang.int", so the reflection helper calls
// getDrawable with a primitive int.
return _r.RunMethod2("getDrawable",BA.NumberToString(_resourceid),"java.lang.int");
}
/**
 * Returns one character: the XOR of 127 and the code of every character of the packet. The running
 * value is kept as a decimal string and parsed again at each step. Example: for character codes 65
 * and 66, 127^65 = 62 and 62^66 = 124, so Chr(124) is returned. An empty packet returns Chr(127).
 */
public static String  _lrc(anywheresoftware.b4a.BA _ba,String _packet) throws Exception{
String _risultato = "";
int _i = 0;
_risultato = "";
_i = 0;
// XOR checksum of all characters, starting from 127
_risultato = BA.NumberToString(127);
{
final int step3 = 1;
final int limit3 = _packet.length();
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
// The index runs from 1 to the packet length and is passed with a length of 1 to
// mainpagamico._sf._mid.
_risultato = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.Xor((int) Double.parseDouble(_risultato),anywheresoftware.b4a.keywords.Common.Asc(anywheresoftware.b4a.BA.ObjectToChar(mainpagamico._sf._mid(_packet,_i,(int) (1))))));
 }
};
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) Double.parseDouble(_risultato)));
}
/**
 * Shows a modal dialog with the title in bold and the text below it, with only a positive button
 * and a star icon from the platform drawables. The button pressed is not returned.
 */
public static String  _messaggio_errore(anywheresoftware.b4a.BA _ba,String _int,String _str) throws Exception{
flm.b4a.betterdialogs.BetterDialogs _bd = null;
_bd = new flm.b4a.betterdialogs.BetterDialogs();
_bd.MsgBox("<B>"+_int+"</B>","<BR>"+_str+"</H1>","<H1B>O</B>k","","",_loaddrawable(_ba,"btn_rating_star_on_pressed"),_ba);
return "";
}
/**
 * Same dialog as _messaggio_errore, with a check-mark icon and slightly different button markup.
 */
public static String  _messaggio_ok(anywheresoftware.b4a.BA _ba,String _inte,String _str) throws Exception{
flm.b4a.betterdialogs.BetterDialogs _bd = null;
_bd = new flm.b4a.betterdialogs.BetterDialogs();
_bd.MsgBox("<B>"+_inte+"</B>","<BR>"+_str+"</H1>","<BH1>O</B>k <H>","","",_loaddrawable(_ba,"btn_check_buttonless_on"),_ba);
return "";
}
/**
 * Asks whether to cancel the current registration and returns, as a string, the number MsgBox
 * reports for the button pressed: "Si" is the positive button, "No" the negative one.
 */
public static String  _messaggioannulla(anywheresoftware.b4a.BA _ba) throws Exception{
flm.b4a.betterdialogs.BetterDialogs _bd = null;
_bd = new flm.b4a.betterdialogs.BetterDialogs();
return BA.NumberToString(_bd.MsgBox("<B>M</B>essaggio.","Vuoi<TT> annullare </TT>questa <Font Color=#A5A564>registrazione</Font> ? <BR/><H6>Confermi ?</H6>","<B>S</B>i","","<B>N</B>o",_loaddrawable(_ba,"btn_rating_star_on_pressed"),_ba));
}
/**
 * Returns the next number for the queue named by _numero (trimmed) and stores it. An aggregate
 * query without GROUP BY always yields one row in SQLite, so position 0 exists even when the
 * prefix is new. In that case valore is 0, a row with numero 1 is inserted, and 1 is returned.
 * Example: a stored max of 7 returns 8 and writes 8 to the row whose id the query returned.
 */
public static int  _numeliminacode(anywheresoftware.b4a.BA _ba,String _numero,int _progressivo) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursore = null;
int _valore = 0;
_valore = (int) (1);
_cursore = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_cursore = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(_cursore, main._dbarticolisql.ExecQuery2("Select id, ifnull(max(numero),0) valore, alfa from ELIMINACODE WHERE alfa = ?",new String[]{_numero.trim()}));
_cursore.setPosition((int) (0));
// next number of the queue, or start a new queue at 1
if (_cursore.GetInt("valore")>0) { 
_valore = (int) (_cursore.GetInt("valore")+1);
main._dbarticolisql.ExecNonQuery("UPDATE ELIMINACODE SET numero = "+BA.NumberToString(_valore)+" WHERE id = "+BA.NumberToString(_cursore.GetInt("id")));
 }else {
main._dbarticolisql.ExecNonQuery2("INSERT INTO ELIMINACODE (alfa,numero) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_numero.trim(),BA.NumberToString(1)}));
 };
_cursore.Close();
return _valore;
}
/**
 * Empty input is treated as "0". Exactly "0" returns "" when _zero is true, otherwise "0"; a value
 * such as "0.00" is not caught here and goes on to the swap.
 */
public static String  _numeriitaliani(anywheresoftware.b4a.BA _ba,String _numero,boolean _rev,boolean _zero) throws Exception{
if ((_numero).equals("")) { 
_numero = BA.NumberToString(0);};
if ((_numero).equals(BA.NumberToString(0))) { 
if (_zero==anywheresoftware.b4a.keywords.Common.True) { 
return "";
 }else {
return "0";
 }
 };
// rev: US format to Italian format, otherwise the opposite
if (_rev==anywheresoftware.b4a.keywords.Common.True) { 
// "#" holds one separator while the other is replaced, so the two do not merge. Example: "1,234.5"
// with rev becomes "1.234,5", and without rev "1.234,5" becomes "1,234.5".
_numero = _numero.replace(",","#").replace(".",",").replace("#",".");
 }else {
_numero = _numero.replace(".","#").replace(",",".").replace("#",",");
 };
return _numero;
}
public static String  _process_globals() throws Exception{
_db_mysql_error = false;
_server_error = false;
_esito_messaggi = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Formats an amount with exactly two decimals and grouping, swaps separators into the Italian
 * form, and appends a space and the character 0x20ac. Empty input or exactly "0" gives "". A comma
 * decimal is accepted, because it is turned into a dot before parsing. Input that still does not
 * parse makes Double.parseDouble throw.
 */
public static String  _punteggiavaluta(anywheresoftware.b4a.BA _ba,String _numero) throws Exception{
if (_numero.length()==0 || (_numero).equals("") || (_numero).equals("0")) { 
return "";
 }else {
// Example: "1234,5" parses to 1234.5; when NumberFormat2 yields "1,234.50", the swap through "#"
// gives "1.234,50".
_numero = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_numero.replace(",",".")),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","#").replace(".",",").replace("#",".");
_numero = _numero+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0x20ac)));
return _numero;
 }
}
/**
 * Turns a comma decimal into the dot form SQLite expects, for example "3,5" becomes "3.5". Input
 * with thousands separators such as "1.234,5" becomes "1.234.5", which Double.parseDouble rejects
 * with an exception.
 */
public static String  _sql_format_numerisqlite(anywheresoftware.b4a.BA _ba,String _stringa) throws Exception{
_stringa = BA.NumberToString(Double.parseDouble(_stringa.replace(",",".")));
return _stringa;
}
/**
 * Shows zero as an empty string, so zero fields appear blank; any other value is converted with
 * NumberToString.
 */
public static String  _toglizero(anywheresoftware.b4a.BA _ba,double _valore) throws Exception{
if (_valore==0) { 
return "";
 }else {
return BA.NumberToString(_valore);
 }
}
/**
 * Builds a query string of key=value pairs in the order Keys returns them, with each key and value
 * URL-encoded as UTF-8. An empty map gives an empty string.
 */
public static String  _urlencodemap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _parameters) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.StringUtils _stru = null;
boolean _f = false;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
Object _k = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_stru = new anywheresoftware.b4a.objects.StringUtils();
_sb.Initialize();
_f = anywheresoftware.b4a.keywords.Common.True;
group1 = _parameters.Keys();
index1 = 0;
groupLen1 = group1.getSize();
while (index1 < groupLen1) {
_k = group1.Get(index1);
index1++;
// _f is true only for the first pair, so "&" goes between pairs and never before the first or
// after the last.
if (_f) { 
_f = anywheresoftware.b4a.keywords.Common.False;}
else {
_sb.Append("&");};
_sb.Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stru.EncodeUrl(anywheresoftware.b4a.BA.ObjectToString(_k),"UTF8"))+"="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stru.EncodeUrl(anywheresoftware.b4a.BA.ObjectToString(_parameters.Get(_k)),"UTF8")));
 }
;
return _sb.ToString();
}
}
