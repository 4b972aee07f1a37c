/*
 * Shows a summary screen of the coins and banknotes held by an external cash unit, and drives
 * refill, reset and clear commands toward that unit. The Android lifecycle methods forward into a
 * process-wide BA object, which raises named events such as globals, activity_create and
 * activity_resume. Those events land on the static underscore-prefixed methods further down. Those
 * methods read and write the count arrays and totals held on the shared _mainpagamico module, fill
 * the views created in _globals, and format amounts through _funzioni. Multi-step flows run as
 * resumable subs whose resume method is re-entered each time a waited event arrives: a dialog
 * answer, a connection outcome or a reply. Replies arrive through _newdatatcpip, which forwards
 * decoded JSON to whichever module _tcpip._callertcpip names.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class riepiloghipuntocassa extends android.app.Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is static so the static event methods below can reach
	 * this instance's views through it. Set in onCreate and onResume, and cleared in onPause
	 * unless dontPause is true.
	 */
	public static riepiloghipuntocassa mostCurrent;
	/**
	 * Becomes true once the layout has a non-zero width, which stops WaitForLayout from posting
	 * itself again. onCreate resets it to false for every new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of this process has been raised; afterFirstLayout
	 * passes it as the firstTime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is created by the first onCreate and kept across later
	 * instances, and every lifecycle hook and event in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout. It stays null until the first layout pass, and
     * onResume relies on that to tell a creation still in progress from a normal resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists, so
     * the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Weak reference to an instance that paused without finishing. The next onCreate finishes it
	 * if it is still alive and is not the new instance. Because the reference is weak, it does not
	 * keep the old activity in memory.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
	 * set.
	 */
	public static boolean dontPause;
    /**
     * Results go to processBA first; the hook then receives only the request and result codes, not
     * the Intent.
     */
    @Override
	 protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
    /**
     * Raising "globals" runs _globals, which writes fresh view wrappers through mostCurrent. It
     * therefore has to run after mostCurrent points at this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, pairing its name with a flag for
     * whether its grant result is 0, PackageManager.PERMISSION_GRANTED. For example, if the first
     * of two permissions is granted and the second denied, the events carry (first, true) and
     * (second, false). The loop reads grantResults at the same index as permissions.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
	
	/**
	 * Creation is split in two. This method prepares processBA and an empty layout, and the events
	 * that build the screen wait until the layout has been measured. The first WaitForLayout is
	 * posted here only when StarterHelper.startFromActivity returns true.
	 */
	@Override
 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance of the process creates processBA, loads its event subs and
        // records the display density for layout scaling.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.riepiloghipuntocassa");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (riepiloghipuntocassa).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises activity_resume, so anything dispatched during
        // creation sees the activity as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the previous instance's activity BA so nothing is routed to it before
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Posted with a 5 ms delay so it runs after the content view has had a chance to be laid
        // out.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout parameters
	 * to the measured size and calls afterFirstLayout exactly once. It stops silently if the first
	 * layout was already handled or no instance is current.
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
			// Fixing the measured size in the layout parameters gives the layouts loaded in
			// activity_create stable dimensions to size against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the creation events in this order: activity BA and wrapper, process globals,
	 * per-activity globals, activity_create, and finally resume. Each later step relies on objects
	 * made by the earlier ones. It does nothing if another instance became current while the
	 * layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.riepiloghipuntocassa");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the process raises SHELL once and then CREATE with the objects the shell
        // needs, and the wrapper is rebuilt against that environment.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.riepiloghipuntocassa", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both global blocks must exist before activity_create: _process_globals creates _pagine,
        // and _globals creates the view wrappers that the layouts fill.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (riepiloghipuntocassa) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler may have caused another instance to become current; in that
		// case resume is not raised from this stale one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (riepiloghipuntocassa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // activity_create appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Creates the list on first use and keeps insertion order, which becomes the menu order in
	 * onCreateOptionsMenu. Duplicates are not filtered.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when a handler for its click exists. A hook that
	 * returns true replaces the default menu. With no items added, it returns false and no menu is
	 * shown.
	 */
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
		// Each item gets a listener that raises its event name, lowercased with BA.cul, plus
		// "_click".
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to show in the action bar, and only on
                    // API 11 and later, through reflection.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick and is consumed. Other ids go to the
  * platform, because items created in onCreateOptionsMenu carry their own click listeners.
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
 * Always returns true so the menu is shown; the hook's result is ignored.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event from the UI thread, passing the item title as the sender. The
	 * event name is fixed when the listener is built.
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
     * Returns the class used as the call target for this module. _avviaricarica and the resumable
     * subs store it in _tcpip._callertcpip so replies are routed back here.
     */
    public static Class<?> getObject() {
		return riepiloghipuntocassa.class;
	}
	/**
	 * Checks in this order: hook, then activity_keypress handler, then default handling. With a
	 * handler present, Back on API 18 and later is posted and reported as consumed at once. Other
	 * keys are handled inline and fall through to the default when the handler returns false.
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
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);		
	}
	/**
	 * A handler result of null or true counts as consumed. A false result for Back finishes the
	 * activity here. For example, a handler returning false on Back leads to finish() and true,
	 * while returning false on Volume Up leads to false, so the platform handles the key.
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
	 * Same order as onKeyDown, but without the Back special case: a false result from
	 * activity_keyup simply falls to the platform.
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
	 * Stores the new Intent so later getIntent calls see it rather than the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing if creation has not finished (_activity is null) or this is not the current
     * instance. Otherwise it closes any open message box and raises activity_pause with
     * isFinishing as the UserClosed argument.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (riepiloghipuntocassa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (riepiloghipuntocassa) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and clears mostCurrent; with dontPause set, the
        // event is raised but the activity stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne whichever instance is destroyed.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * During first creation activityBA is still null and afterFirstLayout raises resume itself.
     * Otherwise resume is posted as a ResumeMessage, so it runs after this lifecycle call returns.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly and drops the resume if that activity is no longer current by the
     * time the message runs, for example because it was paused in between.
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
            BA.LogInfo("** Activity (riepiloghipuntocassa) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Tab pager created once per process in _process_globals. _btn_avantimonete shows page 1 and
 * _btn_paginaprecedente page 0.
 */
