/*
 * The cash-register screen, with its Android lifecycle callbacks forwarded into the BA event
 * system, which then calls the static underscore handlers (activity_create, the click handlers and
 * the keyboard handlers). Every handler works on the instance in mostCurrent and on static state
 * shared across recreations: the current group, the selected receipt line, the receipt total and
 * the quantity-replace flag. Data lives in the SQLite database held by main: GRUPPI and PULSANTI
 * feed the buttons, MAGAZZINO the code lookup, and SCONTRINO holds the receipt. Each change to
 * SCONTRINO is followed, in this order, by _readdata, _calcoloscontrinototale and _aggiornatotale,
 * so the list, the total and its label stay in step.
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
 * The cash-register screen: group buttons (table GRUPPI) and the article buttons of the selected
 * group (table PULSANTI), the current receipt (table SCONTRINO) with its total, and the menu that
 * opens the other screens.
 */
public class mainpage extends Activity implements B4AActivity{
	/**
	 * The instance in front, on which all the static handlers act. onCreate and onResume set it,
	 * and onPause clears it unless dontPause is set.
	 */
	public static mainpage mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout. Each onCreate resets it, so every
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has run; it is passed to that event
	 * as _firsttime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate when null and reused by every
	 * later instance.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime object, built in afterFirstLayout. While it is still null, onResume
     * skips raising activity_resume, because afterFirstLayout raises it instead.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Collected through addMenuItem during activity_create and turned into Android menu entries in
     * onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress handler exists. It stays null until the first
     * key press, so the lookup is done once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Usage type 1 or 2, set by main before this screen starts (KVS TipoUtilizzo).
 */
public static int _flgtipoutilizzo = 0;
/**
 * Two-digit button position followed by the group id, read by modificapulsante.
 */
public static String _senderpulsante = "";
/**
 * Id of the group that modificagruppi edits.
 */
public static String _sendergruppo = "";
/**
 * Id of the group whose article buttons are shown. _creacategorieid and _refreshpulsanti set it,
 * and the article-button click and long-click handlers read it. It is empty when GRUPPI has no
 * rows.
 */
public static String _idgruppocorrente = "";
/**
 * Printer names at indexes 1..5 (index 0 unused).
 */
public static String[] _stampanti = null;
/**
 * Payment names for the codes C, P, S, M and N, at indexes 0..4.
 */
public static String[] _tipopagamento = null;
public static String _lc_magazzinodefault = "";
public static String _lc_csflgrec = "";
/**
 * Supplies _pad, used to build _senderpulsante.
 */
public static adr.stringfunctions.stringfunctions _sf = null;
/**
 * Sum of totale_riga over SCONTRINO, refreshed only by _calcoloscontrinototale and shown by
 * _aggiornatotale.
 */
public static double _totalescontrino = 0;
/**
 * id column of the SCONTRINO row picked in the list; 0 means no selection. _readdata resets it, so
 * every reload drops the selection.
 */
public static int _idrigaselezionata = 0;
/**
 * Set by the QT key so that the next typed key replaces the quantity field instead of being
 * appended to it.
 */
public static boolean _qtadasostituire = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_tastiera = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_tastiaggiuntivi = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_codice = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_articoli = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_totale = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_comandi = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgruppi = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_pulsanti = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_laterale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_codice = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_qta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_prezzo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaggiungiqta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndiminuisciqta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancella = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnesci = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnannullascontrino = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncassa = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotalescontrino = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pulsante1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pulsante2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pulsante3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pulsante4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pulsante5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pulsante6 = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
/**
 * The six article buttons in position order, so that position p is at index p-1.
 */
public anywheresoftware.b4a.objects.ButtonWrapper[] _pulsanti = null;
/**
 * Kept open after _readdata because the list's content filler and item click position it by row
 * index. It is closed only when the next _readdata replaces it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorescontrino = null;
/**
 * Four on-screen key sets, built by keydef in activity_create; numeric and letter sets are swapped
 * by the 123 and ABC keys.
 */
public Lorvelix.com.dynakey _chiavinumeriche = null;
public Lorvelix.com.dynakey _chiavitastiera = null;
public Lorvelix.com.dynakey _chiavifunzioni = null;
public Lorvelix.com.dynakey _chiaviaggiuntive = null;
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
 * Runs main's process-global initialisation by reflection; any failure is rethrown unchecked.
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
    // The first creation in a process builds processBA and records the screen density for layout
    // scaling. A later creation instead finishes a previous instance that is still alive.
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.mainpage");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (mainpage).");
			p.finish();
		}
	}
    // The process counts as paused until afterFirstLayout finishes creating the screen.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Drops the old instance's runtime object from the shared state until afterFirstLayout
    // supplies the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // Forces this instance to wait for its own layout, even if an earlier instance had already
    // been laid out.
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // When startFromActivity returns true, the layout wait is posted here to start 5 ms later;
    // otherwise it is handed to the helper.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		     BA.handler.postDelayed(wl, 5);

}
    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
     * to the measured size and runs afterFirstLayout once; it gives up if the flag is already set
     * or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
           if (afterFirstLayout || mostCurrent == null)
               return;
           if (mostCurrent.layout.getWidth() == 0) {
               BA.handler.postDelayed(this, 5);
              return;
           }
			// Fixes the measured size so that views placed later by percentages and widths use
			// real pixel sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Does nothing if another instance became current while the layout wait was pending.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.mainpage");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View id numbering restarts for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // reinitialised for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.mainpage", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then _globals (which gives each view field a fresh wrapper), must both
        // run before activity_create uses those fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainpage) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked because the activity_create handler may have let another instance become
		// current, in which case resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainpage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so that the items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu itself stops the default build.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;    
		// With no items added, no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go
				        // on the action bar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and _click is appended on click. For example,
			// "mnuArticoli" raises "mnuarticoli_click", which calls _mnuarticoli_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action-bar home item is handled here; every other item goes to its own click
    // listener.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread with the item title as sender; returning true marks the
			// click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return mainpage.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks get the key first. With an activity_keypress handler, Back on API 18 and later is
        // consumed at once and handled in a later handler post. Other keys are handled
        // synchronously and fall through to the platform only when not consumed.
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
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result on key code 4 (KEYCODE_BACK)
			// finishes the screen instead; any other key returns false and falls through to the
			// platform.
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
		// As with key down: a null or true result from activity_keyup consumes the key.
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
		// Stores the new intent so that later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Only the current instance whose screen was created reports a pause.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before the pause event.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mainpage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mainpage) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes static handlers and a pending ResumeMessage ignore this
        // instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish is remembered, so a new instance's onCreate can finish this
        // one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // On the very first creation activityBA is still null, so activity_resume comes from
        // afterFirstLayout and not from here.
        mostCurrent = this;
		Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity creation
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted so that activity_resume runs after onResume returns. It is dropped if by then no
     * instance, or a different one, is current.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            mainpage current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mainpage) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to the runtime, then hooks receive the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission. The grant flag is true when the
        // code is 0 (PackageManager.PERMISSION_GRANTED); for example, codes {0, -1} give true,
        // then false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Sets up the screen in a fixed order. It loads the layout, tags the buttons, builds the
 * keyboards, list and menu, then shows the groups and the stored receipt, and resets the entry
 * fields.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("cassa_04",mostCurrent.activityBA);
