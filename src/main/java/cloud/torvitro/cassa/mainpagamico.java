/*
 * Drives the cash-machine screen on the B4A runtime and holds, in static fields, the amounts,
 * error texts, coin and note counters and link settings that other modules write and this screen
 * reads. The Android lifecycle methods build a process context once, wait for the first layout
 * pass, then raise activity_create and activity_resume. Those load the settings, start the link
 * services that the flags enable and redraw the labels. Each button hands its operation to the
 * mqtt, http or tcpip service, checking MQTT first, then HTTP, then TCP where the handler supports
 * it. Those services call back the esito and newdata methods here, which redraw from the shared
 * statics.
 */
package cloud.torvitro.cassa;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Cash-machine (TorviTro) screen: connects to the machine over the link the settings enable (HTTP,
 * MQTT or TCP), collects or pays out an amount, cancels, reads the status, and holds the machine
 * and printer state that the other modules read and write.
 */
public class mainpagamico extends Activity implements B4AActivity{
	/**
	 * The live instance. Static handlers reach the widgets through it, and a real pause sets it to
	 * null.
	 */
	public static mainpagamico mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; onCreate resets it for every new
	 * instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firsttime, so it is true only for the first creation in the
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept across later instances, so events
	 * still have a target after the screen is recreated.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily cached lookup of activity_keypress; null means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public static String _progver = "";
public static boolean _flgstampante_connessa = false;
public static boolean _flgcercastampante = false;
/**
 * Printer name and MAC, copied from _nomestampbt and _idstampbt in activity_create after the
 * settings are read.
 */
public static b4a.example.bt_printer._nameandmac _nm = null;
public static String _nomestampbt = "";
public static String _idstampbt = "";
public static int _stampante80 = 0;
public static int _taglierina = 0;
public static int _par_ncopie = 0;
public static int _flgincassoveloce = 0;
public static int _flgstampaautomatica = 0;
public static int _flgstampaauto = 0;
public static String _bnormal = "";
public static String _adoublewide = "";
public static String _adoublewidehigh = "";
/**
 * Also passed as the address to the mqtt service's Connetti, not only to the TCP link.
 */
public static String _indirizzoserver_tcpip = "";
public static String _indirizzoserver_http = "";
public static String _verinstallata = "";
public static String _paginahttp = "";
public static String _ipregistratore = "";
public static int _portaregistratore = 0;
public static int _tiporegistratore = 0;
public static int _flgabilitapagamentoon = 0;
public static int _flgabilitapasswordpagamentoon = 0;
public static boolean _flgabilitatcpip = false;
public static boolean _flgabilitahttp = false;
public static boolean _flgabilitamqtt = false;
public static boolean _flgabilitapos = false;
public static String _passwordpagamento = "";
public static String _passwordsbloccopagamento = "";
public static String _passwordpagamentopagamico = "";
/**
 * These amounts are written by the decoders and only displayed here; _resto and _restobanconote
 * are shown summed as the change.
 */
public static double _incassatototale = 0;
public static double _importomonete = 0;
public static double _resto = 0;
public static double _restobanconote = 0;
public static double _importobanconote = 0;
public static double _importopagato = 0;
public static double _importononpagato = 0;
public static double _importodapagare = 0;
/**
 * _errcodiceerrore and _errtipoerrore below feed the message box that _mostraesito shows for an ER
 * result.
 */
public static String _errore = "";
public static String _rispostaerrori = "";
public static String _rispostajson = "";
public static String _rispostapostransazione = "";
public static String _errimportodapagare = "";
public static String _errimportodaincassare = "";
public static String _errimportoincassato = "";
public static String _errmoneteincassate = "";
public static String _errbanconoteincassate = "";
public static String _errrestomonete = "";
public static String _errrestobanconote = "";
public static String _errimportopagato = "";
public static String _errbanconoteerogate = "";
public static String _errmoneteerogate = "";
public static String _errtipooperazione = "";
public static String _errcodiceerrore = "";
public static String _errtipoerrore = "";
/**
 * Coin counters: indexes 3..8 are the 0.05, 0.10, 0.20, 0.50, 1 and 2 euro coins.
 */
public static int[] _monetetotali = null;
/**
 * Like the other counter arrays, allocated with 10 slots in _process_globals.
 */
public static int[] _scortamonete = null;
public static int[] _monetefondocassa = null;
/**
 * Banknotes in escrow: indexes 2..7 are the 5..200 euro notes.
 */
public static int[] _banconoteincassatetmp = null;
public static int[] _banconotefondocassa = null;
/**
 * One row per recycler: [0] note value, [1] count, [4] index into _banconotefondocassa, [5] minimum.
 */
public static int[][] _banconotedisponibili = null;
public static double[] _monetetotalivalore = null;
/**
 * Running totals of coins and notes held, kept for the summary screens.
 */
public static double _totalemonetepresenti = 0;
public static int _totalebanconotepresenti = 0;
public static boolean _flg_incassoincorsomqtt = false;
public static boolean _flgpagamentoncorso = false;
/**
 * Created in _process_globals; _bc converts TCP commands and replies to and from UTF-8 bytes.
 */
public static adr.stringfunctions.stringfunctions _sf = null;
public static anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
/**
 * Widget fields get fresh wrappers in _globals, which runs before activity_create calls
 * LoadLayout.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnsetup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btconnectpagamico = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_end = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnincassa = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpaga = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_situazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_importo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_moneteincassate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_banconoteincassate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totaleincassato = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_resto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtimporto = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
public cloud.torvitro.cassa.main _main = null;
public cloud.torvitro.cassa.funzioni _funzioni = null;
public cloud.torvitro.cassa.articoli _articoli = null;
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
public cloud.torvitro.cassa.tcpip _tcpip = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
/**
 * Delegates through reflection to main.initializeProcessGlobals, so every module's process globals
 * are set up from one place; a reflection failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
	try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// First creation in this process: sub lookup by reflection and the device density scale are
	// done only once.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.mainpagamico");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    
	}
	else if (previousOne != null) {
		// A newer instance replaces a paused, unfinished one, so the older one is finished here.
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (mainpagamico).");
			p.finish();
		}
	}
    // The activity stays marked paused until afterFirstLayout has raised activity_create.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Clears the shared activity context until afterFirstLayout creates the one for this instance.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout wait is posted here only when startFromActivity returns true; wl is also handed
    // to the helper.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		     BA.handler.postDelayed(wl, 5);

}
    /**
     * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to
     * the measured size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
           // Stops if the layout was already handled or no instance is current, so a stale post
           // does nothing.
           if (afterFirstLayout || mostCurrent == null)
               return;
           if (mostCurrent.layout.getWidth() == 0) {
               BA.handler.postDelayed(this, 5);
              return;
           }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Creates the activity context, runs process globals and then globals, and raises
     * activity_create followed by activity_resume. The order matters: the widget wrappers must
     * exist before LoadLayout binds them.
     */
    private void afterFirstLayout() {
        // A replaced instance must not raise events for the new one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.mainpagamico");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering so that views loaded by this instance start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.mainpagamico", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainpagamico) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have let another instance become current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainpagamico) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection on API 11 and above so that menu items added during create
				// are shown.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item, so a screen with no items keeps null and
		// onCreateOptionsMenu returns false.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;    
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is Android's SHOW_AS_ACTION_IF_ROOM, so the item goes to the bar
				        // only if there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased so the click raises "<name>_click" in the lookup form
			// the runtime uses.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises its own event instead of the generic item click.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event with the item title as sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class object that services store as the caller, as _inviacomandotcp does for tcpip.
     */
    public static Class<?> getObject() {
		return mainpagamico.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on the
		 * back key (code 4) finishes the activity; other keys go to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override 
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so getIntent returns the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mainpagamico) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mainpagamico) Pause event (activity is not paused). **");
        // UserClosed is isFinishing(): true when the screen is closing, false when it is only
        // backgrounded.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// After destruction there is no earlier instance left to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
		Msgbox.isDismissing = false;
        // The first creation skips this because afterFirstLayout raises activity_resume itself.
        if (activityBA != null) { //will skip on first activity creation
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume: it is dropped when another instance has become current since onResume.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            mainpagamico current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mainpagamico) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes reach the hook; the data intent goes to processBA.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates fresh widget wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Reads the settings, then starts the link to the cash machine that they enable and the printer
 * reconnect watchdog.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the layout first so the labels exist before _aggiornaimporti writes them.
mostCurrent._activity.LoadLayout("mainpagamico",mostCurrent.activityBA);
// Fills the link flags and addresses tested below, so it must come before them.
mostCurrent._funzioni._leggi_setup(mostCurrent.activityBA);
// This screen keeps its own copy of the printer: checkordini tests _nm.Mac and connects _idstampbt.
_nm.Name = _nomestampbt;
_nm.Mac = _idstampbt;
// Each enabled link starts its own service; more than one may run if several flags are set.
if (_flgabilitahttp) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._http.getObject()));
 };
