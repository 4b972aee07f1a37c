/*
 * Runs an Android background service that checks every 4 seconds whether the Bluetooth printer
 * should be reconnected, and asks the starter's bluetooth manager to connect. onCreate builds the
 * shared process context once per process and raises service_create, which starts the 4000 ms
 * timer and sets up a notification. onStartCommand routes through handleStart to service_start,
 * and onDestroy raises service_destroy, which stops the timer. The tick reads the printer
 * configuration from main and mainpagamico and stops the timer if no usable address is stored. A
 * broadcast receiver can start the service, and _execute_remote_query posts a query through an
 * httpjob.
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.bt_printer;

public class checkordini extends  android.app.Service{
	/**
	 * Forwards any received broadcast as the b4a_internal_intent extra, then starts the service
	 * through the starter helper; a null intent starts it without the extra.
	 */
	public static class checkordini_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (checkordini) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, checkordini.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; static subs such as _service_create and
     * _timer_tick reach instance fields through it, so they must only run while the service
     * exists.
     */
    static checkordini mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return checkordini.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs once per process: process globals are initialized through reflection on the main
        // class, and any failure is rethrown as a RuntimeException, aborting creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.checkordini");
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
            processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.checkordini", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper returns false, service_create is not raised here; onStartCommand has its
        // own path that raises service_create together with the start event.
        if (!false && ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (checkordini) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Forwards the legacy callback with flags and startId of zero.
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
                    BA.LogInfo("** Service (checkordini) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (checkordini) Start **");
    	// Looks up service_start in the sub map. If the sub takes a parameter, the intent is
    	// wrapped and passed; otherwise it is raised with no arguments; if it is absent, nothing
    	// happens.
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
        // service_destroy is raised before service and mostCurrent are cleared, so the sub can
        // still reach the instance.
        super.onDestroy();
		BA.LogInfo("** Service (checkordini) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind; the service runs only as a started service.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
public static boolean _shouldschedulenexttask = false;
public static anywheresoftware.b4a.objects.collections.List _datapub = null;
public static anywheresoftware.b4a.objects.collections.Map _metapub = null;
public static anywheresoftware.b4a.objects.collections.Map _dataset = null;
public static String _mysqlbatchstring = "";
public static int _mysqlbatcherr = 0;
public static String _sqlqry = "";
public static boolean _db_mysql_error = false;
public static boolean _server_error = false;
public static anywheresoftware.b4a.objects.collections.List _items_ordini = null;
public static anywheresoftware.b4a.objects.collections.List _esito_ordini = null;
public static int _lnprintedmessage = 0;
public static anywheresoftware.b4a.objects.collections.List _items_articoli = null;
public static anywheresoftware.b4a.objects.collections.List _items_posti = null;
public static anywheresoftware.b4a.objects.Timer _timer = null;
/**
 * True only while a tick runs; _service_start reads it.
 */
public static boolean _flg_running = false;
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
public cloud.torvitro.cassa.tcpip _tcpip = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns as soon as the POST is issued. The job is named by _job and registered with this service
 * class as its target, so the response is handled asynchronously.
 */
public static String  _execute_remote_query(String _link,String _qry,String _job) throws Exception{
cloud.torvitro.cassa.httpjob _taskreq = null;
_taskreq = new cloud.torvitro.cassa.httpjob();
_taskreq._initialize(processBA,_job,checkordini.getObject());
_taskreq._poststring(_link,_qry);
return "";
}
public static String  _process_globals() throws Exception{
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
_shouldschedulenexttask = false;
_shouldschedulenexttask = true;
_datapub = new anywheresoftware.b4a.objects.collections.List();
_metapub = new anywheresoftware.b4a.objects.collections.Map();
_dataset = new anywheresoftware.b4a.objects.collections.Map();
_datapub = new anywheresoftware.b4a.objects.collections.List();
_mysqlbatchstring = "";
_mysqlbatcherr = 0;
_sqlqry = "";
_db_mysql_error = false;
_server_error = false;
_items_ordini = new anywheresoftware.b4a.objects.collections.List();
_esito_ordini = new anywheresoftware.b4a.objects.collections.List();
_lnprintedmessage = 0;
_items_articoli = new anywheresoftware.b4a.objects.collections.List();
_items_posti = new anywheresoftware.b4a.objects.collections.List();
_timer = new anywheresoftware.b4a.objects.Timer();
_flg_running = false;
return "";
}
public static String  _riconnetti() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 1;
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.setVibrate(false);
_notification1.setAutoCancel(true);
_notification1.setSound(true);
// The event prefix Timer routes each tick to _timer_tick every 4000 ms.
_timer.Initialize(processBA,"Timer",(long) (4000));
_timer.setEnabled(true);
_shouldschedulenexttask = true;
return "";
}
public static String  _service_destroy() throws Exception{
// Stops ticks, so no reconnect attempt runs after the service is destroyed.
_timer.setEnabled(false);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_shouldschedulenexttask = true;
// Only logs; it never re-enables the timer, so once _timer_tick has disabled it, a new start
// command leaves it off.
if (_flg_running==false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("422544389","Restart",0);
};
return "";
}
// While a printer is known but not connected, try to reconnect to the configured Bluetooth printer
public static String  _timer_tick() throws Exception{
bt_printer._nameandmac _printermem = null;
_flg_running = true;
// Two different fields are checked. main._nm.Mac (IdStampante1) must be longer than 5 here, while
// _idstampbt (IdStampBt, saved with it) is checked separately below and is what gets connected.
if (mostCurrent._main._nm.Mac .length()>5 && mostCurrent._mainpagamico._flgstampante_connessa==false && mostCurrent._mainpagamico._flgcercastampante==true) {
// Example: main._nm.Mac holding 17 characters, the connected flag false and the search flag true
// enter this block; a 5-character value does not, because the test needs at least 6.
anywheresoftware.b4a.keywords.Common.LogImpl("422347783","Tick_Cerca Stampante ",0);
_printermem = new bt_printer._nameandmac();
_printermem.Name  = mostCurrent._mainpagamico._nomestampbt;
_printermem.Mac  = mostCurrent._mainpagamico._idstampbt;
// The thresholds differ: an _idstampbt of length 0 stops the timer with no further ticks until the
// service is created again, while one of length 5 goes on to _connectto.
if (_printermem.Mac .length()<5) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stampante non configurata :"),true);
_timer.setEnabled(false);
 }else {
// The service class is the source, so AfterConnect is called on this service. The connection is
// asynchronous, so until _serial_connected sets the flag, later ticks still see it false and call
// _connectto again.
mostCurrent._starter._manager._connectto(_printermem,checkordini.getObject());
 };
 };
if (_shouldschedulenexttask) { 
};
_flg_running = false;
return "";
}
}