// The title shows the usage type; for example, 2 gives "Cassa - tipo utilizzo 2".
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Cassa - tipo utilizzo "+BA.NumberToString(_flgtipoutilizzo)));
// The six article buttons share the event "pulsante"; the tag is the position (1..6).
mostCurrent._pulsanti = new anywheresoftware.b4a.objects.ButtonWrapper[]{mostCurrent._pulsante1,mostCurrent._pulsante2,mostCurrent._pulsante3,mostCurrent._pulsante4,mostCurrent._pulsante5,mostCurrent._pulsante6};
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._pulsanti.length-1);
// Index i gets tag i+1, so _pulsante3 has tag 3, which _pulsante_click matches against posizione.
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
mostCurrent._pulsanti[_i].setTag((Object)(_i+1));
 }
};
// The on-screen keyboards; their keys raise DynaKey_Click and DynaKey_LongClick here.
mostCurrent._keydef._keyset(mostCurrent.activityBA,"mainpage",mostCurrent._activity,mostCurrent._pnl_tastiera,mostCurrent._chiavinumeriche,mostCurrent._chiavitastiera,mostCurrent._chiavifunzioni);
mostCurrent._keydef._keyset_funzioni(mostCurrent.activityBA,"mainpage",mostCurrent._activity,mostCurrent._pnl_tastiaggiuntivi,mostCurrent._chiaviaggiuntive);
// Each receipt line is a 40 dip RIGA row, built by _riga_layoutcreator and filled by
// _riga_contentfiller.
mostCurrent._ulv.AddLayout("RIGA","Riga_LayoutCreator","Riga_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True);
// Each event name here reaches the matching _mnu..._click handler through
// B4AMenuItemsClickListener.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Articoli"),"mnuArticoli");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Magazzino"),"mnuMagazzino");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Prenotazioni"),"mnuPrenotazioni");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Riepiloghi"),"mnuRiepiloghi");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Riepilogo punto cassa"),"mnuRiepiloghiPuntoCassa");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Gestione TorviTro"),"mnuGestionePagamico");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("TorviTro"),"mnuPagamico");
// _idgruppocorrente is static, so a recreated screen keeps the last group; on a fresh start it is
// empty and the first group is chosen. Groups come before the receipt, and the total must be
// computed before its label is updated.
_creacategorieid(_idgruppocorrente);
_readdata();
_calcoloscontrinototale();
_aggiornatotale();
_azzeraarticoli();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one button per row of GRUPPI in pnlgruppi and shows the buttons of _idgruppo (the first
 * group when it is empty or unknown).
 */
public static String  _creacategorieid(String _idgruppo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _i = 0;
int _larghezza = 0;
boolean _trovato = false;
// Old group buttons are removed so that repeated calls do not stack them.
mostCurrent._pnlgruppi.RemoveAllViews();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery("SELECT id, descrizione FROM GRUPPI ORDER BY id")));
_trovato = false;
if (_cur.getRowCount()>0) { 
// Dividing by at least 6 keeps buttons narrow when there are few groups. For example, a 600 px
// panel gives 100 px per button for 4 groups and 60 px for 10. With no rows the width stays 0 and
// no button is built.
_larghezza = (int) (mostCurrent._pnlgruppi.getWidth()/(double)Math.max(_cur.getRowCount(),6));
 };
{
final int step9 = 1;
final int limit9 = (int) (_cur.getRowCount()-1);
// First pass over the rows only checks whether _idgruppo is an existing id.
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_cur.setPosition(_i);
if ((_cur.GetString("id")).equals(_idgruppo)) { 
_trovato = true;};
 }
};
// An unknown or empty id falls back to the lowest id, or to "" when GRUPPI is empty.
if (anywheresoftware.b4a.keywords.Common.Not(_trovato)) { 
_idgruppo = "";
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_idgruppo = _cur.GetString("id");
 };
 };
{
final int step20 = 1;
final int limit20 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
_cur.setPosition(_i);
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Event prefix "gruppo" routes taps to _gruppo_click and long presses to _gruppo_longclick.
_btn.Initialize(mostCurrent.activityBA,"gruppo");
_btn.setText(BA.ObjectToCharSequence(_cur.GetString("descrizione")));
// The tag holds the group id that both handlers read back.
_btn.setTag((Object)(_cur.GetString("id")));
// The selected group is shown in yellow.
if ((_cur.GetString("id")).equals(_idgruppo)) { 
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Buttons sit side by side, each at x equal to index times width; for example, index 2 at 100 px
// width starts at x=200.
mostCurrent._pnlgruppi.AddView((android.view.View)(_btn.getObject()),(int) (_i*_larghezza),(int) (0),_larghezza,mostCurrent._pnlgruppi.getHeight());
 }
};
_cur.Close();
// The chosen id, possibly replaced by the fallback, becomes current before the article buttons are
// refreshed.
_idgruppocorrente = _idgruppo;
_refreshpulsanti(_idgruppo);
return "";
}
/**
 * Shows on the article buttons the rows of PULSANTI of the group: the description and the price of
 * the row whose posizione matches the button; the other buttons stay empty.
 */
