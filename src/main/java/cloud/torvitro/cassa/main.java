/*
 * Runs the point-of-sale app's login screen and holds process-wide state that other modules can
 * reach through public static fields. Android lifecycle callbacks are forwarded to the runtime
 * through processBA as named events and hooks. Once the root layout has a measured size,
 * afterFirstLayout builds the activity BA, initialises process globals once per process and
 * per-instance globals, then raises activity_create and activity_resume. Activity_Create runs as a
 * resumable state machine that prepares the databases in internal storage, waits for the storage
 * permission, opens the key-value store, loads and animates the layout and prefills remembered
 * credentials. Login encrypts the typed values, compares them with the stored encrypted ones, then
 * starts mainpage.
 */
package cloud.torvitro.cassa;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.aesencryption;
import b4a.example.bt_printer;
import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import de.qualalor.locale.AHLocale;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Callbacks and posted runnables compare against it so that a stale instance
	 * does nothing.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs at most once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process is raised; its value is passed to
	 * activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guard so initializeProcessGlobals runs its body only once per process, even when the
     * activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built on the first onCreate with the application context. It
	 * outlives individual activity instances, which is why onCreate checks it for null.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to a paused instance that was not finishing. The next onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether activity_keypress exists; null until the first key press, then
     * looked up once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static int _defaultgruppo = 0;
    public static String _idscontrino = "";
    public static boolean _flg_aggiungiarticolo = false;
    public static boolean _flg_searchgestclienti = false;
    public static String _nomestampbt = "";
    public static String _idstampbt = "";
    public static boolean _flgcercastampante = false;
    public static int _stampante80 = 0;
    public static int _taglierina = 0;
    /**
     * Printer control strings for the A and B sets; all start empty and _process_globals fills
     * them.
     */
    public static String _anormal = "";
    public static String _abold = "";
    public static String _adoublewide = "";
    public static String _adoublehigh = "";
    public static String _adoublewidehigh = "";
    public static String _aunderline = "";
    public static String _bnormal = "";
    public static String _bbold = "";
    public static String _bdoublewide = "";
    public static String _bdoublehigh = "";
    public static String _bdoublewidehigh = "";
    public static String _bunderline = "";
    public static String _linefeed = "";
    public static String _areverseon = "";
    public static String _areverseoff = "";
    public static String _breverseon = "";
    public static String _breverseoff = "";
    public static boolean _flgstampante_connessa = false;
    public static int _flgnumcopie = 0;
    public static bt_printer._nameandmac _nm = null;
    public static int _flgstampaauto = 0;
    public static stringfunctions _sf = null;
public Common __c = null;
public static SQL _dbsql = null;
/**
 * Opened in Activity_Create on bottoni_01.db inside the TorvitroArchivi folder; _dbarticolisql is
 * opened there on database.db.
 */
public static SQL _dbbottonisql = null;
public static SQL _dbarticolisql = null;
public AHLocale _ahlocale = null;
/**
 * File name of the main database, copied from assets on first run; _process_globals sets it to
 * database.db.
 */
public static String _dbfilename = "";
/**
 * Base folder for TorvitroArchivi, set in _process_globals to the app's internal directory.
 */
public static String _dbfiledir = "";
public static B4XViewWrapper.XUI _xui = null;
public static SQL.CursorWrapper _dbcursor = null;
public ButtonWrapper _btnexit = null;
public ButtonWrapper _btnlogin = null;
public b4xfloattextfield _edtpwd = null;
public b4xfloattextfield _edtusername = null;
/**
 * Encryption helper whose password and key are assigned in Activity_Create. Any encrypt or decrypt
 * call depends on that having run first, including the ones in the login handler.
 */
public aesencryption _encdec = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public PanelWrapper _pnlusername = null;
public PanelWrapper _pnlpwd = null;
public ImageViewWrapper _imgv = null;
public PanelWrapper _panel5 = null;
public PanelWrapper _panel6 = null;
/**
 * Remember-me checkbox. Activity_Create prefills the fields only when it is checked, and the login
 * handler stores credentials only when it is checked.
 */
