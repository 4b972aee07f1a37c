/*
 * Runs an Android screen on the B4A runtime that shows a two-page cash summary built from the
 * counts held in mainpagamico: coin counts with their values and minimum stock, bill counts with
 * their values, two bill drawers, and grand totals set against the cash float. The lifecycle
 * methods wrap the platform callbacks and forward them as named events (activity_create,
 * activity_resume, activity_pause, key and menu events) through the shared processBA, with
 * mostCurrent pointing to the live instance. Creation waits until the layout has a width, then
 * runs globals, which builds the view wrappers, before activity_create loads the layouts into the
 * pages. Every resume recomputes all figures in _aggiornaimportihopper, which also writes the coin
 * and present totals back into mainpagamico. The two refill buttons run resumable dialogs that
 * confirm, check for a connection, ask whether to add to the float and then hand the answer to
 * mainpagamico.
 */
package cloud.torvitro.cassa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class riepiloghi extends Activity implements B4AActivity{
	/**
	 * Points at the instance being shown; set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set. The static event subs reach every view through it, so they depend on it
	 * being the live instance.
	 */
	public static riepiloghi mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero width and called afterFirstLayout; reset in each
	 * onCreate so the new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; being static, it is true only until the
	 * first afterFirstLayout run in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and kept for later instances;
	 * every lifecycle event below is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context built in afterFirstLayout around the layout; it stays null until then,
     * which onResume tests to tell that creation is still waiting.
     */
    BA activityBA;
    /**
     * Wrapper for this activity, created in afterFirstLayout; onPause returns early while it is
     * null.
     */
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu; null means
     * no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it, and
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: build the process-level dispatcher, load the event subs
		// of this class and record the screen density used for scaling layouts.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.riepiloghi");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A previous instance that paused without finishing is still alive; it is finished so
			// that only this one remains.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (riepiloghi).");
				p.finish();
			}
		}
        // The dispatcher is marked paused until afterFirstLayout has built the views and clears
        // the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak link to the old activity context; afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work again for this new layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; it is posted here after 5 ms only when that call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the layout has a width, then runs
	 * afterFirstLayout once for mostCurrent. It stops without work if layout already ran or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout parameters, so the first
			// measured size becomes fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout so that a second queued run of this Runnable returns at
			// once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance context and wrapper, runs the globals and then raises
	 * activity_create and activity_resume. The order matters: globals creates the view wrappers
	 * that activity_create's layouts use and that _aggiornaimportihopper, run on resume, writes
	 * to.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending; in that case
        // nothing is built.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.riepiloghi");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in the runtime's shell mode: announce the shell on the first run and raise CREATE
        // with this instance's contexts before reinitializing the wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.riepiloghi", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, through main, then this screen's globals; both must run
        // before activity_create uses the views.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (riepiloghi) Create, isFirst = " + isFirst + " **");
        // Raises activity_create with isFirst, which loads the layouts and scrolls to the saved
        // page.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance; resume is raised only if it
		// is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (riepiloghi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is rebuilt by calling invalidateOptionsMenu through
        // reflection; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items as they are declared; they appear the next time onCreateOptionsMenu runs,
	 * which afterFirstLayout requests.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the platform menu from menuItems. It returns false, so no menu is shown, when no item
	 * was added.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists; the
            // call goes through reflection and any exception, such as a missing ActionBar, is
            // caught and printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true has built the menu itself, so the items below are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item becomes a menu entry with its title and, when set, its icon.
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item in the
				        // action bar when it fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the runtime's culture, so an item with event name
			// Salva raises salva_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * The action bar home button raises activity_actionbarhomeclick and consumes the selection; other
  * items fall through to the platform.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu before it is shown; true is returned whatever the hook does, so the
 * menu stays enabled.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Start and stop are only forwarded to registered hooks; no event sub is raised for them.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raised only when activity_windowfocuschanged exists, passing whether the window gained
     * focus.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the item's event name plus _click, raised from the UI thread with
	 * the item's title as sender; the click is always reported as consumed.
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
     * Returns the class object other modules use to target this activity, the same way this file
     * targets mainpagamico with CallSubDelayed2.
     */
    public static Class<?> getObject() {
		return riepiloghi.class;
	}
    /**
     * Cached results of subExists, looked up on the first key event instead of on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key. Otherwise activity_keypress, when it exists,
	 * decides; on API 18 and up the Back key is handled on a later handler turn and reported as
	 * consumed at once.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed hk = new HandleKeyDelayed();
                    hk.kc = keyCode;
                    BA.handler.post(hk);
                    return true;
            }
            else {
                // Other keys are handled at once; a false result lets the platform handle the key.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress and reads its Boolean answer: null or true consumes the key, false
     * on Back finishes the activity, false on any other key returns false.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    if (res == null || res == true) {
                    return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
    /**
     * Same pattern as onKeyDown for activity_keyup, without the Back special case: null or true
     * from the sub consumes the key.
     */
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
	/**
	 * Stores the new intent so later getIntent calls return it, then passes it to hooks.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, then, unless dontPause is set,
     * marks the process paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A pause during the wait for the first layout finds no wrapper yet, so nothing is raised.
        if (_activity == null)
            return;
        // An older instance pausing after a newer one took over raises nothing.
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (riepiloghi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (riepiloghi) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
		// A fresh pager is put in place so the static field no longer holds this instance's views.
		if (mostCurrent == null || mostCurrent == this)
			_pagine = new anywheresoftware.b4a.objects.TabStripViewPager();
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance. While creation still waits for layout no resume is posted
     * here, since afterFirstLayout raises activity_resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance weakly, so a queued message does not keep a closed activity reachable;
      * activity_resume is raised only if that instance is still mostCurrent when it runs.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (riepiloghi) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to the dispatcher first; hooks then get the request and result codes,
	 * without the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which creates the view wrappers and fills the escrow tables.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission with its name and whether it was
     * granted (a result of 0 is PERMISSION_GRANTED); the two arrays are read in step.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
	/**
	 * Finds the main module by package name and runs its initializeProcessGlobals by reflection;
	 * any failure is rethrown unchecked, which stops creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static two-page pager shared across instances; process globals creates it and onDestroy may
 * replace it.
 */
