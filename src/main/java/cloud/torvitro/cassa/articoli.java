/*
 * Shows the till's article catalogue in a scrolling list and lets the user add an article or edit
 * one in a form of edit fields. The Android lifecycle methods create a process-wide BA and a
 * per-activity BA and wait for the first layout pass. They then raise the script events globals,
 * activity_create and activity_resume, which the underscore methods below handle. _activity_create
 * opens one cursor over articles joined to price list 1, and the list filler and click handlers
 * move that shared cursor by row index. Long-click or Modifica set _flgmodifica and _idmodifica to
 * enter edit mode, and _memorizzaarticolo then inserts or updates rows in K_ARTICO, K_BARCOD,
 * K_PROART and K_LISTIN before returning to browse mode.
 */
package cloud.torvitro.cassa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.github.clans.fab.FloatingActionButton;

import java.lang.ref.WeakReference;

public class articoli extends Activity implements B4AActivity{
	/**
	 * The instance whose events are being served. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set. Every underscore method reaches its views through it, so those
	 * methods must run only while an instance is current.
	 */
	public static articoli mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero layout width. Each onCreate resets it so the new
	 * instance's layout is waited for again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised, and passed to it as
	 * the first-time flag. Being static, it stays false across later recreations of the activity.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate and reused by every later
	 * instance. Subs are looked up on it by lower-case name.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that was paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance, so two copies do not stay stacked.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Together with the next field, caches whether an activity_keypress or activity_keyup sub
     * exists. Null means not asked yet, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

/**
 * Height in pixels of each list row, set in _globals as 54 dip for the current density: 108 at
 * density 2. Each label in a row is half of it.
 */
public static int _itemheight = 0;
/**
 * False makes Memorizza insert a new article; true makes it update the article whose ID is in
 * _idmodifica. Long-click and Modifica set it, and Annulla and a save clear it.
 */
public static boolean _flgmodifica = false;
/**
 * ID_ARTICOLO of the article being edited, used as the K_ARTICO update condition. It is 0 when no
 * edit is in progress.
 */
public static int _idmodifica = 0;
/** The list row last clicked or long-clicked, which Modifica edits. */
public static int _rigaselezionata = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btesci = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btannulla = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcancella = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcerca = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btduplica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btmodifica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnew = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etbarcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcodart = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcodiva = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etconv = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcosto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etdescrizione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etgruppomerc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etpezzixconf = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etprezzo1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etprezzo2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etprezzo3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etprezzo4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etprezzo5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etprezzo6 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etreparto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etum = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etum2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etdescscont = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chksottoscorta = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkzero = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etscortamin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etpesoxconf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btmemorizza = null;
/**
 * _fam is the floating action menu from the layout, which _menuarticoli fills with buttons. _ulv
 * is the article list, created in code in _activity_create and placed inside _pnl_lista.
 */
public de.donmanfred.FloatingActionMenuWrapper _fam = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
/**
 * Shared cursor over the list query. Its position is wherever the last reader moved it, so each
 * reader sets it before reading. onDestroy closes it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _dbcursor = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_lista = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etgruppo = null;
/**
 * Shows the keyboard when entering edit mode and hides it on Annulla and after a save.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * A single dialog object shared by all the set helpers below, so settings from one call stay on it
 * unless a later call overwrites them.
 */
public de.donmanfred.SweetAlertDialogWrapper _sweet = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Other modules of the app, reached through mostCurrent. _main supplies the article database
 * _dbarticolisql, and _dbutils runs the map-based queries, inserts and updates on it.
 */
public cloud.torvitro.cassa.main _main = null;
public cloud.torvitro.cassa.funzioni _funzioni = null;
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
public cloud.torvitro.cassa.tcpip _tcpip = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
/**
 * Finds the package's main class by name and runs its process-wide initializer through reflection.
 * Any failure, such as a missing class or method, is rethrown unchecked and aborts the activity
 * start.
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
	// Only the first instance in the process builds processBA, loads the event subs declared on
	// this class and records the display density used for dip conversions. Later instances reuse
	// processBA and instead finish a paused predecessor.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.articoli");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (articoli).");
			p.finish();
		}
	}
    // Marks the activity paused and drops the shared reference to any older activity BA. Both are
    // restored only once afterFirstLayout has built the new one.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // Script events need real view sizes, so creation continues in WaitForLayout. When the starter
    // helper returns true, the first check is posted here after 5 ms; the runnable is also handed
    // to the helper itself.
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		     BA.handler.postDelayed(wl, 5);

}
    static class WaitForLayout implements Runnable {
        /**
         * Polls every 5 ms until the layout has a non-zero width, then pins its layout params to
         * the measured width and height and continues creation exactly once. It returns quietly if
         * the wait already finished or no instance is current.
         */
        public void run() {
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
     * Runs the script side of creation in a fixed order: new activity BA, shell hooks, process
     * globals, globals, activity_create, then resume. activity_create must come after globals,
     * because _globals replaces every view field with a fresh wrapper that LoadLayout then binds.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.articoli");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the creation is announced to the shell, with SHELL raised only on the
        // first create, and the activity wrapper is then rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.articoli", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (articoli) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one stops here and
		// does not resume itself.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (articoli) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu after activity_create has had a chance to add items. The
        // method is called by reflection, so devices below API 11 never reference it.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the app locale because subs are looked up by
			// lower-case name. A click raises <name>_click with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; the other menu items use their own click listeners.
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
    // Always returns true so the menu is shown; a hook may still change it first.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    // onStart and onStop only forward to hooks registered on processBA.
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
       // Raises the focus event only when a handler exists, passing hasFocus.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Returns the class object, the form other modules use to start an activity, as _btesci does
     * with main.
     */
    public static Class<?> getObject() {
		return articoli.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook may consume the key first. With an activity_keypress sub present, Back on API 18
        // and above is reported consumed at once and handled on a later loop pass; the sub's
        // answer then decides between keeping and finishing the activity. Other keys are handled
        // at once and go on to default handling only when the sub returns false.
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
		 * A null or true result counts as consumed. False for Back (code 4) finishes the activity,
		 * and false for any other key returns false so onKeyDown passes the key on. Example: the
		 * sub returns false for key 24, so super.onKeyDown receives it.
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
        // Same pattern as key down but never deferred: a null or true result from activity_keyup
        // consumes the key.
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
		// Stores the new intent so later getIntent calls return it instead of the one that created
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to report if layout never completed (_activity is still null) or
        // another instance is current.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (articoli) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (articoli) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing. Unless dontPause is set, the
        // process is then marked paused and mostCurrent is cleared, so a pending ResumeMessage for
        // this instance is dropped.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Closes the list cursor that _activity_create opened. The IsInitialized check covers an
		// instance destroyed before activity_create ran, when the field holds only the empty
		// wrapper from _globals.
		previousOne = null;
		if (_dbcursor != null && _dbcursor.IsInitialized())
			_dbcursor.Close();
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event is posted, not raised, so it runs after onResume returns. On first
        // creation activityBA is still null and afterFirstLayout raises resume instead.
        mostCurrent = this;
		Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity creation
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            // Drops the message if the instance that posted it is no longer current, for example
            // when it was paused again before the message ran.
            articoli current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (articoli) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and gives this instance fresh wrappers and
		// reset edit state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, carrying its name and whether its
        // result code is 0, the value of PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Enables the twenty edit fields of the form; _etgruppo and the two check boxes are not touched.
 * Callers that must keep the article code fixed disable _etcodart again afterwards, as long-click
 * and Modifica do.
 */
public static String  _abilitacampi() throws Exception{
mostCurrent._etbarcode.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etcodart.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etcodiva.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etconv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etdescrizione.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etgruppomerc.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etpezzixconf.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etprezzo1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etprezzo2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etprezzo3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etprezzo4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etprezzo5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etprezzo6.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etreparto.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etum.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etum2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etcosto.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etdescscont.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etscortamin.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etpesoxconf.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
// The cursor stays open for the life of the activity. The list filler and the click handlers
// reposition it by row index, so it must not be closed or requeried while the list is shown. Rows
// pair each article with its price list 1 in K_LISTIN (LICODART = ARCODART), ordered by
// description.
mostCurrent._dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._dbarticolisql.ExecQuery("SELECT ID_ARTICOLO,Arcodart,Ardesart,Arunmis1, Liprezzo FROM K_ARTICO INNER JOIN K_LISTIN ON K_LISTIN.LICODART=K_ARTICO.ARCODART AND K_LISTIN.LINUMLIS=1 ORDER BY Ardesart"));
// Loading LayArticoli binds the layout's views to the wrapper fields. It must precede
// _menuarticoli and _disabilitacampi, which act on those views.
mostCurrent._activity.LoadLayout("LayArticoli",mostCurrent.activityBA);
_menuarticoli();
_disabilitacampi();
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) 0,(int)(0),"","Articoli");
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) 5);
mostCurrent._ulv.SetPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)));
// The list fills the panel except for a 70 dip strip at the bottom. For example, a 600 px panel at
// density 2 gives 600 - 140 = 460 px of list.
mostCurrent._pnl_lista.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int)(0),(int)(0),mostCurrent._pnl_lista.getWidth(),mostCurrent._pnl_lista.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(70)));
// Registers one row layout, built by _articoli_layoutcreator and filled by
// _articoli_contentfiller, each row _itemheight tall. The name strings must match those methods.
mostCurrent._ulv.AddLayout("Articoli","Articoli_LayoutCreator","Articoli_ContentFiller",_itemheight,anywheresoftware.b4a.keywords.Common.True);
{
// Adds one list item per cursor row, carrying the row index as its value; the filler later reads
// the row text from the cursor by that index. An empty result gives a limit of -1, so nothing is
// added.
final int step7 = 1;
final int limit7 = (int) (mostCurrent._dbcursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
mostCurrent._dbcursor.setPosition(_i);
mostCurrent._ulv.AddItem("Articoli",(Object)(_i));
 }
};
// The event prefix sweet routes dialog callbacks to _sweet_onconfirm, _sweet_oncancel and
// _sweet_ondismiss.
mostCurrent._sweet.Initialize(mostCurrent.activityBA,"sweet");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Fills a row built by _articoli_layoutcreator. Child views 0, 1 and 2 are the code, description
 * and price labels, in the order they were added. It moves the shared cursor to the row, which is
 * why _btmodifica sets the position again before reading. The price is shown as the stored text,
 * without formatting.
 */