public CompoundButtonWrapper.CheckBoxWrapper _chbricordami = null;
public LabelWrapper _lblvers = null;
public static SQL.CursorWrapper _dbbottonicursor = null;
public static SQL.CursorWrapper _cursorlistini = null;
public static SQL.CursorWrapper _cursorpagamenti = null;
public encoding _encoding = null;
public esc_pos _esc_pos = null;
public dateutils _dateutils = null;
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
public gestionepagamico _gestionepagamico = null;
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
		// On the first creation in this process the shared BA is built. On later creations only an
		// older, still-alive instance is finished, so two copies never stay on the back stack.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.main");
			processBA.loadHtSubs(this.getClass());
	        // Screen density feeds BALayout so dip values scale to pixels on this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marks the process paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The window feature must be requested before setContentView below, or the platform
		// rejects it.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the link to the previous instance's BA. Until afterFirstLayout stores the new one,
        // events cannot reach views of an old instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is polling started here, first checking after 5
        // ms. When it returns false, this method does not post the runnable.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	// Polls until the root layout has a size, then finishes the activity setup.
	static class WaitForLayout implements Runnable {
		/**
		 * Returns at once if layout was already handled or no instance is current. A width of 0
		 * means the view is not measured yet, so it re-posts itself every 5 ms until a size
		 * appears.
		 */
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout parameters so the root keeps fixed pixel
			// dimensions for the layouts loaded later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Finishes setup once the root has a size: creates the activity BA and wrapper, runs globals,
	 * then raises activity_create and activity_resume in that order.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; the stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering so ids assigned by this instance start again from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals must exist before per-instance globals, and both before
        // activity_create, since Activity_Create reads _encdec, _ahlocale and the SQL objects
        // created in them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handlers raised by activity_create can replace the current instance; if so, resume is
		// not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects items for onCreateOptionsMenu, which turns each into a platform menu item. The list
	 * is created lazily on the first item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection, and only when a handler for its
            // click exists.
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
		// With no items collected, false tells the platform to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are asked to show on the action bar; a reflection
                    // failure is only printed.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime culture. A click raises that name
			// plus "_click", for example "mnuhelp" becomes "mnuhelp_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick; every other item goes to the
        // platform default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
       // Focus changes are forwarded only when a matching handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Per-item listener that keeps the lower-cased event name and raises it on click, with the
	 * item title as sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * Lets other modules refer to this activity class, for example to start it.
     */
    public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back key is handled asynchronously on newer devices
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// The key is consumed now, and the keypress handler runs from the message queue
				// after onKeyDown returns. Whether the activity finishes is decided later in
				// runDirectly.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler synchronously; when it returns false, the platform
				// default handling below applies.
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
         * Raises activity_keypress and treats a null or true result as handled. A false result for
         * Back finishes the activity. For example, Back with a handler returning false finishes
         * and returns true, while another key with false returns false.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same lazy lookup as for key presses, cached separately for activity_keyup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from the handler consumes the key-up; false lets the platform
			// handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that first
		// launched the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed because they belong to the window being paused.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but not finishing instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override
	public void onResume() {
		super.onResume();
        // activityBA is still null on the first resume, because afterFirstLayout raises
        // activity_resume itself. Only later resumes post a ResumeMessage.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Posted resume that runs later on the main thread. It does nothing if a different instance
     * became current, or none is, before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result, including data, is forwarded to the runtime. The hook receives only the two
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Raises the globals handler, which recreates this instance's view wrappers and helpers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event. A grant result of
        // 0, the platform's granted value, becomes true. This is the event Activity_Create waits
        // for.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Calls every module's process-level initialiser once, in the listed order. The flag is set before
 * the calls, so a re-entrant call does nothing. Any checked exception is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        encoding._process_globals();
		esc_pos._process_globals();
		dateutils._process_globals();
		main._process_globals();
		funzioni._process_globals();
		articoli._process_globals();
		mainpagamico._process_globals();
		mqtt._process_globals();
		printersetup._process_globals();
		servermqtt._process_globals();
		mainpage._process_globals();
		modificagruppi._process_globals();
		modificascontrino._process_globals();
		emettiscontrino._process_globals();
		checkordini._process_globals();
		f_mod._process_globals();
		gestionepagamico._process_globals();
		gestmagazzino._process_globals();
		http._process_globals();
		keydef._process_globals();
		modificapulsante._process_globals();
		prenotazioni._process_globals();
		riepiloghi._process_globals();
		riepiloghipuntocassa._process_globals();
		scontrino3i._process_globals();
		scontrinoaxon._process_globals();
		slidingpanels._process_globals();
		starter._process_globals();
		tcpip._process_globals();
		dbutils._process_globals();
		httputils2service._process_globals();
		xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Record type with an idClient string, a datiOrdine map and a listArticoli list. Initialize must
 * be called before use, and it sets IsInitialized along with empty values.
 */
public static class _ordinemqtt{
public boolean IsInitialized;
public String idClient;
public anywheresoftware.b4a.objects.collections.Map datiOrdine;
public anywheresoftware.b4a.objects.collections.List listArticoli;
public void Initialize() {
IsInitialized = true;
idClient = "";
datiOrdine = new anywheresoftware.b4a.objects.collections.Map();
listArticoli = new anywheresoftware.b4a.objects.collections.List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Record type with the fields idClient, Command, body, Amout, CallBack and TimeOut. Initialize
 * sets IsInitialized and resets each field to an empty string or zero.
 */
public static class _comandomqtt{
public boolean IsInitialized;
public String idClient;
public String Command;
public String body;
public double Amout;
public String CallBack;
public int TimeOut;
public void Initialize() {
IsInitialized = true;
idClient = "";
Command = "";
body = "";
Amout = 0d;
CallBack = "";
TimeOut = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Body of activity_create as a resumable routine. Each case sets the next state and breaks back
 * into the loop. Returning from resume suspends the routine until WaitFor calls it again with a
 * result, and state -1 ends it.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
/**
 * These locals are fields so their values survive the suspension while the permission result is
 * awaited.
 */
String _permission = "";
boolean _result = false;
String _ricordaus = "";
String _ricordapwd = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._ahlocale.Initialize();
// This date format replaces the one set in _process_globals, so date handling after this point
// uses the format here.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy HH:mm:ss");
if (true) break;

case 1:
this.state = 4;
// The TorvitroArchivi folder is created if missing, so the copies below have a target.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._dbfiledir,"TorvitroArchivi")==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._dbfiledir,"TorvitroArchivi");
 if (true) break;

case 4:
this.state = 7;
// The main database is copied from assets only when absent, so an existing file with its data is
// never overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._dbfiledir,"TorvitroArchivi/"+mostCurrent._dbfilename)==false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._dbfilename,mostCurrent._dbfiledir+"/TorvitroArchivi/",mostCurrent._dbfilename);
 if (true) break;

case 7:
this.state = 10;
// The buttons database is copied from assets only when missing.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._dbfiledir,"TorvitroArchivi/bottoni_01.db"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bottoni_01.db",mostCurrent._dbfiledir,"TorvitroArchivi/bottoni_01.db");
 if (true) break;

case 10:
this.state = 13;
// _dbfilename is database.db by default, so after the copy in state 6 this file normally already
// exists and no second copy happens.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._dbfiledir,"TorvitroArchivi/database.db"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"database.db",mostCurrent._dbfiledir,"TorvitroArchivi/database.db");
 if (true) break;

case 13:
this.state = 14;
// Both databases are opened without the create flag, so the files must exist; the copy steps above
// ensure that.
mostCurrent._dbbottonisql.Initialize((mostCurrent._dbfiledir+"/TorvitroArchivi"),"bottoni_01.db",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dbarticolisql.Initialize((mostCurrent._dbfiledir+"/TorvitroArchivi"),"database.db",anywheresoftware.b4a.keywords.Common.False);
// Asks for external storage write permission. The routine then suspends until
// activity_permissionresult arrives and resume continues in state 41.
mostCurrent._starter._rp1.CheckAndRequest(processBA,mostCurrent._starter._rp1.PERMISSION_WRITE_EXTERNAL_STORAGE);
// Resumes in state 41 when the permission result arrives
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 41;
return;
// The event delivers the permission name and a grant flag, which decides the next branch.
case 41:
this.state = 14;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 14:
this.state = 25;
// Denial goes to state 24, which finishes the activity and exits the application.
if (_result) { 
this.state = 16;
}else {
this.state = 24;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 22;
// The key-value store lives in TorvitroArchivi under the internal directory. Since _dbfiledir is
// that directory, the folder created in state 3 normally exists and state 21 is rarely reached.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TorvitroArchivi")==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
mostCurrent._starter._kvs._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TorvitroArchivi"),"SetupTorviTroLite");
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TorvitroArchivi");
mostCurrent._starter._kvs._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TorvitroArchivi"),"SetupTorviTroLite");
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 25:
this.state = 26;
// Password and key are set before any decrypt below and before the login handler encrypts input.
// Stored credentials depend on these values staying the same.
mostCurrent._encdec._password = "AES_PASSWORD_PLACEHOLDER";
mostCurrent._encdec._key = "AES_KEY_PLACEHOLDER";
mostCurrent._activity.LoadLayout("mainpage",mostCurrent.activityBA);
// Sets the logo with the "contain" mode, which maps to CENTER_INSIDE in _setimagetoimageview.
_setimagetoimageview(mostCurrent._imgv,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Torvitro-Grande.png"),"contain");
_animation();
 if (true) break;

// A catchState of 30 starts a protected region, so an exception in state 28 continues at state 30.
case 26:
this.state = 31;
this.catchState = 30;
this.state = 28;
if (true) break;

case 28:
this.state = 31;
this.catchState = 30;
// The remembered username is decrypted, or its encrypted default if none is stored.
_ricordaus = mostCurrent._encdec._decrypt(BA.ObjectToString(mostCurrent._starter._kvs._getdefault("ricordaUsername","Admin")));
 if (true) break;

// Falls back to the default username and logs the exception captured by setLastException in the
// catch block below.
case 30:
this.state = 31;
this.catchState = 0;
_ricordaus = "Admin";
anywheresoftware.b4a.keywords.Common.LogImpl("4131119",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

// Clears the first region and starts a second one, so a failed password decrypt continues at state
// 35.
case 31:
this.state = 36;
this.catchState = 0;
this.catchState = 35;
this.state = 33;
if (true) break;

case 33:
this.state = 36;
this.catchState = 35;
_ricordapwd = mostCurrent._encdec._decrypt(BA.ObjectToString(mostCurrent._starter._kvs._getdefault("ricordaPwd","9999")));
 if (true) break;

case 35:
this.state = 36;
this.catchState = 0;
// Falls back to the default password and logs the exception.
_ricordapwd = "9999";
anywheresoftware.b4a.keywords.Common.LogImpl("4131126",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
// Shows the program version that mainpagamico exposes.
mostCurrent._lblvers.setText(BA.ObjectToCharSequence("Vers. "+mostCurrent._mainpagamico._progver));
 if (true) break;

case 37:
this.state = 40;
// Fields are prefilled only when the checkbox is checked and both decrypted values are non-empty.
// An empty decrypt result leaves the fields blank.
if (mostCurrent._chbricordami.getChecked() && _ricordaus.length()>0 && _ricordapwd.length()>0) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
mostCurrent._edtusername._settext(_ricordaus);
mostCurrent._edtpwd._settext(_ricordapwd);
 if (true) break;

case 40:
this.state = -1;
 if (true) break;

            }
        } catch (Exception e) {
            // Jumps to the pending catch block, if any
            if (this.catchState == 0)
                throw e;
            // setLastException makes the exception available to LastException, which the fallback
            // states 30 and 35 log.
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * The parent is null, so the routine reaches views through mostCurrent. The first resume call runs
 * until the permission wait suspends it.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Slides each view to a target position with _animshow_action. Positions are percentages of the
 * activity size, for example 100 percent of height for panel1. Centred views use half the screen
 * width minus half their own width; on a 1080 px wide screen a 400 px panel ends at x = 540 - 200
 * = 340.
 */
public static String  _animation() throws Exception{
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._panel1.getObject())))),(int) (1500),(int) (-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._panel1.getLeft());
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._panel2.getObject())))),(int) (1200),(int) (-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)),mostCurrent._panel2.getLeft());
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._panel5.getObject())))),(int) (800),mostCurrent._panel5.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (94),mostCurrent.activityBA));
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._panel6.getObject())))),(int) (800),mostCurrent._panel6.getTop(),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._imgv.getObject())))),(int) (1200),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._imgv.getWidth()/2.0));
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._pnlusername.getObject())))),(int) (1200),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnlusername.getWidth()/2.0));
// The password panel is placed 5 percent of height below the username panel, as read at this
// moment.
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._pnlpwd.getObject())))),(int) (1200),(int) (mostCurrent._pnlusername.getHeight()+mostCurrent._pnlusername.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnlpwd.getWidth()/2.0));
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._btnlogin.getObject())))),(int) (1200),(int) (mostCurrent._pnlpwd.getTop()+mostCurrent._pnlpwd.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)),(int) (mostCurrent._pnlpwd.getLeft()+mostCurrent._pnlpwd.getWidth()-mostCurrent._btnlogin.getWidth()));
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._chbricordami.getObject())))),(int) (1200),(int) (mostCurrent._pnlpwd.getHeight()+mostCurrent._pnlpwd.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (53),mostCurrent.activityBA)-mostCurrent._pnlpwd.getWidth()/2.0));
_animshow_action(((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._lblvers.getObject())))),(int) (1500),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The exit button only fades in over 3000 ms, without moving.
mostCurrent._btnexit.SetVisibleAnimated((int) (3000),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Fades the view in over 500 ms less than the move, then animates it to the given position at its
 * current size. The arguments come as y then x, while SetLayoutAnimated takes x then y; t = 1200
 * fades in over 700 ms and moves over 1200 ms.
 */
public static String  _animshow_action(anywheresoftware.b4a.objects.B4XViewWrapper _v,int _t,int _y,int _x) throws Exception{
_v.SetVisibleAnimated((int) (_t-500),anywheresoftware.b4a.keywords.Common.True);
_v.SetLayoutAnimated(_t,_x,_y,_v.getWidth(),_v.getHeight());
return "";
}
/**
 * Closes the TCP connection, stops the printer and tcpip services and tears down the funzioni
 * connection before finishing and exiting the process.
 */
public static String  _btnexit_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(tcpip.getObject()),"EndConnection");
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(printersetup.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(tcpip.getObject()));
funzioni._destroyconnection(mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public static String  _btnlogin_click() throws Exception{
String _uersok = "";
String _pwdok = "";
// Trimmed empty username or password only shows a toast; nothing is compared.
if (mostCurrent._edtusername._gettext().trim().length()==0 || mostCurrent._edtpwd._gettext().trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Inserisci username e password"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Stored credentials are kept encrypted, so the input is encrypted before comparing
_uersok = BA.ObjectToString(starter._kvs._getdefault("username",mostCurrent._encdec._encrypt("Admin")));
_pwdok = BA.ObjectToString(starter._kvs._getdefault("pwd",mostCurrent._encdec._encrypt("9999")));
// Usernames are checked before passwords, so a wrong username reports only that error. The
// encrypted strings are compared ignoring case.
if (anywheresoftware.b4a.keywords.Common.Not(_uersok.equalsIgnoreCase(mostCurrent._encdec._encrypt(mostCurrent._edtusername._gettext().trim())))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Username non valida!"),BA.ObjectToCharSequence("Errore"),processBA);
 }else 
{ if (anywheresoftware.b4a.keywords.Common.Not(_pwdok.equalsIgnoreCase(mostCurrent._encdec._encrypt(mostCurrent._edtpwd._gettext().trim())))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Password non valida!"),BA.ObjectToCharSequence("Errore"),processBA);
 }else {
if (mostCurrent._chbricordami.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// What is stored as remembered is the stored encrypted value, falling back to the encrypted input
// only when none is stored. After a successful match both are equal ignoring case.
starter._kvs._put("ricordaUsername",(Object)(starter._kvs._getdefault("username",(Object)(mostCurrent._encdec._encrypt(mostCurrent._edtusername._gettext().trim())))));
starter._kvs._put("ricordaPwd",(Object)(starter._kvs._getdefault("pwd",(Object)(mostCurrent._encdec._encrypt(mostCurrent._edtpwd._gettext().trim())))));
 };
// The usage type, 2 when not stored, is copied into mainpage before it starts.
mainpage._flgtipoutilizzo = (int) (BA.ObjectToNumber(starter._kvs._getdefault("TipoUtilizzo",(Object)(2))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mainpage.getObject()));
 }}
;
 };
return "";
}
/**
 * Runs for every new instance, so each instance gets fresh wrappers. Loading the layout later
 * binds them to the real views.
 */
public static String  _globals() throws Exception{
mostCurrent._ahlocale = new AHLocale();
mostCurrent._btnexit = new ButtonWrapper();
mostCurrent._btnlogin = new ButtonWrapper();
mostCurrent._edtpwd = new b4xfloattextfield();
mostCurrent._edtusername = new b4xfloattextfield();
mostCurrent._encdec = new aesencryption();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._pnlusername = new PanelWrapper();
mostCurrent._pnlpwd = new PanelWrapper();
mostCurrent._imgv = new ImageViewWrapper();
mostCurrent._panel5 = new PanelWrapper();
mostCurrent._panel6 = new PanelWrapper();
mostCurrent._chbricordami = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lblvers = new LabelWrapper();
return "";
}
/**
 * Runs once per process through initializeProcessGlobals. It creates the shared SQL and cursor
 * objects and fixes _dbfiledir before any activity uses them.
 */
public static String  _process_globals() throws Exception{
_dbsql = new SQL();
_dbbottonisql = new SQL();
_dbarticolisql = new SQL();
_dbfilename = "database.db";
_dbfiledir = "";
// Databases and the TorvitroArchivi folder live in the app's internal directory.
_dbfiledir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MMM-yyyy");
_xui = new B4XViewWrapper.XUI();
_dbcursor = new SQL.CursorWrapper();
_defaultgruppo = 0;
_dbbottonicursor = new SQL.CursorWrapper();
_idscontrino = "";
_flg_aggiungiarticolo = false;
_flg_searchgestclienti = false;
_cursorlistini = new SQL.CursorWrapper();
_cursorpagamenti = new SQL.CursorWrapper();
_nomestampbt = "";
_idstampbt = "";
_flgcercastampante = false;
_stampante80 = 0;
_taglierina = 0;
_anormal = "";
_abold = "";
_adoublewide = "";
_adoublehigh = "";
_adoublewidehigh = "";
_aunderline = "";
_bnormal = "";
_bbold = "";
_bdoublewide = "";
_bdoublehigh = "";
_bdoublewidehigh = "";
_bunderline = "";
_linefeed = "";
_areverseon = "";
_areverseoff = "";
_breverseon = "";
_breverseoff = "";
_flgstampante_connessa = false;
_flgnumcopie = 0;
_nm = new bt_printer._nameandmac();
_flgstampaauto = 0;
_nomestampbt = "";
_idstampbt = "";
_flgcercastampante = false;
_stampante80 = 0;
_taglierina = 0;
// ESC/POS printer control sequences
_linefeed = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(13));
// The B strings equal their A counterparts with the last byte raised by one, for example 0 for
// _anormal and 1 for _bnormal. The reverse pairs are identical in both sets.
_anormal = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(0));
_abold = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(8));
_adoublehigh = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(16));
_adoublewide = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(32));
_adoublewidehigh = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(48));
_bnormal = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(1));
_areverseon = BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(66))+BA.ObjectToString(Common.Chr(1));
_areverseoff = BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(66))+BA.ObjectToString(Common.Chr(0));
_bbold = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(9));
_bdoublehigh = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(17));
_bdoublewide = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(33));
_bdoublewidehigh = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(49));
_aunderline = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(128));
_bunderline = BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(33))+BA.ObjectToString(Common.Chr(129));
_breverseon = BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(66))+BA.ObjectToString(Common.Chr(1));
_breverseoff = BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(66))+BA.ObjectToString(Common.Chr(0));
_sf = new stringfunctions();
return "";
}
/**
 * For this class mostCurrent is null between onPause and the next onResume. The result is true
 * only when at least one listed activity's mostCurrent is set.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (mostCurrent != null);
vis = vis | (articoli.mostCurrent != null);
vis = vis | (mainpagamico.mostCurrent != null);
vis = vis | (printersetup.mostCurrent != null);
vis = vis | (mainpage.mostCurrent != null);
vis = vis | (modificagruppi.mostCurrent != null);
vis = vis | (modificascontrino.mostCurrent != null);
vis = vis | (emettiscontrino.mostCurrent != null);
vis = vis | (gestionepagamico.mostCurrent != null);
vis = vis | (gestmagazzino.mostCurrent != null);
vis = vis | (modificapulsante.mostCurrent != null);
vis = vis | (prenotazioni.mostCurrent != null);
vis = vis | (riepiloghi.mostCurrent != null);
vis = vis | (riepiloghipuntocassa.mostCurrent != null);
vis = vis | (scontrino3i.mostCurrent != null);
vis = vis | (scontrinoaxon.mostCurrent != null);
return vis;}
/**
 * Sets the bitmap on the view. "cover" maps to CENTER_CROP and "contain" to CENTER_INSIDE; any
 * other text leaves the scale type unchanged. It then draws a transparent colour through a canvas
 * on the view and invalidates it to force a redraw.
 */
public static String  _setimagetoimageview(anywheresoftware.b4a.objects.ImageViewWrapper _imageview1,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,String _scaletype) throws Exception{
JavaObject _jo = null;
CanvasWrapper.RectWrapper _r = null;
CanvasWrapper _cvs = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _imageview1.getObject());
_jo.RunMethod("setImageBitmap",new Object[]{_b.getObject()});
switch (BA.switchObjectToInt(_scaletype,"cover","contain")) {
case 0: {
_jo.RunMethod("setScaleType",new Object[]{"CENTER_CROP"});
 break; }
case 1: {
_jo.RunMethod("setScaleType",new Object[]{"CENTER_INSIDE"});
 break; }
default: {
 break; }
}
;
_r = new CanvasWrapper.RectWrapper();
// The rectangle covers the whole view, from 0,0 to its current width and height.
_r.Initialize((int) (0),(int) (0),_imageview1.getWidth(),_imageview1.getHeight());
_cvs = new CanvasWrapper();
_cvs.Initialize((android.view.View)(_imageview1.getObject()));
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_imageview1.Invalidate();
return "";
}
}