public static anywheresoftware.b4a.objects.TabStripViewPager _pagine = null;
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
public cloud.torvitro.cassa.riepiloghipuntocassa _riepiloghipuntocassa = null;
public cloud.torvitro.cassa.scontrino3i _scontrino3i = null;
public cloud.torvitro.cassa.scontrinoaxon _scontrinoaxon = null;
public cloud.torvitro.cassa.slidingpanels _slidingpanels = null;
public cloud.torvitro.cassa.starter _starter = null;
public cloud.torvitro.cassa.tcpip _tcpip = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtamonete_05 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtamonete_10 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtamonete_20 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtamonete_50 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtamonete_1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtamonete_2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scomin_2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scomin_1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scomin_50 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scomin_20 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scomin_10 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scomin_05 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totmonete_05 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totmonete_10 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totmonete_20 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totmonete_5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totmonete_1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totmonete_2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totmonete = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_escimonete = null;
/**
 * Page index shown by activity_create; globals sets it to 0, the coin page.
 */
public static int _paginamainpagamico = 0;
public anywheresoftware.b4a.objects.LabelWrapper _valore_banconota_01 = null;
public anywheresoftware.b4a.objects.LabelWrapper _valore_banconota_02 = null;
public anywheresoftware.b4a.objects.LabelWrapper _valore_banconota_03 = null;
public anywheresoftware.b4a.objects.LabelWrapper _valore_banconota_04 = null;
public anywheresoftware.b4a.objects.LabelWrapper _valore_banconota_05 = null;
public anywheresoftware.b4a.objects.LabelWrapper _valore_banconota_06 = null;
public anywheresoftware.b4a.objects.LabelWrapper _valore_banconota_cassetto_01 = null;
public anywheresoftware.b4a.objects.LabelWrapper _valore_banconota_cassetto_02 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtabanconotecassetto02 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtabanconotecassetto01 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtabanconote06 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtabanconote05 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtabanconote04 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtabanconote03 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtabanconote02 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qtabanconote01 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totbanconote_1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totbanconote_2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totbanconote_3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totbanconote_4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totbanconote_5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totbanconote_6 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totbanconote_cassetto01 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totbanconote_cassetto02 = null;
/**
 * Slot codes for the bill types, indexed 1 to 9; slot 0 stays empty text.
 */