public static anywheresoftware.b4a.objects.TabStripViewPager _pagine = null;
/**
 * Page shown right after creation; _globals sets it to 0.
 */
public static int _paginamainpagamico = 0;
/**
 * Ten slots filled in _globals. Index 0 keeps an empty code and a zero value;
 * _aggiornaimportihopper reads values only at indexes 2 to 7.
 */
public static String[] _escrow = null;
public static int[] _escrowvalore = null;
public cloud.torvitro.cassa.articoli _articoli = null;
public cloud.torvitro.cassa.checkordini _checkordini = null;
public dateutils _dateutils = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.emettiscontrino _emettiscontrino = null;
public encoding _encoding = null;
public esc_pos _esc_pos = null;
public cloud.torvitro.cassa.f_mod _f_mod = null;
public cloud.torvitro.cassa.funzioni _funzioni = null;
public cloud.torvitro.cassa.gestionepagamico _gestionepagamico = null;
public cloud.torvitro.cassa.mainpagamico _mainpagamico = null;
public cloud.torvitro.cassa.gestmagazzino _gestmagazzino = null;
public cloud.torvitro.cassa.http _http = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.keydef _keydef = null;
public cloud.torvitro.cassa.main _main = null;
public cloud.torvitro.cassa.mainpage _mainpage = null;
public cloud.torvitro.cassa.modificagruppi _modificagruppi = null;
public cloud.torvitro.cassa.modificapulsante _modificapulsante = null;
public cloud.torvitro.cassa.modificascontrino _modificascontrino = null;
public cloud.torvitro.cassa.mqtt _mqtt = null;
public cloud.torvitro.cassa.prenotazioni _prenotazioni = null;
public cloud.torvitro.cassa.printersetup _printersetup = null;
public cloud.torvitro.cassa.riepiloghi _riepiloghi = null;
public cloud.torvitro.cassa.servermqtt _servermqtt = null;
public cloud.torvitro.cassa.starter _starter = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
public cloud.torvitro.cassa.scontrino3i _scontrino3i = null;
public cloud.torvitro.cassa.scontrinoaxon _scontrinoaxon = null;
public cloud.torvitro.cassa.slidingpanels _slidingpanels = null;
public cloud.torvitro.cassa.tcpip _tcpip = null;
/**
 * Coin, stock, total and banknote views. _globals creates a fresh wrapper for each on every
 * creation, before activity_create loads the layouts.
 */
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
public anywheresoftware.b4a.objects.ButtonWrapper _btn_clearpagamico = null;
/**
 * Loads the main layout, then the page layout into the pager under the title RiepiloghiUno, then
 * shows page _paginamainpagamico without animation. The firstTime flag is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("RiepologoPuntoCassa",mostCurrent.activityBA);
_pagine.LoadLayout("RiepiloghiUno",BA.ObjectToCharSequence("RiepiloghiUno"));
_pagine.ScrollTo(_paginamainpagamico,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Refreshes every amount on each resume, so counts changed elsewhere show up when the screen comes
 * back to the front.
 */
public static String  _activity_resume() throws Exception{
_aggiornaimportihopper();
return "";
}
/**
 * Rebuilds the whole summary from the shared _mainpagamico arrays. It also writes
 * _monetetotalivalore, _totalemonetepresenti and _totalebanconotepresenti back to that module, so
 * other code reading those fields sees values that are only as fresh as the last call here.
 */
