/*
 * Displays the cash machine's coin and banknote stock and starts coin or banknote refills, using
 * counts, minimum levels and cash fund figures held by mainpagamico. Android lifecycle calls run
 * through one shared processBA: onCreate waits for the first layout pass, then afterFirstLayout
 * runs the globals setup, raises activity_create and raises activity_resume. Each resume calls
 * _aggiornasituazione, which fills every field on both pager pages and writes the coin value array
 * and the coin and banknote totals back into mainpagamico. The two refill buttons run resumable
 * dialogs that ask for confirmation and check that a TCP, HTTP or MQTT link is available. They
 * then pass a yes/no choice about adding to the existing cash fund to mainpagamico through
 * CallSubDelayed2.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import java.lang.ref.WeakReference;

/**
 * The static event handlers below reach views and data through mostCurrent, so they only work
 * while an instance is current.
 */
public class gestionepagamico extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; WaitForLayout,
	 * ResumeMessage and the handlers check it before touching the activity.
	 */
	public static gestionepagamico mostCurrent;
	/**
	 * Reset to false by every onCreate, and set to true once by WaitForLayout when the layout has
	 * a measured width, so afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the firsttime flag, then cleared after the first create; it is
	 * static, so it stays false for later instances in the same process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;

	/**
	 * Created by the first onCreate in the process and reused by every later instance; events,
	 * hooks and the paused flag all go through it.
	 */
	public static BA processBA;
	/**
	 * Built only in afterFirstLayout, so it is null until the first layout has happened; onResume
	 * uses that to skip posting a resume during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read in onCreateOptionsMenu; it stays null, and no menu is shown,
     * when no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Remembered in onPause when the instance is not finishing, so the next onCreate can finish
     * the older instance if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    public Common __c = null;
	/**
	 * Coin count boxes, filled from mainpagamico._monetetotali indexes 3 to 8, which the code
	 * values at 0.05, 0.10, 0.20, 0.50, 1 and 2.
	 */
	public EditTextWrapper _qtamonete_05 = null;
	public EditTextWrapper _qtamonete_10 = null;
	public EditTextWrapper _qtamonete_20 = null;
	public EditTextWrapper _qtamonete_50 = null;
	public EditTextWrapper _qtamonete_1 = null;
	public EditTextWrapper _qtamonete_2 = null;
	/**
	 * Minimum coin stock boxes, filled from mainpagamico._scortamonete at the same indexes 3 to 8.
	 */
	public EditTextWrapper _scomin_2 = null;
	public EditTextWrapper _scomin_1 = null;
	public EditTextWrapper _scomin_50 = null;
	public EditTextWrapper _scomin_20 = null;
	public EditTextWrapper _scomin_10 = null;
	public EditTextWrapper _scomin_05 = null;
	/**
	 * Per-denomination coin values; _totmonete_5 receives the 0.50 coin value from index 6, and
	 * _totmonete receives the sum of all six.
	 */
	public EditTextWrapper _totmonete_05 = null;
	public EditTextWrapper _totmonete_10 = null;
	public EditTextWrapper _totmonete_20 = null;
	public EditTextWrapper _totmonete_5 = null;
	public EditTextWrapper _totmonete_1 = null;
	public EditTextWrapper _totmonete_2 = null;
	public EditTextWrapper _totmonete = null;
	public ButtonWrapper _btn_escimonete = null;
	/**
	 * Banknote denomination labels, set from _escrowvalore indexes 2 to 7 with a euro sign
	 * appended.
	 */
	public LabelWrapper _valore_banconota_01 = null;
	public LabelWrapper _valore_banconota_02 = null;
	public LabelWrapper _valore_banconota_03 = null;
	public LabelWrapper _valore_banconota_04 = null;
	public LabelWrapper _valore_banconota_05 = null;
	public LabelWrapper _valore_banconota_06 = null;
	/**
	 * Denomination labels for the two recycler rows of mainpagamico._banconotedisponibili; each is
	 * red when its count is below that row's minimum and yellow otherwise.
	 */
	public LabelWrapper _valore_banconota_cassetto_01 = null;
	public LabelWrapper _valore_banconota_cassetto_02 = null;
	/**
	 * Counts of the two recycler rows, taken from column 1 of each row of _banconotedisponibili.
	 */
	public EditTextWrapper _qtabanconotecassetto02 = null;
	public EditTextWrapper _qtabanconotecassetto01 = null;
	/**
	 * Banknote counts from mainpagamico._banconoteincassatetmp indexes 2 to 7, shown through
	 * _funzioni._toglizero.
	 */
	public EditTextWrapper _qtabanconote06 = null;
	public EditTextWrapper _qtabanconote05 = null;
	public EditTextWrapper _qtabanconote04 = null;
	public EditTextWrapper _qtabanconote03 = null;
	public EditTextWrapper _qtabanconote02 = null;
	public EditTextWrapper _qtabanconote01 = null;
	/**
	 * Count times denomination for each banknote row above; the cassetto fields hold the same
	 * product for the two recycler rows.
	 */
	public EditTextWrapper _totbanconote_1 = null;
	public EditTextWrapper _totbanconote_2 = null;
	public EditTextWrapper _totbanconote_3 = null;
	public EditTextWrapper _totbanconote_4 = null;
	public EditTextWrapper _totbanconote_5 = null;
	public EditTextWrapper _totbanconote_6 = null;
	public EditTextWrapper _totbanconote_cassetto01 = null;
	public EditTextWrapper _totbanconote_cassetto02 = null;
	public ButtonWrapper _btn_avantimonete = null;
	public ButtonWrapper _btn_paginaprecedente = null;
	public EditTextWrapper _scominbanc_5 = null;
	public EditTextWrapper _scominbanc_10 = null;
	public EditTextWrapper _scominbanc_20 = null;
	public EditTextWrapper _scominbanc_50 = null;
	public EditTextWrapper _scominbanc_100 = null;
	public EditTextWrapper _scominbanc_200 = null;
	/**
	 * Shows the escrow value (_totaleinc), while _lbl_totaleaccettatori shows the value held in
	 * the two recycler rows.
	 */
	public LabelWrapper _lbl_totalebta = null;
	public LabelWrapper _lbl_totaleaccettatori = null;
	public LabelWrapper _lbl_totmonete = null;
	public LabelWrapper _lbl_totbanconote = null;
	/**
	 * Grand total shown: coins, plus recycler banknotes, plus the escrow value.
	 */
	public LabelWrapper _lbl_totgenerale = null;
	/**
	 * The fc fields show cash fund figures: coin fund, recycler fund, their sum, the amounts
	 * present, and the difference in _lbl_fcincasso.
	 */
	public EditTextWrapper _lbl_fcmonete = null;
	public EditTextWrapper _lbl_fcbanconote = null;
	public EditTextWrapper _lbl_fctotale = null;
	public EditTextWrapper _lbl_fcmonetepresenti = null;
	public EditTextWrapper _lbl_fcbanconotepresenti = null;
	public LabelWrapper _lbl_fcincasso = null;
	public EditTextWrapper _lbl_fctotincassa = null;
	/**
	 * Static, first created in _process_globals. It is replaced with an empty wrapper when the
	 * activity is destroyed.
	 */
	public static TabStripViewPager _pagine = null;
	public ButtonWrapper _btn_finericarica = null;
	public ButtonWrapper _btn_avviaricarica = null;
	public B4XSerializator _ser = null;
	/**
	 * Page index that activity_create scrolls the pager to; _globals sets it to 0 just before
	 * activity_create reads it.
	 */
	public static int _paginamainpagamico = 0;
	/**
	 * Escrow codes at indexes 1 to 9, paired by index with _escrowvalore; both are filled in
	 * _globals.
	 */
	public static String[] _escrow = null;
	/**
	 * Banknote value for each escrow code; only indexes 2 to 7 (5, 10, 20, 50, 100 and 200) are
	 * shown and summed on screen.
	 */
	public static int[] _escrowvalore = null;
	public ButtonWrapper _btn_avviaricaricabanconote = null;
	public encoding _encoding = null;
	public esc_pos _esc_pos = null;
	public dateutils _dateutils = null;
	/**
	 * References to the other modules: _aggiornasituazione reads and writes mainpagamico's arrays
	 * and totals through _mainpagamico and formats amounts with _funzioni, while the refill subs
	 * check the _tcpip and _mqtt connection flags.
	 */
	public main _main = null;
	public funzioni _funzioni = null;
	public articoli _articoli = null;
	public mainpagamico _mainpagamico = null;
	public mqtt _mqtt = null;
	public printersetup _printersetup = null;
	public servermqtt _servermqtt = null;
	public mainpage _mainpage = null;
	public modificagruppi _modificagruppi = null;
	public modificascontrino _modificascontrino = null;
	public emettiscontrino _emettiscontrino = null;
	public checkordini _checkordini = null;
	public f_mod _f_mod = null;
	public gestmagazzino _gestmagazzino = null;
	public http _http = null;
	public keydef _keydef = null;
	public modificapulsante _modificapulsante = null;
	public prenotazioni _prenotazioni = null;
	public riepiloghi _riepiloghi = null;
	public riepiloghipuntocassa _riepiloghipuntocassa = null;
	public scontrino3i _scontrino3i = null;
	public scontrinoaxon _scontrinoaxon = null;
	public slidingpanels _slidingpanels = null;
	public starter _starter = null;
	public tcpip _tcpip = null;
	public dbutils _dbutils = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its handler subs and sets
		// the device scale; later instances reuse all three.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.gestionepagamico");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gestionepagamico).");
				p.finish();
			}
		}
        // The activity counts as paused and has no activity BA until afterFirstLayout runs, so
        // events raised in between are treated as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the new WaitForLayout waits for this instance's layout and does not see
		// the previous instance's flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, polling starts after 5 ms; when it returns false,
        // wl has been handed to the helper and is not posted here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, fixes its size to the measured
	 * size, and then calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null when the activity paused before its first layout, so polling
			// stops without creating anything.
			if (mostCurrent == null)
				return;
			
            if (mostCurrent.layout.getWidth() == 0) {
			    BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout params to the measured height and width so the size used by the
			// layouts loaded next does not change.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // this stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.gestionepagamico");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity BA before the layouts are loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create, and CREATE hands over the BA
        // objects before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.gestionepagamico", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals, and both run before activity_create,
        // because _globals creates the view wrappers and the escrow tables that
        // _aggiornasituazione reads during resume.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gestionepagamico) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received the true value, so only the first create
		// in the process sees it.
		isFirst = false;
		// The create handler may have caused another instance to become current; resume is then
		// not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestionepagamico) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or higher; a
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Items must be added before the menu is created, because onCreateOptionsMenu builds the menu
	 * from this list.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely, so the items from
        // menuItems are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
		// Each item gets its title, its icon when one is set, and on API 11 or higher shows in the
		// action bar when addToBar is set; the value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
		for (final B4AMenuItem bmi : menuItems) {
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
			// Event names are lowercased with BA.cul, so a click raises the lowercased name
			// followed by _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and reports the press as handled; any
    // other item falls through to the default handling.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when the handler exists, with the new focus state as its
     * argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event from the UI thread and passes the item title as the sender.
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
     * Gives this screen's class as its identity, in the same way _mainpagamico.getObject() is
     * passed to CallSubDelayed2 further down.
     */
    public static Class<?> getObject() {
		return gestionepagamico.class;
	}
	/**
	 * Cached lookups of whether the key handlers exist; each is computed on the first key event
	 * and kept for the life of the instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 or higher the back key is handled in a posted runnable and the press
			// counts as consumed right away; the handler may still finish the activity later.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once, and a false result lets the default key handling
				// run.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key; only an explicit false
			// passes it to the default handling.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later calls to getIntent return it and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when the pause comes before the first layout, or when it comes from an
        // instance that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (gestionepagamico) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        }
        else {
            BA.LogInfo("** Activity (gestionepagamico) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        }
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runs from acting on
        // this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered for onCreate to close later.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
		// The pager is replaced only when no other instance has become current, so a newer
		// instance keeps its pages.
		if (mostCurrent == null || mostCurrent == this)
			_pagine = new TabStripViewPager();
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised directly, so it runs after the current
        	// lifecycle call returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance that posted it is still the current one when the
     * message runs.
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
            BA.LogInfo("** Activity (gestionepagamico) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is first passed to processBA and then to the onactivityresult hook, which
		// gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates this instance's view wrappers and
	 * escrow tables.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// Each permission raises its own activity_permissionresult event, with true when its grant
		// result is 0, which is PackageManager.PERMISSION_GRANTED.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

    /**
     * Calls initializeProcessGlobals of the main class by reflection; any failure is rethrown as a
     * RuntimeException, which stops afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
		
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Loads the screen layout, adds the coin page as page 0 and the banknote page as page 1, then
 * jumps to the page in _paginamainpagamico.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
		mostCurrent._activity.LoadLayout("mainpageriepilogo",mostCurrent.activityBA);
		_pagine.LoadLayout("RiepiloghiMonete",BA.ObjectToCharSequence("PaginaMonete"));
		_pagine.LoadLayout("RiepiloghiBanconote",BA.ObjectToCharSequence("PaginaBanconote"));
		_pagine.ScrollTo(_paginamainpagamico,anywheresoftware.b4a.keywords.Common.False);
		return "";
	}
/**
 * Nothing is saved on pause; all shown values are rebuilt from mainpagamico on every resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
		return "";
	}
/**
 * Every resume, including the first one after create, refreshes all fields on both pages.
 */
public static String  _activity_resume() throws Exception{
		_aggiornasituazione();
		return "";
	}
/**
 * Rebuilds every field from mainpagamico's arrays and stores the derived coin values and totals
 * back into mainpagamico; the totals later in the method depend on the values computed earlier in
 * it.
 */
public static String  _aggiornasituazione() throws Exception{
		mostCurrent._qtamonete_05.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (3)]));
		mostCurrent._qtamonete_10.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (4)]));
		mostCurrent._qtamonete_20.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (5)]));
		mostCurrent._qtamonete_50.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (6)]));
		mostCurrent._qtamonete_1.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (7)]));
		mostCurrent._qtamonete_2.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._monetetotali[(int) (8)]));
		// Each coin value is its count times its denomination, for example 40 coins at index 3
		// give 40 × 0.05 = 2.0; the results are stored in mainpagamico for later sums.
		mostCurrent._mainpagamico._monetetotalivalore[(int) (3)] = mostCurrent._mainpagamico._monetetotali[(int) (3)]*0.05;
		mostCurrent._mainpagamico._monetetotalivalore[(int) (4)] = mostCurrent._mainpagamico._monetetotali[(int) (4)]*0.10;
		mostCurrent._mainpagamico._monetetotalivalore[(int) (5)] = mostCurrent._mainpagamico._monetetotali[(int) (5)]*0.20;
		mostCurrent._mainpagamico._monetetotalivalore[(int) (6)] = mostCurrent._mainpagamico._monetetotali[(int) (6)]*0.50;
		mostCurrent._mainpagamico._monetetotalivalore[(int) (7)] = mostCurrent._mainpagamico._monetetotali[(int) (7)]*1;
		mostCurrent._mainpagamico._monetetotalivalore[(int) (8)] = mostCurrent._mainpagamico._monetetotali[(int) (8)]*2;
		mostCurrent._scomin_05.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (3)]));
		mostCurrent._scomin_10.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (4)]));
		mostCurrent._scomin_20.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (5)]));
		mostCurrent._scomin_50.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (6)]));
		mostCurrent._scomin_1.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (7)]));
		mostCurrent._scomin_2.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._scortamonete[(int) (8)]));
		// Coin quantities below the minimum stock are highlighted in red.
		if ((mostCurrent._mainpagamico._monetetotali[(int) (3)]<mostCurrent._mainpagamico._scortamonete[(int) (3)])) { 
			mostCurrent._qtamonete_05.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			mostCurrent._qtamonete_05.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		}else {
			mostCurrent._qtamonete_05.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
			mostCurrent._qtamonete_05.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		};
		if ((mostCurrent._mainpagamico._monetetotali[(int) (4)]<mostCurrent._mainpagamico._scortamonete[(int) (4)])) { 
			mostCurrent._qtamonete_10.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			mostCurrent._qtamonete_10.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		}else {
			mostCurrent._qtamonete_10.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
			mostCurrent._qtamonete_10.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		};
		if ((mostCurrent._mainpagamico._monetetotali[(int) (5)]<mostCurrent._mainpagamico._scortamonete[(int) (5)])) { 
			mostCurrent._qtamonete_20.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			mostCurrent._qtamonete_20.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		}else {
			mostCurrent._qtamonete_20.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
			mostCurrent._qtamonete_20.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		};
		if ((mostCurrent._mainpagamico._monetetotali[(int) (6)]<mostCurrent._mainpagamico._scortamonete[(int) (6)])) { 
			mostCurrent._qtamonete_50.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			mostCurrent._qtamonete_50.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		}else {
			mostCurrent._qtamonete_50.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
			mostCurrent._qtamonete_50.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		};
		if ((mostCurrent._mainpagamico._monetetotali[(int) (7)]<mostCurrent._mainpagamico._scortamonete[(int) (7)])) { 
			mostCurrent._qtamonete_1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			mostCurrent._qtamonete_1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		}else {
			mostCurrent._qtamonete_1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
			mostCurrent._qtamonete_1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		};
		if ((mostCurrent._mainpagamico._monetetotali[(int) (8)]<mostCurrent._mainpagamico._scortamonete[(int) (8)])) { 
			mostCurrent._qtamonete_2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			mostCurrent._qtamonete_2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		}else {
			mostCurrent._qtamonete_2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
			mostCurrent._qtamonete_2.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		};
		// Each value is turned into text with BA.NumberToString and then formatted for display by
		// _funzioni._punteggiavaluta.
		mostCurrent._totmonete_05.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (3)]))));
		mostCurrent._totmonete_10.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (4)]))));
		mostCurrent._totmonete_20.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (5)]))));
		mostCurrent._totmonete_5.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (6)]))));
		mostCurrent._totmonete_1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (7)]))));
		mostCurrent._totmonete_2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._monetetotalivalore[(int) (8)]))));
		// Stored in mainpagamico; the coin total, grand total, cash fund and takings fields below
		// all read this value.
		mostCurrent._mainpagamico._totalemonetepresenti = mostCurrent._mainpagamico._monetetotalivalore[(int) (3)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (4)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (5)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (6)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (7)]+mostCurrent._mainpagamico._monetetotalivalore[(int) (8)];
		mostCurrent._totmonete.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti))));
		mostCurrent._qtabanconote01.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)])));
		mostCurrent._qtabanconote02.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)])));
		mostCurrent._qtabanconote03.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)])));
		mostCurrent._qtabanconote04.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)])));
		mostCurrent._qtabanconote05.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)])));
		mostCurrent._qtabanconote06.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._toglizero(mostCurrent.activityBA,mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)])));
		// Denominations come from _escrowvalore, so indexes 2 to 7 show as 5 €, 10 €, 20 €, 50 €,
		// 100 € and 200 €.
		mostCurrent._valore_banconota_01.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (2)])+" €"));
		mostCurrent._valore_banconota_02.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (3)])+" €"));
		mostCurrent._valore_banconota_03.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (4)])+" €"));
		mostCurrent._valore_banconota_04.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (5)])+" €"));
		mostCurrent._valore_banconota_05.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (6)])+" €"));
		mostCurrent._valore_banconota_06.setText(BA.ObjectToCharSequence(BA.NumberToString(_escrowvalore[(int) (7)])+" €"));
		// Row value is count times denomination; for example 3 notes at index 3 give 3 × 10 = 30.
		mostCurrent._totbanconote_1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)]*_escrowvalore[(int) (2)]))));
		mostCurrent._totbanconote_2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)]*_escrowvalore[(int) (3)]))));
		mostCurrent._totbanconote_3.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)]*_escrowvalore[(int) (4)]))));
		mostCurrent._totbanconote_4.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)]*_escrowvalore[(int) (5)]))));
		mostCurrent._totbanconote_5.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)]*_escrowvalore[(int) (6)]))));
		mostCurrent._totbanconote_6.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)]*_escrowvalore[(int) (7)]))));
		// Each recycler row stores the denomination in column 0, the count in column 1, the index
		// into _banconotefondocassa in column 4 and the minimum count in column 5.
		mostCurrent._valore_banconota_cassetto_01.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)])+" €"));
		mostCurrent._valore_banconota_cassetto_02.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)])+" €"));
		// A row with a count below its minimum turns red; a row at or above its minimum is shown
		// yellow, not white.
		if ((mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]<mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (5)])) { 
			mostCurrent._valore_banconota_cassetto_01.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			mostCurrent._valore_banconota_cassetto_01.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		}else {
			mostCurrent._valore_banconota_cassetto_01.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
			mostCurrent._valore_banconota_cassetto_01.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
		};
		if ((mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]<mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (5)])) { 
			mostCurrent._valore_banconota_cassetto_02.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			mostCurrent._valore_banconota_cassetto_02.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		}else {
			mostCurrent._valore_banconota_cassetto_02.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
			mostCurrent._valore_banconota_cassetto_02.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
		};
		// Recycler value is count times denomination; for example 15 notes of 10 give 150.
		mostCurrent._totbanconote_cassetto01.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)]))));
		mostCurrent._totbanconote_cassetto02.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)]))));
		mostCurrent._qtabanconotecassetto01.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]));
		mostCurrent._qtabanconotecassetto02.setText(BA.ObjectToCharSequence(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]));
		// Value of the banknotes collected in the escrow.
		int _totaleinc = 0;
		// Sums count times denomination over indexes 2 to 7; for example 2 notes of 5 and 1 of 20
		// give 2 × 5 + 1 × 20 = 30, cast to int.
		_totaleinc = (int) ((mostCurrent._mainpagamico._banconoteincassatetmp[(int) (2)]*_escrowvalore[(int) (2)])+(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (3)]*_escrowvalore[(int) (3)])+(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (4)]*_escrowvalore[(int) (4)])+(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (5)]*_escrowvalore[(int) (5)])+(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (6)]*_escrowvalore[(int) (6)])+(mostCurrent._mainpagamico._banconoteincassatetmp[(int) (7)]*_escrowvalore[(int) (7)]));
		mostCurrent._lbl_totalebta.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totaleinc))));
		// Both recycler rows are summed and cast to int and stored in mainpagamico; for example 15
		// × 10 + 8 × 20 = 310.
		mostCurrent._mainpagamico._totalebanconotepresenti = (int) ((mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)])+(mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (1)]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)]));
		mostCurrent._lbl_totaleaccettatori.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalebanconotepresenti))));
		mostCurrent._lbl_totmonete.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti))));
		// The banknote total adds the escrow value to the recycler value; with the numbers above
		// this gives 310 + 30 = 340.
		mostCurrent._lbl_totbanconote.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalebanconotepresenti+_totaleinc))));
		// The grand total is coins, plus recycler notes, plus escrow; for example 12.5 + 310 + 30
		// = 352.5.
		mostCurrent._lbl_totgenerale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti+mostCurrent._mainpagamico._totalebanconotepresenti+_totaleinc))));
		mostCurrent._lbl_fcmonetepresenti.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti))));
		mostCurrent._lbl_fcbanconotepresenti.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalebanconotepresenti+_totaleinc))));
		// Cash fund held in the two banknote recyclers.
		double _totaleaccettatori = 0;
		// For each recycler row, the fund count is looked up in _banconotefondocassa at the index
		// in column 4 and multiplied by the row denomination; for example index 3 holding 12 notes
		// of 10 gives 120.
		_totaleaccettatori = (double) ((mostCurrent._mainpagamico._banconotefondocassa[mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (4)]]*mostCurrent._mainpagamico._banconotedisponibili[(int) (0)][(int) (0)])+(mostCurrent._mainpagamico._banconotefondocassa[mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (4)]]*mostCurrent._mainpagamico._banconotedisponibili[(int) (1)][(int) (0)]));
		mostCurrent._lbl_fcbanconote.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totaleaccettatori))));
		// Cash fund held as coins.
		double _totalemonetecassa = 0;
		// Uses the same coin indexes and values as the stock; for example 20 coins at index 3 and
		// 10 at index 7 give 1.0 + 10 = 11.0.
		_totalemonetecassa = (mostCurrent._mainpagamico._monetefondocassa[(int) (3)]*0.05)+(mostCurrent._mainpagamico._monetefondocassa[(int) (4)]*0.10)+(mostCurrent._mainpagamico._monetefondocassa[(int) (5)]*0.20)+(mostCurrent._mainpagamico._monetefondocassa[(int) (6)]*0.50)+(mostCurrent._mainpagamico._monetefondocassa[(int) (7)]*1)+(mostCurrent._mainpagamico._monetefondocassa[(int) (8)]*2);
		mostCurrent._lbl_fcmonete.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totalemonetecassa))));
		// The same sum as the grand total, repeated on the cash fund page.
		mostCurrent._lbl_fctotincassa.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti+mostCurrent._mainpagamico._totalebanconotepresenti+_totaleinc))));
		mostCurrent._lbl_fctotale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(_totalemonetecassa+_totaleaccettatori))));
		// Takings are the total present minus both funds; for example 352.5 − (120 + 11.0) =
		// 221.5, and the result goes negative when the funds exceed what is present.
		mostCurrent._lbl_fcincasso.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._punteggiavaluta(mostCurrent.activityBA,BA.NumberToString(mostCurrent._mainpagamico._totalemonetepresenti+mostCurrent._mainpagamico._totalebanconotepresenti+_totaleinc-(_totaleaccettatori+_totalemonetecassa)))));
		return "";
	}