public static String[] _escrow = null;
/**
 * Value of each bill slot in whole euro, with the same indexing as _escrow; slots 2 to 7 (5 to
 * 200) feed the totals on the bill page.
 */
public static int[] _escrowvalore = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_avantimonete = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_paginaprecedente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scominbanc_5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scominbanc_10 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scominbanc_20 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scominbanc_50 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scominbanc_100 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scominbanc_200 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totalebta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totaleaccettatori = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totmonete = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totbanconote = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totgenerale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl_fcmonete = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl_fcbanconote = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl_fctotale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl_fcmonetepresenti = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl_fcbanconotepresenti = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fcincasso = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl_fctotincassa = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_finericarica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_avviaricarica = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_avviaricaricabanconote = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// _pagine is static and is created in _process_globals, then replaced with a fresh pager when an
// instance is destroyed, so each new instance loads its pages into an unused pager.
mostCurrent._activity.LoadLayout("mainpageriepilogo",mostCurrent.activityBA);
// Coin page first, bill page second; ScrollTo(0) and ScrollTo(1) in the buttons rely on this
// order.
_pagine.LoadLayout("RiepiloghiMonete",BA.ObjectToCharSequence("PaginaMonete"));
_pagine.LoadLayout("RiepiloghiBanconote",BA.ObjectToCharSequence("PaginaBanconote"));
// Opens on the page in _paginamainpagamico without animation; globals has just set it to 0.
_pagine.ScrollTo(_paginamainpagamico,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Nothing is saved on pause; the figures are recomputed from mainpagamico on each resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Refreshes every figure each time the screen comes back, so counts changed elsewhere meanwhile
 * are shown.
 */
public static String  _activity_resume() throws Exception{
_aggiornaimportihopper();
return "";
}
/**
 * Reads the counts held in mainpagamico, shows them with their euro amounts and writes the two
 * present totals back into mainpagamico. Coin slots are indices 3 to 8 (0.05, 0.10, 0.20, 0.50, 1
 * and 2 euro); bill slots are indices 2 to 7 of _banconoteincassatetmp, valued by _escrowvalore;
 * rows 0 and 1 of _banconotedisponibili are the two drawers, with column 0 the bill value, 1 the
 * count, 4 an index into _banconotefondocassa and 5 the minimum.
 */
public static String  _aggiornaimportihopper() throws Exception{
// Coin counts are shown as they are; index 3 is the 0.05 coin, as the multipliers below show.
mostCurrent._qtamonete_05.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (3)]));
mostCurrent._qtamonete_10.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (4)]));
mostCurrent._qtamonete_20.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (5)]));
mostCurrent._qtamonete_50.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (6)]));
mostCurrent._qtamonete_1.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (7)]));
mostCurrent._qtamonete_2.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (8)]));
// Euro value per coin slot, stored back into mainpagamico: 40 coins at index 3 give 40 × 0.05 =
// 2.0.
mostCurrent._mainpagamico._monetetotalivalore[(int) (3)] = mostCurrent._mainpagamico._monetetotali[(int) (3)]*0.05;
mostCurrent._mainpagamico._monetetotalivalore[(int) (4)] = mostCurrent._mainpagamico._monetetotali[(int) (4)]*0.1;
mostCurrent._mainpagamico._monetetotalivalore[(int) (5)] = mostCurrent._mainpagamico._monetetotali[(int) (5)]*0.2;
mostCurrent._mainpagamico._monetetotalivalore[(int) (6)] = mostCurrent._mainpagamico._monetetotali[(int) (6)]*0.5;
mostCurrent._mainpagamico._monetetotalivalore[(int) (7)] = mostCurrent._mainpagamico._monetetotali[(int) (7)]*1;
mostCurrent._mainpagamico._monetetotalivalore[(int) (8)] = mostCurrent._mainpagamico._monetetotali[(int) (8)]*2;
// Minimum stock per coin slot, shown next to each count.
mostCurrent._scomin_05.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (3)]));
mostCurrent._scomin_10.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (4)]));
mostCurrent._scomin_20.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (5)]));
mostCurrent._scomin_50.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (6)]));
mostCurrent._scomin_1.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (7)]));
mostCurrent._scomin_2.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (8)]));
 // coins below their minimum stock are highlighted in red