if (_flgabilitamqtt) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._mqtt.getObject()));
 };
if (_flgabilitatcpip) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._tcpip.getObject()));
 };
// The order-check service is started whatever the link settings are.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._checkordini.getObject()));
_aggiornaimporti();
_setstate();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Services may have changed the shared amounts while the screen was paused, so the labels and
 * connect state are redrawn.
 */
public static String  _activity_resume() throws Exception{
_aggiornaimporti();
_setstate();
return "";
}
/**
 * Shows the amounts that the decoders (funzioni, http, mqtt) stored in this module, and refreshes
 * the cash-machine summary when it is open.
 */
public static String  _aggiornaimporti() throws Exception{
mostCurrent._lbl_importo.setText(BA.ObjectToCharSequence(_valuta(_importodapagare)));
mostCurrent._lbl_moneteincassate.setText(BA.ObjectToCharSequence(_valuta(_importomonete)));
mostCurrent._lbl_banconoteincassate.setText(BA.ObjectToCharSequence(_valuta(_importobanconote)));
mostCurrent._lbl_totaleincassato.setText(BA.ObjectToCharSequence(_valuta(_incassatototale)));
// Change is coins plus notes: for example 0.30 + 5 is formatted from 5.3.
mostCurrent._lbl_resto.setText(BA.ObjectToCharSequence(_valuta(_resto+_restobanconote)));
// The summary is refreshed only while it is running, so this never starts it.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._gestionepagamico.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._gestionepagamico.getObject()),"AggiornaSituazione");
 };