public static String  _refreshpulsanti(String _idgruppo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _posizione = 0;
// Also set here because _refreshpulsanti is the step that decides which group the article buttons
// belong to.
_idgruppocorrente = _idgruppo;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pulsanti.length-1);
// Every button is blanked first, so positions without a row in this group show nothing.
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
mostCurrent._pulsanti[_i].setText(BA.ObjectToCharSequence(""));
 }
};
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery2("SELECT posizione, descrizione, prezzo FROM PULSANTI WHERE idGruppo = ?",new String[]{_idgruppo})));
{
final int step8 = 1;
final int limit8 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_cur.setPosition(_i);
_posizione = _cur.GetInt("posizione");
// Rows with posizione outside 1..6 are ignored; for example, posizione 3 goes to _pulsanti[2]. If
// two rows share a position, the later row's text remains.
if (_posizione>=1 && _posizione<=mostCurrent._pulsanti.length) { 
// Label is the description, a line break, then the price formatted by funzioni.
mostCurrent._pulsanti[(int) (_posizione-1)].setText(BA.ObjectToCharSequence(_cur.GetString("descrizione")+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_cur.GetDouble("prezzo")))));
 };
 }
};
_cur.Close();
return "";
}
public static String  _gruppo_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Rebuilding the groups re-highlights the tapped group and loads its article buttons.
_creacategorieid(BA.ObjectToString(_btn.getTag()));
return "";
}
/**
 * A long click on a group opens modificagruppi for that group.
 */