public static String  _aggiornaimportihopper() throws Exception{
// Coin slots 3..8 hold the 0.05, 0.10, 0.20, 0.50, 1 and 2 euro coins
mostCurrent._qtamonete_05.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (3)]));
mostCurrent._qtamonete_10.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (4)]));
mostCurrent._qtamonete_20.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (5)]));
mostCurrent._qtamonete_50.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (6)]));
mostCurrent._qtamonete_1.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (7)]));
mostCurrent._qtamonete_2.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (8)]));
// Each slot value is count times face value as a double. For example, 40 coins in slot 3 give 2.0,
// and 7 coins in slot 8 give 14.0.
mostCurrent._mainpagamico._monetetotalivalore[(int) (3)] = mostCurrent._mainpagamico._monetetotali[(int) (3)]*0.05;
mostCurrent._mainpagamico._monetetotalivalore[(int) (4)] = mostCurrent._mainpagamico._monetetotali[(int) (4)]*0.10;
mostCurrent._mainpagamico._monetetotalivalore[(int) (5)] = mostCurrent._mainpagamico._monetetotali[(int) (5)]*0.20;
mostCurrent._mainpagamico._monetetotalivalore[(int) (6)] = mostCurrent._mainpagamico._monetetotali[(int) (6)]*0.50;
mostCurrent._mainpagamico._monetetotalivalore[(int) (7)] = mostCurrent._mainpagamico._monetetotali[(int) (7)]*1;
mostCurrent._mainpagamico._monetetotalivalore[(int) (8)] = mostCurrent._mainpagamico._monetetotali[(int) (8)]*2;
// Shows the minimum stock from _scortamonete next to each quantity, at the same slot indexes 3 to
// 8.
mostCurrent._scomin_05.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (3)]));
mostCurrent._scomin_10.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (4)]));
mostCurrent._scomin_20.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (5)]));
mostCurrent._scomin_50.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (6)]));
mostCurrent._scomin_1.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (7)]));
mostCurrent._scomin_2.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (8)]));
// Quantities below the minimum stock are highlighted in red
if (mostCurrent._mainpagamico._monetetotali[(int) (3)]<mostCurrent._mainpagamico._scortamonete[(int) (3)]) { 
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
// Each amount is turned into a string by BA.NumberToString and then formatted by _punteggiavaluta.
mostCurrent._totmonete_05.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (3)]))));
mostCurrent._totmonete_10.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (4)]))));
mostCurrent._totmonete_20.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (5)]))));
mostCurrent._totmonete_5.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (6)]))));
mostCurrent._totmonete_1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (7)]))));
mostCurrent._totmonete_2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (8)]))));
// Slots 0 to 2 are not part of the coin total. For example, values 2.0, 1.5, 0, 3.0, 10 and 14 add
// up to 30.5.
mostCurrent._mainpagamico._totalemonetepresenti = mostCurrent._mainpagamico._monetetotalivalore[(int) (3)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (4)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (5)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (6)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (7)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (8)];
mostCurrent._totmonete.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti))));
// Banknote counts come from _banconoteincassatetmp at indexes 2 to 7, passed through _toglizero.
// Those indexes line up with _escrowvalore 2 to 7, the values 5 to 200.
mostCurrent._qtabanconote01.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)])));
mostCurrent._qtabanconote02.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)])));
mostCurrent._qtabanconote03.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)])));
mostCurrent._qtabanconote04.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)])));
mostCurrent._qtabanconote05.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)])));
mostCurrent._qtabanconote06.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)])));
// Labels show the face value followed by a euro sign, for example "5 €" at index 2.
mostCurrent._valore_banconota_01.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (2)])+" €"));
mostCurrent._valore_banconota_02.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (3)])+" €"));
mostCurrent._valore_banconota_03.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (4)])+" €"));
mostCurrent._valore_banconota_04.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (5)])+" €"));
mostCurrent._valore_banconota_05.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (6)])+" €"));
mostCurrent._valore_banconota_06.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (7)])+" €"));
// Each denomination total is count times face value in int arithmetic. For example, 3 notes at
// index 2 give 3 × 5 = 15.
mostCurrent._totbanconote_1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)]*_escrowvalore[(int) (2)]))));
mostCurrent._totbanconote_2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)]*_escrowvalore[(int) (3)]))));
mostCurrent._totbanconote_3.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)]*_escrowvalore[(int) (4)]))));
mostCurrent._totbanconote_4.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)]*_escrowvalore[(int) (5)]))));
mostCurrent._totbanconote_5.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)]*_escrowvalore[(int) (6)]))));
mostCurrent._totbanconote_6.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)]*_escrowvalore[(int) (7)]))));
// Row 0 and row 1 of _banconotedisponibili are the two cassettes. In each row, column 0 is the
// face value and column 1 the count. Column 5 is the limit for the red highlight, and column 4 is
// a position in _banconotefondocassa.
mostCurrent._valore_banconota_cassetto_01.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)])+" €"));
mostCurrent._valore_banconota_cassetto_02.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)])+" €"));
// A count below column 5 turns the label red with white text; otherwise it gets black text on
// yellow, unlike the white background used for coins.
if (mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]<mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (5)]) { 
mostCurrent._valore_banconota_cassetto_01.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._valore_banconota_cassetto_01.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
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
// Cassette total is count times face value. For example, 12 notes of 10 give 120.
mostCurrent._totbanconote_cassetto01.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)]))));
mostCurrent._totbanconote_cassetto02.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)]))));
mostCurrent._qtabanconotecassetto01.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]));
mostCurrent._qtabanconotecassetto02.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]));
// Int sum over the six denominations. For example, 3 notes of 5 and 2 of 20 give 15 + 40 = 55.
int _totbanconote = mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)]*_escrowvalore[(int) (2)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)]*_escrowvalore[(int) (3)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)]*_escrowvalore[(int) (4)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)]*_escrowvalore[(int) (5)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)]*_escrowvalore[(int) (6)]+mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)]*_escrowvalore[(int) (7)];
mostCurrent._lbl_totalebta.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totbanconote))));
// Only the two cassettes count toward the shared _totalebanconotepresenti; the escrow-indexed sum
// _totbanconote is added separately on the lines that show it.
mostCurrent._mainpagamico._totalebanconotepresenti = (mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)])+(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)]);
mostCurrent._lbl_totaleaccettatori.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalebanconotepresenti))));
mostCurrent._lbl_fcmonetepresenti.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti))));
// Shown as cassette contents plus _totbanconote. For example, 120 + 180 + 55 gives 355.
mostCurrent._lbl_fcbanconotepresenti.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalebanconotepresenti+_totbanconote))));
// For each cassette, column 4 picks an entry of _banconotefondocassa, which is multiplied by the
// cassette's face value in double arithmetic. For example, column 4 = 2 with
// _banconotefondocassa[2] = 15 and face value 10 gives 150 for that cassette.
double _fcbanconote = ((double) mostCurrent._mainpagamico._banconotefondocassa[(int) (mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (4)])]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)])+((double) mostCurrent._mainpagamico._banconotefondocassa[(int) (mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (4)])]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)]);
mostCurrent._lbl_fcbanconote.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_fcbanconote))));
// Float in coins uses the same slot weights as the coin values above. For example, 20 coins in
// slot 3 and 10 in slot 8 give 1.0 + 20 = 21.
double _fcmonete = mostCurrent._mainpagamico._monetefondocassa[(int) (3)]*0.05+mostCurrent._mainpagamico._monetefondocassa[(int) (4)]*0.10+mostCurrent._mainpagamico._monetefondocassa[(int) (5)]*0.20+mostCurrent._mainpagamico._monetefondocassa[(int) (6)]*0.50+mostCurrent._mainpagamico._monetefondocassa[(int) (7)]*1+mostCurrent._mainpagamico._monetefondocassa[(int) (8)]*2;
mostCurrent._lbl_fcmonete.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_fcmonete))));
// Total held is coins plus cassettes plus escrow-indexed notes.
mostCurrent._lbl_fctotincassa.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti+mostCurrent._mainpagamico._totalebanconotepresenti+_totbanconote))));
mostCurrent._lbl_fctotale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_fcmonete+_fcbanconote))));
// Takings are the total held minus the whole float. For example, 30.5 + 300 + 55 − (150 + 21)
// gives 214.5.
mostCurrent._lbl_fcincasso.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti+mostCurrent._mainpagamico._totalebanconotepresenti+_totbanconote-(_fcbanconote+_fcmonete)))));
return "";
}
/**
 * Always shows the end-of-refill button. The command is sent only when both MQTT and HTTP are
 * disabled, directly over tcpip, after marking this module as the one that receives the reply.
 */