return "";
}
public static String  _valuta(double _importo) throws Exception{
// Zero skips the formatter and shows "0,00 " plus the character with code 0x20AC, the euro sign in
// Unicode.
if (_importo==0) { 
return "0,00 "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0x20ac)));
 };
// Other amounts go through BA.NumberToString and then funzioni's formatter.
return mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_importo));
}
/**
 * The amount typed in edtimporto, with a comma or a dot as decimal separator; 0 when it is empty or
 * not a number.
 */
public static double  _leggiimporto() throws Exception{
double _importo = 0;
try {
// For example "12,50" becomes "12.50" and then 12.5, while "abc" throws and yields 0. Callers
// treat 0 or less as no amount.
_importo = Double.parseDouble(mostCurrent._edtimporto.getText().trim().replace(",","."));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
_importo = 0;
 };
return _importo;
}
/**
 * Sends a two-letter command over TCP; the reply comes back to _newdatatcpip.
 */
public static String  _inviacomandotcp(String _comando) throws Exception{
// Sets this module as the caller so that tcpip delivers the reply to _newdatatcpip.
mostCurrent._tcpip._callertcpip = mainpagamico.getObject();
// CallSubNew2 runs SendData right away rather than queueing it.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._tcpip.getObject()),"SendData",(Object)(_bc.StringToBytes(_comando,"UTF8")));
return "";
}
public static String  _btnsetup_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._printersetup.getObject()));
return "";
}
public static String  _btconnectpagamico_click() throws Exception{
// MQTT wins when several links are enabled, and it connects to the TCP address field.
if (_flgabilitamqtt) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._mqtt.getObject()),"Connetti",(Object)(_indirizzoserver_tcpip));
 }else if(_flgabilitahttp) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._http.getObject()),"SituazioneHttp",(Object)("EsitoConnessioneHttp"));
 }else if(_flgabilitatcpip) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._tcpip.getObject()),"ConnessioneTorviTro",(Object)(mainpagamico.getObject()),(Object)(_indirizzoserver_tcpip));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nessun collegamento abilitato (Http, Mqtt o TcpIp)."),BA.ObjectToCharSequence("Attenzione"),processBA);
 };