public static String  _gruppo_longclick() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Set before the screen starts, because modificagruppi reads it.
_sendergruppo = BA.ObjectToString(_btn.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._modificagruppi.getObject()));
return "";
}
/**
 * A tap rings up the article of this position of the current group (its row of PULSANTI).
 */
public static String  _pulsante_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The button tag is matched as text against posizione in the current group; for example, tag 3 is
// bound as "3". With no matching row the tap does nothing.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery2("SELECT * FROM PULSANTI WHERE idGruppo = ? AND posizione = ?",new String[]{_idgruppocorrente,BA.ObjectToString(_btn.getTag())})));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
// Passes the row's values to _aggiungiriga, where a quantity or price typed in the entry fields
// still overrides them.
_aggiungiriga(_cur.GetString("codice_articolo"),_cur.GetString("descrizione"),_cur.GetDouble("prezzo"),_cur.GetString("iva"),_cur.GetString("reparto"),_cur.GetString("tipo"),_cur.GetString("st_comanda"),_cur.GetString("idGruppo"));
 };
_cur.Close();
return "";
}
/**
 * A long click opens modificapulsante on this position of the current group.
 */
public static String  _pulsante_longclick() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// With no group there is no sender, and modificapulsante refuses to add an article.
if ((_idgruppocorrente).equals("")) { 
_senderpulsante = "";
 }else {
// The position is padded to two characters with "0" and followed by the group id; for example, tag
// 3 in group "12" gives "0312".
_senderpulsante = _sf._pad(BA.ObjectToString(_btn.getTag()),"0",(int) (2),anywheresoftware.b4a.keywords.Common.False)+_idgruppocorrente;
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._modificapulsante.getObject()));
return "";
}
/**
 * A key of the on-screen keyboards: letters, digits and "." are typed into the entry field that
 * has the focus (et_codice when none has it); X and the euro key move to the quantity (the first
 * digit typed then replaces it) and the price; C clears the field, Canc. the whole entry; 123 and
 * ABC switch keyboard. Rep.1-3 ring up the typed price as a line of that department, Invio the
 * warehouse article (MAGAZZINO) whose code or barcode is typed.
 */