public static String  _avviaricarica(boolean _conferma) throws Exception{
mostCurrent._btn_finericarica.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (!mostCurrent._mainpagamico._flgabilitamqtt && !mostCurrent._mainpagamico._flgabilitahttp) {
// R3 when the coin refill is added to the existing float, RM otherwise
String _comando = _conferma ? "R3" : "RM";
mostCurrent._tcpip._callertcpip = getObject();
Common.CallSubNew2(processBA,tcpip.getObject(),"SendData",mostCurrent._mainpagamico._bc.StringToBytes(_comando,"UTF8"));
}
return "";
}
/**
 * Same as _avviaricarica, but with the banknote refill commands.
 */
public static String  _avviaricaricabanconote(boolean _conferma) throws Exception{
mostCurrent._btn_finericarica.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (!mostCurrent._mainpagamico._flgabilitamqtt && !mostCurrent._mainpagamico._flgabilitahttp) {
// R2 when the banknote refill is added to the existing float, RB otherwise
String _comando = _conferma ? "R2" : "RB";
mostCurrent._tcpip._callertcpip = getObject();
Common.CallSubNew2(processBA,tcpip.getObject(),"SendData",mostCurrent._mainpagamico._bc.StringToBytes(_comando,"UTF8"));
}
return "";
}
public static String  _btn_avantimonete_click() throws Exception{
_pagine.ScrollTo((int) (1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the coin refill dialog flow; this method returns as soon as the first dialog is waiting.
 */
public static void  _btn_avviaricarica_click() throws Exception{
ResumableSub_btn_AvviaRicarica_Click rsub = new ResumableSub_btn_AvviaRicarica_Click(null);
rsub.resume(processBA, null);
}
/**
 * Empty. The dialog answer reaches the resumable subs through Common.WaitFor on this same event
 * name.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _btn_avviaricaricabanconote_click() throws Exception{
ResumableSub_btn_AvviaRicaricaBanconote_Click rsub = new ResumableSub_btn_AvviaRicaricaBanconote_Click(null);
rsub.resume(processBA, null);
}
/**
 * Runs the CL flow in ResumableSub_ClearTorvitro.
 */
public static String  _btn_clearpagamico_click() throws Exception{
_clearpagamico();
return "";
}
public static String  _btn_escimonete_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the end-of-refill flow, which sends FR and waits for the reply.
 */
public static void  _btn_finericarica_click() throws Exception{
ResumableSub_btn_FineRicarica_Click rsub = new ResumableSub_btn_FineRicarica_Click(null);
rsub.resume(processBA, null);
}
/**
 * Empty. Replies that _newdatatcpip forwards as RispostaPagamico reach the subs waiting on
 * "rispostapagamico".
 */
public static void  _rispostapagamico(String _risposta) throws Exception{
}
public static String  _btn_paginaprecedente_click() throws Exception{
_pagine.ScrollTo((int) (0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs the AN flow in ResumableSub_ResetTorvitro.
 */
public static String  _btn_resetpagamico_click() throws Exception{
_resetpagamico();
return "";
}
public static void  _clearpagamico() throws Exception{
ResumableSub_ClearTorvitro rsub = new ResumableSub_ClearTorvitro(null);
rsub.resume(processBA, null);
}
/**
 * Empty target of the "esitoannullahttp" wait; the resumable sub receives the integer outcome.
 */
public static void  _esitoannullahttp(int _esito) throws Exception{
}
/**
 * Empty target of the "esitoconnessionepagamico" wait; the resumable sub receives the connection
 * flag.
 */
public static void  _esitoconnessionepagamico(boolean _esito) throws Exception{
}
/**
 * Runs _resetpagamico, the AN flow, not the CL flow used by _clearpagamico.
 */
public static String  _clearpagamico_click() throws Exception{
_resetpagamico();
return "";
}
/**
 * Runs on every creation through the "globals" event. It replaces the previous instance's view
 * wrappers, resets the start page to 0 and rebuilds both escrow tables from scratch.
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
_paginamainpagamico = (int) (0);
// Escrow codes of the banknote acceptor and the matching banknote values
_escrow = new String[(int) (10)];
// The fill makes unset codes read as empty strings rather than null; _escrowvalore starts at all
// zeros.
Arrays.fill(_escrow,"");
_escrowvalore = new int[(int) (10)];
// Indexes 1 and 9 carry a value of 0, so only indexes 2 to 8 have non-zero values.
_escrow[(int) (1)] = "61";
_escrowvalore[(int) (1)] = (int) (0);
_escrow[(int) (2)] = "62";
_escrowvalore[(int) (2)] = (int) (5);
_escrow[(int) (3)] = "63";
_escrowvalore[(int) (3)] = (int) (10);
_escrow[(int) (4)] = "64";
_escrowvalore[(int) (4)] = (int) (20);
_escrow[(int) (5)] = "65";
_escrowvalore[(int) (5)] = (int) (50);
_escrow[(int) (6)] = "66";
_escrowvalore[(int) (6)] = (int) (100);
_escrow[(int) (7)] = "67";
_escrowvalore[(int) (7)] = (int) (200);
_escrow[(int) (8)] = "68";
_escrowvalore[(int) (8)] = (int) (500);
_escrow[(int) (9)] = "69";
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
mostCurrent._btn_clearpagamico = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Decodes the buffer as UTF-8 and acts only when its first character is "{". _decodejson leaves
 * its result in _mainpagamico._rispostajson, which is then delivered later, as RispostaPagamico,
 * to the module stored in _tcpip._callertcpip. An empty or non-JSON reply is dropped.
 */
public static String  _newdatatcpip(byte[] _buffer) throws Exception{
String _rispostajson = mostCurrent._mainpagamico._bc.StringFromBytes(_buffer,"UTF8");
// Only JSON replies are decoded and forwarded to the caller
if (mostCurrent._mainpage._sf._left(_rispostajson,(long) (1)).equals("{")) { 
mostCurrent._funzioni._decodejson(mostCurrent.activityBA,_rispostajson);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._tcpip._callertcpip,"RispostaPagamico",(Object)(mostCurrent._mainpagamico._rispostajson));
 };
return "";
}
/**
 * Creates the pager once per process, so it outlives individual instances of the screen.
 */
public static String  _process_globals() throws Exception{
_pagine = new anywheresoftware.b4a.objects.TabStripViewPager();
return "";
}
/**
 * Starts the AN flow; this method returns at the first wait.
 */
public static void  _resetpagamico() throws Exception{
ResumableSub_ResetTorvitro rsub = new ResumableSub_ResetTorvitro(null);
rsub.resume(processBA, null);
}
// Resumable subs: each state advances the sub, returning while a Wait For is pending
public static class ResumableSub_ResetTorvitro extends BA.ResumableSub {
public ResumableSub_ResetTorvitro(cloud.torvitro.cassa.riepiloghipuntocassa parent) {
this.parent = parent;
}
cloud.torvitro.cassa.riepiloghipuntocassa parent;
int _esitohttp = 0;
boolean _esito = false;
String _comando = "";
String _risposta = "";

/**
 * The transport is chosen by the shared flags, MQTT first, then HTTP, then TCP. MQTT calls Annulla
 * and ends without waiting. HTTP calls Annulla with a callback, waits, and shows a message unless
 * the outcome is 1. TCP connects, waits, stops with a message if not connected, and otherwise
 * sends AN and waits for the reply. States 19 to 21 store each waited result and jump back into
 * the flow.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                break;
            case 1:
                this.state = 18;
                if (mostCurrent._mainpagamico._flgabilitamqtt) {
                    this.state = 3;
                } else if (mostCurrent._mainpagamico._flgabilitahttp) {
                    this.state = 5;
                } else {
                    this.state = 13;
                }
                break;
            case 3:
                this.state = 18;
                Common.CallSubNew(processBA,mqtt.getObject(),"Annulla");
                break;
            case 5:
                this.state = 6;
                Common.CallSubNew2(processBA,http.getObject(),"Annulla","EsitoAnnullaHttp");
                Common.WaitFor("esitoannullahttp", processBA, this, null);
                // The state is set after WaitFor and before returning, so the next resume enters
                // 19, which reads result[0].
                this.state = 19;
                return;
            case 6:
                this.state = 11;
                if (_esitohttp==1) {
                    this.state = 8;
                } else {
                    this.state = 10;
                }
                break;
            // An outcome of 1 returns without registering a wait, so nothing resumes the sub and
            // it ends with no message.
            case 8:
                this.state = 11;
                return;
            case 10:
                this.state = 11;
                Common.MsgboxAsync(BA.ObjectToCharSequence("Annullamento non possibile."),BA.ObjectToCharSequence("Attenzione"),processBA);
                break;
            case 11:
                this.state = 18;
                break;
            case 13:
                this.state = 14;
                // Passes this module as the target for the connection outcome, together with the
                // server address from _mainpagamico.
                Common.CallSubDelayed3(processBA,tcpip.getObject(),"ConnessioneTorviTro",riepiloghipuntocassa.getObject(),mostCurrent._mainpagamico._indirizzoserver_tcpip);
                Common.WaitFor("esitoconnessionepagamico", processBA, this, null);
                this.state = 20;
                return;
            case 14:
                this.state = 17;
                // _tcpip._connected was just overwritten in state 20 with the waited result.
                if (!mostCurrent._tcpip._connected) {
                    this.state = 16;
                }
                break;
            case 16:
                // After the message the sub returns without waiting, so no command is sent and the
                // flow stops there.
                this.state = 17;
                Common.MsgboxAsync(BA.ObjectToCharSequence("Non sei Connesso al TorviTro ! "),BA.ObjectToCharSequence("Attenzione"),processBA);
                return;
            case 17:
                this.state = 18;
                _comando = "";
                _comando = "AN";
                // Set before sending so the reply is routed back to this module.
                mostCurrent._tcpip._callertcpip = riepiloghipuntocassa.getObject();
                Common.CallSubDelayed2(processBA,tcpip.getObject(),"SendData",mostCurrent._mainpagamico._bc.StringToBytes(_comando,"UTF8"));
                Common.WaitFor("rispostapagamico", processBA, this, null);
                this.state = 21;
                return;
            case 18:
                this.state = -1;
                break;
            case 19:
                this.state = 6;
                _esitohttp = (Integer) result[0];
                Common.LogImpl("431195142","Esito annulla : "+BA.NumberToString(_esitohttp),0);
                break;
            case 20:
                this.state = 14;
                _esito = (Boolean) result[0];
                mostCurrent._tcpip._connected = _esito;
                break;
            case 21:
                this.state = 18;
                _risposta = (String) result[0];
                // Clears the four payment flags on _emettiscontrino whatever the reply contains;
                // _risposta is stored but not inspected.
                mostCurrent._emettiscontrino._flgincassoincorso = anywheresoftware.b4a.keywords.Common.False;
                mostCurrent._emettiscontrino._flgpagamentoncorso = anywheresoftware.b4a.keywords.Common.False;
                mostCurrent._emettiscontrino._flgincpariziale = anywheresoftware.b4a.keywords.Common.False;
                mostCurrent._emettiscontrino._flg_incassoincorsomqtt = anywheresoftware.b4a.keywords.Common.False;
                Common.MsgboxAsync(BA.ObjectToCharSequence("Reset Eseguito ! "),BA.ObjectToCharSequence("Ok"),processBA);
                break;
            default:
                break;
        }
}
}
}
/**
 * Same flow and rules as ResumableSub_ResetTorvitro, but sends CL instead of AN.
 */
public static class ResumableSub_ClearTorvitro extends BA.ResumableSub {
public ResumableSub_ClearTorvitro(cloud.torvitro.cassa.riepiloghipuntocassa parent) {
this.parent = parent;
}
cloud.torvitro.cassa.riepiloghipuntocassa parent;
int _esitohttp = 0;
boolean _esito = false;
String _comando = "";
String _risposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                break;
            case 1:
                this.state = 18;
                if (mostCurrent._mainpagamico._flgabilitamqtt) {
                    this.state = 3;
                } else if (mostCurrent._mainpagamico._flgabilitahttp) {
                    this.state = 5;
                } else {
                    this.state = 13;
                }
                break;
            case 3:
                this.state = 18;
                Common.CallSubNew(processBA,mqtt.getObject(),"Annulla");
                break;
            case 5:
                this.state = 6;
                Common.CallSubNew2(processBA,http.getObject(),"Annulla","EsitoAnnullaHttp");
                Common.WaitFor("esitoannullahttp", processBA, this, null);
                this.state = 19;
                return;
            case 6:
                this.state = 11;
                if (_esitohttp==1) {
                    this.state = 8;
                } else {
                    this.state = 10;
                }
                break;
            case 8:
                this.state = 11;
                return;
            case 10:
                this.state = 11;
                Common.MsgboxAsync(BA.ObjectToCharSequence("Annullamento non possibile."),BA.ObjectToCharSequence("Attenzione"),processBA);
                break;
            case 11:
                this.state = 18;
                break;
            case 13:
                this.state = 14;
                Common.CallSubDelayed3(processBA,tcpip.getObject(),"ConnessioneTorviTro",riepiloghipuntocassa.getObject(),mostCurrent._mainpagamico._indirizzoserver_tcpip);
                Common.WaitFor("esitoconnessionepagamico", processBA, this, null);
                this.state = 20;
                return;
            case 14:
                this.state = 17;
                if (!mostCurrent._tcpip._connected) {
                    this.state = 16;
                }
                break;
            case 16:
                this.state = 17;
                Common.MsgboxAsync(BA.ObjectToCharSequence("Non sei Connesso al TorviTro ! "),BA.ObjectToCharSequence("Attenzione"),processBA);
                return;
            case 17:
                this.state = 18;
                _comando = "";
                _comando = "CL";
                mostCurrent._tcpip._callertcpip = riepiloghipuntocassa.getObject();
                Common.CallSubDelayed2(processBA,tcpip.getObject(),"SendData",mostCurrent._mainpagamico._bc.StringToBytes(_comando,"UTF8"));
                Common.WaitFor("rispostapagamico", processBA, this, null);
                this.state = 21;
                return;
            case 18:
                this.state = -1;
                break;
            case 19:
                this.state = 6;
                _esitohttp = (Integer) result[0];
                Common.LogImpl("431260678","Esito annulla : "+BA.NumberToString(_esitohttp),0);
                break;
            case 20:
                this.state = 14;
                _esito = (Boolean) result[0];
                mostCurrent._tcpip._connected = _esito;
                break;
            case 21:
                this.state = 18;
                // The reply content is not checked here either, and the confirmation text is the
                // same as in the reset flow.
                _risposta = (String) result[0];
                mostCurrent._emettiscontrino._flgincassoincorso = anywheresoftware.b4a.keywords.Common.False;
                mostCurrent._emettiscontrino._flgpagamentoncorso = anywheresoftware.b4a.keywords.Common.False;
                mostCurrent._emettiscontrino._flgincpariziale = anywheresoftware.b4a.keywords.Common.False;
                mostCurrent._emettiscontrino._flg_incassoincorsomqtt = anywheresoftware.b4a.keywords.Common.False;
                Common.MsgboxAsync(BA.ObjectToCharSequence("Reset Eseguito ! "),BA.ObjectToCharSequence("Ok"),processBA);
                break;
            default:
                break;
        }
}
}
}
/**
 * Hides the end-of-refill button and sends FR at once, whatever the MQTT and HTTP flags say. It
 * then waits for the reply, refreshes all amounts and shows the value now in
 * _mainpagamico._incassatototale.
 */
public static class ResumableSub_btn_FineRicarica_Click extends BA.ResumableSub {
public ResumableSub_btn_FineRicarica_Click(cloud.torvitro.cassa.riepiloghipuntocassa parent) {
this.parent = parent;
}
cloud.torvitro.cassa.riepiloghipuntocassa parent;
String _comando = "";
String _risposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = -1;
                // The button becomes visible again only when _avviaricarica or
                // _avviaricaricabanconote runs.
                mostCurrent._btn_finericarica.setVisible(anywheresoftware.b4a.keywords.Common.False);
                _comando = "";
                _comando = "FR";
                mostCurrent._tcpip._callertcpip = riepiloghipuntocassa.getObject();
                Common.CallSubNew2(processBA,tcpip.getObject(),"SendData",mostCurrent._mainpagamico._bc.StringToBytes(_comando,"UTF8"));
                Common.WaitFor("rispostapagamico", processBA, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
                _risposta = (String) result[0];
                _aggiornaimportihopper();
                Common.MsgboxAsync(BA.ObjectToCharSequence("Ricarica Terminata: Inseriti :  "+mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._incassatototale))),BA.ObjectToCharSequence("Ok"),processBA);
                break;
            default:
                break;
        }
}
}
}
/**
 * Two dialogs in sequence. The first one stops the flow on No. A connection check follows, which
 * passes when TCP is connected, HTTP is enabled or MQTT is connected. The second dialog's answer
 * picks whether the refill is added to the float.
 */
