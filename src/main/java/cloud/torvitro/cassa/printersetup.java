/*
 * Runs the printer and connection setup screen, as an activity built on the B4A runtime. The
 * lifecycle code creates one shared process BA, waits for the first layout pass, builds a
 * per-activity BA, and then raises activity_create and activity_resume; both call _configurasetup,
 * which copies values from mainpagamico, starter._kvs and the service modules into the controls.
 * Click and check-change handlers are static subs that reach the views through mostCurrent.
 * Protected changes run as resumable subs: they open a password dialog with inputPassword, suspend
 * on WaitFor("passwordrichiesta"), and resume when the dialog's button handler posts a true or
 * false result. _btnmemorizza_click writes the controls back into mainpagamico, main and the
 * store, reloads the setup and closes the screen.
 */
package cloud.torvitro.cassa;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.bt_printer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class printersetup extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set. Every static sub reaches its controls through it, so a sub run
	 * while it is null fails on the first field access.
	 */
	public static printersetup mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has real dimensions, and reset in each onCreate so
	 * that every new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process. It is passed to
	 * activity_create as the firsttime argument and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared event dispatcher, created on the first onCreate in the process and reused by later
	 * instances. Every raiseEvent, CallSub and WaitFor in this activity goes through it.
	 */
	public static BA processBA;
	/**
	 * Dispatcher bound to this instance's layout. It is built only in afterFirstLayout, so it is
	 * still null between onCreate and the first measured layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one copy of the screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it does not mark the activity paused and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answers from subExists for the key handlers, so the lookup is not repeated on every
     * key event; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Name and MAC of the printer picked in SceltaStampante. They stay here until _btnmemorizza_click
 * copies them into mainpagamico, main and the store.
 */
public static String _nomenuovastampante = "";
public static String _idnuovastampante = "";
/**
 * String copy of mainpagamico._flgcercastampante taken in _globals. _btnesci_click converts it
 * back to a boolean to restore the flag when the user leaves without saving.
 */
public static String _oldflgcercastampante = "";
/**
 * Expected password for the open dialog, set by _inputpassword and compared with the typed text
 * when OK is pressed.
 */
public static String _passwordrichiesta = "";
public static int _disabledcolor = 0;
/**
 * Prompt text shown in the dialog label, set by _inputpassword and read by
 * _customviewdialog_customviewready.
 */
public static String _messaggiopassword = "";
/**
 * Usage type chosen with rb_01 or rb_02. _configurasetup loads it from mainpage._flgtipoutilizzo,
 * _scelta_rb_01_checkedchange replaces it with the sender's tag, and _btnmemorizza_click stores it
 * under "TipoUtilizzo".
 */
public static int _tmptipoutilizzo = 0;
public Common __c = null;
/**
 * The view wrappers below are created empty in _globals and get their views when _activity_create
 * loads the "Printersetup" and "setup_01" layouts.
 */
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearchfordevices = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbricorda = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btconnetti = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb80mm = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbtaglierina = null;
public de.qualalor.objects.appcompat.ACButtonWrapper _btnmemorizza = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_checkprint = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbstampaon = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_copie = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbstampaautomatica = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbstampaveloce = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_password1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_password2 = null;
public de.qualalor.materialdialogs.MaterialDialogBuilderWrapper _builder = null;
public anywheresoftware.b4a.objects.LabelWrapper _manuallabel = null;
public de.qualalor.objects.appcompat.ACEditTextWrapper _manualedittext = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbhttp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnriavvia = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_setup = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_tcpip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _porta_tcpip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _porta_http = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_mqtt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _porta_mqtt = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_setup = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_tcpip = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_http = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_mqtt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_indirizzo_ip = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _rb_pagamentoon = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_indirizzo_http = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _rb_abilitapos = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_passwordpagamentoon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cambiopwdpagamento = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cambiopwdamministratore = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_password0 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_01 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_02 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_portaservermqtt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_servermqtt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _chb_axon = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _chb_xonxoff = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_ipregistratore = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_portaregistratore = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Module references. The handlers read and write these modules' fields directly, mostly
 * mainpagamico, starter._kvs, funzioni and the tcpip, http, mqtt and servermqtt ports.
 */
public cloud.torvitro.cassa.main _main = null;
public cloud.torvitro.cassa.funzioni _funzioni = null;
public cloud.torvitro.cassa.articoli _articoli = null;
public cloud.torvitro.cassa.mainpagamico _mainpagamico = null;
public cloud.torvitro.cassa.mqtt _mqtt = null;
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
 * Returns the class that CallSubNew3 and CallSubDelayed2 use as their target when they reach subs
 * of this activity, such as inputPassword and PasswordRichiesta.
 */