public static String  _dynakey_click(anywheresoftware.b4a.objects.ButtonWrapper _b) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _campo = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _reparto = "";
String _codice = "";
// The target field is taken before the switch, so C and typed keys act on the field that has
// focus.
_campo = _campoattivo();
// Tags map to cases 0..9 in the order listed; the empty tag is the Invio key, and any other tag
// falls to the default case.
switch (BA.switchObjectToInt(_b.getTag(),(Object)("ABC"),(Object)("123"),(Object)("QT"),(Object)("PR"),(Object)("C"),(Object)("CA"),(Object)("R1"),(Object)("R2"),(Object)("R3"),(Object)(""))) {
case 0: {
mostCurrent._chiavitastiera._hide();
mostCurrent._chiavinumeriche._show();
 break; }
case 1: {
mostCurrent._chiavinumeriche._hide();
mostCurrent._chiavitastiera._show();
 break; }
case 2: {
mostCurrent._et_qta.RequestFocus();
// Makes the first digit typed next replace the quantity; for example, "1", then QT, then 5 and 0
// gives "50", not "150".
_qtadasostituire = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 3: {
mostCurrent._et_prezzo.RequestFocus();
 break; }
case 4: {
_campo.setText(BA.ObjectToCharSequence(""));
 break; }
case 5: {
_azzeraarticoli();
 break; }
case 6: 
case 7: 
case 8: {
// The department is the tag without its first character, so "R2" gives "2".
_reparto = BA.ObjectToString(_b.getTag()).substring((int) (1));
// Empty, unparsable or zero price text all count as no price, because 0 is the fallback.
if (_legginumero(mostCurrent._et_prezzo.getText(),0)==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Inserisci il prezzo."),anywheresoftware.b4a.keywords.Common.False);
 }else {
// Passes price 0 here; _aggiungiriga then takes the price typed in et_prezzo, which was just
// checked to be non-zero. Type, printer and group are all "0".
_aggiungiriga("","Reparto "+_reparto,0,"",_reparto,"0","0","0");
 };
 break; }
case 9: {
_codice = mostCurrent._et_codice.getText().trim();
// The same trimmed text is bound three times; the "? <> ''" test makes an empty code match
// nothing. When several rows match, the first returned is used.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery2("SELECT * FROM MAGAZZINO WHERE ? <> '' AND (codice_articolo = ? OR barcode_articolo = ?)",new String[]{_codice,_codice,_codice})));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
// A warehouse line gets type "0" and group "0", and takes its printer from stampante_articolo.
_aggiungiriga(_cur.GetString("codice_articolo"),_cur.GetString("descrizione_articolo"),_cur.GetDouble("prezzo_listino"),_cur.GetString("iva_articolo"),_cur.GetString("reparto_articolo"),"0",_cur.GetString("stampante_articolo"),"0");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Articolo non trovato."),anywheresoftware.b4a.keywords.Common.False);
 };
_cur.Close();
 break; }
default: {
// Letter keys carry the tag "@", digit keys and "." their own text.
if ((BA.ObjectToString(_b.getTag())).equals("@") || (BA.ObjectToString(_b.getTag())).equals(_b.getText())) { 
// The replacement applies only when the target is the quantity field, and the flag is cleared
// after that first key.
if (_qtadasostituire && _campo.getObject()==mostCurrent._et_qta.getObject()) { 
_campo.setText(BA.ObjectToCharSequence(_b.getText()));
_qtadasostituire = anywheresoftware.b4a.keywords.Common.False;
 }else {
_campo.setText(BA.ObjectToCharSequence(_campo.getText()+_b.getText()));
 };
 };
 break; }
}
;
return "";
}
/**
 * A long click on a letter key types the digit it carries as second label.
 */
public static String  _dynakey_longclick(anywheresoftware.b4a.objects.ButtonWrapper _b) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _campo = null;
int _i = 0;
_campo = _campoattivo();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._chiavitastiera._b.length-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
// Every key of the letter set that is the sender and whose second label is numeric appends that
// label to the focused field.
if (mostCurrent._chiavitastiera._b[_i].getObject()==_b.getObject() && anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._chiavitastiera._bdef[_i].name2)) { 
_campo.setText(BA.ObjectToCharSequence(_campo.getText()+mostCurrent._chiavitastiera._bdef[_i].name2));};
 }
};
return "";
}
/**
 * Focus order decides the target: quantity first, then price, and otherwise the code field.
 */