if (mostCurrent._mainpagamico._monetetotali[(int) (3)]<mostCurrent._mainpagamico._scortamonete[(int) (3)]) { 
// Below the minimum the field turns white on red, otherwise black on white; a count equal to the
// minimum is not flagged.
mostCurrent._qtamonete_05.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._qtamonete_05.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._qtamonete_05.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._qtamonete_05.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (mostCurrent._mainpagamico._monetetotali[(int) (4)]<mostCurrent._mainpagamico._scortamonete[(int) (4)]) { 
mostCurrent._qtamonete_10.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._qtamonete_10.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._qtamonete_10.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._qtamonete_10.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (mostCurrent._mainpagamico._monetetotali[(int) (5)]<mostCurrent._mainpagamico._scortamonete[(int) (5)]) { 
mostCurrent._qtamonete_20.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._qtamonete_20.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._qtamonete_20.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._qtamonete_20.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (mostCurrent._mainpagamico._monetetotali[(int) (6)]<mostCurrent._mainpagamico._scortamonete[(int) (6)]) { 
mostCurrent._qtamonete_50.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._qtamonete_50.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._qtamonete_50.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._qtamonete_50.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (mostCurrent._mainpagamico._monetetotali[(int) (7)]<mostCurrent._mainpagamico._scortamonete[(int) (7)]) { 
mostCurrent._qtamonete_1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._qtamonete_1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._qtamonete_1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._qtamonete_1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (mostCurrent._mainpagamico._monetetotali[(int) (8)]<mostCurrent._mainpagamico._scortamonete[(int) (8)]) { 
mostCurrent._qtamonete_2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._qtamonete_2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._qtamonete_2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._qtamonete_2.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// Each coin amount is turned into text with BA.NumberToString and passed through
// _funzioni._punteggiavaluta before display.
mostCurrent._totmonete_05.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (3)]))));
mostCurrent._totmonete_10.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (4)]))));
mostCurrent._totmonete_20.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (5)]))));
// This field gets index 6, the 0.50 coin value.
mostCurrent._totmonete_5.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (6)]))));
mostCurrent._totmonete_1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (7)]))));
mostCurrent._totmonete_2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (8)]))));
// Sum of the six coin values, e.g. 2.0 + 3.0 + 4.0 + 5.0 + 10.0 + 20.0 = 44.0; stored in
// mainpagamico and reused below.
mostCurrent._mainpagamico._totalemonetepresenti = mostCurrent._mainpagamico._monetetotalivalore[(int) (3)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (4)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (5)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (6)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (7)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (8)];
mostCurrent._totmonete.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti))));
// Bill counts of slots 2 to 7 pass through _funzioni._toglizero before display.
mostCurrent._qtabanconote01.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)])));
mostCurrent._qtabanconote02.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)])));
mostCurrent._qtabanconote03.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)])));
mostCurrent._qtabanconote04.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)])));
mostCurrent._qtabanconote05.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)])));
mostCurrent._qtabanconote06.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)])));
// Face value of each slot followed by the euro sign, e.g. slot 2 shows 5 €.
mostCurrent._valore_banconota_01.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (2)])+" \u20ac"));
mostCurrent._valore_banconota_02.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (3)])+" \u20ac"));
mostCurrent._valore_banconota_03.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (4)])+" \u20ac"));
mostCurrent._valore_banconota_04.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (5)])+" \u20ac"));
mostCurrent._valore_banconota_05.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (6)])+" \u20ac"));
mostCurrent._valore_banconota_06.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (7)])+" \u20ac"));
// Integer amount per bill slot: 3 bills in slot 2 give 3 × 5 = 15.
mostCurrent._totbanconote_1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)]*_escrowvalore[(int) (2)]))));
mostCurrent._totbanconote_2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)]*_escrowvalore[(int) (3)]))));
mostCurrent._totbanconote_3.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)]*_escrowvalore[(int) (4)]))));
mostCurrent._totbanconote_4.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)]*_escrowvalore[(int) (5)]))));
mostCurrent._totbanconote_5.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)]*_escrowvalore[(int) (6)]))));
mostCurrent._totbanconote_6.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)]*_escrowvalore[(int) (7)]))));
// Drawer face values come from column 0 of each drawer row.
mostCurrent._valore_banconota_cassetto_01.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)])+" \u20ac"));
mostCurrent._valore_banconota_cassetto_02.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)])+" \u20ac"));
 // a drawer below its minimum stock is highlighted in red