public static String  _articoli_contentfiller(long _index,String _layout,anywheresoftware.b4a.objects.PanelWrapper _panel,int _size) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_lbl2.setObject((android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_lbl3.setObject((android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
mostCurrent._dbcursor.setPosition((int) (_index));
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._dbcursor.GetString("Arcodart")));
_lbl2.setText(BA.ObjectToCharSequence(mostCurrent._dbcursor.GetString("Ardesart")));
_lbl3.setText(BA.ObjectToCharSequence(mostCurrent._dbcursor.GetString("Liprezzo")));
return "";
}
/**
 * Selects a row and shows its article without entering edit mode. The cursor gives the ID, then a
 * fresh query by ID fills code, VAT code, description, group, price 1 and both units. Fields not
 * listed here keep whatever they held before.
 */
public static String  _articoli_itemclick(long _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _id = 0;
mostCurrent._dbcursor.setPosition((int) (_index));
_rigaselezionata = (int) (_index);
_m = new anywheresoftware.b4a.objects.collections.Map();
// The ID is read as text and parsed as a double before truncation to int, so both "12" and "12.0"
// give 12.
_id = (int)(Double.parseDouble(mostCurrent._dbcursor.GetString("ID_ARTICOLO")));
// K_LISTIN is joined by the article code. Only price list 1 is joined.
// Result columns are read back with lower-case keys.
_m = mostCurrent._dbutils._executemap(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"SELECT *,Liprezzo FROM K_ARTICO INNER JOIN K_LISTIN ON K_LISTIN.LICODART=K_ARTICO.ARCODART and K_LISTIN.LINUMLIS=1 WHERE ID_ARTICOLO = ?",new String[]{BA.NumberToString(_id)});
mostCurrent._etcodart.setText(BA.ObjectToCharSequence(_m.Get((Object)("arcodart"))));
mostCurrent._etcodiva.setText(BA.ObjectToCharSequence(_m.Get((Object)("arcodiva"))));
mostCurrent._etdescrizione.setText(BA.ObjectToCharSequence(_m.Get((Object)("ardesart"))));
mostCurrent._etgruppomerc.setText(BA.ObjectToCharSequence(_m.Get((Object)("argrumer"))));
mostCurrent._etprezzo1.setText(BA.ObjectToCharSequence(_m.Get((Object)("liprezzo"))));
mostCurrent._etum.setText(BA.ObjectToCharSequence(_m.Get((Object)("arunmis1"))));
mostCurrent._etum2.setText(BA.ObjectToCharSequence(_m.Get((Object)("arunmis2"))));
return "";
}
/**
 * Loads the article the same way as a click, then enters edit mode for it. _idmodifica and
 * _flgmodifica make Memorizza update instead of insert, and only Annulla and Memorizza stay
 * enabled.
 */
public static String  _articoli_itemlongclick(long _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _id = 0;
mostCurrent._dbcursor.setPosition((int) (_index));
_rigaselezionata = (int) (_index);
_m = new anywheresoftware.b4a.objects.collections.Map();
_id = (int)(Double.parseDouble(mostCurrent._dbcursor.GetString("ID_ARTICOLO")));
_idmodifica = _id;
_flgmodifica = anywheresoftware.b4a.keywords.Common.True;
_m = mostCurrent._dbutils._executemap(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"SELECT *,Liprezzo FROM K_ARTICO INNER JOIN K_LISTIN ON K_LISTIN.LICODART=K_ARTICO.ARCODART and K_LISTIN.LINUMLIS=1 WHERE ID_ARTICOLO = ?",new String[]{BA.NumberToString(_id)});
mostCurrent._etcodart.setText(BA.ObjectToCharSequence(_m.Get((Object)("arcodart"))));
mostCurrent._etcodiva.setText(BA.ObjectToCharSequence(_m.Get((Object)("arcodiva"))));
mostCurrent._etdescrizione.setText(BA.ObjectToCharSequence(_m.Get((Object)("ardesart"))));
mostCurrent._etgruppomerc.setText(BA.ObjectToCharSequence(_m.Get((Object)("argrumer"))));
mostCurrent._etprezzo1.setText(BA.ObjectToCharSequence(_m.Get((Object)("liprezzo"))));
mostCurrent._etum.setText(BA.ObjectToCharSequence(_m.Get((Object)("arunmis1"))));
mostCurrent._etum2.setText(BA.ObjectToCharSequence(_m.Get((Object)("arunmis2"))));
mostCurrent._btnew.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btannulla.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btcancella.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btcerca.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btduplica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btesci.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btmodifica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btmemorizza.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_abilitacampi();
// The code is locked because the save matches K_BARCOD and K_LISTIN rows on the text of _etcodart.
// A changed code would point those updates at a different article.
mostCurrent._etcodart.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etdescrizione.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._etcodart.getObject()));
return "";
}
/**
 * Builds a row of three labels: the code at 2 dip, 200 dip wide; the description at 205 dip, 300
 * dip wide; the price 40 dip from the right edge and 20 dip down. Each label is half a row high,
 * for example 54 px when _itemheight is 108. The order they are added fixes the child indexes the
 * filler reads.
 */