public static anywheresoftware.b4a.objects.EditTextWrapper  _campoattivo() throws Exception{
if (mostCurrent._et_qta.getObject().isFocused()) { 
return mostCurrent._et_qta;};
if (mostCurrent._et_prezzo.getObject().isFocused()) { 
return mostCurrent._et_prezzo;};
return mostCurrent._et_codice;
}
/**
 * Blank text gives the fallback, and a decimal comma is accepted: "2,5" reads as 2.5. Text that
 * still fails to parse, such as "1.234,5" (which becomes "1.234.5"), returns the fallback and
 * records the exception.
 */
public static double  _legginumero(String _testo,double _predefinito) throws Exception{
try {
if ((_testo.trim()).equals("")) { 
return _predefinito;};
return Double.parseDouble(_testo.trim().replace(",","."));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
return _predefinito;
 }
}
/**
 * Adds a receipt line with the quantity of et_qta and the price typed in et_prezzo (_prezzo when
 * none is typed), then shows the receipt and its total again and clears the entry.
 */
public static String  _aggiungiriga(String _codice,String _descrizione,double _prezzo,String _iva,String _reparto,String _tipo,String _stampante,String _gruppo) throws Exception{
double _qta = 0;
// An empty quantity counts as 1; a typed 0 is kept as 0.
_qta = _legginumero(mostCurrent._et_qta.getText(),1);
// A typed price overrides the price passed in; an empty one keeps it.
_prezzo = _legginumero(mostCurrent._et_prezzo.getText(),_prezzo);
// The line total is quantity times price rounded to 2 decimals; for example, 3 × 1.333 = 3.999 is
// stored as 4.
mostCurrent._main._dbarticolisql.ExecNonQuery2("INSERT INTO SCONTRINO (codice, descrizione, qta, prezzo, iva, reparto, tipo_articolo, id_stampante, id_gruppo, totale_riga) VALUES (?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_codice),(Object)(_descrizione),(Object)(_qta),(Object)(_prezzo),(Object)(_iva),(Object)(_reparto),(Object)(_tipo),(Object)(_stampante),(Object)(_gruppo),(Object)(anywheresoftware.b4a.keywords.Common.Round2(_qta*_prezzo,(int) (2)))}));
// After the insert the list, total and label are rebuilt in order, then the entry is reset for the
// next article.
_readdata();
_calcoloscontrinototale();
_aggiornatotale();
_azzeraarticoli();
return "";
}
/**
 * Loads the receipt lines (table SCONTRINO) into the list.
 */
public static String  _readdata() throws Exception{
// The list is emptied and the previous cursor closed before the new query replaces it.
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
if (mostCurrent._cursorescontrino.IsInitialized()) { 
mostCurrent._cursorescontrino.Close();
 };
mostCurrent._cursorescontrino = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery("SELECT * FROM SCONTRINO ORDER BY id")));
// Any earlier selection is dropped, since row positions may have changed.
_idrigaselezionata = 0;
if (mostCurrent._cursorescontrino.getRowCount()>0) { 
// One RIGA item per row; the content filler later reads each row from the cursor by position. With
// no rows the list stays empty.
mostCurrent._ulv.BulkAddItems(mostCurrent._cursorescontrino.getRowCount(),"RIGA",(Object)(0));
 };