return "";
}
public static String  _btnincassa_click() throws Exception{
double _importo = 0;
_importo = _leggiimporto();
// Zero, negative or unreadable input stops here with a toast, and nothing is sent.
if (_importo<=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Inserire l'importo da incassare."),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// Stored before the request goes out so the label shows the target amount at once.
_importodapagare = _importo;
_aggiornaimporti();
// Only MQTT and HTTP start a collection here; with only TCP enabled no request is sent.
if (_flgabilitamqtt) { 
// NewDataMqtt is the name of the callback the mqtt service will call with the result.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqtt.getObject()),"AvviaIncasso",(Object)(_importo),(Object)("NewDataMqtt"));
 }else if(_flgabilitahttp) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._http.getObject()),"AvviaIncasso",(Object)(_importo),(Object)("EsitoAvvioIncassoHttp"));
 };
return "";
}
public static String  _btnpaga_click() throws Exception{
double _importo = 0;
_importo = _leggiimporto();
if (_importo<=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Inserire l'importo da pagare."),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// Same validation and link choice as _btnincassa_click, but the amount is passed straight to the
// service.
if (_flgabilitamqtt) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._mqtt.getObject()),"AvviaPagamento",(Object)(_importo));
 }else if(_flgabilitahttp) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._http.getObject()),"AvviaPagamento",(Object)(_importo),(Object)("EsitoAvvioPagamentoHttp"));
 };
return "";
}
public static String  _btn_annulla_click() throws Exception{
if (_flgabilitamqtt) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._mqtt.getObject()),"Annulla");
 }else if(_flgabilitahttp) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._http.getObject()),"Annulla",(Object)("EsitoAnnulla"));
 }else if(_flgabilitatcpip) { 
// Over TCP the cancel is the two-letter command AN, sent at once.
_inviacomandotcp("AN");
 };
return "";
}
public static String  _btn_situazione_click() throws Exception{
if (_flgabilitamqtt) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._mqtt.getObject()),"SituazioneMqtt");
 }else if(_flgabilitahttp) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._http.getObject()),"SituazioneHttp",(Object)("EsitoSituazioneHttp"));
 };
return "";
}
/**
 * Closes the session with the cash machine and leaves the screen.
 */
public static String  _btn_end_click() throws Exception{
if (_flgabilitamqtt) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._mqtt.getObject()),"Disconnect");
 }else if(_flgabilitahttp) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._http.getObject()),"ChiudiConnessione",(Object)("EsitoChiudiHttp"));
 }else if(mostCurrent._tcpip._connected) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._tcpip.getObject()),"EndConnection");
 };
// Finish runs right after queueing the MQTT or HTTP close; the TCP close has already run
// synchronously.
mostCurrent._activity.Finish();
return "";
}
/**
 * Restart asked by printersetup when HTTP is off (over HTTP it asks http itself): command "RI".
 */
public static String  _riavviatorvitro() throws Exception{
// With TCP disabled the request is dropped without a message.
if (_flgabilitatcpip) { 
_inviacomandotcp("RI");
 };
return "";
}
/**
 * Coin recharge asked by the summary screens; _aggiungi adds it to the existing float (R3) or
 * replaces it (RM). Only the TCP link has recharge commands.
 */