if (mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]<mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (5)]) { 
mostCurrent._valore_banconota_cassetto_01.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._valore_banconota_cassetto_01.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
// A drawer at or above its minimum is shown black on yellow, unlike the white coin fields.
mostCurrent._valore_banconota_cassetto_01.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._valore_banconota_cassetto_01.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
if (mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]<mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (5)]) { 
mostCurrent._valore_banconota_cassetto_02.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._valore_banconota_cassetto_02.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._valore_banconota_cassetto_02.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._valore_banconota_cassetto_02.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
// Drawer amount is count × value: 12 bills of 20 give 240.
mostCurrent._totbanconote_cassetto01.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)]))));
mostCurrent._totbanconote_cassetto02.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)]))));
// The raw drawer counts from column 1.
mostCurrent._qtabanconotecassetto01.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]));
mostCurrent._qtabanconotecassetto02.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]));
// Sum of the six slot amounts, kept local: it is shown but not stored in mainpagamico. With only 3
// × 5 and 2 × 10, it is 35.
int _totalebanconoteincassate = mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)]*_escrowvalore[(int) (2)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)]*_escrowvalore[(int) (3)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)]*_escrowvalore[(int) (4)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)]*_escrowvalore[(int) (5)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)]*_escrowvalore[(int) (6)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)]*_escrowvalore[(int) (7)];
mostCurrent._lbl_totalebta.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totalebanconoteincassate))));
// Both drawers together, stored in mainpagamico: 12 × 20 + 4 × 50 = 440.
mostCurrent._mainpagamico._totalebanconotepresenti = mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)]+mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)];
mostCurrent._lbl_totaleaccettatori.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalebanconotepresenti))));
mostCurrent._lbl_totmonete.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti))));
// Bills overall are drawers plus slots, e.g. 440 + 35 = 475; the grand total below adds the coins,
// 44.0 + 475 = 519.0.
mostCurrent._lbl_totbanconote.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalebanconotepresenti+_totalebanconoteincassate))));
mostCurrent._lbl_totgenerale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti+mostCurrent._mainpagamico._totalebanconotepresenti+_totalebanconoteincassate))));
// The float page repeats the present coin and bill totals.
mostCurrent._lbl_fcmonetepresenti.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti))));
mostCurrent._lbl_fcbanconotepresenti.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalebanconotepresenti+_totalebanconoteincassate))));
 // cash float of the two bill drawers and of the coins
