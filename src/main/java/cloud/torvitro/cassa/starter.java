/*
 * Holds the process-wide objects other modules read, the settings store (_kvs), the Bluetooth
 * printer manager (_manager) and the permissions object (_rp1), and runs the service lifecycle
 * that creates them. The broadcast receiver only forwards intents to the service. onCreate builds
 * the shared BA once per process, runs main's process-globals setup, and raises service_create,
 * which opens _kvs and initializes _manager. Each start request reaches handleStart, which raises
 * service_start. onDestroy raises service_destroy, then clears the static links to the instance.
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The starter service: it runs before the first activity (ServiceHelper.StarterHelper waits for
 * it) and holds the process-wide settings store, the Bluetooth printer manager and the runtime
 * permissions object.
 */
public class starter extends  android.app.Service{
	/**
	 * Wraps any received broadcast in a new intent for this service, so the service starts with
	 * the original intent attached as an extra; a null intent starts it without the extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA is built only once per process. A later recreation of the service reuses it,
        // along with its sub table and the objects already made, so _kvs and the others are not
        // rebuilt.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs main's process-globals setup by reflection, using the package name. Any
                // failure becomes a RuntimeException, so onCreate stops before the service is
                // registered.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that handleStart searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // The first operand is constant false, so startFromServiceCreate is never called and the
        // else branch always runs. service_create, which opens _kvs, therefore fires during
        // onCreate itself.
        if (!true && ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true) == false) {
				
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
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
    	// When StarterHelper.onStartCommand returns false, the start is queued with
    	// addWaitForLayout instead. That deferred runnable raises service_create and then
    	// handleStart.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the process, Android does not restart the service with a
		// null intent. It runs again only when something starts it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Chooses the event form by parameter count. _service_start in this class takes an
    	// IntentWrapper, so the first branch runs.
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
		BA.LogInfo("** Service (starter) Destroy **");
    	// The event is raised while processBA.service still points at this instance; only
    	// afterwards are the links cleared and the BA marked paused.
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
 * The static fields below are shared by every module in the process. They are built in
 * _process_globals but stay unusable until _service_create initializes them.
 */
public static cloud.torvitro.cassa.keyvaluestore _kvs = null;
public static cloud.torvitro.cassa.bluetoothmanager _manager = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp1 = null;
/**
 * These module references start null, and nothing in this class assigns them.
 */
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
public cloud.torvitro.cassa.tcpip _tcpip = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
/**
 * Only constructs the objects. The _initialize calls come later, in _service_create, once
 * processBA exists.
 */
public static String  _process_globals() throws Exception{
_kvs = new cloud.torvitro.cassa.keyvaluestore();
_manager = new cloud.torvitro.cassa.bluetoothmanager();
_rp1 = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Opens the settings store on the same file main opens after the storage permission
 * (DirInternal/TorvitroArchivi/SetupTorviTroLite), so services started before the login already
 * read the saved settings. Then the printer manager is initialized.
 */
public static String  _service_create() throws Exception{
// The folder has to exist before the store opens its file inside it. The IsDirectory check makes a
// repeated create skip MakeDir.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TorvitroArchivi")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TorvitroArchivi");
 };
_kvs._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TorvitroArchivi"),"SetupTorviTroLite");
_manager._initialize(processBA);
return "";
}
/**
 * Does nothing, so _kvs and _manager keep the state _service_create gave them.
 */
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