public static String  _articoli_layoutcreator(String _layout,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (18));
_panel.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)),(int)(0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(200)),(int) (_itemheight/(double)2));
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl2.setTextSize((float) (16));
_panel.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(205)),(int)(0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(300)),(int) (_itemheight/(double)2));
_lbl3.Initialize(mostCurrent.activityBA,"");
_lbl3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl3.setTextSize((float) (16));
_panel.AddView((android.view.View)(_lbl3.getObject()),(int) (_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(int) (_itemheight/(double)2));
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
return "";
}
/**
 * Empties the twenty edit fields; the check boxes and _etgruppo keep their state.
 */
public static String  _azzeracampi() throws Exception{
mostCurrent._etbarcode.setText(BA.ObjectToCharSequence(""));
mostCurrent._etcodart.setText(BA.ObjectToCharSequence(""));
mostCurrent._etcodiva.setText(BA.ObjectToCharSequence(""));
mostCurrent._etbarcode.setText(BA.ObjectToCharSequence(""));
mostCurrent._etconv.setText(BA.ObjectToCharSequence(""));
mostCurrent._etdescrizione.setText(BA.ObjectToCharSequence(""));
mostCurrent._etgruppomerc.setText(BA.ObjectToCharSequence(""));
mostCurrent._etpezzixconf.setText(BA.ObjectToCharSequence(""));
mostCurrent._etprezzo1.setText(BA.ObjectToCharSequence(""));
mostCurrent._etprezzo2.setText(BA.ObjectToCharSequence(""));
mostCurrent._etprezzo3.setText(BA.ObjectToCharSequence(""));
mostCurrent._etprezzo4.setText(BA.ObjectToCharSequence(""));
mostCurrent._etprezzo5.setText(BA.ObjectToCharSequence(""));
mostCurrent._etprezzo6.setText(BA.ObjectToCharSequence(""));
mostCurrent._etreparto.setText(BA.ObjectToCharSequence(""));
mostCurrent._etum.setText(BA.ObjectToCharSequence(""));
mostCurrent._etum2.setText(BA.ObjectToCharSequence(""));
mostCurrent._etcosto.setText(BA.ObjectToCharSequence(""));
mostCurrent._etdescscont.setText(BA.ObjectToCharSequence(""));
mostCurrent._etscortamin.setText(BA.ObjectToCharSequence(""));
mostCurrent._etpesoxconf.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _btannulla_click() throws Exception{
// -1 is the positive dialog response
if ((mostCurrent._funzioni._messaggioannulla(mostCurrent.activityBA)).equals(BA.NumberToString(-1))) { 
// This block runs only when the dialog returns -1; any other answer changes nothing. It resets the
// edit state and buttons, and the form keeps the values shown but becomes read-only again.
_idmodifica = (int) (0);
_flgmodifica = anywheresoftware.b4a.keywords.Common.False;
_disabilitacampi();
mostCurrent._btnew.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btannulla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btcancella.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btcerca.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btduplica.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btesci.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btmodifica.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btmemorizza.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._btnew.RequestFocus();
 };
return "";
}
public static String  _btcancella_click() throws Exception{
return "";
}
public static String  _btcerca_click() throws Exception{
return "";
}
public static String  _btduplica_click() throws Exception{
return "";
}
public static String  _btesci_click() throws Exception{
// Finishes this screen and starts main again.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btmemorizza_click() throws Exception{
_memorizzaarticolo();
return "";
}
/**
 * Edits the article of the row last clicked or long-clicked. The list filler moves the cursor, so
 * the cursor is set back on that row first.
 */
public static String  _btmodifica_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _id = 0;
// With no prior click _rigaselezionata is 0, so the first row in description order is edited.
mostCurrent._dbcursor.setPosition(_rigaselezionata);
_m = new anywheresoftware.b4a.objects.collections.Map();
_id = (int)(Double.parseDouble(mostCurrent._dbcursor.GetString("ID_ARTICOLO")));
_idmodifica = _id;
_flgmodifica = anywheresoftware.b4a.keywords.Common.True;
_m = mostCurrent._dbutils._executemap(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"SELECT *,Liprezzo FROM K_ARTICO INNER JOIN K_LISTIN ON K_LISTIN.LICODART=K_ARTICO.ARCODART and K_LISTIN.LINUMLIS=1 WHERE ID_ARTICOLO = ?",new String[]{BA.NumberToString(_id)});
mostCurrent._etcodart.setText(BA.ObjectToCharSequence(_m.Get((Object)("arcodart"))));
mostCurrent._etcodiva.setText(BA.ObjectToCharSequence(_m.Get((Object)("arcodiva"))));
mostCurrent._etdescrizione.setText(BA.ObjectToCharSequence(_m.Get((Object)("ardesart"))));
mostCurrent._etgruppomerc.setText(BA.ObjectToCharSequence(_m.Get((Object)("argrumer"))));
mostCurrent._etprezzo1.setText(BA.ObjectToCharSequence(_m.Get((Object)("liprezzo"))));
mostCurrent._etum.setText(BA.ObjectToCharSequence(_m.Get((Object)("arunmis1"))));
mostCurrent._etum2.setText(BA.ObjectToCharSequence(_m.Get((Object)("arunmis2"))));
mostCurrent._btnew.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btannulla.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btcancella.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btcerca.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btduplica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btesci.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btmodifica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btmemorizza.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_abilitacampi();
mostCurrent._etcodart.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etdescrizione.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._etcodart.getObject()));
return "";
}
/**
 * Switches to entry of a new article: the edit buttons are disabled, Annulla and Memorizza
 * enabled, and the form cleared and enabled. _flgmodifica is left as it is; it is false after
 * startup, Annulla or a save, so Memorizza then inserts.
 */