double _totalebanconotebta = (mostCurrent._mainpagamico._banconotefondocassa[mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (4)]]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)])+(mostCurrent._mainpagamico._banconotefondocassa[mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (4)]]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)]);
// The bill float computed just above: each drawer's column 4 picks an entry of
// _banconotefondocassa, multiplied by the drawer's value; if column 4 is 2 and entry 2 holds 5, a
// drawer of 20 gives 100.
mostCurrent._lbl_fcbanconote.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totalebanconotebta))));
// The coin float uses the same index-to-value mapping as the present coins: 20 × 0.5 + 10 × 1 =
// 20.0 when only those two slots are filled.
double _totalemonetebta = (mostCurrent._mainpagamico._monetefondocassa[(int) (3)]*0.05)+(mostCurrent._mainpagamico._monetefondocassa[(int) (4)]*0.1)+(mostCurrent._mainpagamico._monetefondocassa[(int) (5)]*0.2)+(mostCurrent._mainpagamico._monetefondocassa[(int) (6)]*0.5)+(mostCurrent._mainpagamico._monetefondocassa[(int) (7)]*1)+(mostCurrent._mainpagamico._monetefondocassa[(int) (8)]*2);
mostCurrent._lbl_fcmonete.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totalemonetebta))));
// Same figure as the grand total on the first page.
mostCurrent._lbl_fctotincassa.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti+mostCurrent._mainpagamico._totalebanconotepresenti+_totalebanconoteincassate))));
mostCurrent._lbl_fctotale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totalemonetebta+_totalebanconotebta))));
// Takings are everything present minus the whole float: 519.0 − (100 + 100 + 20.0) = 299.0; the
// result is negative when less is present than the float.
mostCurrent._lbl_fcincasso.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti+mostCurrent._mainpagamico._totalebanconotepresenti+_totalebanconoteincassate-(_totalebanconotebta+_totalemonetebta)))));
return "";
}
/**
 * Goes to the bill page, index 1, without animation.
 */
