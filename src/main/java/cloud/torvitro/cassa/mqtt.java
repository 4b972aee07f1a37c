/*
 * Runs an Android service that keeps one MQTT connection to a remote coin-and-banknote server and
 * exchanges JSON commands with it, with all state held in static fields. _service_create sets the
 * client and server IDs, then _connetti or _connectto opens the connection. On success,
 * _clientmqtt_connected subscribes to the per-client topic and announces the client with CON. The
 * command methods build a _comandomqtt, serialize it with _creacomandomqtt, publish it to the
 * per-client topic and set flags on mainpagamico. Replies reach _clientmqtt_messagearrived, pass
 * through _decoderispostamqtt and _decodejson into mainpagamico's fields, and are reported through
 * its SetState and NewDataMqtt subs.
 */
package cloud.torvitro.cassa;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

// ============================================================
// Classe: mqtt
// ============================================================

/**
 * Servizio B4A di connessione al Torvitro via MQTT.
 * Incapsula il client MQTT, gestisce la sottoscrizione ai topic e decodifica
 * le risposte ricevute dal Torvitro popolando le variabili globali del modulo mainpagamico.
 * Espone i comandi PAY, CASH, CAN e STA.
 */
public class mqtt extends Service {

    // Cornici variabili globali
    /// <h3 mostCurrent>Istanza corrente di <b>mqtt</b></h3>
    static mqtt mostCurrent;
    /// <h3 processBA>Contesto di esecuzione B4A condiviso tra le classi</h3>
    public static BA processBA;

    // Variabili globali
    /// <h3 _clientmqtt>Wrapper del client MQTT (Paho)</h3>
    public static MqttAsyncClientWrapper _clientmqtt = null;
    /// <h3 _mqtt_port>Porta MQTT di connessione al broker</h3>
    public static int _mqtt_port = 0;
    /// <h3 _serializator>Serializzatore B4X per convertire bytes in oggetti</h3>
    public static B4XSerializator _serializator = null;
    /// <h3 _isconnected>Stato della connessione MQTT al broker</h3>
    public static boolean _isconnected = false;
    /// <h3 _clientmqttid>ID univoco del client MQTT (TorviTroLiteClient_XXXXXX)</h3>
    public static String _clientmqttid = "";
    /// <h3 _pagamicoservermqttid>ID del server torvitro MQTT (01)</h3>
    public static String _pagamicoservermqttid = "";
    /// <h3 _callbackmainpagamico>Nome della callback passata ad Avviaincasso</h3>
    public static String _callbackmainpagamico = "";
    /// <h3 _lastrisposta>Ultima risposta ricevuta dal Torvitro (dalla decodifica JSON)</h3>
    public static String _lastrisposta = "";
    /**
     * Framework helper built in onCreate for this instance; _service_start uses it to stop
     * automatic foreground mode.
     */
    private ServiceHelper _service;
    /// <h3 __c>Riferimento al modulo Common</h3>
    public Common __c;
    /// <h3 _encoding>Riferimento alla classe encoding</h3>
    public encoding _encoding;
    /// <h3 _esc_pos>Riferimento alla classe esc_pos</h3>
    public esc_pos _esc_pos;
    /// <h3 _dateutils>Riferimento alla classe dateutils</h3>
    public dateutils _dateutils;
    /// <h3 _main>Riferimento alla classe main</h3>
    public main _main;
    /// <h3 _funzioni>Riferimento alla classe funzioni</h3>
    public funzioni _funzioni;
    /// <h3 _articoli>Riferimento alla classe articoli</h3>
    public articoli _articoli;
    /// <h3 _mainpagamico>Riferimento alla classe mainpagamico</h3>
    public mainpagamico _mainpagamico;
    /// <h3 _printersetup>Riferimento alla classe printersetup</h3>
    public printersetup _printersetup;
    /// <h3 _servermqtt>Riferimento alla classe servermqtt</h3>
    public servermqtt _servermqtt;
    /// <h3 _mainpage>Riferimento alla classe mainpage</h3>
    public mainpage _mainpage;
    /// <h3 _modificagruppi>Riferimento alla classe modificagruppi</h3>
    public modificagruppi _modificagruppi;
    /// <h3 _modificascontrino>Riferimento alla classe modificascontrino</h3>
    public modificascontrino _modificascontrino;
    /// <h3 _emettiscontrino>Riferimento alla classe emettiscontrino</h3>
    public emettiscontrino _emettiscontrino;
    /// <h3 _checkordini>Riferimento alla classe checkordini</h3>
    public checkordini _checkordini;
    /// <h3 _f_mod>Riferimento alla classe f_mod</h3>
    public f_mod _f_mod;
    /// <h3 _gestionepagamico>Riferimento alla classe gestionepagamico</h3>
    public gestionepagamico _gestionepagamico;
    /// <h3 _gestmagazzino>Riferimento alla classe gestmagazzino</h3>
    public gestmagazzino _gestmagazzino;
    /// <h3 _http>Riferimento alla classe http</h3>
    public http _http;
    /// <h3 _keydef>Riferimento alla classe keydef</h3>
    public keydef _keydef;
    /// <h3 _modificapulsante>Riferimento alla classe modificapulsante</h3>
    public modificapulsante _modificapulsante;
    /// <h3 _prenotazioni>Riferimento alla classe prenotazioni</h3>
    public prenotazioni _prenotazioni;
    /// <h3 _riepiloghi>Riferimento alla classe riepiloghi</h3>
    public riepiloghi _riepiloghi;
    /// <h3 _riepiloghipuntocassa>Riferimento alla classe riepiloghipuntocassa</h3>
    public riepiloghipuntocassa _riepiloghipuntocassa;
    /// <h3 _scontrino3i>Riferimento alla classe scontrino3i</h3>
    public scontrino3i _scontrino3i;
    /// <h3 _scontrinoaxon>Riferimento alla classe scontrinoaxon</h3>
    public scontrinoaxon _scontrinoaxon;
    /// <h3 _slidingpanels>Riferimento alla classe slidingpanels per l'UI</h3>
    public slidingpanels _slidingpanels;
    /// <h3 _starter>Riferimento alla classe starter</h3>
    public starter _starter;
    /// <h3 _tcpip>Riferimento alla classe tcpip</h3>
    public tcpip _tcpip;
    /// <h3 _dbutils>Riferimento alla classe dbutils</h3>
    public dbutils _dbutils;
    /// <h3 _httputils2service>Riferimento al servizio httputils2service</h3>
    public httputils2service _httputils2service;
    /// <h3 _xuiviewsutils>Riferimento alla classe xuiviewsutils per l'UI XUI</h3>
    public xuiviewsutils _xuiviewsutils;