public static String  _btnew_click() throws Exception{
mostCurrent._btnew.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btannulla.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btcancella.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btcerca.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btduplica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btesci.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btmodifica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btmemorizza.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_azzeracampi();
_abilitacampi();
mostCurrent._etcodart.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._etcodart.getObject()));
return "";
}
/**
 * Makes the same twenty fields read-only. It is used at creation, after Annulla and after a save.
 */
public static String  _disabilitacampi() throws Exception{
mostCurrent._etbarcode.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etcodart.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etcodiva.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etconv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etdescrizione.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etgruppomerc.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etpezzixconf.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etprezzo1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etprezzo2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etprezzo3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etprezzo4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etprezzo5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etprezzo6.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etreparto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etum.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etum2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etcosto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etdescscont.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etscortamin.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etpesoxconf.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Handles taps on every button built in _menuarticoli, since they all share the prefix fab, and
 * only logs them: the label text for a floating button, the text for a label.
 */
public static String  _fab_onclick(Object _sender) throws Exception{
if (_sender instanceof FloatingActionButton) { 
anywheresoftware.b4a.keywords.Common.LogImpl("43407875","fab_onClick("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(((de.donmanfred.FloatingActionButtonWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.FloatingActionButtonWrapper(), (FloatingActionButton)(_sender))).getLabelText()))+")",0);
 };
if (_sender instanceof TextView) { 
anywheresoftware.b4a.keywords.Common.LogImpl("43407879","fab_onClick(Label: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_sender))).getText()))+")",0);
 };
return "";
}
/**
 * Logs the tapped button and toggles the menu open or closed with animation.
 */
public static String  _fam_onclick(Object _button) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("43342340","FAM_onClick("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(((de.donmanfred.FloatingActionButtonWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.FloatingActionButtonWrapper(), (FloatingActionButton)(_button))).getObject()))+")",0);
mostCurrent._fam.toggle(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _fam_onmenutoggle(boolean _menucollapsed) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("43276801","FAM_onMenuToggle("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_menucollapsed)+")",0);
return "";
}
/**
 * Runs on every activity creation. It resets _flgmodifica, _idmodifica and _rigaselezionata, so an
 * edit in progress does not survive recreation.
 */