return "";
}
public static String  _riga_layoutcreator(String _layout,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotale = null;
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqta = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotale = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione.Initialize(mostCurrent.activityBA,"");
_lblqta.Initialize(mostCurrent.activityBA,"");
_lbltotale.Initialize(mostCurrent.activityBA,"");
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblqta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltotale.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The three labels take 50%, 25% and 25% of the row width; for example, at 400 px they start at 0,
// 200 and 300. Their insertion order is the child order, 0, 1 and 2, that _riga_contentfiller
// reads back.
_panel.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (0),(int) (0),(int) (_panel.getWidth()*0.5),_panel.getHeight());
_panel.AddView((android.view.View)(_lblqta.getObject()),(int) (_panel.getWidth()*0.5),(int) (0),(int) (_panel.getWidth()*0.25),_panel.getHeight());
_panel.AddView((android.view.View)(_lbltotale.getObject()),(int) (_panel.getWidth()*0.75),(int) (0),(int) (_panel.getWidth()*0.25),_panel.getHeight());
return "";
}
public static String  _riga_contentfiller(long _id,String _layout,anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotale = null;
_lbldescrizione = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_lblqta = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_lbltotale = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
// Moves the shared cursor to this item's row, so the list order must match the ORDER BY id of
// _readdata.
mostCurrent._cursorescontrino.setPosition(_position);
_lbldescrizione.setText(BA.ObjectToCharSequence(mostCurrent._cursorescontrino.GetString("descrizione")));
// The middle label reads as quantity x price, both formatted by funzioni.
_lblqta.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._numeriitaliani(mostCurrent.activityBA,BA.NumberToString(mostCurrent._cursorescontrino.GetDouble("qta")),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)+" x "+mostCurrent._funzioni._numeriitaliani(mostCurrent.activityBA,BA.NumberToString(mostCurrent._cursorescontrino.GetDouble("prezzo")),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)));
_lbltotale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._cursorescontrino.GetDouble("totale_riga")))));
// The selected line is shown in cyan.
if (mostCurrent._cursorescontrino.GetInt("id")==_idrigaselezionata) { 
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 }else {
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
public static String  _ulv_itemclick(long _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
// The list index is used as a cursor row position to find the line's id, and the refresh then
// repaints the highlight.
mostCurrent._cursorescontrino.setPosition((int) (_index));
_idrigaselezionata = mostCurrent._cursorescontrino.GetInt("id");
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Total of the receipt lines.
 */
public static String  _calcoloscontrinototale() throws Exception{
// ifnull makes an empty receipt give 0 instead of null.
_totalescontrino = BA.ObjectToNumber(mostCurrent._main._dbarticolisql.ExecQuerySingleResult("SELECT ifnull(sum(totale_riga),0) FROM SCONTRINO"));
return "";
}
public static String  _aggiornatotale() throws Exception{
if (_totalescontrino==0) { 
// A zero total is shown as fixed text ending in Chr(0x20AC), the euro sign; other totals go
// through funzioni.
mostCurrent._lbltotalescontrino.setText(BA.ObjectToCharSequence("0,00 "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0x20ac)))));
 }else {
mostCurrent._lbltotalescontrino.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totalescontrino))));
 };
return "";
}
/**
 * Clears the article entry (code, price), sets the quantity back to 1 and goes back to the code.
 */