/**
 * Shows the banknote page, index 1, with the second argument False.
 */
public static String  _btn_avantimonete_click() throws Exception{
		_pagine.ScrollTo((int) (1),anywheresoftware.b4a.keywords.Common.False);
		return "";
	}
/**
 * The sub starts with a null parent; it reads only static fields through parent, and Java resolves
 * static field access through a null reference without throwing.
 */
public static void  _btn_avviaricarica_click() throws Exception{
ResumableSub_btn_AvviaRicarica_Click rsub = new ResumableSub_btn_AvviaRicarica_Click(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, checks the connection, then passes the cash fund choice to mainpagamico.
public static class ResumableSub_btn_AvviaRicarica_Click extends BA.ResumableSub {
public ResumableSub_btn_AvviaRicarica_Click(cloud.torvitro.cassa.gestionepagamico parent) {
this.parent = parent;
}
cloud.torvitro.cassa.gestionepagamico parent;
int _result = 0;
boolean _res = false;

/**
 * A state machine: each dialog registers a wait for msgbox_result and returns, and the next resume
 * call continues at the state stored just before that return.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
_res = false;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler avviare la ricarica delle Monete ?"),BA.ObjectToCharSequence("Avvio ricarica Monete"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
// The state is set to 8 after the wait is registered, so the next resume reads the dialog answer
// from result[0].
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (int) result[0];
break;

case 1:
this.state = 4;
// Only an explicit No stops the flow; any other answer moves on to the connection check.
if ((_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) { 
this.state = 3;
}
break;

// Ends this run without waiting for anything, so no further dialog is shown after a No.
case 3:
this.state = 4;
return;

case 4:
this.state = 7;
// The refill is blocked only when TCP, HTTP and MQTT are all unavailable; any one of them is
// enough to go on.
if ((parent.mostCurrent._tcpip._connected==anywheresoftware.b4a.keywords.Common.False && parent.mostCurrent._mainpagamico._flgabilitahttp==anywheresoftware.b4a.keywords.Common.False && parent.mostCurrent._mqtt._isconnected==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Shows the warning and returns without registering a wait, so the second question is not asked.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non sei Connesso al TorviTro ! "),BA.ObjectToCharSequence("Attenzione"),processBA);
return;

case 7:
this.state = -1;
// The second question decides whether the refill is added to the existing cash fund.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi sommare la ricarica al Fondo Cassa esistente ?"),BA.ObjectToCharSequence("Aggiungi al Fondo Cassa"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = -1;
_result = (int) result[0];
// _res is built from the string returned by _sf._iif, which gets whether the answer was POSITIVE
// plus the string forms of True and False.
_res = BA.ObjectToBoolean(parent.mostCurrent._mainpagamico._sf._iif(BA.ObjectToString((_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)));
// The choice is delivered to mainpagamico's sub of the same name through CallSubDelayed2, which
// runs it once that module is ready; state -1 then ends the loop.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._mainpagamico.getObject()),"btn_AvviaRicarica_Click",(Object)(_res));
break;

            }
        }
    
}
}
public static void  _btn_avviaricaricabanconote_click() throws Exception{
ResumableSub_btn_AvviaRicaricaBanconote_Click rsub = new ResumableSub_btn_AvviaRicaricaBanconote_Click(null);
rsub.resume(processBA, null);
}
/**
 * Follows the same steps as the coin refill, with banknote wording in the first dialog, and sends
 * the choice to btn_AvviaRicaricaBanconote_Click.
 */
public static class ResumableSub_btn_AvviaRicaricaBanconote_Click extends BA.ResumableSub {
public ResumableSub_btn_AvviaRicaricaBanconote_Click(cloud.torvitro.cassa.gestionepagamico parent) {
this.parent = parent;
}
cloud.torvitro.cassa.gestionepagamico parent;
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
_result = 0;
_res = false;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler avviare la ricarica delle Banconote ?"),BA.ObjectToCharSequence("Avvio ricarica Banconote"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (int) result[0];
break;

case 1:
this.state = 4;
// A No answer moves to state 3, which ends this run.
if ((_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
// As in the coin refill, a missing TCP, HTTP and MQTT connection shows a warning and stops the
// flow.
if (((parent.mostCurrent._tcpip._connected==anywheresoftware.b4a.keywords.Common.False) && (parent.mostCurrent._mainpagamico._flgabilitahttp==anywheresoftware.b4a.keywords.Common.False) && (parent.mostCurrent._mqtt._isconnected==anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non sei Connesso al TorviTro ! "),BA.ObjectToCharSequence("Attenzione"),processBA);
return;

case 7:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi sommare la ricarica al Fondo Cassa esistente ?"),BA.ObjectToCharSequence("Aggiungi al Fondo Cassa"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = -1;
_result = (int) result[0];
_res = BA.ObjectToBoolean(parent.mostCurrent._mainpagamico._sf._iif(BA.ObjectToString((_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)));
// Passes the cash fund choice on to mainpagamico for the banknote refill.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._mainpagamico.getObject()),"btn_AvviaRicaricaBanconote_Click",(Object)(_res));
break;

            }
        }
    
}
}
/**
 * Declares the msgbox_result event that both refill subs wait for; the answers reach them through
 * resume, so the body is empty.
 */
public static void _msgbox_result(int _result) throws Exception {
}
public static String  _btn_escimonete_click() throws Exception{
		// Finishing the activity leads to onPause with isFinishing true, so this instance is not
		// kept in previousOne.
		mostCurrent._activity.Finish();
		return "";
	}
public static String  _btn_paginaprecedente_click() throws Exception{
		// Returns to the coin page, index 0.
		_pagine.ScrollTo((int) (0),anywheresoftware.b4a.keywords.Common.False);
		return "";
	}
/**
 * Runs for every new instance through initializeGlobals, before activity_create, and replaces
 * every view wrapper with a new one.
 */
public static String  _globals() throws Exception{
		mostCurrent._qtamonete_05 = new EditTextWrapper();
		mostCurrent._qtamonete_10 = new EditTextWrapper();
		mostCurrent._qtamonete_20 = new EditTextWrapper();
		mostCurrent._qtamonete_50 = new EditTextWrapper();
		mostCurrent._qtamonete_1 = new EditTextWrapper();
		mostCurrent._qtamonete_2 = new EditTextWrapper();
		mostCurrent._scomin_2 = new EditTextWrapper();
		mostCurrent._scomin_1 = new EditTextWrapper();
		mostCurrent._scomin_50 = new EditTextWrapper();
		mostCurrent._scomin_20 = new EditTextWrapper();
		mostCurrent._scomin_10 = new EditTextWrapper();
		mostCurrent._scomin_05 = new EditTextWrapper();
		mostCurrent._totmonete_05 = new EditTextWrapper();
		mostCurrent._totmonete_10 = new EditTextWrapper();
		mostCurrent._totmonete_20 = new EditTextWrapper();
		mostCurrent._totmonete_5 = new EditTextWrapper();
		mostCurrent._totmonete_1 = new EditTextWrapper();
		mostCurrent._totmonete_2 = new EditTextWrapper();
		mostCurrent._totmonete = new EditTextWrapper();
		mostCurrent._btn_escimonete = new ButtonWrapper();
		mostCurrent._valore_banconota_01 = new LabelWrapper();
		mostCurrent._valore_banconota_02 = new LabelWrapper();
		mostCurrent._valore_banconota_03 = new LabelWrapper();
		mostCurrent._valore_banconota_04 = new LabelWrapper();
		mostCurrent._valore_banconota_05 = new LabelWrapper();
		mostCurrent._valore_banconota_06 = new LabelWrapper();
		mostCurrent._valore_banconota_cassetto_01 = new LabelWrapper();
		mostCurrent._valore_banconota_cassetto_02 = new LabelWrapper();
		mostCurrent._qtabanconotecassetto02 = new EditTextWrapper();
		mostCurrent._qtabanconotecassetto01 = new EditTextWrapper();
		mostCurrent._qtabanconote06 = new EditTextWrapper();
		mostCurrent._qtabanconote05 = new EditTextWrapper();
		mostCurrent._qtabanconote04 = new EditTextWrapper();
		mostCurrent._qtabanconote03 = new EditTextWrapper();
		mostCurrent._qtabanconote02 = new EditTextWrapper();
		mostCurrent._qtabanconote01 = new EditTextWrapper();
		mostCurrent._totbanconote_1 = new EditTextWrapper();
		mostCurrent._totbanconote_2 = new EditTextWrapper();
		mostCurrent._totbanconote_3 = new EditTextWrapper();
		mostCurrent._totbanconote_4 = new EditTextWrapper();
		mostCurrent._totbanconote_5 = new EditTextWrapper();
		mostCurrent._totbanconote_6 = new EditTextWrapper();
		mostCurrent._totbanconote_cassetto01 = new EditTextWrapper();
		mostCurrent._totbanconote_cassetto02 = new EditTextWrapper();
		_paginamainpagamico = (int) (0);
		// Index 0 of both tables keeps its default, an empty string and 0; only indexes 1 to 9 get
		// a code.
		mostCurrent._escrow = new String[(int) (10)];
		java.util.Arrays.fill(mostCurrent._escrow,"");
		_escrowvalore = new int[(int) (10)];
		// Escrow codes and the matching banknote values.
		mostCurrent._escrow[(int) (1)] = "61";
		// Codes 61 and 69 carry value 0; code 68 carries 500 but lies outside indexes 2 to 7, so
		// it is never shown or summed here.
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
		// Sets the page index to 0 again, so activity_create always opens on the coin page.
		_paginamainpagamico = (int) (0);
		mostCurrent._btn_avantimonete = new ButtonWrapper();
		mostCurrent._btn_paginaprecedente = new ButtonWrapper();
		mostCurrent._scominbanc_5 = new EditTextWrapper();
		mostCurrent._scominbanc_10 = new EditTextWrapper();
		mostCurrent._scominbanc_20 = new EditTextWrapper();
		mostCurrent._scominbanc_50 = new EditTextWrapper();
		mostCurrent._scominbanc_100 = new EditTextWrapper();
		mostCurrent._scominbanc_200 = new EditTextWrapper();
		mostCurrent._lbl_totalebta = new LabelWrapper();
		mostCurrent._lbl_totaleaccettatori = new LabelWrapper();
		mostCurrent._lbl_totmonete = new LabelWrapper();
		mostCurrent._lbl_totbanconote = new LabelWrapper();
		mostCurrent._lbl_totgenerale = new LabelWrapper();
		mostCurrent._lbl_fcmonete = new EditTextWrapper();
		mostCurrent._lbl_fcbanconote = new EditTextWrapper();
		mostCurrent._lbl_fctotale = new EditTextWrapper();
		mostCurrent._lbl_fcmonetepresenti = new EditTextWrapper();
		mostCurrent._lbl_fcbanconotepresenti = new EditTextWrapper();
		mostCurrent._lbl_fcincasso = new LabelWrapper();
		mostCurrent._lbl_fctotincassa = new EditTextWrapper();
		mostCurrent._btn_finericarica = new ButtonWrapper();
		mostCurrent._btn_avviaricarica = new ButtonWrapper();
		mostCurrent._ser = new B4XSerializator();
		mostCurrent._btn_avviaricaricabanconote = new ButtonWrapper();
		return "";
	}
/**
 * Runs once per process.
 */
public static String  _process_globals() throws Exception{
		// Creates the shared pager that activity_create fills with both pages.
		_pagine = new TabStripViewPager();
		return "";
	}
/**
 * Raises activity_keypress with the key code; a null or true result consumes the key, and a false
 * result for the back key finishes the activity.
 */
private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int kc)  {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
			if (res == null || res == true) {
				return true;
			}
			else if (kc == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// With an explicit false from the handler, the back key still closes the screen,
				// and the key counts as handled.
				finish();
				return true;
			}
			return false;
		}
}
}