public static String  _globals() throws Exception{
// Each view field gets an empty wrapper here; the views of LayArticoli are bound to these wrappers
// when _activity_create loads the layout.
mostCurrent._btesci = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btannulla = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btcancella = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btcerca = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btduplica = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btmodifica = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnew = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._etbarcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcodart = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcodiva = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etconv = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcosto = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etdescrizione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etgruppomerc = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etpezzixconf = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etprezzo1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etprezzo2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etprezzo3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etprezzo4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etprezzo5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etprezzo6 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etreparto = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etum = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etum2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etdescscont = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chksottoscorta = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkzero = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._etscortamin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etpesoxconf = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcodart = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etpesoxconf = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btmemorizza = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._fam = new de.donmanfred.FloatingActionMenuWrapper();
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(54));
mostCurrent._dbcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._pnl_lista = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etgruppo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
_flgmodifica = anywheresoftware.b4a.keywords.Common.False;
_idmodifica = (int) (0);
_rigaselezionata = (int) (0);
mostCurrent._sweet = new de.donmanfred.SweetAlertDialogWrapper();
return "";
}
/**
 * Saves the form. Insert mode writes the article row, one or two barcode rows, a stock row and six
 * price-list rows. Edit mode updates only the article, its primary barcode row and price list 1.
 * Either way it then leaves edit mode, shows a success dialog and puts the buttons back in browse
 * state. Every value is written as the raw field text.
 */
