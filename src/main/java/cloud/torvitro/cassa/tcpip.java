/*
 * Keeps a single TCP link per process to the cash machine and relays its traffic to one caller
 * module at a time. A caller first calls _connessionetorvitro, which records it in _callertcpip
 * and either confirms an existing link or starts a 5-second connect. _socket_connected sets
 * _connected, opens the async stream on success and reports the result. From then on _senddata
 * writes raw bytes, and each incoming chunk goes to the caller recorded most recently. A stream
 * error, a stream termination or the service's destruction runs _endconnection, which resets
 * everything so the next connect starts fresh.
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * TCP client to the TorviTro cash machine (address from the caller, normally KVS IndirizzoServer,
 * port KVS PortaTcpIp, default 9100). The caller module is kept in _callertcpip: it receives
 * EsitoConnessionePagamico(boolean) after a connect and NewDataTcpIp(byte[]) for every reply.
 */
public class tcpip extends  android.app.Service{
	public static class tcpip_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (tcpip) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, tcpip.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    static tcpip mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return tcpip.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.tcpip");
			if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.tcpip", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When startFromServiceCreate returns false, nothing runs here. The only other place this
        // class raises service_create is the deferred runnable in onStartCommand.
        if (!false && ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (tcpip) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (tcpip) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (tcpip) Start **");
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
		BA.LogInfo("** Service (tcpip) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True only from a successful connect callback until _endconnection. _senddata and the early
 * return in _connessionetorvitro both depend on it.
 */
public static boolean _connected = false;
/**
 * Holds one module at a time. Each connect call replaces it, so replies to earlier callers go to
 * the newest one.
 */
public static Object _callertcpip = null;
/**
 * Set to 9100 in _process_globals; nothing in this class changes it.
 */
public static int _tcpip_port = 0;
public static anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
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
public cloud.torvitro.cassa.slidingpanels _slidingpanels = null;
public cloud.torvitro.cassa.starter _starter = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
public static String  _process_globals() throws Exception{
_connected = false;
// Starts as a plain new Object, not null, so the null checks in _socket_connected and
// _astream_newdata pass even before any caller is recorded.
_callertcpip = new Object();
_tcpip_port = 9100;
_socket = new anywheresoftware.b4a.objects.SocketWrapper();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
// Closes the link with the service, so a later connect opens a new socket.
_endconnection();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Connects to _ip:_tcpip_port. When the link is already up the caller gets True at once;
 * otherwise the result arrives through _socket_connected.
 */
public static String  _connessionetorvitro(Object _caller,String _ip) throws Exception{
// The caller is replaced before the connected check, so reusing an open link still redirects later
// replies to this caller.
_callertcpip = _caller;
if (_connected) { 
// CallSubDelayed2 delivers the result later through the message queue, not before this method
// returns, so the caller gets it the same way as after a real connect.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callertcpip,"EsitoConnessionePagamico",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
 };
// Closes any stream or socket left from an earlier attempt before the socket wrapper is
// initialized again.
_endconnection();
// The "socket" prefix sends the connect result to _socket_connected.
_socket.Initialize("socket");
anywheresoftware.b4a.keywords.Common.LogImpl("430015494","Connessione TorviTro "+_ip.trim()+":"+BA.NumberToString(_tcpip_port),0);
// The address is trimmed, so an address with surrounding spaces still connects on _tcpip_port. The
// connect gives up after 5000 ms and reports failure through _socket_connected.
_socket.Connect(processBA,_ip.trim(),_tcpip_port,(int) (5000));
return "";
}
public static String  _socket_connected(boolean _successful) throws Exception{
_connected = _successful;
if (_successful) { 
// The "astream" prefix routes incoming bytes, errors and termination to the three _astream_
// handlers below.
_astream.Initialize(processBA,_socket.getInputStream(),_socket.getOutputStream(),"astream");
 }else {
// On failure the connect error is only logged; the caller learns just False.
anywheresoftware.b4a.keywords.Common.LogImpl("430081028",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
if (_callertcpip!=null) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callertcpip,"EsitoConnessionePagamico",(Object)(_successful));
 };
return "";
}
/**
 * Sends the command bytes as they are. Nothing is sent while the link is down.
 */
public static String  _senddata(byte[] _data) throws Exception{
// Both checks are needed: _connected alone could be true while the stream is uninitialized.
if (_connected && _astream.IsInitialized()) { 
// The bytes are queued as given, with no length prefix or terminator added.
_astream.Write(_data);
 }else {
// The data is dropped and the caller is not told, apart from this log line.
anywheresoftware.b4a.keywords.Common.LogImpl("430146564","TorviTro non connesso",0);
 };
return "";
}
/**
 * Every reply goes to the module that issued the last command.
 */
public static String  _astream_newdata(byte[] _buffer) throws Exception{
// The stream was opened without prefix mode, so each buffer holds whatever bytes one read
// returned. A single reply can therefore arrive split over several NewDataTcpIp calls.
if (_callertcpip!=null) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callertcpip,"NewDataTcpIp",(Object)(_buffer));
 };
return "";
}
public static String  _astream_error() throws Exception{
// The caller is not notified. The next _senddata finds _connected false and only logs.
anywheresoftware.b4a.keywords.Common.LogImpl("430277633","Errore connessione TorviTro",0);
_endconnection();
return "";
}
public static String  _astream_terminated() throws Exception{
_endconnection();
return "";
}
/**
 * Each close is guarded by IsInitialized, so this can run before any connect or twice in a row
 * without error.
 */
public static String  _endconnection() throws Exception{
if (_astream.IsInitialized()) { 
_astream.Close();};
if (_socket.IsInitialized()) { 
_socket.Close();};
_connected = false;
return "";
}
}