public static class ResumableSub_btn_AvviaRicaricaBanconote_Click extends BA.ResumableSub {
public ResumableSub_btn_AvviaRicaricaBanconote_Click(cloud.torvitro.cassa.riepiloghipuntocassa parent) {
this.parent = parent;
}
cloud.torvitro.cassa.riepiloghipuntocassa parent;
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
                Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler avviare la ricarica delle Banconote ?"),BA.ObjectToCharSequence("Avvio ricarica Banconote"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 8;
                return;
            case 1:
                this.state = 4;
                // Only a NEGATIVE answer stops; any other result continues to the connection
                // check.
                if (_result==DialogResponse.NEGATIVE) {
                    this.state = 3;
                }
                break;
            case 3:
                this.state = 4;
                return;
            case 4:
                this.state = 7;
                if (!mostCurrent._tcpip._connected && !mostCurrent._mainpagamico._flgabilitahttp && !mostCurrent._mqtt._isconnected) {
                    this.state = 6;
                }
                break;
            case 6:
                this.state = 7;
                Common.MsgboxAsync(BA.ObjectToCharSequence("Non sei Connesso al TorviTro ! "),BA.ObjectToCharSequence("Attenzione"),processBA);
                // Returning here registers no wait, so a failed connection check ends the flow
                // before the second dialog.
                return;
            case 7:
                this.state = -1;
                Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi sommare la ricarica al Fondo Cassa esistente ?"),BA.ObjectToCharSequence("Aggiungi al Fondo Cassa"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 9;
                return;
            case 8:
                this.state = 1;
                _result = (Integer) result[0];
                break;
            case 9:
                this.state = -1;
                _result = (Integer) result[0];
                // The comparison goes through _iif as the strings "true" and "false" and back to a
                // boolean, which yields result == POSITIVE. For example, Yes gives true and R2,
                // while No gives false and RB.
                _res = BA.ObjectToBoolean(mostCurrent._mainpagamico._sf._iif(BA.ObjectToString(_result==DialogResponse.POSITIVE),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)));
                _avviaricaricabanconote(_res);
                break;
            default:
                break;
        }
}
}
}
/**
 * Same flow and checks as the banknote version, but with the coin dialog text and ending in
 * _avviaricarica, which sends R3 or RM.
 */