public static String  _memorizzaarticolo() throws Exception{
anywheresoftware.b4a.objects.collections.List _lista = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.Map _condition = null;
_lista = new anywheresoftware.b4a.objects.collections.List();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
// new article: insert article, barcodes, stock data and the six price lists
if (_flgmodifica==anywheresoftware.b4a.keywords.Common.False) { 
_lista.Initialize();
_m2.Initialize();
_m2.Put((Object)("ARCODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("ARDESART"),(Object)(mostCurrent._etdescrizione.getText()));
_m2.Put((Object)("ARUNMIS1"),(Object)(mostCurrent._etum.getText()));
_m2.Put((Object)("ARUNMIS2"),(Object)(mostCurrent._etum2.getText()));
_m2.Put((Object)("ARCODIVA"),(Object)(mostCurrent._etcodiva.getText()));
_m2.Put((Object)("ARMOLTIP"),(Object)(mostCurrent._etconv.getText()));
// The four supplier code columns have no form field and are written empty.
_m2.Put((Object)("ARCODFO1"),(Object)(""));
_m2.Put((Object)("ARCODFO2"),(Object)(""));
_m2.Put((Object)("ARCODFO3"),(Object)(""));
_m2.Put((Object)("ARCODFO4"),(Object)(""));
_m2.Put((Object)("ARPESNET"),(Object)(mostCurrent._etpesoxconf.getText()));
_m2.Put((Object)("ARPEZZI"),(Object)(mostCurrent._etpezzixconf.getText()));
_m2.Put((Object)("ARGRUMER"),(Object)(mostCurrent._etgruppomerc.getText()));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_ARTICO",_lista);
_lista.Initialize();
_m2.Initialize();
// The primary barcode row uses the article code itself as its barcode, with BCFLGSTA N and
// BCCODTIP 1.
_m2.Put((Object)("BCCODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("BCDESSCO"),(Object)(mostCurrent._etdescscont.getText()));
_m2.Put((Object)("BCCODBAR"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("BCCODREP"),(Object)(mostCurrent._etreparto.getText()));
_m2.Put((Object)("BCFLGSCP"),(Object)(""));
_m2.Put((Object)("BCCODTIP"),(Object)("1"));
_m2.Put((Object)("BCFLGSTA"),(Object)("N"));
_m2.Put((Object)("BCFLGTRA"),(Object)("N"));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_BARCOD",_lista);
// A second barcode row, flagged S, is written only when the barcode field differs from the code.
// Example: code A100 with barcode A100 gives one row, while barcode 8001234 gives two. An empty
// barcode field also differs and gives a second row with an empty barcode.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._etcodart.getText().equals(mostCurrent._etbarcode.getText()))) { 
_lista.Initialize();
// _m2 is not cleared here, but every key is set again, so this row differs from the first only in
// BCCODBAR and BCFLGSTA.
_m2.Put((Object)("BCCODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("BCDESSCO"),(Object)(mostCurrent._etdescscont.getText()));
_m2.Put((Object)("BCCODBAR"),(Object)(mostCurrent._etbarcode.getText()));
_m2.Put((Object)("BCCODREP"),(Object)(mostCurrent._etreparto.getText()));
_m2.Put((Object)("BCFLGSCP"),(Object)(""));
_m2.Put((Object)("BCCODTIP"),(Object)("1"));
_m2.Put((Object)("BCFLGSTA"),(Object)("S"));
_m2.Put((Object)("BCFLGTRA"),(Object)("N"));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_BARCOD",_lista);
 };
_lista.Initialize();
_m2.Initialize();
// The stock row takes the warehouse and CSFLGREC from mainpage, CSLOTRIO from _etpezzixconf and
// ARSCOMIN from _etscortamin, with ARSCOMAX fixed at 0.
_m2.Put((Object)("CSCODMAG"),(Object)(mostCurrent._mainpage._lc_magazzinodefault));
_m2.Put((Object)("CSCODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("CSLOTRIO"),(Object)(mostCurrent._etpezzixconf.getText()));
_m2.Put((Object)("ARSCOMIN"),(Object)(mostCurrent._etscortamin.getText()));
_m2.Put((Object)("ARSCOMAX"),(Object)(0));
_m2.Put((Object)("CSFLGREC"),(Object)(mostCurrent._mainpage._lc_csflgrec));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_PROART",_lista);
_lista.Initialize();
_m2.Initialize();
// Price lists 1 to 6 get one row each. LIPREZZO and LIPREERU are both set to the matching price
// field, LIDATVAL is empty, LIFLGAGG is S and UDT holds the current time in ticks.
_m2.Put((Object)("LICODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("LINUMLIS"),(Object)(1));
_m2.Put((Object)("LIPREZZO"),(Object)(mostCurrent._etprezzo1.getText()));
_m2.Put((Object)("LIPREERU"),(Object)(mostCurrent._etprezzo1.getText()));
_m2.Put((Object)("LIDATVAL"),(Object)(""));
_m2.Put((Object)("LIFLGAGG"),(Object)("S"));
_m2.Put((Object)("UDT"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_LISTIN",_lista);
_lista.Initialize();
// From list 2 onward the map is reused without clearing; every key is set again, so each row
// carries only its own list number and price.
_m2.Put((Object)("LICODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("LINUMLIS"),(Object)(2));
_m2.Put((Object)("LIPREZZO"),(Object)(mostCurrent._etprezzo2.getText()));
_m2.Put((Object)("LIPREERU"),(Object)(mostCurrent._etprezzo2.getText()));
_m2.Put((Object)("LIDATVAL"),(Object)(""));
_m2.Put((Object)("LIFLGAGG"),(Object)("S"));
_m2.Put((Object)("UDT"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_LISTIN",_lista);
_lista.Initialize();
_m2.Put((Object)("LICODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("LINUMLIS"),(Object)(3));
_m2.Put((Object)("LIPREZZO"),(Object)(mostCurrent._etprezzo3.getText()));
_m2.Put((Object)("LIPREERU"),(Object)(mostCurrent._etprezzo3.getText()));
_m2.Put((Object)("LIDATVAL"),(Object)(""));
_m2.Put((Object)("LIFLGAGG"),(Object)("S"));
_m2.Put((Object)("UDT"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_LISTIN",_lista);
_lista.Initialize();
_m2.Put((Object)("LICODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("LINUMLIS"),(Object)(4));
_m2.Put((Object)("LIPREZZO"),(Object)(mostCurrent._etprezzo4.getText()));
_m2.Put((Object)("LIPREERU"),(Object)(mostCurrent._etprezzo4.getText()));
_m2.Put((Object)("LIDATVAL"),(Object)(""));
_m2.Put((Object)("LIFLGAGG"),(Object)("S"));
_m2.Put((Object)("UDT"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_LISTIN",_lista);
_lista.Initialize();
_m2.Put((Object)("LICODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("LINUMLIS"),(Object)(5));
_m2.Put((Object)("LIPREZZO"),(Object)(mostCurrent._etprezzo5.getText()));
_m2.Put((Object)("LIPREERU"),(Object)(mostCurrent._etprezzo5.getText()));
_m2.Put((Object)("LIDATVAL"),(Object)(""));
_m2.Put((Object)("LIFLGAGG"),(Object)("S"));
_m2.Put((Object)("UDT"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_LISTIN",_lista);
_lista.Initialize();
_m2.Put((Object)("LICODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("LINUMLIS"),(Object)(6));
_m2.Put((Object)("LIPREZZO"),(Object)(mostCurrent._etprezzo6.getText()));
_m2.Put((Object)("LIPREERU"),(Object)(mostCurrent._etprezzo6.getText()));
_m2.Put((Object)("LIDATVAL"),(Object)(""));
_m2.Put((Object)("LIFLGAGG"),(Object)("S"));
_m2.Put((Object)("UDT"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lista.Add(_m2.getObject());
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_LISTIN",_lista);
 }else {
// The condition is built from _idmodifica before it is reset, so the K_ARTICO update still targets
// the article loaded for editing.
_condition = new anywheresoftware.b4a.objects.collections.Map();
_condition.Initialize();
_condition.Put((Object)("id_articolo"),(Object)(_idmodifica));
_idmodifica = (int) (0);
_flgmodifica = anywheresoftware.b4a.keywords.Common.True;
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_m2.Put((Object)("ARCODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("ARDESART"),(Object)(mostCurrent._etdescrizione.getText()));
_m2.Put((Object)("ARUNMIS1"),(Object)(mostCurrent._etum.getText()));
_m2.Put((Object)("ARUNMIS2"),(Object)(mostCurrent._etum2.getText()));
_m2.Put((Object)("ARCODIVA"),(Object)(mostCurrent._etcodiva.getText()));
_m2.Put((Object)("ARMOLTIP"),(Object)(mostCurrent._etconv.getText()));
_m2.Put((Object)("ARCODFO1"),(Object)(""));
_m2.Put((Object)("ARCODFO2"),(Object)(""));
_m2.Put((Object)("ARCODFO3"),(Object)(""));
_m2.Put((Object)("ARCODFO4"),(Object)(""));
_m2.Put((Object)("ARPESNET"),(Object)(mostCurrent._etpesoxconf.getText()));
_m2.Put((Object)("ARPEZZI"),(Object)(mostCurrent._etpezzixconf.getText()));
_m2.Put((Object)("ARGRUMER"),(Object)(mostCurrent._etgruppomerc.getText()));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_ARTICO",_m2,_condition);
_condition.Initialize();
// Only the primary barcode row, matched by code and BCFLGSTA N, is updated; a second barcode row
// written at insert is left unchanged.
_condition.Put((Object)("BCCODART"),(Object)(mostCurrent._etcodart.getText()));
_condition.Put((Object)("BCFLGSTA"),(Object)("N"));
_m2.Initialize();
_m2.Put((Object)("BCCODART"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("BCDESSCO"),(Object)(mostCurrent._etdescscont.getText()));
_m2.Put((Object)("BCCODBAR"),(Object)(mostCurrent._etcodart.getText()));
_m2.Put((Object)("BCCODREP"),(Object)(mostCurrent._etreparto.getText()));
_m2.Put((Object)("BCFLGSCP"),(Object)(""));
_m2.Put((Object)("BCCODTIP"),(Object)("1"));
_m2.Put((Object)("BCFLGSTA"),(Object)("N"));
_m2.Put((Object)("BCFLGTRA"),(Object)("N"));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_BARCOD",_m2,_condition);
_condition.Initialize();
// Only price list 1 is updated, matching the single price field the form loads. Lists 2 to 6 keep
// their stored prices.
_condition.Put((Object)("LICODART"),(Object)(mostCurrent._etcodart.getText()));
_condition.Put((Object)("LINUMLIS"),(Object)(1));
_m2.Initialize();
_m2.Put((Object)("LIPREZZO"),(Object)(mostCurrent._etprezzo1.getText()));
_m2.Put((Object)("LIPREERU"),(Object)(mostCurrent._etprezzo1.getText()));
_m2.Put((Object)("UDT"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,mostCurrent._main._dbarticolisql,"K_LISTIN",_m2,_condition);
 };
// Leaving edit mode here means a following Nuovo and Memorizza inserts. The cursor is not
// requeried, so the list keeps showing the rows read in _activity_create.
_idmodifica = (int) (0);
_flgmodifica = anywheresoftware.b4a.keywords.Common.False;
_setinform("Ok","Articolo Memorizzato.");
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_disabilitacampi();
mostCurrent._btnew.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btannulla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btcancella.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btcerca.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btduplica.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btesci.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btmodifica.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btmemorizza.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnew.RequestFocus();
return "";
}
/**
 * Sets up the floating action menu from the layout and adds seven buttons, all with event prefix
 * fab so their taps reach _fab_onclick. The menu is given the full activity size, then placed with
 * its top at minus 75% of the width and its left at half the width. On a screen 1080 px wide, top
 * is -810 and left is 540. Invalidate and showMenuButton make it draw once all buttons are in.
 */
public static String  _menuarticoli() throws Exception{
de.donmanfred.FloatingActionButtonWrapper _fabopzione1 = null;
de.donmanfred.FloatingActionButtonWrapper _fabopzione2 = null;
de.donmanfred.FloatingActionButtonWrapper _fabnuovo = null;
de.donmanfred.FloatingActionButtonWrapper _forduplica = null;
de.donmanfred.FloatingActionButtonWrapper _fabordcanc = null;
de.donmanfred.FloatingActionButtonWrapper _fabgestisci = null;
de.donmanfred.FloatingActionButtonWrapper _fabcassa = null;
mostCurrent._fam.setActivityHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._fam.setActivityWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._fam.setOpenDirection(0);
mostCurrent._fam.setLabelsPosition(1);
mostCurrent._fam.setTop((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA)));
mostCurrent._fam.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)));
mostCurrent._fam.BringToFront();
_fabopzione1 = new de.donmanfred.FloatingActionButtonWrapper();
_fabopzione1.Initialize(processBA,"fab");
_fabopzione1.setIconDrawable("ic_accessibility");
_fabopzione1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_fabopzione1.setColorDisabled(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_fabopzione1.setColorNormal(anywheresoftware.b4a.keywords.Common.Colors.Green);
_fabopzione1.setColorPressed(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_fabopzione1.setColorRipple(anywheresoftware.b4a.keywords.Common.Colors.White);
_fabopzione1.setButtonSize(1);
_fabopzione1.setShowShadow(anywheresoftware.b4a.keywords.Common.True);
_fabopzione1.showButtonInMenu(anywheresoftware.b4a.keywords.Common.True);
_fabopzione1.setLabelText("M\u00f6\u00f6p 1");
mostCurrent._fam.addMenuButton((com.github.clans.fab.FloatingActionButton)(_fabopzione1.getObject()));
_fabopzione2 = new de.donmanfred.FloatingActionButtonWrapper();
_fabopzione2.Initialize(processBA,"fab");
_fabopzione2.setIconDrawable("ic_accessibility");
_fabopzione2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_fabopzione2.setColorDisabled(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_fabopzione2.setColorNormal(anywheresoftware.b4a.keywords.Common.Colors.Green);
_fabopzione2.setColorPressed(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_fabopzione2.setColorRipple(anywheresoftware.b4a.keywords.Common.Colors.White);
_fabopzione2.setButtonSize(0);
_fabopzione2.setShowShadow(anywheresoftware.b4a.keywords.Common.True);
_fabopzione2.showButtonInMenu(anywheresoftware.b4a.keywords.Common.True);
_fabopzione2.setLabelText("M\u00f6\u00f6p 2");
mostCurrent._fam.addMenuButton((com.github.clans.fab.FloatingActionButton)(_fabopzione2.getObject()));
_fabnuovo = new de.donmanfred.FloatingActionButtonWrapper();
_fabnuovo.Initialize(processBA,"fab");
_fabnuovo.setIconDrawable("ic_accessibility");
_fabnuovo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_fabnuovo.setColorDisabled(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_fabnuovo.setColorNormal(anywheresoftware.b4a.keywords.Common.Colors.Green);
_fabnuovo.setColorPressed(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_fabnuovo.setColorRipple(anywheresoftware.b4a.keywords.Common.Colors.White);
_fabnuovo.setButtonSize(0);
_fabnuovo.setShowShadow(anywheresoftware.b4a.keywords.Common.False);
_fabnuovo.showButtonInMenu(anywheresoftware.b4a.keywords.Common.True);
_fabnuovo.setLabelText("Nuovo Articolo");
mostCurrent._fam.addMenuButton((com.github.clans.fab.FloatingActionButton)(_fabnuovo.getObject()));
_forduplica = new de.donmanfred.FloatingActionButtonWrapper();
_forduplica.Initialize(processBA,"fab");
_forduplica.setIconDrawable("ic_account_circle_black_24dp");
_forduplica.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_forduplica.setColorDisabled(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_forduplica.setColorNormal(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_forduplica.setColorPressed(anywheresoftware.b4a.keywords.Common.Colors.Red);
_forduplica.setColorRipple(anywheresoftware.b4a.keywords.Common.Colors.White);
_forduplica.setButtonSize(0);
_forduplica.setShowShadow(anywheresoftware.b4a.keywords.Common.False);
_forduplica.showButtonInMenu(anywheresoftware.b4a.keywords.Common.True);
_forduplica.setLabelVisibility(0);
_forduplica.setLabelText("Duplica Articolo");
mostCurrent._fam.addMenuButton((com.github.clans.fab.FloatingActionButton)(_forduplica.getObject()));
_fabordcanc = new de.donmanfred.FloatingActionButtonWrapper();
_fabordcanc.Initialize(processBA,"fab");
_fabordcanc.setIconDrawable("ic_account_box_black_24dp");
_fabordcanc.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_fabordcanc.setColorDisabled(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_fabordcanc.setColorNormal(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_fabordcanc.setColorPressed(anywheresoftware.b4a.keywords.Common.Colors.Red);
_fabordcanc.setColorRipple(anywheresoftware.b4a.keywords.Common.Colors.White);
_fabordcanc.setButtonSize(0);
_fabordcanc.setShowShadow(anywheresoftware.b4a.keywords.Common.False);
_fabordcanc.showButtonInMenu(anywheresoftware.b4a.keywords.Common.True);
_fabordcanc.setLabelVisibility(4);
_fabordcanc.setLabelText("Cancella Articolo");
mostCurrent._fam.addMenuButton((com.github.clans.fab.FloatingActionButton)(_fabordcanc.getObject()));
_fabgestisci = new de.donmanfred.FloatingActionButtonWrapper();
_fabgestisci.Initialize(processBA,"fab");
_fabgestisci.setIconDrawable("ic_account_balance_wallet_black_24dp");
_fabgestisci.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_fabgestisci.setColorDisabled(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_fabgestisci.setColorNormal(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_fabgestisci.setColorPressed(anywheresoftware.b4a.keywords.Common.Colors.Red);
_fabgestisci.setColorRipple(anywheresoftware.b4a.keywords.Common.Colors.White);
_fabgestisci.setButtonSize(0);
_fabgestisci.setShowShadow(anywheresoftware.b4a.keywords.Common.False);
_fabgestisci.showButtonInMenu(anywheresoftware.b4a.keywords.Common.True);
_fabgestisci.setLabelVisibility(1);
_fabgestisci.setLabelText("FloatingActionMenu");
mostCurrent._fam.addMenuButton((com.github.clans.fab.FloatingActionButton)(_fabgestisci.getObject()));
_fabcassa = new de.donmanfred.FloatingActionButtonWrapper();
_fabcassa.Initialize(processBA,"fab");
_fabcassa.setIconDrawable("ic_account_balance_black_24dp");
_fabcassa.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_fabcassa.setColorDisabled(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_fabcassa.setColorNormal(anywheresoftware.b4a.keywords.Common.Colors.Red);
_fabcassa.setColorPressed(anywheresoftware.b4a.keywords.Common.Colors.Red);
_fabcassa.setColorRipple(anywheresoftware.b4a.keywords.Common.Colors.White);
_fabcassa.setButtonSize(0);
_fabcassa.setShowShadow(anywheresoftware.b4a.keywords.Common.False);
_fabcassa.showButtonInMenu(anywheresoftware.b4a.keywords.Common.True);
_fabcassa.setLabelVisibility(1);
_fabcassa.setLabelText("*grins*");
mostCurrent._fam.addMenuButton((com.github.clans.fab.FloatingActionButton)(_fabcassa.getObject()));
mostCurrent._fam.Invalidate();
mostCurrent._fam.showMenuButton(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Reuses the shared dialog as a warning with No and Yes. The answer arrives through
 * _sweet_oncancel or _sweet_onconfirm, and both only dismiss it.
 */
public static String  _setconfirm(String _title,String _content) throws Exception{
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeWarning());
mostCurrent._sweet.showCancelButton(anywheresoftware.b4a.keywords.Common.True).showContentText(anywheresoftware.b4a.keywords.Common.True).withCancelText("No").withConfirmText("Yes").withContentText(_content).withTitleText(_title).show();
return "";
}
/**
 * Shows the shared dialog with optional parts: a cancel button only when _cancel is not empty,
 * content text only when _content is not empty, and a custom image resource only when _customimage
 * is not empty. Example: title "T", content "", confirm "Ok", cancel "" and image "" give a normal
 * dialog with the title and Ok only. An empty _cancel hides the button but leaves any cancel text
 * from an earlier call on the object.
 */
public static String  _setcustom(String _title,String _content,String _confirm,String _cancel,String _customimage) throws Exception{
boolean _havecancel = false;
boolean _havecontent = false;
_havecancel = false;
_havecontent = false;
if (_cancel.length()==0) { 
_havecancel = anywheresoftware.b4a.keywords.Common.False;}
else {
_havecancel = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._sweet.withCancelText(_cancel);};
if (_content.length()==0) { 
_havecontent = anywheresoftware.b4a.keywords.Common.False;}
else {
_havecontent = anywheresoftware.b4a.keywords.Common.True;};
if (_customimage.length()==0) { 
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeNormal());
 }else {
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeCustomImage());
mostCurrent._sweet.withCustomImageResource(_customimage);
 };
mostCurrent._sweet.showCancelButton(_havecancel).showContentText(_havecontent).withConfirmText(_confirm).withContentText(_content).withTitleText(_title).show();
return "";
}
public static String  _seterror(String _title,String _content) throws Exception{
// Unlike the other dialog helpers, it reinitializes the dialog before use, then shows an error
// dialog with Ok only.
mostCurrent._sweet.Initialize(mostCurrent.activityBA,"sweet");
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeError());
mostCurrent._sweet.showCancelButton(anywheresoftware.b4a.keywords.Common.False).showContentText(anywheresoftware.b4a.keywords.Common.True).withConfirmText("Ok").withContentText(_content).withTitleText(_title).show();
return "";
}
public static String  _setinform(String _title,String _content) throws Exception{
// Success dialog with Ok only; _memorizzaarticolo uses it to confirm a save.
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeSuccess());
mostCurrent._sweet.showCancelButton(anywheresoftware.b4a.keywords.Common.False).showContentText(anywheresoftware.b4a.keywords.Common.True).withConfirmText("Ok").withContentText(_content).withTitleText(_title).show();
return "";
}
public static String  _sweet_oncancel() throws Exception{
// Cancel and confirm both only close the dialog with animation; no answer is passed back to
// whoever opened it.
mostCurrent._sweet.dismissWithAnimation();
return "";
}
public static String  _sweet_onconfirm() throws Exception{
mostCurrent._sweet.dismissWithAnimation();
return "";
}
public static String  _sweet_ondismiss() throws Exception{
// Only logs that the dialog was dismissed.
anywheresoftware.b4a.keywords.Common.LogImpl("43866625","Alert_onDismiss()",0);
return "";
}
}