public static Class<?> getObject() {
    return printersetup.class;
}
	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process, builds the shared BA, loads the table of subs by
		// reflection and records the screen density for layout scaling. On later creations it
		// finishes any leftover paused instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.printersetup");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (printersetup).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout runs, so no events are delivered to a
        // screen whose views do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The title feature is requested before setContentView, because Android rejects
        // requestFeature once content has been set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared pointer to the previous activity BA; afterFirstLayout installs a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The new layout's size is unknown at this point; WaitForLayout polls until it has been
		// measured.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted 5 ms later, but only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then fixes the layout params
	 * to the measured size and calls afterFirstLayout on the current instance once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if a previous run already finished the setup, or if the activity has been
			// paused or destroyed in the meantime (mostCurrent null).
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the layout params at the measured pixel size, so later layouts keep the same
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout; only the current
        // instance goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.printersetup");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so the ids given to views in the new layout start again from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first receives SHELL (first time only) and CREATE, and the
        // activity wrapper is then rebound for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.printersetup", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: main's process globals first, then this activity's globals, which
        // create the empty wrappers, and only then activity_create, which loads the layouts into
        // those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (printersetup) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity or start another one; resume handling is
		// skipped if this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (printersetup) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, so that items added during
        // activity_create show up in the menu; the SDK check keeps this to API 11 and later.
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
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button, through reflection, only when an
            // activity_actionbarhomeclick sub exists to handle it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely, and the stored items are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; only items flagged addToBar
				        // are placed in the action bar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click", with the name lower-cased using BA.cul so it
			// matches the sub table.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button is routed to activity_actionbarhomeclick and consumed; every
        // other item goes to the default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handling sub exists, so no dispatch cost is paid
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener bound to one event name; clicking the item raises that name plus "_click" from the
	 * UI thread and always reports the click as handled.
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event)  {
        // Hooks get the key first. When none consumes it and activity_keypress exists, BACK on API
        // 18+ is posted to run later, outside the key dispatch, and other keys are handled at
        // once. Unhandled keys go to the default behaviour.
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
			    if (new HandleKeyDelayed().runDirectly(keyCode))
			        return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null result (the sub returned nothing) or true consumes the key-up event; only an
            // explicit false passes it on to Android.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	/**
	 * Runs activity_keypress for one key code, either at once through runDirectly or later through
	 * run when posted.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null or true from the sub consumes the key. False for BACK finishes the activity
			// here, because the event was already consumed when it was posted; other keys return
			// false so the default handling applies.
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
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the one that
		// first launched the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if create never reached afterFirstLayout, or if a newer instance
        // already replaced this one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box, so that it is not left attached to a window that is
		// going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (printersetup) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (printersetup) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference, so a later onCreate does not try to finish an activity that is
		// already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	// The resume event is posted rather than raised here, so it runs after onResume and
        	// Android's own resume work have returned.
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Posted resume task. It holds the activity weakly and raises activity_resume only if that
      * activity is still the current one when the task runs.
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
            BA.LogInfo("** Activity (printersetup) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards the result to the BA, which passes it to whichever wrapper started the request;
		// hooks get only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals and creates this activity's fresh control
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Reports each permission separately as activity_permissionresult(permission, granted),
        // where grant code 0 means PERMISSION_GRANTED. This is the event that the device search
        // waits for.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
public static void initializeProcessGlobals() {
    try {
        // Runs main.initializeProcessGlobals by reflection on "<package>.main"; any failure,
        // including a missing class, is rethrown unchecked.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the outer layout, then the "setup_01" form into the scroll view's inner panel, so the form
// can scroll.
mostCurrent._activity.LoadLayout("Printersetup",mostCurrent.activityBA);
mostCurrent._sv_setup.getPanel().LoadLayout("setup_01",mostCurrent.activityBA);
mostCurrent._sv_setup.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv_setup.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Makes pnl_setup taller by the scroll view's height, and the inner panel as tall as pnl_setup;
// for example, 800 px plus 600 px gives a scrollable height of 1400 px.
mostCurrent._pnl_setup.setHeight((int) (mostCurrent._pnl_setup.getHeight()+mostCurrent._sv_setup.getHeight()));
mostCurrent._sv_setup.getPanel().setHeight(mostCurrent._pnl_setup.getHeight());
_configurasetup();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Rebuilds the form from stored values on every resume, so edits that were not saved are lost when
// the user returns to the screen.
_configurasetup();
return "";
}

public static String  _afterconnect(boolean success) throws Exception{
// Stores the connection outcome for other modules and closes the progress dialog that
// SceltaStampante opened for the connect attempt.
mostCurrent._mainpagamico._flgstampante_connessa = success;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}

public static String  _btconnected_click() throws Exception{
return "";
}

public static String  _btconnetti_click() throws Exception{
// Closes the current printer connection and marks it down before offering a new device choice.
mostCurrent._funzioni._destroyconnection(mostCurrent.activityBA);
mostCurrent._mainpagamico._flgstampante_connessa = anywheresoftware.b4a.keywords.Common.False;
_sceltastampante();
return "";
}

/**
 * The resumable sub gets a null parent. This works because parent is only used to reach the static
 * mostCurrent, and Java resolves static fields without dereferencing the object.
 */
public static void  _btn_cambiopwdamministratore_click() throws Exception{
ResumableSub_btn_CambioPwdAmministratore_Click rsub = new ResumableSub_btn_CambioPwdAmministratore_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for one run. State 0 opens the password dialog and returns; 7 receives the answer
 * and 1 branches on it. A refusal (3) logs and ends; a grant (5) enables edt_password1 and moves
 * focus there so it can be edited.
 */
public static class ResumableSub_btn_CambioPwdAmministratore_Click extends BA.ResumableSub {
public ResumableSub_btn_CambioPwdAmministratore_Click(cloud.torvitro.cassa.printersetup parent) {
this.parent = parent;
}
cloud.torvitro.cassa.printersetup parent;
boolean _esito = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// inputPassword runs synchronously and only shows the dialog. The answer arrives through
// CallSubDelayed2 after this method returns, so WaitFor is registered in time to catch it.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,printersetup.getObject(),"inputPassword",(Object)(parent.mostCurrent._mainpagamico._passwordpagamento),(Object)("Inserire la Password Amministratore."));
anywheresoftware.b4a.keywords.Common.WaitFor("passwordrichiesta", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// result[0] is the boolean posted by _customviewdialog_buttonpressed: true only when OK was
// pressed with the matching password.
_esito = (Boolean) result[0];
break;

case 1:
this.state = 6;
if (_esito==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("413303812","non concessa",0);
return;

case 5:
this.state = 6;
parent.mostCurrent._edt_password1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._edt_password1.RequestFocus();
break;

case 6:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Empty target sub. The dialog posts to "PasswordRichiesta", and the pending
 * WaitFor("passwordrichiesta") takes that call and resumes the waiting sub with the value.
 */
public static void  _passwordrichiesta(boolean esito) throws Exception{
}
public static void  _btn_cambiopwdpagamento_click() throws Exception{
ResumableSub_btn_CambioPwdPagamento_Click rsub = new ResumableSub_btn_CambioPwdPagamento_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same flow as the administrator-password change, also checked against
 * mainpagamico._passwordpagamento, but on a grant it enables and focuses edt_password2.
 */
public static class ResumableSub_btn_CambioPwdPagamento_Click extends BA.ResumableSub {
public ResumableSub_btn_CambioPwdPagamento_Click(cloud.torvitro.cassa.printersetup parent) {
this.parent = parent;
}
cloud.torvitro.cassa.printersetup parent;
boolean _esito = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,printersetup.getObject(),"inputPassword",(Object)(parent.mostCurrent._mainpagamico._passwordpagamento),(Object)("Inserire la Password Amministratore."));
anywheresoftware.b4a.keywords.Common.WaitFor("passwordrichiesta", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_esito = (Boolean) result[0];
break;

case 1:
this.state = 6;
if (_esito==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("413238276","non concessa",0);
return;

case 5:
this.state = 6;
parent.mostCurrent._edt_password2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._edt_password2.RequestFocus();
break;

case 6:
this.state = -1;
break;
            }
        }
    }
}
public static String  _btn_checkprint_click() throws Exception{
// Sends a fixed test text to the printer connection; see _testprint57.
_testprint57();
return "";
}
public static String  _btnesci_click() throws Exception{
// Leaves without saving: locks edt_password2 again, restores the printer-search flag that
// _configurasetup cleared, and closes the screen.
mostCurrent._edt_password2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mainpagamico._flgcercastampante = BA.ObjectToBoolean(_oldflgcercastampante);
mostCurrent._activity.Finish();
return "";
}
public static String  _btnmemorizza_click() throws Exception{
// The spinner holds "1" to "4", so the selected index plus one is the copy count; index 2 gives 3
// copies.
mostCurrent._mainpagamico._par_ncopie = (int) (mostCurrent._spn_copie.getSelectedIndex()+1);
mostCurrent._mainpagamico._nomestampbt = _nomenuovastampante;
mostCurrent._mainpagamico._idstampbt = _idnuovastampante;
mostCurrent._mainpagamico._indirizzoserver_tcpip = mostCurrent._edt_indirizzo_ip.getText();
mostCurrent._mainpagamico._indirizzoserver_http = mostCurrent._edt_indirizzo_http.getText();
mostCurrent._mainpagamico._passwordpagamento = mostCurrent._edt_password1.getText();
mostCurrent._mainpagamico._passwordsbloccopagamento = mostCurrent._edt_password2.getText();
// The same values are written to starter._kvs under fixed keys, so they persist; _configurasetup
// and funzioni._leggi_setup read settings back from there.
mostCurrent._starter._kvs._put("IndirizzoServer",(Object)(mostCurrent._edt_indirizzo_ip.getText()));
mostCurrent._starter._kvs._put("IndirizzoServer_Http",(Object)(mostCurrent._edt_indirizzo_http.getText()));
mostCurrent._starter._kvs._put("NomeStampBt",(Object)(_nomenuovastampante));
mostCurrent._starter._kvs._put("IdStampBt",(Object)(_idnuovastampante));
mostCurrent._starter._kvs._put("Par_Ncopie",(Object)(mostCurrent._spn_copie.getSelectedIndex()+1));
mostCurrent._starter._kvs._put("PasswordPagamento",(Object)(mostCurrent._mainpagamico._passwordpagamento));
mostCurrent._starter._kvs._put("PasswordSbloccoPagamento",(Object)(mostCurrent._mainpagamico._passwordsbloccopagamento));
// edt_password0's text is written only to the store here; mainpagamico gets it only through the
// _leggi_setup call further down.
mostCurrent._starter._kvs._put("PasswordPagamentoTorvitro",(Object)(mostCurrent._edt_password0.getText()));
mostCurrent._starter._kvs._put("FlgAbilitaHttp",(Object)(mostCurrent._mainpagamico._flgabilitahttp));
mostCurrent._starter._kvs._put("NomeStampante1",(Object)(_nomenuovastampante));
mostCurrent._starter._kvs._put("IdStampante1",(Object)(_idnuovastampante));
mostCurrent._main._nomestampbt = _nomenuovastampante;
mostCurrent._main._idstampbt = _idnuovastampante;
// Each option checkbox is stored in two forms: as int 1 or 0 in mainpagamico, and as the string
// "1" or "0" in the store.
if (mostCurrent._chb80mm.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mainpagamico._stampante80 = (int) (1);
mostCurrent._starter._kvs._put("stampante80",(Object)("1"));
 }else {
mostCurrent._starter._kvs._put("stampante80",(Object)("0"));
mostCurrent._mainpagamico._stampante80 = (int) (0);
 };
if (mostCurrent._chbtaglierina.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._kvs._put("taglierina",(Object)("1"));
mostCurrent._mainpagamico._taglierina = (int) (1);
 }else {
mostCurrent._starter._kvs._put("taglierina",(Object)("0"));
mostCurrent._mainpagamico._taglierina = (int) (0);
 };
if (mostCurrent._chbstampaveloce.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mainpagamico._flgincassoveloce = (int) (1);
mostCurrent._starter._kvs._put("flgIncassoVeloce",(Object)("1"));
 }else {
mostCurrent._mainpagamico._flgincassoveloce = (int) (0);
mostCurrent._starter._kvs._put("flgIncassoVeloce",(Object)("0"));
 };
if (mostCurrent._chbstampaautomatica.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mainpagamico._flgstampaautomatica = (int) (1);
mostCurrent._starter._kvs._put("flgStampaAutomatica",(Object)("1"));
 }else {
mostCurrent._mainpagamico._flgstampaautomatica = (int) (0);
mostCurrent._starter._kvs._put("flgStampaAutomatica",(Object)("0"));
 };
if (mostCurrent._rb_pagamentoon.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mainpagamico._flgabilitapagamentoon = (int) (1);
mostCurrent._starter._kvs._put("FlgAbilitaPagamentoOn",(Object)("1"));
 }else {
mostCurrent._mainpagamico._flgabilitapagamentoon = (int) (0);
mostCurrent._starter._kvs._put("FlgAbilitaPagamentoOn",(Object)("0"));
 };
if (mostCurrent._chb_passwordpagamentoon.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mainpagamico._flgabilitapasswordpagamentoon = (int) (1);
mostCurrent._starter._kvs._put("FlgAbilitaPasswordPagamentoOn",(Object)("1"));
 }else {
mostCurrent._mainpagamico._flgabilitapasswordpagamentoon = (int) (0);
mostCurrent._starter._kvs._put("FlgAbilitaPasswordPagamentoOn",(Object)("0"));
 };
// The protocol radio and checkbox states are stored as booleans, unlike the "1"/"0" strings used
// for the options above.
mostCurrent._starter._kvs._put("FlgAbilitaTcpIp",(Object)(mostCurrent._rb_tcpip.getChecked()));
mostCurrent._starter._kvs._put("FlgAbilitaHttp",(Object)(mostCurrent._rb_http.getChecked()));
mostCurrent._starter._kvs._put("FlgAbilitaMqtt",(Object)(mostCurrent._rb_mqtt.getChecked()));
mostCurrent._starter._kvs._put("FlgAbilitaPos",(Object)(mostCurrent._rb_abilitapos.getChecked()));
mostCurrent._starter._kvs._put("PortaTcpIp",(Object)(mostCurrent._porta_tcpip.getText()));
mostCurrent._starter._kvs._put("PortaHttp",(Object)(mostCurrent._porta_http.getText()));
mostCurrent._starter._kvs._put("PortaMqtt",(Object)(mostCurrent._porta_mqtt.getText()));
mostCurrent._starter._kvs._put("MQTT_ON",(Object)(mostCurrent._mainpagamico._sf._iif(BA.ObjectToString(mostCurrent._chb_servermqtt.getChecked()),"1","0")));
mostCurrent._starter._kvs._put("PORTA_MQTT",(Object)(mostCurrent._edt_portaservermqtt.getText().trim()));
mostCurrent._starter._kvs._put("TipoUtilizzo",(Object)(_tmptipoutilizzo));
anywheresoftware.b4a.objects.collections.List _l1 = new anywheresoftware.b4a.objects.collections.List();
// Recorder type is the list position plus one: chb_xonxoff checked gives 1 and chb_axon gives 2,
// which matches the cases in _configurasetup. If neither is checked, the key is not written.
_l1 = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._chb_xonxoff.getObject()),(Object)(mostCurrent._chb_axon.getObject())});
{
final int limit80 = (int) (_l1.getSize()-1);
for (int _i = 0 ; _i <= limit80; _i++) {
if ((((anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(_l1.Get(_i))))).getChecked())) { 
mostCurrent._starter._kvs._put("TipoRegistratore",(Object)(_i+1));
 };
 }
};
mostCurrent._starter._kvs._put("IpRegistratore",(Object)(mostCurrent._edt_ipregistratore.getText().trim()));
mostCurrent._starter._kvs._put("PortaRegistratore",(Object)(mostCurrent._edt_portaregistratore.getText()));
// Turns printer search back on, reloads the setup from the store so that in-memory values match
// what was written, locks edt_password2 and closes the screen.
mostCurrent._mainpagamico._flgcercastampante = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._funzioni._leggi_setup(mostCurrent.activityBA);
mostCurrent._edt_password2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return "";
}
public static void  _btnriavvia_click() throws Exception{
ResumableSub_btnRiavvia_Click rsub = new ResumableSub_btnRiavvia_Click(null);
rsub.resume(processBA, null);
}
/**
 * Restart flow: ask for confirmation, then either request a restart over HTTP and wait for its
 * outcome, or post RiavviaTorvitro to mainpagamico when HTTP is off.
 */
public static class ResumableSub_btnRiavvia_Click extends BA.ResumableSub {
public ResumableSub_btnRiavvia_Click(cloud.torvitro.cassa.printersetup parent) {
this.parent = parent;
}
cloud.torvitro.cassa.printersetup parent;
int _result = 0;
int _esitohttp = 0;
String _comando = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The cancel text is empty, so only the "Si" and "No" buttons are offered; the result arrives
// through the msgbox_result event.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Attenzione questa procedura riavvia il Torvitro, sei sicuro ?"),BA.ObjectToCharSequence("ATTENZIONE !"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Only an explicit No stops the flow; any other result, including the dialog being closed by other
// means, goes on to the restart.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 15;
if (parent.mostCurrent._mainpagamico._flgabilitahttp==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
// http.RiavviaPagamico receives the name of the sub to call back, "EsitoRiavviaHttp"; WaitFor
// catches that call and resumes with its integer outcome.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,parent.mostCurrent._http.getObject(),"RiavviaPagamico",(Object)("EsitoRiavviaHttp"));
anywheresoftware.b4a.keywords.Common.WaitFor("esitoriavviahttp", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 7;
_esitohttp = (Integer) result[0];
break;

case 7:
this.state = 12;
// Outcome 1 counts as success. Both branches stop the HTTP polling timer; only a failure shows the
// "not possible" message.
if (_esitohttp==1) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent.mostCurrent._http._tmr_poll.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return;

case 11:
this.state = 12;
parent.mostCurrent._http._tmr_poll.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Riavvio non possibile."),BA.ObjectToCharSequence("Attenzione"),processBA);
break;

case 12:
this.state = 15;
break;

case 14:
this.state = 15;
_comando = "";
_comando = "RI";
// CallSubDelayed queues the call, so mainpagamico's RiavviaTorvitro runs after this sub has
// finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpagamico.getObject()),"RiavviaTorvitro");
break;

case 15:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Empty target subs for WaitFor on the message-box result and on the HTTP restart outcome.
 */
public static void  _msgbox_result(int result) throws Exception{
}
public static void  _esitoriavviahttp(int esito) throws Exception{
}
public static void  _btnsearchfordevices_click() throws Exception{
ResumableSub_btnSearchForDevices_Click rsub = new ResumableSub_btnSearchForDevices_Click(null);
rsub.resume(processBA, null);
}
/**
 * Device search: get location permission, start discovery through the starter's manager, and show
 * a progress dialog while the search runs.
 */
public static class ResumableSub_btnSearchForDevices_Click extends BA.ResumableSub {
public ResumableSub_btnSearchForDevices_Click(cloud.torvitro.cassa.printersetup parent) {
this.parent = parent;
}
cloud.torvitro.cassa.printersetup parent;
String _permission = "";
boolean _result = false;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Coarse location is required on Android for Bluetooth discovery to report devices. The result
// event arrives whether the permission was already granted or has just been asked for.
parent.mostCurrent._rp.CheckAndRequest(processBA,"android.permission.ACCESS_COARSE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 1:
this.state = 4;
// A denied permission ends the flow with a toast, and discovery is never started.
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Non ho i permessi per accedere .."),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 5;
// A false result from _searchfordevices means discovery did not start, so no progress dialog is
// opened.
_success = parent.mostCurrent._starter._manager._searchfordevices();
break;

case 5:
this.state = 10;
if (!_success) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errori avvio stampa..."),anywheresoftware.b4a.keywords.Common.True);
break;

case 9:
this.state = 10;
// The progress dialog cannot be cancelled; SceltaStampante and _updatestate call
// ProgressDialogHide.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Ricerca periferiche BlueTooth..."),anywheresoftware.b4a.keywords.Common.False);
break;

case 10:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Empty target sub that the permission WaitFor takes the result from.
 */
public static void  _activity_permissionresult(String permission,boolean result) throws Exception{
}
public static void  _chb_passwordpagamentoon_checkedchange(boolean checked) throws Exception{
ResumableSub_chb_PAsswordPagamentoOn_CheckedChange rsub = new ResumableSub_chb_PAsswordPagamentoOn_CheckedChange(null,checked);
rsub.resume(processBA, null);
}
/**
 * Asks for the administrator password before the change is accepted. On a refusal it puts the box
 * back to its previous state and sets the tag to "NO". The change event that reset raises then
 * only clears the tag, instead of asking again.
 */
public static class ResumableSub_chb_PAsswordPagamentoOn_CheckedChange extends BA.ResumableSub {
public ResumableSub_chb_PAsswordPagamentoOn_CheckedChange(cloud.torvitro.cassa.printersetup parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cloud.torvitro.cassa.printersetup parent;
boolean _checked;
boolean _oldsatus = false;
boolean _esito = false;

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
this.state = 4;
// Echo guard: tag "NO" marks a change made by this handler itself. For example, a refused uncheck
// calls setChecked(true), and the resulting event with tag "NO" clears the tag and stops.
if ((parent.mostCurrent._chb_passwordpagamentoon.getTag().equals((Object)("NO")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._chb_passwordpagamentoon.setTag((Object)(""));
return;

case 4:
this.state = 5;
// The event delivers the new state, so the old one is its negation: checked=false means the box
// was checked before.
_oldsatus = anywheresoftware.b4a.keywords.Common.Not(_checked);
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,printersetup.getObject(),"inputPassword",(Object)(parent.mostCurrent._mainpagamico._passwordpagamento),(Object)("Inserire la Password Amministratore."));
anywheresoftware.b4a.keywords.Common.WaitFor("passwordrichiesta", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_esito = (Boolean) result[0];
break;

case 5:
this.state = 10;
if (_esito==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
parent.mostCurrent._chb_passwordpagamentoon.setTag((Object)("NO"));
parent.mostCurrent._chb_passwordpagamentoon.setChecked(_oldsatus);
anywheresoftware.b4a.keywords.Common.LogImpl("413434891","non concessa",0);
return;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("413434894","OK",0);
break;

case 10:
this.state = -1;
break;
            }
        }
    }
}
public static String  _chbhttp_checkedchange(boolean _checked) throws Exception{
// Makes the HTTP enable flag in mainpagamico follow the box at once, without asking for a
// password.
if (_checked) { 
mostCurrent._mainpagamico._flgabilitahttp = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._mainpagamico._flgabilitahttp = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static void  _chbpagamentoon_checkedchange(boolean checked) throws Exception{
ResumableSub_ChbPagamentoOn_CheckedChange rsub = new ResumableSub_ChbPagamentoOn_CheckedChange(null,checked);
rsub.resume(processBA, null);
}
/**
 * Same password-guarded toggle as above, but the checkbox comes from Sender, so several boxes can
 * share the handler; the echo tag here is "SET".
 */
public static class ResumableSub_ChbPagamentoOn_CheckedChange extends BA.ResumableSub {
public ResumableSub_ChbPagamentoOn_CheckedChange(cloud.torvitro.cassa.printersetup parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cloud.torvitro.cassa.printersetup parent;
boolean _checked;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
boolean _oldsatus = false;
boolean _esito = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Sender must be read here, before the first WaitFor, because the event context is gone once the
// sub resumes.
_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA)));
break;

case 1:
this.state = 4;
if ((_chk.getTag().equals((Object)("SET")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_chk.setTag((Object)(""));
return;

case 4:
this.state = 5;
// By the time this runs the box already shows its new state, so negating it gives the value to
// restore on refusal.
_oldsatus = anywheresoftware.b4a.keywords.Common.Not(_chk.getChecked());
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,printersetup.getObject(),"inputPassword",(Object)(parent.mostCurrent._mainpagamico._passwordpagamento),(Object)("Inserire la Password Amministratore."));
anywheresoftware.b4a.keywords.Common.WaitFor("passwordrichiesta", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_esito = (Boolean) result[0];
break;

case 5:
this.state = 10;
if (_esito==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
_chk.setTag((Object)("SET"));
_chk.setChecked(_oldsatus);
anywheresoftware.b4a.keywords.Common.LogImpl("412451852","non concessa",0);
return;

case 9:
this.state = 10;
return;

case 10:
this.state = -1;
break;
            }
        }
    }
}
public static void  _chbpasswordpagamentoon_checkedchange(boolean checked) throws Exception{
ResumableSub_ChbPasswordPagamentoOn_CheckedChange rsub = new ResumableSub_ChbPasswordPagamentoOn_CheckedChange(null,checked);
rsub.resume(processBA, null);
}
/**
 * Same guarded toggle with the "SET" echo tag, but checked against
 * mainpagamico._passwordsbloccopagamento and its own prompt.
 */
public static class ResumableSub_ChbPasswordPagamentoOn_CheckedChange extends BA.ResumableSub {
public ResumableSub_ChbPasswordPagamentoOn_CheckedChange(cloud.torvitro.cassa.printersetup parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cloud.torvitro.cassa.printersetup parent;
boolean _checked;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
boolean _oldsatus = false;
boolean _esito = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA)));
break;

case 1:
this.state = 4;
if ((_chk.getTag().equals((Object)("SET")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_chk.setTag((Object)(""));
return;

case 4:
this.state = 5;
_oldsatus = anywheresoftware.b4a.keywords.Common.Not(_chk.getChecked());
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,printersetup.getObject(),"inputPassword",(Object)(parent.mostCurrent._mainpagamico._passwordsbloccopagamento),(Object)("Inserire la Password di Sblocco."));
anywheresoftware.b4a.keywords.Common.WaitFor("passwordrichiesta", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_esito = (Boolean) result[0];
break;

case 5:
this.state = 10;
if (_esito==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
_chk.setTag((Object)("SET"));
_chk.setChecked(_oldsatus);
anywheresoftware.b4a.keywords.Common.LogImpl("412582924","non concessa",0);
return;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("412582927","ok",0);
break;

case 10:
this.state = -1;
break;
            }
        }
    }
}
public static String  _chbricorda_checkedchange(boolean checked) throws Exception{
return "";
}
public static String  _chbstampaon_checkedchange(boolean _checked) throws Exception{
// Stores automatic printing as int 1 or 0 in mainpagamico, without asking for a password.
if (_checked) { 
mostCurrent._mainpagamico._flgstampaauto = (int) (1);
 }else {
mostCurrent._mainpagamico._flgstampaauto = (int) (0);
 };
return "";
}
public static String  _configurasetup() throws Exception{
// Reloads the stored setup into mainpagamico before any control is filled from it.
mostCurrent._funzioni._leggi_setup(mostCurrent.activityBA);
// switchObjectToInt maps tiporegistratore 0, 1 and 2 to cases 0 to 2. Type 0 checks neither radio,
// and any other value matches no case and leaves them unchanged.
switch (BA.switchObjectToInt(mostCurrent._mainpagamico._tiporegistratore,(int) (0),(int) (1),(int) (2))) {
case 0: {
 break; }
case 1: {
mostCurrent._chb_xonxoff.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._chb_axon.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
mostCurrent._edt_ipregistratore.setText(BA.ObjectToCharSequence(mostCurrent._starter._kvs._getdefault("IpRegistratore",(Object)(""))));
// The port shows the stored value, or 0 when the key is absent.
mostCurrent._edt_portaregistratore.setText(BA.ObjectToCharSequence(mostCurrent._starter._kvs._getdefault("PortaRegistratore",(Object)(0))));
// The spinner is cleared and refilled on every call, so resumes do not stack duplicate entries.
// The stored copy count maps back to an index: 2 copies gives index 1.
mostCurrent._spn_copie.Clear();
mostCurrent._spn_copie.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1","2","3","4"}));
mostCurrent._spn_copie.setSelectedIndex((int) (mostCurrent._mainpagamico._par_ncopie-1));
// Printer search is turned off while this screen is open; saving turns it back on, and leaving
// restores the old value.
mostCurrent._mainpagamico._flgcercastampante = anywheresoftware.b4a.keywords.Common.False;
// The integer flags become checkbox states: 1 is checked, and any other value is unchecked.
if (mostCurrent._mainpagamico._stampante80==1) { 
mostCurrent._chb80mm.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chb80mm.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._taglierina==1) { 
mostCurrent._chbtaglierina.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chbtaglierina.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._flgincassoveloce==1) { 
mostCurrent._chbstampaveloce.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chbstampaveloce.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._flgstampaautomatica==1) { 
mostCurrent._chbstampaautomatica.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chbstampaautomatica.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._flgabilitapagamentoon==1) { 
mostCurrent._rb_pagamentoon.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rb_pagamentoon.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._flgabilitapasswordpagamentoon==1) { 
mostCurrent._chb_passwordpagamentoon.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chb_passwordpagamentoon.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._flgabilitatcpip==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rb_tcpip.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rb_tcpip.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._flgabilitahttp==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rb_http.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rb_http.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._flgabilitamqtt==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rb_mqtt.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rb_mqtt.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._mainpagamico._flgabilitapos==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rb_abilitapos.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rb_abilitapos.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._chb_servermqtt.setChecked(BA.ObjectToBoolean(mostCurrent._mainpagamico._sf._iif(BA.ObjectToString(mostCurrent._servermqtt._flg_mqtt_attivo),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
// The port fields show the current values held by the servermqtt, tcpip, http and mqtt modules,
// not the ones in the store.
mostCurrent._edt_portaservermqtt.setText(BA.ObjectToCharSequence(mostCurrent._servermqtt._portamqtt));
mostCurrent._porta_tcpip.setText(BA.ObjectToCharSequence(mostCurrent._tcpip._tcpip_port));
mostCurrent._porta_http.setText(BA.ObjectToCharSequence(mostCurrent._http._http_port));
mostCurrent._porta_mqtt.setText(BA.ObjectToCharSequence(mostCurrent._mqtt._mqtt_port));
mostCurrent._ime.Initialize("");
mostCurrent._edt_password1.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._passwordpagamento));
mostCurrent._edt_password2.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._passwordsbloccopagamento));
mostCurrent._edt_password0.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._passwordpagamentopagamico));
mostCurrent._edt_indirizzo_ip.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._indirizzoserver_tcpip));
mostCurrent._edt_indirizzo_http.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._indirizzoserver_http));
// Both password fields accept at most 4 characters.
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._edt_password1.getObject()),(int) (4));
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._edt_password2.getObject()),(int) (4));
// Initialised with the "Dialog" event prefix; _inputpassword initialises the builder again with
// "CustomViewDialog" before each prompt.
mostCurrent._builder.Initialize(mostCurrent.activityBA,"Dialog");
_tmptipoutilizzo = mostCurrent._mainpage._flgtipoutilizzo;
_selezionetipoutilizzo(_tmptipoutilizzo);
return "";
}
public static String  _customviewdialog_buttonpressed(de.qualalor.materialdialogs.MaterialDialogWrapper dialog,String action) throws Exception{
_hidekeyboard();
// Exactly one boolean is posted per dialog: true only for OK with the matching text. A wrong
// password first shows a modal message box, then posts false; Cancel and the neutral button post
// false.
switch (BA.switchObjectToInt(action,de.qualalor.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.qualalor.materialdialogs.MaterialDialogWrapper.ACTION_NEGATIVE,de.qualalor.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
// Text comparison is exact and case-sensitive; for example, "1234" against an expected "1234 "
// does not match.
if ((mostCurrent._manualedittext.getText()).equals(mostCurrent._passwordrichiesta) == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Password errata"),BA.ObjectToCharSequence("Errore"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,printersetup.getObject(),"PasswordRichiesta",(Object)(anywheresoftware.b4a.keywords.Common.False));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,printersetup.getObject(),"PasswordRichiesta",(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,printersetup.getObject(),"PasswordRichiesta",(Object)(anywheresoftware.b4a.keywords.Common.False));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,printersetup.getObject(),"PasswordRichiesta",(Object)(anywheresoftware.b4a.keywords.Common.False));
 break; }
}
;
return "";
}
/**
 * Fills the dialog's content view: a label for the prompt, then a numeric single-line field, and
 * the keyboard is shown so the user can type at once.
 */
public static String  _customviewdialog_customviewready(de.qualalor.materialdialogs.MaterialDialogWrapper dialog,anywheresoftware.b4a.objects.PanelWrapper _contentview,int position) throws Exception{
mostCurrent._manuallabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._manuallabel.setText(BA.ObjectToCharSequence(_messaggiopassword));
mostCurrent._manuallabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._manuallabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._manualedittext.Initialize(mostCurrent.activityBA,"");
mostCurrent._manualedittext.setHint("Password");
mostCurrent._manualedittext.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._manualedittext.setInputType(mostCurrent._manualedittext.INPUT_TYPE_NUMBERS);
mostCurrent._manualedittext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._manualedittext.setTextSize((float) (30));
mostCurrent._manualedittext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._manualedittext.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Both rows are 58 dip tall, inset 8 dip on each side (width minus 16 dip): the label at top 0,
// the field at top 58 dip. Together they take 116 dip, which fits the 120 dip custom view asked
// for in _inputpassword.
_contentview.AddView((android.view.View)(mostCurrent._manuallabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),(int) (_contentview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
_contentview.AddView((android.view.View)(mostCurrent._manualedittext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(int) (_contentview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._manualedittext.getObject()));
return "";
}
public static String  _edt_password1_enterpressed() throws Exception{
return "";
}
public static String  _edt_password1_focuschanged(boolean hasfocus) throws Exception{
return "";
}
public static String  _edt_password2_enterpressed() throws Exception{
return "";
}
/**
 * Runs when edt_password2 gains or loses focus; the work happens only on losing focus.
 */
public static void  _edt_password2_focuschanged(boolean hasfocus) throws Exception{
ResumableSub_edt_Password2_FocusChanged rsub = new ResumableSub_edt_Password2_FocusChanged(null,hasfocus);
rsub.resume(processBA, null);
}
/**
 * Checks edt_password1, not the field that lost focus. When its text differs from the stored
 * password and it is not tagged "OK", asks for the administrator password. A refusal restores the
 * old text; a grant tags the field "OK", so it is not asked again.
 */
public static class ResumableSub_edt_Password2_FocusChanged extends BA.ResumableSub {
public ResumableSub_edt_Password2_FocusChanged(cloud.torvitro.cassa.printersetup parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
cloud.torvitro.cassa.printersetup parent;
boolean _hasfocus;
String _oldpassword = "";
boolean _esito = false;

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
this.state = 14;
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && (parent.mostCurrent._edt_password1.getText()).equals(parent.mostCurrent._mainpagamico._passwordpagamento) == false) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 13;
if ((parent.mostCurrent._edt_password1.getText()).equals(parent.mostCurrent._mainpagamico._passwordpagamento) == false && (parent.mostCurrent._edt_password1.getTag()).equals(("OK")) == false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The stored password is kept before the dialog opens, so it can be written back into
// edt_password1 if the check fails.
_oldpassword = parent.mostCurrent._mainpagamico._passwordpagamento;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,printersetup.getObject(),"inputPassword",(Object)(parent.mostCurrent._mainpagamico._passwordpagamento),(Object)("Inserire la Password Amministratore."));
anywheresoftware.b4a.keywords.Common.WaitFor("passwordrichiesta", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 7;
_esito = (Boolean) result[0];
break;

case 7:
this.state = 12;
if (_esito==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent.mostCurrent._edt_password1.setText(BA.ObjectToCharSequence(_oldpassword));
anywheresoftware.b4a.keywords.Common.LogImpl("412976136","non concessa",0);
return;

case 11:
this.state = 12;
parent.mostCurrent._edt_password1.setTag((Object)("OK"));
anywheresoftware.b4a.keywords.Common.LogImpl("412976140","ok",0);
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
break;
            }
        }
    }
}
public static String  _globals() throws Exception{
// Runs on each activity creation: replaces every control wrapper with an empty one before the
// layouts load, and resets the dialog strings.
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._btnsearchfordevices = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._chbricorda = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btconnetti = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._nomenuovastampante = "";
mostCurrent._idnuovastampante = "";
mostCurrent._chb80mm = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chbtaglierina = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btnmemorizza = new de.qualalor.objects.appcompat.ACButtonWrapper();
// Snapshot taken before _configurasetup clears the flag, so that _btnesci_click can restore it.
mostCurrent._oldflgcercastampante = BA.ObjectToString(mostCurrent._mainpagamico._flgcercastampante);
mostCurrent._btn_checkprint = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._chbstampaon = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._spn_copie = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._chbstampaautomatica = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chbstampaveloce = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edt_password1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_password2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._builder = new de.qualalor.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._manuallabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._manualedittext = new de.qualalor.objects.appcompat.ACEditTextWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._passwordrichiesta = "";
mostCurrent._chbhttp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btnriavvia = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sv_setup = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._chb_tcpip = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._porta_tcpip = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._porta_http = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chb_mqtt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._porta_mqtt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnl_setup = new anywheresoftware.b4a.objects.PanelWrapper();
// Sets _disabledcolor to RGB(60, 60, 60).
_disabledcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60));
mostCurrent._rb_tcpip = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_http = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_mqtt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._edt_indirizzo_ip = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rb_pagamentoon = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edt_indirizzo_http = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rb_abilitapos = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._ser = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
mostCurrent._chb_passwordpagamentoon = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btn_cambiopwdpagamento = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cambiopwdamministratore = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._messaggiopassword = "";
mostCurrent._edt_password0 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rb_01 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_02 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_tmptipoutilizzo = (int) (0);
mostCurrent._edt_portaservermqtt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chb_servermqtt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chb_axon = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._chb_xonxoff = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._edt_ipregistratore = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_portaregistratore = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static void  _hidekeyboard() throws Exception{
ResumableSub_HideKeyboard rsub = new ResumableSub_HideKeyboard(null);
rsub.resume(processBA, null);
}
/**
 * Hides the soft keyboard in two steps: state 0 prepares the IME and sleeps, and state 1 hides the
 * keyboard after the pause.
 */
public static class ResumableSub_HideKeyboard extends BA.ResumableSub {
public ResumableSub_HideKeyboard(cloud.torvitro.cassa.printersetup parent) {
this.parent = parent;
}
cloud.torvitro.cassa.printersetup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// the IME is recreated before hiding the keyboard
parent.mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
parent.mostCurrent._ime.Initialize("");
// Sleep(2) returns to the message loop, so the caller's event finishes before the keyboard is
// hidden; the caller gets control back at once.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (2));
this.state = 1;
return;
case 1:
this.state = -1;
parent.mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
break;
            }
        }
    }
}
public static String  _inputpassword(String _password,String _message) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
// Stores the prompt and the expected password in fields, because the dialog's callbacks read them
// later.
mostCurrent._messaggiopassword = _message;
mostCurrent._passwordrichiesta = _password;
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"");
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The "CustomViewDialog" prefix routes this dialog's events to _customviewdialog_customviewready
// and _customviewdialog_buttonpressed.
mostCurrent._builder.Initialize(mostCurrent.activityBA,"CustomViewDialog");
mostCurrent._builder.PositiveText(BA.ObjectToCharSequence("Ok")).NegativeText(BA.ObjectToCharSequence("Annulla")).NeutralText(BA.ObjectToCharSequence(""));
// Asks for a 120 dip custom area, which _customviewdialog_customviewready fills with the label and
// the field.
mostCurrent._builder.CustomView(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
mostCurrent._builder.Show();
return "";
}
public static void  _passwordpagamentoon_checkedchange(boolean checked) throws Exception{
ResumableSub_PAsswordPagamentoOn_CheckedChange rsub = new ResumableSub_PAsswordPagamentoOn_CheckedChange(null,checked);
rsub.resume(processBA, null);
}
/**
 * Password-guarded toggle for chb_passwordpagamentoon without an echo tag. On a grant it writes
 * the new state straight into mainpagamico as 1 or 0; on a refusal it only puts the box back.
 */