    /**
     * Returns the class itself rather than an instance. This file uses the same pattern when it
     * passes mainpagamico.getObject() as the target of CallSubNew and CallSubDelayed2.
     */
    public static Class<?> getObject() {
        return mqtt.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because every static command method below reaches mainpagamico
        // through mostCurrent. Those methods therefore need the service to exist between onCreate
        // and onDestroy.
        mostCurrent = this;
        // The shared BA context is built only once per process, so a second service instance
        // reuses it and skips global initialization.
        if (processBA == null) {
            processBA = new BA(this, null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.mqtt");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The main class is called by reflection to set up process globals before any
                // event sub runs; a failure here stops service creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName()
                        + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods by lowercase name, which lets raiseEvent find
            // "service_create", "service_start" and "service_destroy" as strings.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.mqtt", processBA, _service, Common.Density);
        }
        // service_create is raised here only if the starter helper allows it now; otherwise
        // onStartCommand queues it together with the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (mqtt) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // If the starter helper cannot run the start right away, the fallback below raises
        // service_create and handleStart in order, then clears the wait, so create always comes
        // before start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        })) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (mqtt) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY means Android does not recreate the service by itself after killing it;
        // a new start command is needed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (mqtt) Start **");
        // The start sub is looked up in the table filled by loadHtSubs. When it takes a parameter,
        // as _service_start does, the Intent is wrapped and passed to it.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (mqtt) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // After these two lines mostCurrent is null, so the static command methods in this class
        // can no longer be called safely on this instance.
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public android.os.IBinder onBind(Intent intent) {
        return null;
    }
    /// <h3 _annulla>Comanda al torvitro di annullare l'incasso in corso, pubblica comando "CAN" al Torvitro specifico</h3>
    public static String _annulla() throws Exception{
// Cancel is sent with amount 0, and the local cash-collection flag is cleared before publishing,
// regardless of whether the server has acknowledged.
cloud.torvitro.cassa.main._comandomqtt _cm = null;
_cm = new cloud.torvitro.cassa.main._comandomqtt();
_cm.idClient /*String*/  = _clientmqttid;
_cm.Command /*String*/  = "CAN";
_cm.Amout /*double*/  = (double) (0);
mostCurrent._mainpagamico._flg_incassoincorsomqtt /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
// Commands go to the per-client topic under the server ID with QoS 1 and no retain flag, as UTF8
// bytes of the JSON made by _creacomandomqtt. The same topic layout is used by _avviaincasso,
// _avviapagamento and _situazionemqtt.
_clientmqtt.Publish2(("TorviTro/ServerTorvitro/"+_pagamicoservermqttid+"/utenti/"+_clientmqttid+"/"),mostCurrent._mainpagamico._bc.StringToBytes(BA.ObjectToString(_creacomandomqtt(_cm)),"UTF8"),(int) (1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/// <h3 _avviaincasso>Avvia un incasso: pubblica il comando "CASH" con l'importo richiesto</h3>
public static String  _avviaincasso(double _importo,String _callback) throws Exception{
cloud.torvitro.cassa.main._comandomqtt _cm = null;
// The callback name is only stored in _callbackmainpagamico; nothing in this file calls it.
_callbackmainpagamico = _callback;
_cm = new cloud.torvitro.cassa.main._comandomqtt();
_cm.idClient /*String*/  = _clientmqttid;
_cm.Command /*String*/  = "CASH";
_cm.Amout /*double*/  = _importo;
// Sets mainpagamico's collection flag to true; _annulla and _fineincasso are the places here that
// set it back to false.
mostCurrent._mainpagamico._flg_incassoincorsomqtt /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_clientmqtt.Publish2(("TorviTro/ServerTorvitro/"+_pagamicoservermqttid+"/utenti/"+_clientmqttid+"/"),mostCurrent._mainpagamico._bc.StringToBytes(BA.ObjectToString(_creacomandomqtt(_cm)),"UTF8"),(int) (1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/// <h3 _avviapagamento>Avvia un pagamento: pubblica il comando "PAY" con l'importo richiesto</h3>
public static String  _avviapagamento(double _importo) throws Exception{
cloud.torvitro.cassa.main._comandomqtt _cm = null;
_cm = new cloud.torvitro.cassa.main._comandomqtt();
_cm.idClient /*String*/  = _clientmqttid;
_cm.Command /*String*/  = "PAY";
_cm.Amout /*double*/  = _importo;
// Sets the payment-in-progress flag on mainpagamico; no method in this file sets it back to false.
mostCurrent._mainpagamico._flgpagamentoncorso /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_clientmqtt.Publish2(("TorviTro/ServerTorvitro/"+_pagamicoservermqttid+"/utenti/"+_clientmqttid+"/"),mostCurrent._mainpagamico._bc.StringToBytes(BA.ObjectToString(_creacomandomqtt(_cm)),"UTF8"),(int) (1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Event raised by the client named "clientMqtt" in _connectto, when a connection attempt finishes.
 */
public static String  _clientmqtt_connected(boolean _success) throws Exception{
cloud.torvitro.cassa.main._comandomqtt _cm = null;
anywheresoftware.b4a.keywords.Common.LogImpl("49306113","Connected "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_clientmqttid))+" : "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_success)),0);
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
_isconnected = anywheresoftware.b4a.keywords.Common.True;
// The "#" wildcard also matches the exact per-client topic that the command methods publish to, so
// the client receives its own commands as well as replies.
_clientmqtt.Subscribe(("TorviTro/ServerTorvitro/"+_pagamicoservermqttid+"/utenti/"+_clientmqttid+"/#"),(int) (1));
// Annuncia il client al server sul topic dei comandi
_cm = new cloud.torvitro.cassa.main._comandomqtt();
_cm.idClient /*String*/  = _clientmqttid;
_cm.Command /*String*/  = "CON";
// CON goes to the server's shared "comandi" topic rather than to the per-client topic, and has no
// amount set.
_clientmqtt.Publish2(("TorviTro/ServerTorvitro/"+_pagamicoservermqttid+"/comandi/"),mostCurrent._mainpagamico._bc.StringToBytes(BA.ObjectToString(_creacomandomqtt(_cm)),"UTF8"),(int) (1),anywheresoftware.b4a.keywords.Common.False);
}else {
_isconnected = anywheresoftware.b4a.keywords.Common.False;
// On failure, SetState is called right away so mainpagamico can show the disconnected state. The
// toast then reports the last recorded exception.
anywheresoftware.b4a.keywords.Common.CallSubNew(mqtt.processBA,(Object)(mostCurrent._mainpagamico.getObject()),"SetState");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error connecting: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mqtt.processBA))),anywheresoftware.b4a.keywords.Common.True);
}
;
return "";
}
/**
 * Only replies on the exact per-client topic are decoded; messages on deeper subtopics matched by
 * the wildcard are logged and then dropped.
 */
public static String  _clientmqtt_messagearrived(String _topic,byte[] _payload) throws Exception{
cloud.torvitro.cassa.main._comandomqtt _cm = null;
Object _byteobject = null;
anywheresoftware.b4a.keywords.Common.LogImpl("49371649","Topic : "+_topic,0);
_cm = new cloud.torvitro.cassa.main._comandomqtt();
_byteobject = new Object();
try {
// Replies are expected as B4XSerializator bytes holding a string of JSON; the converted object is
// then turned back into text for _decoderispostamqtt.
_byteobject = _serializator.ConvertBytesToObject(_payload);
} catch (Exception e) {
// The client's own commands, published as plain JSON to the topic it subscribes to, come back
// here; they are not replies.
processBA.setLastException(e);
return "";
}
if ((_topic).equals(("TorviTro/ServerTorvitro/"+_pagamicoservermqttid+"/utenti/"+_clientmqttid+"/"))) { 
_cm = _decoderispostamqtt(BA.ObjectToString(_byteobject));
anywheresoftware.b4a.keywords.Common.LogImpl("49371654",_cm.idClient /*String*/ ,0);
anywheresoftware.b4a.keywords.Common.LogImpl("49371655",_cm.Command /*String*/ ,0);
if ((_cm.Command /*String*/ ).equals("CONNECTED")) { 
// CONNECTED confirms the CON announcement. Until it or a successful connect sets _isconnected,
// POLL replies are ignored.
_isconnected = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubNew(mqtt.processBA,(Object)(mostCurrent._mainpagamico.getObject()),"SetState");
 }else if((_cm.Command /*String*/ ).equals("POLL") && _isconnected) { 
_decoderispostamqtt(BA.ObjectToString(_byteobject));
// _lastrisposta holds the response code returned by _decodejson. For example, a body with
// "response":"PA" fills mainpagamico's fields and queues NewDataMqtt with "PA", delivered once
// mainpagamico can receive it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mqtt.processBA,(Object)(mostCurrent._mainpagamico.getObject()),"NewDataMqtt",_lastrisposta);
 }else if((_cm.Command /*String*/ ).equals("REFUSED")) { 
// REFUSED clears the connected flag and refreshes mainpagamico's state the same way a failed
// connect does.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connessione rifutata!"),anywheresoftware.b4a.keywords.Common.True);
_isconnected = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew(mqtt.processBA,(Object)(mostCurrent._mainpagamico.getObject()),"SetState");
 };
}
;
return "";
}
/**
 * The _clientmqttid parameter hides the static field of the same name. The connection uses the
 * parameter, while the last-will message uses the static field through mqtt._clientmqttid.
 */
public static String  _connectto(String _mqtt_broker,String _clientmqttid) throws Exception{
anywheresoftware.b4j.objects.MqttAsyncClientWrapper.MqttConnectOptionsWrapper _paho = null;
cloud.torvitro.cassa.main._comandomqtt _cm = null;
if (_isconnected) { 
// An existing session is closed only if it is marked connected; the wrapper is then re-initialized
// in both cases.
_clientmqtt.Close();};
_clientmqtt.Initialize(processBA,"clientMqtt",("tcp://"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mqtt_broker))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mqtt_port))),_clientmqttid);
_paho = new anywheresoftware.b4j.objects.MqttAsyncClientWrapper.MqttConnectOptionsWrapper();
_paho.Initialize("TorviTro","<MQTT_PASSWORD>");
// Messaggio pubblicato dal broker se il client si disconnette inaspettatamente
_cm = new cloud.torvitro.cassa.main._comandomqtt();
_cm.idClient /*String*/  = mqtt._clientmqttid;
_cm.Command /*String*/  = "unexpectedly diconnected";
// The broker publishes this JSON on "TorviTro/offline/" if the client drops without closing. The
// shift of 0 by 0 gives QoS 0, and the message is not retained.
_paho.SetLastWill("TorviTro/offline/",mostCurrent._mainpagamico._bc.StringToBytes(BA.ObjectToString(_creacomandomqtt(_cm)),"UTF8"),anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft((int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.False);
_clientmqtt.Connect2((java.lang.Object)(_paho.getObject()));
return "";
}
public static String  _connetti(String _mqtt_broker) throws Exception{
// Reuses the ID made in _service_create, so _service_create must have run first or the ID is
// empty.
_connectto(_mqtt_broker,_clientmqttid);
return "";
}
/// <h3 _creacomandomqtt>Serializza il comando in una stringa JSON</h3>
public static Object  _creacomandomqtt(cloud.torvitro.cassa.main._comandomqtt _cm) throws Exception{
anywheresoftware.b4a.objects.collections.Map _oa = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgo = null;
Object _oknoteuno = null;
// The map uses the JSON keys that _decoderispostamqtt reads back; the Amout field is written under
// "amountRequested".
_oa = new anywheresoftware.b4a.objects.collections.Map();
_oa.Initialize();
_oa.Put((Object)("idClient"),(Object)(_cm.idClient /*String*/ ));
_oa.Put((Object)("command"),(Object)(_cm.Command /*String*/ ));
_oa.Put((Object)("body"),(Object)(_cm.body /*String*/ ));
_oa.Put((Object)("amountRequested"),(Object)(_cm.Amout /*double*/ ));
_jgo = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgo.Initialize(_oa);
_oknoteuno = new Object();
// Returns the JSON text as an Object; callers turn it back into a string with ObjectToString
// before encoding it as UTF8.
_oknoteuno = (Object)(_jgo.ToString());
return _oknoteuno;
}
/// <h3 _decodejson>Decodifica il JSON di risposta del Torvitro e aggiorna le variabili di mainpagamico</h3>
public static String  _decodejson(String _response) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _oamparser = null;
String _incassatototale = "";
String _importomonete = "";
anywheresoftware.b4a.objects.collections.List _monetatparser = null;
int _i = 0;
int _j = 0;
int _o2 = 0;
int _o3 = 0;
anywheresoftware.b4a.objects.collections.List _scortamoneteparser = null;
anywheresoftware.b4a.objects.collections.List _listabanconote = null;
String _restobanconote = "";
String _importobanconote = "";
String _importopagato = "";
anywheresoftware.b4a.objects.collections.List _banconote = null;
anywheresoftware.b4a.objects.collections.List _listariga = null;
anywheresoftware.b4a.objects.collections.List _fondomonetetmp = null;
anywheresoftware.b4a.objects.collections.List _fondobanconotetmp = null;
String _importodapagareparser = "";
_oamparser = new anywheresoftware.b4a.objects.collections.Map();
_incassatototale = "";
_importomonete = "";
_monetatparser = new anywheresoftware.b4a.objects.collections.List();
_monetatparser.Initialize();
_i = 0;
_scortamoneteparser = new anywheresoftware.b4a.objects.collections.List();
_scortamoneteparser.Initialize();
_listabanconote = new anywheresoftware.b4a.objects.collections.List();
_listabanconote.Initialize();
_restobanconote = "";
_importobanconote = "";
_listariga = new anywheresoftware.b4a.objects.collections.List();
_listariga.Initialize();
_fondomonetetmp = new anywheresoftware.b4a.objects.collections.List();
_fondomonetetmp.Initialize();
_fondobanconotetmp = new anywheresoftware.b4a.objects.collections.List();
_fondobanconotetmp.Initialize();
// An empty body leaves mainpagamico untouched and returns "", so _lastrisposta becomes empty.
if (_response.length()==0) { 
return "";};
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_response);
_oamparser.Initialize();
_oamparser = _json.NextObject();
mostCurrent._mainpagamico._rispostajson /*String*/  = BA.ObjectToString(_oamparser.Get((Object)("response")));
// The four codes "p", "IN", "PA" and "ST" all take the same full decoding path. Any other response
// code skips decoding but is still stored in _rispostajson and returned.
switch (BA.switchObjectToInt(mostCurrent._mainpagamico._rispostajson /*String*/ ,"p","IN","PA","ST")) {
case 0: 
case 1: 
case 2: 
case 3: {
_incassatototale = BA.ObjectToString(_oamparser.Get((Object)("collectedAmount")));
// Double.parseDouble throws if the field is absent or not numeric; the exception then leaves the
// remaining fields with their previous values.
mostCurrent._mainpagamico._incassatototale /*double*/  = (double)(Double.parseDouble(_incassatototale));
_importomonete = BA.ObjectToString(_oamparser.Get((Object)("collectedCoins")));
mostCurrent._mainpagamico._importomonete /*double*/  = (double)(Double.parseDouble(_importomonete));
_monetatparser.Initialize();
_monetatparser.setObject((java.util.List)(_oamparser.Get((Object)("coins"))));
_i = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group55 = _monetatparser;
final int groupLen55 = group55.getSize()
;int index55 = 0;
;
// The copy stops at the shorter of the JSON list and the target array. With 10 coins and an array
// of length 8, only items 0 to 7 are copied; a shorter list leaves the later slots with their old
// values.
for (; index55 < groupLen55 && _i < mostCurrent._mainpagamico._monetetotali.length;index55++){
_o2 = (int) BA.ObjectToNumber(group55.Get(index55));
mostCurrent._mainpagamico._monetetotali[_i] = _o2;
_i = (int) (_i+1);
 }
};
mostCurrent._mainpagamico._errore /*String*/  = BA.ObjectToString(_oamparser.Get((Object)("errorCode")));
// changeCoins is read with ObjectToNumber, unlike the other amounts, which are read as text and
// parsed.
mostCurrent._mainpagamico._resto /*double*/  = BA.ObjectToNumber(_oamparser.Get((Object)("changeCoins")));
_scortamoneteparser.Initialize();
_scortamoneteparser.setObject((java.util.List)(_oamparser.Get((Object)("coinsLimits"))));
_i = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group63 = _scortamoneteparser;
final int groupLen63 = group63.getSize()
;int index63 = 0;
;
// Same bounded copy as the coins loop, into the coin stock limits.
for (; index63 < groupLen63 && _i < mostCurrent._mainpagamico._scortamonete.length;index63++){
_o2 = (int) BA.ObjectToNumber(group63.Get(index63));
mostCurrent._mainpagamico._scortamonete[_i] = _o2;
_i = (int) (_i+1);
 }
};
_listabanconote.Initialize();
_listabanconote.setObject((java.util.List)(_oamparser.Get((Object)("bankNotes_BTA"))));
_i = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group70 = _listabanconote;
final int groupLen70 = group70.getSize()
;int index70 = 0;
;
// Fills the temporary banknote array from bankNotes_BTA with the same bounding rule.
for (; index70 < groupLen70 && _i < mostCurrent._mainpagamico._banconoteincassatetmp.length;index70++){
_o2 = (int) BA.ObjectToNumber(group70.Get(index70));
mostCurrent._mainpagamico._banconoteincassatetmp[_i] = _o2;
_i = (int) (_i+1);
 }
};
_restobanconote = BA.ObjectToString(_oamparser.Get((Object)("changeBanknotes")));
mostCurrent._mainpagamico._restobanconote /*double*/  = Double.parseDouble(_restobanconote);
mostCurrent._mainpagamico._rispostaerrori /*String*/  = BA.ObjectToString(_oamparser.Get((Object)("errorList")));
_importobanconote = BA.ObjectToString(_oamparser.Get((Object)("collectedBanknotes")));
mostCurrent._mainpagamico._importobanconote /*double*/  = Double.parseDouble(_importobanconote);
_importopagato = BA.ObjectToString(_oamparser.Get((Object)("amountPaid")));
mostCurrent._mainpagamico._importopagato /*double*/  = (double)(Double.parseDouble(_importopagato));
anywheresoftware.b4a.keywords.Common.LogImpl("410027053","pagato :"+_importopagato,0);
_banconote = new anywheresoftware.b4a.objects.collections.List();
_banconote.Initialize();
_banconote.setObject((java.util.List)(_oamparser.Get((Object)("bankNotes"))));
_listariga = new anywheresoftware.b4a.objects.collections.List();
_listariga.Initialize();
// "bankNotes" e' una lista di righe: ogni riga riempie una riga di banconotedisponibili
_i = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group101 = _banconote;
final int groupLen101 = group101.getSize();
int index101 = 0;
// Rows are bounded by the outer array length and columns by each row's own length. For example, a
// 3-row JSON list into a 2-row array fills rows 0 and 1 only.
for (; index101 < groupLen101 && _i < mostCurrent._mainpagamico._banconotedisponibili.length;index101++){
// One List wrapper is reused for every row by pointing it at the next inner list.
_listariga.setObject((java.util.List)(group101.Get(index101)));
_j = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group103 = _listariga;
final int groupLen103 = group103.getSize()
;int index103 = 0;
;
for (; index103 < groupLen103 && _j < mostCurrent._mainpagamico._banconotedisponibili[_i].length;index103++){
_o3 = (int) BA.ObjectToNumber(group103.Get(index103));
mostCurrent._mainpagamico._banconotedisponibili[_i][_j] = _o3;
_j = (int) (_j+1);
 }
};
_i = (int) (_i+1);
 }
};
_fondomonetetmp.Initialize();
_fondomonetetmp.setObject((java.util.List)(_oamparser.Get((Object)("coinsInStock"))));
_fondobanconotetmp.Initialize();
_fondobanconotetmp.setObject((java.util.List)(_oamparser.Get((Object)("bankNotesInStock"))));
_i = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group122 = _fondomonetetmp;
final int groupLen122 = group122.getSize()
;int index122 = 0;
;
// Coin and banknote stock come from two separate JSON lists, each copied with its own bound.
for (; index122 < groupLen122 && _i < mostCurrent._mainpagamico._monetefondocassa.length;index122++){
_o2 = (int) BA.ObjectToNumber(group122.Get(index122));
mostCurrent._mainpagamico._monetefondocassa[_i] = _o2;
_i = (int) (_i+1);
 }
};
_i = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group127 = _fondobanconotetmp;
final int groupLen127 = group127.getSize()
;int index127 = 0;
;
for (; index127 < groupLen127 && _i < mostCurrent._mainpagamico._banconotefondocassa.length;index127++){
_o2 = (int) BA.ObjectToNumber(group127.Get(index127));
mostCurrent._mainpagamico._banconotefondocassa[_i] = _o2;
_i = (int) (_i+1);
 }
};
_importodapagareparser = BA.ObjectToString(_oamparser.Get((Object)("amountRequested")));
// amountRequested is parsed last, so if any earlier parse throws, the requested amount keeps its
// old value.
mostCurrent._mainpagamico._importodapagare /*double*/  = Double.parseDouble(_importodapagareparser);
break; }
default: {
break; }
}
;
// Returns the response code, which _decoderispostamqtt stores in _lastrisposta.
return mostCurrent._mainpagamico._rispostajson /*String*/ ;
}
/// <h3 _decoderispostamqtt>Decodifica il comando JSON ricevuto; se presente un body ne salva la risposta in lastrisposta</h3>
public static cloud.torvitro.cassa.main._comandomqtt  _decoderispostamqtt(String _ba) throws Exception{
cloud.torvitro.cassa.main._comandomqtt _cm = null;
anywheresoftware.b4a.objects.collections.JSONParser _jgo = null;
anywheresoftware.b4a.objects.collections.Map _oa = null;
_cm = new cloud.torvitro.cassa.main._comandomqtt();
_jgo = new anywheresoftware.b4a.objects.collections.JSONParser();
_jgo.Initialize(_ba);
_oa = new anywheresoftware.b4a.objects.collections.Map();
_oa = _jgo.NextObject();
_cm.idClient /*String*/  = BA.ObjectToString(_oa.Get((Object)("idClient")));
// Reads back the fields written by _creacomandomqtt, with "amountRequested" going into Amout.
_cm.Amout /*double*/  = BA.ObjectToNumber(_oa.Get((Object)("amountRequested")));
_cm.Command /*String*/  = BA.ObjectToString(_oa.Get((Object)("command")));
_cm.body /*String*/  = BA.ObjectToString(_oa.Get((Object)("body")));
// The check relies on an absent or null body being turned into the text "null" by ObjectToString.
// Only a real body reaches _decodejson and updates _lastrisposta.
if ((_cm.body /*String*/ ).equals("null") == false) { 
_lastrisposta = _decodejson(_cm.body /*String*/ );
 };
return _cm;
}
public static String  _disconnect() throws Exception{
// Close is skipped when the client is not marked connected, but the flag is cleared and SetState
// is called in both cases.
if (_isconnected) { 
_clientmqtt.Close();};
_isconnected = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew(mqtt.processBA,(Object)(mostCurrent._mainpagamico.getObject()),"SetState");
return "";
}
public static String  _fineincasso() throws Exception{
// Clears the collection flag locally only; nothing is published to the server.
mostCurrent._mainpagamico._flg_incassoincorsomqtt /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _newmessage(cloud.torvitro.cassa.main._comandomqtt _cm) throws Exception{
// Logs the sender and command as "id: command".
anywheresoftware.b4a.keywords.Common.LogImpl("49437185",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cm.idClient /*String*/ ))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cm.Command /*String*/ )),0);
return "";
}
public static String  _process_globals() throws Exception{
// Resets every static field, including a new client wrapper and serializator, which _connectto and
// _clientmqtt_messagearrived need initialized.
_clientmqtt = new anywheresoftware.b4j.objects.MqttAsyncClientWrapper();
_mqtt_port = 0;
_serializator = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
_isconnected = false;
_clientmqttid = "";
_pagamicoservermqttid = "";
_callbackmainpagamico = "";
_lastrisposta = "";
return "";
}
public static String  _service_create() throws Exception{
// The random number is appended without padding, so a draw of 4217 gives a suffix of 4217 and a
// shorter ID than a six-digit draw.
_clientmqttid = "TorviTroLiteClient_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (999999)));
// The server ID is fixed, so every topic built here uses the same server segment.
_pagamicoservermqttid = "01";
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Keeps the service from being promoted to a foreground service when it starts.
mostCurrent._service.StopAutomaticForeground();
return "";
}
/// <h3 _situazionemqtt>Richiede lo stato al Torvitro: pubblica il comando "STA"</h3>
public static String  _situazionemqtt() throws Exception{
cloud.torvitro.cassa.main._comandomqtt _cm = null;
_cm = new cloud.torvitro.cassa.main._comandomqtt();
_cm.idClient /*String*/  = _clientmqttid;
_cm.Command /*String*/  = "STA";
// The status request sends amount 0 and changes no flag; the answer is handled like any other
// reply on the per-client topic.
_cm.Amout /*double*/  = (double) (0);
_clientmqtt.Publish2(("TorviTro/ServerTorvitro/"+_pagamicoservermqttid+"/utenti/"+_clientmqttid+"/"),mostCurrent._mainpagamico._bc.StringToBytes(BA.ObjectToString(_creacomandomqtt(_cm)),"UTF8"),(int) (1),anywheresoftware.b4a.keywords.Common.False);
return "";
}

/**
 * Broadcast receiver that starts this service and forwards the received Intent to it.
 */
public static class mqtt_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (mqtt) OnReceive **");
		android.content.Intent in = new android.content.Intent(context, mqtt.class);
        // The original Intent travels as the extra "b4a_internal_intent"; when it is null the
        // service starts without it.
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }

}
}