public static String  _btn_avviaricarica_click(boolean _aggiungi) throws Exception{
// Sent without checking the TCP flag or the connection.
if (_aggiungi) { 
_inviacomandotcp("R3");
 }else {
_inviacomandotcp("RM");
 };
return "";
}
/**
 * Banknote recharge: R2 adds to the float, RB replaces it.
 */
public static String  _btn_avviaricaricabanconote_click(boolean _aggiungi) throws Exception{
if (_aggiungi) { 
_inviacomandotcp("R2");
 }else {
_inviacomandotcp("RB");
 };
return "";
}
/**
 * Poll result from the http service; the amounts are already decoded into this module.
 */
public static String  _newdatahttp(String _codice) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("431000001","NewDataHttp : "+_codice,0);
_mostraesito(_codice);
return "";
}
public static String  _newdatamqtt(String _codice) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("431000002","NewDataMqtt : "+_codice,0);
_mostraesito(_codice);
return "";
}
/**
 * Reply of the TCP link: JSON replies are decoded into this module's fields.
 */
public static String  _newdatatcpip(byte[] _buffer) throws Exception{
String _risposta = "";
// Bytes are decoded as UTF-8 and trimmed before the JSON test.
_risposta = _bc.StringFromBytes(_buffer,"UTF8").trim();
anywheresoftware.b4a.keywords.Common.LogImpl("431000003","NewDataTcpIp : "+_risposta,0);
// Only replies that start with "{" are decoded; others are just logged.
if (_risposta.startsWith("{")) { 
// decodejson fills the amount and error fields and _rispostajson, which then serves as the result
// code.
mostCurrent._funzioni._decodejson(mostCurrent.activityBA,_risposta);
_mostraesito(_rispostajson);
 };
return "";
}
public static String  _mostraesito(String _codice) throws Exception{
_aggiornaimporti();
// Only the code ER opens a message box, built from the decoded code and type; every code redraws
// the amounts.
if ((_codice).equals("ER")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore "+_errcodiceerrore+" "+_errtipoerrore),BA.ObjectToCharSequence("TorviTro"),processBA);
 };
return "";
}
public static String  _esitoconnessionepagamico(boolean _esito) throws Exception{
_setstate();
// A failure shows a toast after the button state has been redrawn.
if (anywheresoftware.b4a.keywords.Common.Not(_esito)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connessione al TorviTro non riuscita."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Connection state of the cash machine, shown on the connect button.
 */
public static String  _setstate() throws Exception{
boolean _connesso = false;
// Any one of the three links being up counts as connected, so the button turns green.
_connesso = mostCurrent._mqtt._isconnected || mostCurrent._tcpip._connected || mostCurrent._http._pollconnesso;
if (_connesso) { 
mostCurrent._btconnectpagamico.setText(BA.ObjectToCharSequence("TorviTro connesso"));
mostCurrent._btconnectpagamico.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
mostCurrent._btconnectpagamico.setText(BA.ObjectToCharSequence("Connetti TorviTro"));
mostCurrent._btconnectpagamico.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
/**
 * Called by bluetoothmanager after each printer connect attempt.
 */
public static String  _updateconnect() throws Exception{
// Only logs the flag that the printer code has set.
anywheresoftware.b4a.keywords.Common.LogImpl("431000004","Stampante connessa : "+BA.ObjectToString(_flgstampante_connessa),0);
return "";
}
public static String  _esitoconnessionehttp(int _esito) throws Exception{
// Each HTTP callback maps to an operation label for _esitohttp; a failed start of a collection
// shows "Avvio incasso non riuscito."
_esitohttp("Connessione",_esito);
return "";
}
public static String  _esitoavvioincassohttp(int _esito) throws Exception{
_esitohttp("Avvio incasso",_esito);
return "";
}
public static String  _esitoavviopagamentohttp(int _esito) throws Exception{
_esitohttp("Avvio pagamento",_esito);
return "";
}
public static String  _esitoannulla(int _esito) throws Exception{
_esitohttp("Annullamento",_esito);
return "";
}
public static String  _esitosituazionehttp(int _esito) throws Exception{
_esitohttp("Situazione",_esito);
return "";
}
public static String  _esitochiudihttp(int _esito) throws Exception{
// The close result is only logged, because the screen has already been left.
anywheresoftware.b4a.keywords.Common.LogImpl("431000005","Chiusura connessione : "+BA.NumberToString(_esito),0);
return "";
}
/**
 * http always calls back this module; the restart asked by printersetup and the cancel asked by
 * riepiloghipuntocassa are passed on to the screen that waits for them.
 */
public static String  _esitoriavviahttp(int _esito) throws Exception{
// Forwards the result without reading it; printersetup decides what to show.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._printersetup.getObject()),"EsitoRiavviaHttp",(Object)(_esito));
return "";
}
public static String  _esitoannullahttp(int _esito) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._riepiloghipuntocassa.getObject()),"EsitoAnnullaHttp",(Object)(_esito));
return "";
}
/**
 * Redraws the state and amounts for any result before it checks the result.
 */
public static String  _esitohttp(String _operazione,int _esito) throws Exception{
_setstate();
_aggiornaimporti();
// Only 1 counts as success; 0, negative or any other value shows the toast.
if (_esito!=1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_operazione+" non riuscito."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _globals() throws Exception{
// Each wrapper is new and empty until LoadLayout binds it to a view of the layout.
mostCurrent._btnsetup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btconnectpagamico = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_end = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_annulla = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnincassa = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnpaga = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_situazione = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_importo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_moneteincassate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_banconoteincassate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_totaleincassato = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_resto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edtimporto = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_progver = "1.0.0";
_flgstampante_connessa = false;
// The printer watchdog searches by default; printersetup turns it off while it is open.
_flgcercastampante = true;
_nm = new b4a.example.bt_printer._nameandmac();
_nm.Name = "";
_nm.Mac = "";
_nomestampbt = "";
_idstampbt = "";
_stampante80 = 0;
_taglierina = 0;
// One copy by default.
_par_ncopie = 1;
_flgincassoveloce = 0;
_flgstampaautomatica = 0;
_flgstampaauto = 0;
// The same ESC/POS sequences as main's.
_bnormal = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(33))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(1));
_adoublewide = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(33))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(32));
_adoublewidehigh = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(33))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(48));
_indirizzoserver_tcpip = "";
_indirizzoserver_http = "";
_verinstallata = "";
_paginahttp = "";
_ipregistratore = "";
_portaregistratore = 0;
_tiporegistratore = 0;
_flgabilitapagamentoon = 0;
_flgabilitapasswordpagamentoon = 0;
_flgabilitatcpip = false;
_flgabilitahttp = false;
_flgabilitamqtt = false;
_flgabilitapos = false;
_passwordpagamento = "";
_passwordsbloccopagamento = "";
_passwordpagamentopagamico = "";
_incassatototale = 0;
_importomonete = 0;
_resto = 0;
_restobanconote = 0;
_importobanconote = 0;
_importopagato = 0;
_importononpagato = 0;
_importodapagare = 0;
_errore = "";
_rispostaerrori = "";
_rispostajson = "";
_rispostapostransazione = "";
// Ten slots leave room for the indexes named in the field comments, for example coins at 3..8 and
// notes at 2..7.
_monetetotali = new int[(int) (10)];
_scortamonete = new int[(int) (10)];
_monetefondocassa = new int[(int) (10)];
_banconoteincassatetmp = new int[(int) (10)];
_banconotefondocassa = new int[(int) (10)];
// Two recyclers, each with 6 columns as described on the field.
_banconotedisponibili = new int[(int) (2)][(int) (6)];
_monetetotalivalore = new double[(int) (10)];
_totalemonetepresenti = 0;
_totalebanconotepresenti = 0;
_flg_incassoincorsomqtt = false;
_flgpagamentoncorso = false;
_sf = new adr.stringfunctions.stringfunctions();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return "";
}
}