public static String  _azzeraarticoli() throws Exception{
mostCurrent._et_codice.setText(BA.ObjectToCharSequence(""));
// Focus returns to the code field, so the next key typed goes there.
mostCurrent._et_codice.RequestFocus();
mostCurrent._et_qta.setText(BA.ObjectToCharSequence("1"));
mostCurrent._et_prezzo.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _btnaggiungiqta_click() throws Exception{
// Adds 1 to the parsed quantity; for example, "2,5" becomes 3.5 and an empty field becomes 2.
mostCurrent._et_qta.setText(BA.ObjectToCharSequence(BA.NumberToString(_legginumero(mostCurrent._et_qta.getText(),1)+1)));
return "";
}
public static String  _btndiminuisciqta_click() throws Exception{
double _qta = 0;
_qta = _legginumero(mostCurrent._et_qta.getText(),1)-1;
// The quantity never drops below 1; for example, "1" or "0,5" gives 1.
if (_qta<1) { 
_qta = 1;};
mostCurrent._et_qta.setText(BA.ObjectToCharSequence(BA.NumberToString(_qta)));
return "";
}
/**
 * Deletes the selected receipt line.
 */
public static String  _btncancella_click() throws Exception{
// Without a selected line nothing is deleted and a message is shown.
if (_idrigaselezionata==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Seleziona una riga dello scontrino."),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
mostCurrent._main._dbarticolisql.ExecNonQuery2("DELETE FROM SCONTRINO WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idrigaselezionata)}));
// The entry fields are left as they are; only the list, total and label are rebuilt, which also
// clears the selection.
_readdata();
_calcoloscontrinototale();
_aggiornatotale();
return "";
}
public static void  _btnannullascontrino_click() throws Exception{
// Starts the confirmation sequence with no parent; its steps run through resume.
ResumableSub_btnAnnullaScontrino_Click rsub = new ResumableSub_btnAnnullaScontrino_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for confirmation, then empties the receipt.
 */
public static class ResumableSub_btnAnnullaScontrino_Click extends BA.ResumableSub {
public ResumableSub_btnAnnullaScontrino_Click(cloud.torvitro.cassa.mainpage parent) {
this.parent = parent;
}
cloud.torvitro.cassa.mainpage parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // State 0 shows the dialog and returns until msgbox_result arrives. State 5 stores the
        // answer, state 1 goes to 3 only on a positive answer, state 3 empties SCONTRINO and
        // refreshes everything, and state 4 ends.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi annullare lo scontrino?"),BA.ObjectToCharSequence("Annulla scontrino"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// The dialog answer arrives as the first result value.
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._main._dbarticolisql.ExecNonQuery("DELETE FROM SCONTRINO");
_readdata();
_calcoloscontrinototale();
_aggiornatotale();
_azzeraarticoli();
break;

case 4:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Finishes the screen through its activity wrapper.
 */
public static String  _btnesci_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Each menu handler starts its screen through processBA; this screen stays below it.
 */
public static String  _mnuarticoli_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._articoli.getObject()));
return "";
}
public static String  _mnumagazzino_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gestmagazzino.getObject()));
return "";
}
public static String  _mnuprenotazioni_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._prenotazioni.getObject()));
return "";
}
public static String  _mnuriepiloghi_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._riepiloghi.getObject()));
return "";
}
public static String  _mnuriepiloghipuntocassa_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._riepiloghipuntocassa.getObject()));
return "";
}
public static String  _mnugestionepagamico_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gestionepagamico.getObject()));
return "";
}
public static String  _mnupagamico_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mainpagamico.getObject()));
return "";
}
/**
 * Runs for each new instance through the globals event, giving every view and key-set field a
 * fresh object before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._pnl_tastiera = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_tastiaggiuntivi = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_codice = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_articoli = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_totale = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_comandi = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgruppi = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_pulsanti = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_laterale = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._et_codice = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._et_qta = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._et_prezzo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnaggiungiqta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndiminuisciqta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancella = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnesci = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnannullascontrino = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncassa = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotalescontrino = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pulsante1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pulsante2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pulsante3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pulsante4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pulsante5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pulsante6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._cursorescontrino = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._chiavinumeriche = new Lorvelix.com.dynakey();
mostCurrent._chiavitastiera = new Lorvelix.com.dynakey();
mostCurrent._chiavifunzioni = new Lorvelix.com.dynakey();
mostCurrent._chiaviaggiuntive = new Lorvelix.com.dynakey();
return "";
}
/**
 * Runs at process start and sets the shared defaults that survive recreation of this screen.
 */
public static String  _process_globals() throws Exception{
_flgtipoutilizzo = 0;
_senderpulsante = "";
_sendergruppo = "";
_idgruppocorrente = "";
// Six slots so that printers are numbered 1..5; slot 0 stays "".
_stampanti = new String[(int) (6)];
java.util.Arrays.fill(_stampanti,"");
_stampanti[(int) (1)] = "Stampante 1";
_stampanti[(int) (2)] = "Stampante 2";
_stampanti[(int) (3)] = "Stampante 3";
_stampanti[(int) (4)] = "Stampante 4";
_stampanti[(int) (5)] = "Stampante 5";
// Index order follows the payment codes C, P, S, M, N.
_tipopagamento = new String[]{"Contanti","POS","Sospeso","Misto","Non riscosso"};
// Warehouse code and CSFLGREC flag of the K_PROART rows that articoli creates.
_lc_magazzinodefault = "01";
_lc_csflgrec = "0";
_sf = new adr.stringfunctions.stringfunctions();
_totalescontrino = 0;
// Both start cleared: no line selected and no pending quantity replacement.
_idrigaselezionata = 0;
_qtadasostituire = false;
return "";
}
}