public static class ResumableSub_PAsswordPagamentoOn_CheckedChange extends BA.ResumableSub {
public ResumableSub_PAsswordPagamentoOn_CheckedChange(cloud.torvitro.cassa.printersetup parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cloud.torvitro.cassa.printersetup parent;
boolean _checked;
boolean _oldsatus = false;
boolean _esito = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_oldsatus = anywheresoftware.b4a.keywords.Common.Not(_checked);
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,printersetup.getObject(),"inputPassword",(Object)(parent.mostCurrent._mainpagamico._passwordpagamento),(Object)("Inserire la Password Amministratore."));
anywheresoftware.b4a.keywords.Common.WaitFor("passwordrichiesta", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_esito = (Boolean) result[0];
break;

case 1:
this.state = 6;
if (_esito==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent.mostCurrent._chb_passwordpagamentoon.setChecked(_oldsatus);
anywheresoftware.b4a.keywords.Common.LogImpl("413172742","non concessa",0);
return;

case 5:
this.state = 6;
// The checked state is turned into the string "1" or "0", then parsed into the integer flag.
parent.mostCurrent._mainpagamico._flgabilitapasswordpagamentoon = (int) (Double.parseDouble(parent.mostCurrent._mainpagamico._sf._iif(BA.ObjectToString(_checked),BA.NumberToString(1),BA.NumberToString(0))));
break;

case 6:
this.state = -1;
break;
            }
        }
    }
}
public static String  _process_globals() throws Exception{
return "";
}
public static void  _rb1_pagamentoon_checkedchange(boolean checked) throws Exception{
ResumableSub_Rb1_PagamentoOn_CheckedChange rsub = new ResumableSub_Rb1_PagamentoOn_CheckedChange(null,checked);
rsub.resume(processBA, null);
}
/**
 * Same scheme for rb_pagamentoon: the tag "NO" marks the reset made after a refusal, and a grant
 * only logs. The flag itself is stored only when the form is saved.
 */