public static class ResumableSub_btn_AvviaRicarica_Click extends BA.ResumableSub {
public ResumableSub_btn_AvviaRicarica_Click(cloud.torvitro.cassa.riepiloghipuntocassa parent) {
this.parent = parent;
}
cloud.torvitro.cassa.riepiloghipuntocassa parent;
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
                Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler avviare la ricarica delle Monete ?"),BA.ObjectToCharSequence("Avvio ricarica Monete"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 8;
                return;
            case 1:
                this.state = 4;
                if (_result==DialogResponse.NEGATIVE) {
                    this.state = 3;
                }
                break;
            case 3:
                this.state = 4;
                return;
            case 4:
                this.state = 7;
                if (!mostCurrent._tcpip._connected && !mostCurrent._mainpagamico._flgabilitahttp && !mostCurrent._mqtt._isconnected) {
                    this.state = 6;
                }
                break;
            case 6:
                this.state = 7;
                Common.MsgboxAsync(BA.ObjectToCharSequence("Non sei Connesso al TorviTro ! "),BA.ObjectToCharSequence("Attenzione"),processBA);
                return;
            case 7:
                this.state = -1;
                Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi sommare la ricarica al Fondo Cassa esistente ?"),BA.ObjectToCharSequence("Aggiungi al Fondo Cassa"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 9;
                return;
            case 8:
                this.state = 1;
                _result = (Integer) result[0];
                break;
            case 9:
                this.state = -1;
                _result = (Integer) result[0];
                // Yes gives true and R3; any other answer gives false and RM.
                _res = BA.ObjectToBoolean(mostCurrent._mainpagamico._sf._iif(BA.ObjectToString(_result==DialogResponse.POSITIVE),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)));
                _avviaricarica(_res);
                break;
            default:
                break;
        }
}
}
}
/**
 * Calls the static initializeProcessGlobals of the package's main class by reflection. Any
 * failure, including a missing class or method, is rethrown as a RuntimeException and stops
 * afterFirstLayout.
 */
public static void  initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
}