public static String  _btn_avantimonete_click() throws Exception{
_pagine.ScrollTo((int) (1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the coin refill dialog sequence; this first resume runs up to the first dialog and
 * returns, and the rest resumes when msgbox_result arrives.
 */
public static void  _btn_avviaricarica_click() throws Exception{
ResumableSub_btn_AvviaRicarica_Click rsub = new ResumableSub_btn_AvviaRicarica_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the coin refill: confirm (states 0, 8, 1), stop on No (3), stop with a warning
 * when not connected (4, 6), ask whether to add to the float (7, 9), then pass the answer to
 * mainpagamico. parent is null; mostCurrent is a static field reached through it, so no instance
 * is needed.
 */
public static class ResumableSub_btn_AvviaRicarica_Click extends BA.ResumableSub {
public ResumableSub_btn_AvviaRicarica_Click(cloud.torvitro.cassa.riepiloghi parent) {
this.parent = parent;
}
cloud.torvitro.cassa.riepiloghi parent;
/**
 * Latest dialog answer, a DialogResponse code.
 */
int _result = 0;
/**
 * True when the user chose to add the refill to the existing float.
 */
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the current state; break loops on to the next state, return leaves until
    // WaitFor resumes this object, or for good.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler avviare la ricarica delle Monete ?"),BA.ObjectToCharSequence("Avvio ricarica Monete"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
// Registers this object to be resumed by the next msgbox_result event; state 8 is where that
// answer is read.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;

case 1:
this.state = 4;
// Only No stops; any other answer goes on to the connection check.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 3;
}
break;

case 3:
 // the user declined: stop here
this.state = 4;
return;

case 4:
this.state = 7;
// Goes on when at least one link is up: the TCP connection, HTTP when enabled in mainpagamico, or
// MQTT; all three down leads to the warning.
if (parent.mostCurrent._tcpip._connected==anywheresoftware.b4a.keywords.Common.False && parent.mostCurrent._mainpagamico._flgabilitahttp==anywheresoftware.b4a.keywords.Common.False && parent.mostCurrent._mqtt._isconnected==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
 // no link to the TorviTro: warn and stop
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non sei Connesso al TorviTro ! "),BA.ObjectToCharSequence("Attenzione"),processBA);
return;

case 7:
this.state = -1;
// Asks whether the refill is to be added to the existing float; the answer is read in state 9.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi sommare la ricarica al Fondo Cassa esistente ?"),BA.ObjectToCharSequence("Aggiungi al Fondo Cassa"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;

case 8:
this.state = 1;
// WaitFor delivers the dialog result as the first element of result.
_result = (Integer) result[0];
break;

case 9:
this.state = -1;
_result = (Integer) result[0];
// The Yes test is turned into text and passed to _sf._iif with the texts of True and False; its
// return is converted back to a boolean.
_res = BA.ObjectToBoolean(parent.mostCurrent._mainpagamico._sf._iif(BA.ObjectToString((_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)));
// Calls mainpagamico's btn_AvviaRicarica_Click with the answer through CallSubDelayed2, so it runs
// later from the message queue, not inside this call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._mainpagamico.getObject()),"btn_AvviaRicarica_Click",(Object)(_res));
break;

}
}

	}
}
/**
 * Named by the WaitFor calls in this file; the body is empty because the waiting resumable subs
 * receive the result themselves.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Same dialog sequence as the coin refill, with the bill texts.
 */
public static void  _btn_avviaricaricabanconote_click() throws Exception{
ResumableSub_btn_AvviaRicaricaBanconote_Click rsub = new ResumableSub_btn_AvviaRicaricaBanconote_Click(null);
rsub.resume(processBA, null);
}
/**
 * Mirror of the coin refill state machine; it differs in its dialog texts and in the sub called on
 * mainpagamico at the end.
 */
public static class ResumableSub_btn_AvviaRicaricaBanconote_Click extends BA.ResumableSub {
public ResumableSub_btn_AvviaRicaricaBanconote_Click(cloud.torvitro.cassa.riepiloghi parent) {
this.parent = parent;
}
cloud.torvitro.cassa.riepiloghi parent;
int _result = 0;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler avviare la ricarica delle Banconote ?"),BA.ObjectToCharSequence("Avvio ricarica Banconote"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 3;
}
break;

case 3:
 // the user declined: stop here
this.state = 4;
return;

case 4:
this.state = 7;
if (parent.mostCurrent._tcpip._connected==anywheresoftware.b4a.keywords.Common.False && parent.mostCurrent._mainpagamico._flgabilitahttp==anywheresoftware.b4a.keywords.Common.False && parent.mostCurrent._mqtt._isconnected==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
 // no link to the TorviTro: warn and stop
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non sei Connesso al TorviTro ! "),BA.ObjectToCharSequence("Attenzione"),processBA);
return;

case 7:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi sommare la ricarica al Fondo Cassa esistente ?"),BA.ObjectToCharSequence("Aggiungi al Fondo Cassa"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;

case 8:
this.state = 1;
_result = (Integer) result[0];
break;

case 9:
this.state = -1;
_result = (Integer) result[0];
_res = BA.ObjectToBoolean(parent.mostCurrent._mainpagamico._sf._iif(BA.ObjectToString((_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)));
// Hands the answer to mainpagamico's btn_AvviaRicaricaBanconote_Click, again delayed through the
// message queue.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._mainpagamico.getObject()),"btn_AvviaRicaricaBanconote_Click",(Object)(_res));
break;

}
}

	}
}
/**
 * Closes the screen; onPause then raises activity_pause with the finishing flag true.
 */