public static class ResumableSub_Rb1_PagamentoOn_CheckedChange extends BA.ResumableSub {
public ResumableSub_Rb1_PagamentoOn_CheckedChange(cloud.torvitro.cassa.printersetup parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cloud.torvitro.cassa.printersetup parent;
boolean _checked;
boolean _oldsatus = false;
boolean _esito = false;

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
this.state = 4;
if ((parent.mostCurrent._rb_pagamentoon.getTag().equals((Object)("NO")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._rb_pagamentoon.setTag((Object)(""));
return;

case 4:
this.state = 5;
_oldsatus = anywheresoftware.b4a.keywords.Common.Not(_checked);
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,printersetup.getObject(),"inputPassword",(Object)(parent.mostCurrent._mainpagamico._passwordpagamento),(Object)("Inserire la Password Amministratore."));
anywheresoftware.b4a.keywords.Common.WaitFor("passwordrichiesta", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_esito = (Boolean) result[0];
break;

case 5:
this.state = 10;
if (_esito==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
parent.mostCurrent._rb_pagamentoon.setTag((Object)("NO"));
parent.mostCurrent._rb_pagamentoon.setChecked(_oldsatus);
anywheresoftware.b4a.keywords.Common.LogImpl("413369355","non concessa",0);
return;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("413369358","OK",0);
break;

case 10:
this.state = -1;
break;
            }
        }
    }
}
public static String  _scelta_rb_01_checkedchange(boolean checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Each usage radio carries its type number in its tag; a tag of "2" sets _tmptipoutilizzo to 2. It
// is persisted only by _btnmemorizza_click.
_tmptipoutilizzo = (int) (BA.ObjectToNumber(_rb.getTag()));
return "";
}
public static void  _sceltastampante() throws Exception{
ResumableSub_SceltaStampante rsub = new ResumableSub_SceltaStampante(null);
rsub.resume(processBA, null);
}
/**
 * Printer choice: list the devices found, let the user pick one by name, then connect to it with
 * this activity as the callback target, showing a progress dialog while it connects.
 */
public static class ResumableSub_SceltaStampante extends BA.ResumableSub {
public ResumableSub_SceltaStampante(cloud.torvitro.cassa.printersetup parent) {
this.parent = parent;
}
cloud.torvitro.cassa.printersetup parent;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _lista = null;
bt_printer._nameandmac _nm = null;
int _index = 0;
bt_printer._nameandmac _devicename = null;
BA.IterableList group9;
int index9;
int groupLen9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Closes the search progress dialog before the list is shown.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_l = new anywheresoftware.b4a.objects.collections.List();
_l = parent.mostCurrent._starter._manager._ricercastampanti();
break;

case 1:
this.state = 14;
// An empty device list ends the flow with a toast, and no selection dialog is shown.
if (_l.getSize()==0) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nessuna periferica trovata."),anywheresoftware.b4a.keywords.Common.True);
break;

case 5:
this.state = 6;
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista.Initialize();
break;

case 6:
this.state = 9;
// For-each loop split into states: 15 tests the index, 8 adds the name and 16 increments. _lista
// stays parallel to _l, so a picked index points to the same device in both.
group9 = _l;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 15;
break;

case 15:
this.state = 9;
if (index9 < groupLen9) {
this.state = 8;
_nm = (bt_printer._nameandmac)(group9.Get(index9));
}
break;

case 16:
this.state = 15;
index9++;
break;

case 8:
this.state = 16;
_lista.Add((Object)(_nm.Name));
break;

case 9:
this.state = 10;
// -1 means no item is preselected; the last argument lets the user cancel the dialog.
anywheresoftware.b4a.keywords.Common.InputListAsync(_lista,BA.ObjectToCharSequence("Seleziona la Stampante desiderata"),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 10;
_index = (Integer) result[0];
break;

case 10:
this.state = 13;
// On Cancel nothing is picked or connected, and the printer chosen before stays in place.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_devicename = (bt_printer._nameandmac)(_l.Get(_index));
parent.mostCurrent._nomenuovastampante = _devicename.Name;
parent.mostCurrent._idnuovastampante = _devicename.Mac;
// The connection result comes back later. The progress dialog opened next, which the user can
// cancel, stays open until _afterconnect or _updatestate hides it.
parent.mostCurrent._starter._manager._connectto(_devicename,printersetup.getObject());
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Provo a connettermi a : "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_devicename.Name))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_devicename.Mac))+")"),anywheresoftware.b4a.keywords.Common.True);
break;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Empty target sub that the device-list WaitFor takes the result from.
 */
public static void  _inputlist_result(int index) throws Exception{
}
public static String  _selezionetipoutilizzo(int _tipoutilizzo) throws Exception{
// Types 1 and 2 check rb_01 and rb_02; any other value, such as 0, leaves both radios as they are.
switch (_tipoutilizzo) {
case 1: {
mostCurrent._rb_01.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._rb_02.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _testprint57() throws Exception{
String _mmex = "";
// Three lines of "Prova di stampa", each preceded by the mainpagamico formatting string _bnormal,
// _adoublewide or _adoublewidehigh in turn, then four extra line breaks.
_mmex = mostCurrent._mainpagamico._bnormal+"Prova di stampa"+anywheresoftware.b4a.keywords.Common.CRLF;
_mmex = _mmex+mostCurrent._mainpagamico._adoublewide+"Prova di stampa"+anywheresoftware.b4a.keywords.Common.CRLF;
_mmex = _mmex+mostCurrent._mainpagamico._adoublewidehigh+"Prova di stampa"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
// Sends the whole text in one message through the starter's connection manager; nothing here
// checks that a printer is connected.
mostCurrent._starter._manager._sendmessage(_mmex);
return "";
}
/**
 * Closes any progress dialog, reports the connection state with a toast, and enables the
 * test-print button only while mainpagamico._flgstampante_connessa is true.
 */
public static String  _updatestate() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (mostCurrent._mainpagamico._flgstampante_connessa==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stampante connessa..."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_checkprint.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore di Connessione!!"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_checkprint.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}
