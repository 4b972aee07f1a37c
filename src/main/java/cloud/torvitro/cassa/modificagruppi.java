/*
 * Lets the user edit one row of the GRUPPI table in main's articles database. `_activity_create`
 * loads the "modificagruppo" layout and fills the printer combo with mainpage's printer names. It
 * then reads the row whose id comes from mainpage and shows its fields. `_btnsalva_click` writes
 * the fields back and queues a call to mainpage's creaCategorieID. The rest is the activity
 * lifecycle. `onCreate` builds the process-wide BA once, polls until the first layout has a size,
 * then runs the globals and raises `activity_create` and `activity_resume`. Key, menu, permission
 * and result callbacks are forwarded to subs by name through processBA, with static fields such as
 * `mostCurrent`, `isFirst` and `_idgruppo` shared across instances.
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
 * Edits one group of the keypad (table GRUPPI, where mainpage reads its group buttons): description,
 * VAT and printer. Opened by a long click on a group button in mainpage.
 */
public class modificagruppi extends Activity implements B4AActivity{
	/**
	 * The instance whose events are dispatched. It is set in `onCreate` and `onResume`, and
	 * cleared in `onPause` unless `dontPause` is set. Every static sub reaches its views through
	 * it, so they only work while it points at a live instance.
	 */
	public static modificagruppi mostCurrent;
	/**
	 * Reset to false in each `onCreate` and set to true by `WaitForLayout` once the layout has a
	 * width; it stops the polling and keeps `afterFirstLayout` from running twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the FirstTime argument of `activity_create`. Because it is static, only the first
	 * instance in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later `onCreate` finishes it
     * so only one instance stays alive; `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Lazily cached result of `subExists("activity_keypress")`; null means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Id (GRUPPI.id) of the group being edited, taken from mainpage._sendergruppo.
 */
public static String _idgruppo = "";
public anywheresoftware.b4a.objects.PanelWrapper _pan = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtdescrizione = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtiva = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public cloud.torvitro.cassa.b4xcombobox _cmbstampante = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnindietro = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsalva = null;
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
 * Process globals live in the package's main class and are reached by reflection; any failure
 * there is rethrown unchecked.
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
	// The process BA and device scale are built only the first time in the process; later
	// instances reuse them.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.modificagruppi");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (modificagruppi).");
			p.finish();
		}
	}
    // The activity counts as paused until `afterFirstLayout` raises resume, so events are not
    // delivered to views that do not exist yet.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Drops the previous instance's activity BA; `afterFirstLayout` installs the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // `startFromActivity` receives the layout waiter; when it returns true the waiter is posted
    // here after 5 ms.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		     BA.handler.postDelayed(wl, 5);

}
    /**
     * Re-posts itself every 5 ms until the layout has a nonzero width, then pins the layout params
     * to the measured size and runs `afterFirstLayout` once.
     */
    static class WaitForLayout implements Runnable {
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
     * A newer instance may have become current while this one waited for layout; the stale one
     * does nothing.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.modificagruppi");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity's layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.modificagruppi", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then activity globals, must run before `activity_create`, because
        // `_globals` creates the view wrappers that `LoadLayout` fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modificagruppi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// `activity_create` may have finished or replaced this activity, so the instance is
		// checked again before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modificagruppi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so the menu is rebuilt after `activity_create` may have
				// added items.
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
            // The action-bar home button is enabled only when an `activity_actionbarhomeclick` sub
            // exists to receive it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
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
				        // The value 1 is Android's SHOW_AS_ACTION_IF_ROOM, so the item goes on the
				        // action bar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased here; the listener appends "_click" when the item is
			// tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return modificagruppi.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is consumed at once and `activity_keypress` runs later on
            // the handler. The decision to finish is then made inside that posted run.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are handled synchronously, so the sub's answer decides whether the
                // system also sees the key.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub consumed the key. A false result for key code 4,
			// Android's Back key, finishes the activity; any other key falls through to the
			// default handling.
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
			// As with key down, only an explicit false lets the system handle the key up.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later `getIntent` calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to report if layout never completed or a newer instance is current.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (modificagruppi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (modificagruppi) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only if the activity may come back, so the next `onCreate` can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
		Msgbox.isDismissing = false;
        // On the first creation `afterFirstLayout` raises resume itself, so posting here would
        // raise it twice.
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
            modificagruppi current = mostCurrent;
            // The message is dropped if another instance became current, or none is, before the
            // handler ran it.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modificagruppi) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event per permission; a grant result of 0 is Android's PERMISSION_GRANTED and is
        // passed as true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Shows the description, VAT and printer of the group. The printer list holds mainpage's printer
 * names 1..5; combo index i is printer i+1.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.List _lista = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
// Loading the layout binds the wrappers created in `_globals` to the views, so it must precede
// every use of them below.
mostCurrent._activity.LoadLayout("modificagruppo",mostCurrent.activityBA);
// The id is copied once at creation; later changes to mainpage's field do not affect an open
// editor.
_idgruppo = mostCurrent._mainpage._sendergruppo;
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (5);
// Adds `_stampanti[1]` through `_stampanti[5]`; element 0 is not listed, which is why the combo
// index is offset by one.
for (_i = (int) (1) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_lista.Add((Object)(mostCurrent._mainpage._stampanti[_i]));
 }
};
mostCurrent._cmbstampante._setitems(_lista);
// The id is bound as a query parameter, so any text in it is treated as a value, not SQL.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery2("SELECT * FROM GRUPPI WHERE id = ?",new String[]{_idgruppo})));
// With no matching row, the fields keep whatever the layout gave them and the combo keeps its
// default selection.
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
mostCurrent._edtdescrizione._settext(_cur.GetString("descrizione"));
mostCurrent._edtiva._settext(_cur.GetString("iva"));
// For example, a stored stampante of 3 selects combo index 2, the third name in the list.
mostCurrent._cmbstampante._setselectedindex((int) (_cur.GetInt("stampante")-1));
 };
// The cursor is closed whether or not a row was found.
_cur.Close();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnindietro_click() throws Exception{
// Leaves without writing anything, so edits are discarded.
mostCurrent._activity.Finish();
return "";
}
/**
 * Saves the group and rebuilds mainpage's group buttons on it.
 */
public static String  _btnsalva_click() throws Exception{
// Description and VAT are trimmed before saving. The printer is stored as combo index plus one, so
// index 0 saves 1 and matches the offset used when loading. The where-clause uses the id read at
// creation.
mostCurrent._main._dbarticolisql.ExecNonQuery2("UPDATE GRUPPI SET descrizione = ?, iva = ?, stampante = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._edtdescrizione._gettext().trim()),(Object)(mostCurrent._edtiva._gettext().trim()),(Object)(mostCurrent._cmbstampante._getselectedindex()+1),(Object)(_idgruppo)}));
// The rebuild is queued to mainpage through `CallSubDelayed2` rather than called directly, with
// the edited group id as its argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._mainpage.getObject()),"creaCategorieID",(Object)(_idgruppo));
// Finishing after queuing lets mainpage come back to the front and run the queued rebuild.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are created for every instance, so views of a previous instance are never reused.
mostCurrent._pan = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edtdescrizione = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._edtiva = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cmbstampante = new cloud.torvitro.cassa.b4xcombobox();
mostCurrent._btnindietro = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsalva = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Runs with the process globals and clears the id until `_activity_create` sets it again.
_idgruppo = "";
return "";
}
}