public static String  _btn_escimonete_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Back to the coin page, index 0.
 */
public static String  _btn_paginaprecedente_click() throws Exception{
_pagine.ScrollTo((int) (0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Creates fresh wrappers for every view field of the current instance, resets the page index and
 * fills the escrow tables; it runs in afterFirstLayout before activity_create, so each new
 * instance starts from new wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._qtamonete_05 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtamonete_10 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtamonete_20 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtamonete_50 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtamonete_1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtamonete_2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scomin_2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scomin_1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scomin_50 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scomin_20 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scomin_10 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scomin_05 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totmonete_05 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totmonete_10 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totmonete_20 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totmonete_5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totmonete_1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totmonete_2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totmonete = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn_escimonete = new anywheresoftware.b4a.objects.ButtonWrapper();
_paginamainpagamico = (int) (0);
mostCurrent._valore_banconota_01 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._valore_banconota_02 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._valore_banconota_03 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._valore_banconota_04 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._valore_banconota_05 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._valore_banconota_06 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._valore_banconota_cassetto_01 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._valore_banconota_cassetto_02 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._qtabanconotecassetto02 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtabanconotecassetto01 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtabanconote06 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtabanconote05 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtabanconote04 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtabanconote03 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtabanconote02 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qtabanconote01 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totbanconote_1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totbanconote_2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totbanconote_3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totbanconote_4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totbanconote_5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totbanconote_6 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totbanconote_cassetto01 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totbanconote_cassetto02 = new anywheresoftware.b4a.objects.EditTextWrapper();
 // escrow code of each bill slot and its value in euro
mostCurrent._escrow = new String[(int) (10)];
// Unused slots hold empty text rather than null.
java.util.Arrays.fill(mostCurrent._escrow,"");
_escrowvalore = new int[(int) (10)];
mostCurrent._escrow[(int) (1)] = "61";
// Slots 1 and 9 have value 0, so only 2 to 8 carry money; slot 8 (500) is not shown on the bill
// page.
_escrowvalore[(int) (1)] = (int) (0);
mostCurrent._escrow[(int) (2)] = "62";
_escrowvalore[(int) (2)] = (int) (5);
mostCurrent._escrow[(int) (3)] = "63";
_escrowvalore[(int) (3)] = (int) (10);
mostCurrent._escrow[(int) (4)] = "64";
_escrowvalore[(int) (4)] = (int) (20);
mostCurrent._escrow[(int) (5)] = "65";
_escrowvalore[(int) (5)] = (int) (50);
mostCurrent._escrow[(int) (6)] = "66";
_escrowvalore[(int) (6)] = (int) (100);
mostCurrent._escrow[(int) (7)] = "67";
_escrowvalore[(int) (7)] = (int) (200);
mostCurrent._escrow[(int) (8)] = "68";
_escrowvalore[(int) (8)] = (int) (500);
mostCurrent._escrow[(int) (9)] = "69";
_escrowvalore[(int) (9)] = (int) (0);
_paginamainpagamico = (int) (0);
mostCurrent._btn_avantimonete = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_paginaprecedente = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._scominbanc_5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scominbanc_10 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scominbanc_20 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scominbanc_50 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scominbanc_100 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scominbanc_200 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_totalebta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_totaleaccettatori = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_totmonete = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_totbanconote = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_totgenerale = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_fcmonete = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_fcbanconote = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_fctotale = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_fcmonetepresenti = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_fcbanconotepresenti = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_fcincasso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_fctotincassa = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn_finericarica = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_avviaricarica = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ser = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
mostCurrent._btn_avviaricaricabanconote = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Creates the shared pager that activity_create fills and that onDestroy may replace.
 */
public static String  _process_globals() throws Exception{
_pagine = new anywheresoftware.b4a.objects.TabStripViewPager();
return "";
}
}
