/*
 * Drives an Android screen for browsing and editing rows of the MAGAZZINO table: a list shows each
 * row's description, code and price, and a form edits code, description, VAT, price, department,
 * barcode and five printer checkboxes. Lifecycle callbacks feed the BA event runtime, which calls
 * the underscore-prefixed static handlers; those reach views through mostCurrent and share one
 * cursor, main._dbcursor, whose row order is what the list displays. Buttons switch between a
 * browse mode and an edit mode through _abilita and _attiva_bottoni. _flg_nuovoarticolo chooses
 * INSERT or UPDATE on save, and _idselezionato names the row to update or delete. Each query that
 * replaces the cursor also rebuilds the list so positions stay aligned.
 */
package cloud.torvitro.cassa;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps one live instance in mostCurrent; the static handlers below assume it is set and that its
 * view fields were created by _globals.
 */
public class gestmagazzino extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; null means no
	 * current instance, and WaitForLayout and ResumeMessage stop when they see it.
	 */
	public static gestmagazzino mostCurrent;
	/**
	 * Reset to false by each onCreate; WaitForLayout sets it once the layout has a non-zero width,
	 * so the first-layout work runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; it is cleared right after that
	 * event, so later creations report false.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by later instances; every
	 * event and hook in this class goes through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing; the next onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the runtime paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist; null until
     * the first key event asks the runtime.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Items collected here only become real menu entries in onCreateOptionsMenu, so they must be added
 * before the menu is built or invalidated.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        // The home button is enabled through reflection only when an activity_actionbarhomeclick
        // handler exists; any reflection failure is printed and the menu is still built.
        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    // A hook returning true takes over the menu entirely, and the item list below is skipped.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	// No collected items means no menu: returning false tells Android not to show one.
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        // Action-bar placement needs API 11; the value 1 passed to setShowAsAction is
        // SHOW_AS_ACTION_IF_ROOM, so the item goes on the bar when it fits.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
        }
		// Each item raises <eventName>_click, lower-cased with BA.cul, so an item whose event name
		// is Save raises save_click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action-bar home item is handled here; the other items are handled by their own
    // click listeners or by the superclass.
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
 /**
  * The lifecycle callbacks call the superclass first and then let registered hooks run.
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
 * The event is raised only when a handler is defined, so focus changes cost nothing otherwise.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
public static Class<?> getObject() {
	return gestmagazzino.class;
}
    /**
     * Raises the item's event with the item title as sender and always reports the click as
     * consumed.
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
 public void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance in the process builds processBA, loads the handler table from this
		// class and records display density for layout scaling; later instances reuse it and
		// finish a lingering previous instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.gestmagazzino");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gestmagazzino).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Cleared so nothing uses the previous instance's activity BA until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // View sizes are zero until Android has laid out the BALayout, so the remaining setup
        // waits for WaitForLayout; it is posted after 5 ms only when startFromActivity returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then copies its measured width and
	 * height into its layout params and runs afterFirstLayout once; it stops if the flag is
	 * already set or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and wrapper, then raises globals, activity_create and
	 * activity_resume in that order; an instance that is no longer mostCurrent returns at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.gestmagazzino");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the static view id counter at zero for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity first, raising SHELL only on
        // the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.gestmagazzino", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before _globals, so module-level state exists before this screen's
        // fields are reset and activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gestmagazzino) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared before the check below, so the next creation reports false even if another
		// instance took over during activity_create.
		isFirst = false;
		// activity_create may have caused another instance to become current; in that case this
		// one skips the resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestmagazzino) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so items added during activity_create
        // appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the one that launched
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has built _activity, or a pause of an instance that is
        // no longer current, raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            // Both branches raise activity_pause with isFinishing as UserClosed; they differ only
            // in the logged text.
            BA.LogInfo("** Activity (gestmagazzino) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        else {
            BA.LogInfo("** Activity (gestmagazzino) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause marks the runtime paused and drops mostCurrent, which also stops any
        // pending WaitForLayout or ResumeMessage run.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so a later onCreate can finish it if it
        // still exists.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference means a later onCreate finds no previous instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers activity_resume until after onResume returns; ResumeMessage checks
        	// again that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed instance reachable;
     * it raises activity_resume only if that same instance is still mostCurrent when the message
     * runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            gestmagazzino mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gestmagazzino) Resume **");
            // mostCurrent is checked a second time after unpausing, so a change between the two
            // checks skips the event.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    @Override 
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime gets the full result first; hooks see only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals runs _globals, which replaces this instance's view wrappers and resets the
	 * mode flags.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// One activity_permissionresult event is raised per permission; a grant result of 0 is
		// PERMISSION_GRANTED and maps to true, anything else to false, so results {0, -1} give
		// true then false.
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
 * The view and module references below start null and are given fresh wrappers by _globals; the
 * static handlers reach them through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtcodarticolo = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtdescrizione = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtiva = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtprezzo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsalva = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnindietro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstampante = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtrepartopuls = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvmag = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtbarcode = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstampanti = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbstampante1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbstampante2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbstampante3 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbstampante4 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbstampante5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btneliminaarticolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_nuovo = null;
/**
 * True between Nuovo and Salva or Annulla; it makes _btnsalva_click INSERT instead of UPDATE.
 */
public static boolean _flg_nuovoarticolo = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
/**
 * True while an existing row is open for editing; _ulvmag_itemclick ignores clicks while it is
 * set.
 */
public static boolean _flg_modifica = false;
public cloud.torvitro.cassa.b4xfloattextfield _edtsearch = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * id of the row last loaded into the form by _aggiorna; the UPDATE in _btnsalva_click and the
 * DELETE in the delete flow use it as their WHERE key.
 */
public static int _idselezionato = 0;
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
 * Calls the static initializeProcessGlobals of the package's main class by reflection; any
 * failure, including a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }public static String  _abilita(boolean _flg) throws Exception{
// Switches the whole edit form on or off together: the six text fields, the five printer
// checkboxes, Salva and Annulla; the browse-mode buttons are left to _attiva_bottoni.
if (_flg==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._edtcodarticolo._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtdescrizione._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtiva._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtprezzo._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtrepartopuls._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtbarcode._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chbstampante1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chbstampante2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chbstampante3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chbstampante4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chbstampante5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnsalva.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_annulla.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._edtcodarticolo._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtdescrizione._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtiva._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtprezzo._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtrepartopuls._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtbarcode._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_annulla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnsalva.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs once per creation after the layout exists; _firsttime is not consulted, so every creation
 * rebuilds the screen the same way.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._ime.Initialize("IME");
mostCurrent._activity.LoadLayout("l_magazzino",mostCurrent.activityBA);
_azzeracampi();
mostCurrent._btnindietro.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Every list row uses the ROW layout, 60 dip high, built by Magazzino_LayoutCreator and filled by
// Magazzino_ContentFiller from the cursor row at the same position.
mostCurrent._ulvmag.AddLayout("ROW","Magazzino_LayoutCreator","Magazzino_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent(60),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvmag.setAnimationCleaner(anywheresoftware.b4a.keywords.Common.True);
// single selection
mostCurrent._ulvmag.setSelectionMode(1);
mostCurrent._ulvmag.setSelectWithClick(anywheresoftware.b4a.keywords.Common.True);
// Printer names come from mainpage._stampanti slots 1 to 5, matching the five characters of the
// printer flag string; slot 0 is not read here.
mostCurrent._chbstampante1.setText(BA.ObjectToCharSequence(mostCurrent._mainpage._stampanti[(int) (1)]));
mostCurrent._chbstampante2.setText(BA.ObjectToCharSequence(mostCurrent._mainpage._stampanti[(int) (2)]));
mostCurrent._chbstampante3.setText(BA.ObjectToCharSequence(mostCurrent._mainpage._stampanti[(int) (3)]));
mostCurrent._chbstampante4.setText(BA.ObjectToCharSequence(mostCurrent._mainpage._stampanti[(int) (4)]));
mostCurrent._chbstampante5.setText(BA.ObjectToCharSequence(mostCurrent._mainpage._stampanti[(int) (5)]));
// Loads the full table; if it has rows, the first one is selected and copied into the form, which
// then starts read-only.
_readdata();
if (mostCurrent._ulvmag.NumberOfItems()>0) { 
mostCurrent._ulvmag.SetSelected((int) (0),anywheresoftware.b4a.keywords.Common.True);
_aggiorna((int) (0));
 };
_abilita(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Copies the cursor row at _index into the form and records its id, but only when that list
 * position is selected; otherwise the form is blanked. It depends on list positions matching
 * cursor rows, which _readdata and _ricercaarticolo keep.
 */
public static String  _aggiorna(int _index) throws Exception{
if (mostCurrent._ulvmag.IsSelected(_index)) { 
mostCurrent._main._dbcursor.setPosition(_index);
_idselezionato = mostCurrent._main._dbcursor.GetInt("id");
mostCurrent._edtcodarticolo._settext(mostCurrent._main._dbcursor.GetString("codice_articolo"));
mostCurrent._edtdescrizione._settext(mostCurrent._main._dbcursor.GetString("descrizione_articolo"));
// VAT is read as an integer and price as a double; both are shown through BA.NumberToString.
mostCurrent._edtiva._settext(BA.NumberToString(mostCurrent._main._dbcursor.GetInt("iva_articolo")));
mostCurrent._edtprezzo._settext(BA.NumberToString(mostCurrent._main._dbcursor.GetDouble("prezzo_listino")));
mostCurrent._edtrepartopuls._settext(mostCurrent._main._dbcursor.GetString("reparto_articolo"));
mostCurrent._edtbarcode._settext(mostCurrent._main._dbcursor.GetString("barcode_articolo"));
_checkstampanti(mostCurrent._main._dbcursor.GetString("stampante_articolo"));
 }else {
_azzeracampi();
 };
return "";
}
/**
 * true gives browse mode (Nuovo, Modifica and Elimina on; Salva and Annulla off); false gives edit
 * mode, the exact opposite for those five buttons.
 */
public static String  _attiva_bottoni(boolean _flg) throws Exception{
if (_flg==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btn_nuovo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_modifica.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnsalva.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_annulla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btneliminaarticolo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btn_annulla.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btneliminaarticolo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_modifica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnsalva.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_nuovo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Blanks the form and unticks all printers; it leaves _idselezionato and the list selection
 * untouched.
 */
public static String  _azzeracampi() throws Exception{
mostCurrent._edtcodarticolo._settext("");
mostCurrent._edtdescrizione._settext("");
mostCurrent._edtiva._settext("");
mostCurrent._edtprezzo._settext("");
mostCurrent._edtrepartopuls._settext("");
mostCurrent._edtbarcode._settext("");
mostCurrent._chbstampante1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante2.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante3.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante4.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chbstampante5.setChecked(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Leaves edit mode without writing: re-enables the list and Indietro, locks the form and restores
 * the browse buttons.
 */
public static String  _btn_annulla_click() throws Exception{
mostCurrent._btnindietro.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvmag.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvmag.setSelectWithClick(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvmag.RequestFocus();
_abilita(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
// After a cancelled new article, the last cursor row is passed to _aggiorna, which fills the form
// only if that row is selected and blanks it otherwise.
if (_flg_nuovoarticolo==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._main._dbcursor.getRowCount()>0) { 
_aggiorna((int) (mostCurrent._main._dbcursor.getRowCount()-1));};
 };
// Both flags are cleared last, so _ulvmag_itemclick works again and the next save starts from
// neither mode.
_flg_modifica = anywheresoftware.b4a.keywords.Common.False;
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Enters edit mode for the selected row, whose values _aggiorna already put in the form; with
 * nothing selected the loop finds no match and the screen stays in browse mode.
 */
public static String  _btn_modifica_click() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._ulvmag.NumberOfItems()-1);
_i = (int) (0) ;
// The loop scans every list item and runs the body for each selected position; an empty list gives
// limit -1 and no passes.
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._ulvmag.IsSelected(_i)) { 
mostCurrent._btnindietro.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._flg_aggiungiarticolo = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulvmag.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulvmag.setSelectWithClick(anywheresoftware.b4a.keywords.Common.False);
_flg_modifica = anywheresoftware.b4a.keywords.Common.True;
_abilita(anywheresoftware.b4a.keywords.Common.True);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.False);
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._edtcodarticolo._requestfocusandshowkeyboard();
 };
 }
};
return "";
}
/**
 * Opens a blank form for a new row: sets _flg_nuovoarticolo so Salva inserts, clears the selection
 * and locks the list until Salva or Annulla.
 */
public static String  _btn_nuovo_click() throws Exception{
mostCurrent._btnindietro.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._flg_aggiungiarticolo = anywheresoftware.b4a.keywords.Common.False;
_azzeracampi();
_abilita(anywheresoftware.b4a.keywords.Common.True);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.False);
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.True;
_deselectulvmagazzino();
mostCurrent._ulvmag.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulvmag.setSelectWithClick(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtcodarticolo._requestfocusandshowkeyboard();
return "";
}
/**
 * Starts the delete flow as a resumable sub, so the confirmation dialog can be awaited without
 * blocking the UI thread.
 */
public static void  _btneliminaarticolo_click() throws Exception{
ResumableSub_btnEliminaArticolo_Click rsub = new ResumableSub_btnEliminaArticolo_Click(null);
rsub.resume(processBA, null);
}
/**
 * Each case of resume is one step, and state names the next one; break goes round the loop, return
 * suspends until the runtime calls resume again with the dialog result, and state -1 ends the
 * flow. Locals live in fields so they survive the suspension.
 */
public static class ResumableSub_btnEliminaArticolo_Click extends BA.ResumableSub {
public ResumableSub_btnEliminaArticolo_Click(cloud.torvitro.cassa.gestmagazzino parent) {
this.parent = parent;
}
cloud.torvitro.cassa.gestmagazzino parent;
anywheresoftware.b4a.objects.collections.List _listofindexselected = null;
String _queryselect = "";
int _i = 0;
Object _res = null;
int _result = 0;
int step5;
int limit5;
int step14;
int limit14;
int _iii = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Re-queries the whole MAGAZZINO table into the shared cursor, closing the old cursor first.
case 0:
this.state = 1;
_listofindexselected = new anywheresoftware.b4a.objects.collections.List();
_listofindexselected.Initialize();
_queryselect = "";
_queryselect = ("SELECT * FROM MAGAZZINO");
_chiudicursore();
parent.mostCurrent._main._dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._dbarticolisql.ExecQuery(_queryselect)));
if (true) break;

// An empty table jumps to state 23 and ends without a dialog.
case 1:
this.state = 23;
if (parent.mostCurrent._main._dbcursor.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

// States 24 and 25 loop over list positions 0 to NumberOfItems-1, passing through 6 and 7, and
// through 9 for a selected item.
case 4:
this.state = 11;
step5 = 1;
limit5 = (int) (parent.mostCurrent._ulvmag.NumberOfItems()-1);
_i = (int) (0) ;
this.state = 24;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
if (parent.mostCurrent._ulvmag.IsSelected(_i)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Reads the id at the same cursor position as the selected list row.
parent.mostCurrent._main._dbcursor.setPosition(_i);
_listofindexselected.Add((Object)(parent.mostCurrent._main._dbcursor.GetInt("id")));
 if (true) break;

case 10:
this.state = 25;
 if (true) break;

// With no selected row the flow ends silently through states 22 and 23.
case 11:
this.state = 22;
if (_listofindexselected.getSize()>0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// Shows the SI/NO dialog, registers this sub for msgbox_result and returns; the next resume starts
// in state 26, which stores the button code in _result.
_res = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("Sei sicuro di voler cancellare l'articolo selezionato dal magazzino?"),BA.ObjectToCharSequence("Cancella magazzino"),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _res);
this.state = 26;
return;

case 14:
this.state = 21;
// -1 is the positive dialog response
if (_result == -1) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
// States 27 and 28 loop once per collected id, running state 19 on each pass.
step14 = 1;
limit14 = (int) (_listofindexselected.getSize()-1);
_iii = (int) (0) ;
this.state = 27;
if (true) break;

case 19:
this.state = 28;
// Each pass issues a DELETE keyed by _idselezionato, the id last loaded into the form.
parent.mostCurrent._main._dbarticolisql.ExecNonQuery("DELETE FROM MAGAZZINO WHERE id = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._idselezionato)));
 if (true) break;

case 20:
this.state = 21;
// Reached when the delete loop ends: the list is rebuilt from the current search text and the form
// is blanked; a NO answer goes from 14 straight to 21 and skips this.
_deselectulvmagazzino();
_ricercasepresentericerca();
_azzeracampi();
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = -1;
 if (true) break;

case 24:
this.state = 11;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
if (true) break;

case 25:
this.state = 24;
_i = ((int)(0 + _i + step5)) ;
if (true) break;

case 26:
this.state = 14;
// Entered on resume after the dialog closes; result[0] carries the pressed button's code.
_result = (Integer) result[0];
if (true) break;

case 27:
this.state = 20;
if ((step14 > 0 && _iii <= limit14) || (step14 < 0 && _iii >= limit14)) this.state = 19;
if (true) break;

case 28:
this.state = 27;
_iii = ((int)(0 + _iii + step14)) ;
if (true) break;

            }
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _btnindietro_click() throws Exception{
// Closes the screen; pause and destroy then run through the lifecycle methods above.
mostCurrent._activity.Finish();
return "";
}
public static String  _btnsalva_click() throws Exception{
double _price = 0;
int _iva = 0;
anywheresoftware.b4a.objects.collections.List _listofindexselected = null;
int _i = 0;
// The error shows when code, price, VAT, description or department is blank.
if (mostCurrent._edtcodarticolo._gettext().trim().length()<=0 || mostCurrent._edtprezzo._gettext().trim().length()<=0 || mostCurrent._edtiva._gettext().trim().length()<=0 || mostCurrent._edtdescrizione._gettext().trim().length()<=0 || mostCurrent._edtrepartopuls._gettext().trim().length()<=0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Inserisci tutti i dati correttamente"),BA.ObjectToCharSequence("Errore"),processBA);
 }else {
_price = 0;
// The price may use a dot or a comma as decimal separator; Round2 then
// keeps two decimals, so 3.456 becomes 3.46.
_price = (double)(Double.parseDouble(mostCurrent._edtprezzo._gettext().replace(",", ".")));
_price = anywheresoftware.b4a.keywords.Common.Round2(_price,(int) (2));
_iva = 0;
// VAT is parsed the same way and rounded to a whole number: 21,6 becomes 21.6 and then 22.
_iva = (int) (anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent._edtiva._gettext().replace(",", "."))));
if (_flg_nuovoarticolo==anywheresoftware.b4a.keywords.Common.True) { 
// A new article is written with bound parameters; code and description are trimmed, department and
// barcode are stored as typed, and the printers go in as a five-character flag string.
mostCurrent._main._dbarticolisql.ExecNonQuery2("INSERT INTO MAGAZZINO (prezzo_listino, codice_articolo, descrizione_articolo,iva_articolo, reparto_articolo, barcode_articolo, stampante_articolo) VALUES (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_price),(Object)(mostCurrent._edtcodarticolo._gettext().trim()),(Object)(mostCurrent._edtdescrizione._gettext().trim()),(Object)(_iva),(Object)(mostCurrent._edtrepartopuls._gettext()),(Object)(mostCurrent._edtbarcode._gettext()),(Object)(_inserimentodbstampanti())}));
 }else {
// For an update the full table is re-queried and the ids at selected list positions are collected;
// they only decide whether the UPDATE runs, and the row written is the one with id _idselezionato.
_listofindexselected = new anywheresoftware.b4a.objects.collections.List();
_listofindexselected.Initialize();
_chiudicursore();
mostCurrent._main._dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery("SELECT * FROM MAGAZZINO")));
if (mostCurrent._main._dbcursor.getRowCount()>0) { 
{
final int step15 = 1;
final int limit15 = (int) (mostCurrent._ulvmag.NumberOfItems()-1);
_i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
if (mostCurrent._ulvmag.IsSelected(_i)==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._dbcursor.setPosition(_i);
_listofindexselected.Add((Object)(mostCurrent._main._dbcursor.GetInt("id")));
 };
 }
};
if (_listofindexselected.getSize()>0) { 
mostCurrent._main._dbarticolisql.ExecNonQuery2("UPDATE MAGAZZINO SET prezzo_listino = ?, codice_articolo = ?, descrizione_articolo = ?,\n"+"			iva_articolo = ?, reparto_articolo = ?, barcode_articolo = ?, stampante_articolo = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_price),(Object)(mostCurrent._edtcodarticolo._gettext().trim()),(Object)(mostCurrent._edtdescrizione._gettext().trim()),(Object)(_iva),(Object)(mostCurrent._edtrepartopuls._gettext()),(Object)(mostCurrent._edtbarcode._gettext()),(Object)(_inserimentodbstampanti()),(Object)(_idselezionato)}));
 };
 };
;
 };
// Rebuilds list and cursor from the search text when it has three or more non-blank characters,
// otherwise from the full table.
_ricercasepresentericerca();
mostCurrent._ulvmag.RefreshContent();
mostCurrent._ulvmag.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvmag.setSelectWithClick(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvmag.RequestFocus();
// Both mode flags are cleared, so item clicks load rows again and the next save defaults to
// UPDATE.
_flg_modifica = anywheresoftware.b4a.keywords.Common.False;
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
_abilita(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
_azzeracampi();
mostCurrent._btnindietro.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
// each of the first five characters of the flag string ('1' = enabled) drives one printer checkbox
public static String  _checkstampanti(String _flag) throws Exception{
// Strings shorter than five characters leave all checkboxes as they were. Example: 10100 ticks
// printers 1 and 3 and unticks 2, 4 and 5; characters past the fifth are ignored.
if (_flag.length()>=5) { 
// _iif returns the text of True or False, which ObjectToBoolean turns back into a boolean for
// setChecked.
mostCurrent._chbstampante1.setChecked(BA.ObjectToBoolean(mostCurrent._mainpage._sf._iif(BA.ObjectToString(_flag.charAt((int) (0))==BA.ObjectToChar("1")),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
mostCurrent._chbstampante2.setChecked(BA.ObjectToBoolean(mostCurrent._mainpage._sf._iif(BA.ObjectToString(_flag.charAt((int) (1))==BA.ObjectToChar("1")),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
mostCurrent._chbstampante3.setChecked(BA.ObjectToBoolean(mostCurrent._mainpage._sf._iif(BA.ObjectToString(_flag.charAt((int) (2))==BA.ObjectToChar("1")),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
mostCurrent._chbstampante4.setChecked(BA.ObjectToBoolean(mostCurrent._mainpage._sf._iif(BA.ObjectToString(_flag.charAt((int) (3))==BA.ObjectToChar("1")),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
mostCurrent._chbstampante5.setChecked(BA.ObjectToBoolean(mostCurrent._mainpage._sf._iif(BA.ObjectToString(_flag.charAt((int) (4))==BA.ObjectToChar("1")),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
 };
return "";
}
public static String  _deselectulvmagazzino() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Clears the list selection and redraws, then paints the inner panel of every visible row with one
// fixed opaque ARGB colour.
mostCurrent._ulvmag.ClearSelection();
mostCurrent._ulvmag.RefreshContent();
{
final int step4 = 1;
// GetVisiblePanels is read again for each row; with no visible rows the limit is -1 and nothing is
// painted.
final int limit4 = (int) (mostCurrent._ulvmag.GetVisiblePanels().length-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._ulvmag.GetVisiblePanels()[_i].getObject()));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (0)).getObject()))).setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (202),(int) (231),(int) (220)));
 }
};
return "";
}
public static String  _edtrepartopuls_textchanged(String _old,String _new) throws Exception{
// department code is limited to three characters
if (_new.length()>3) { 
mostCurrent._edtrepartopuls._settext(_new.substring((int) (0),(int) (3)));};
return "";
}
public static String  _edtsearch_enterpressed() throws Exception{
// Enter in the search field only hides the keyboard; the search already runs as the text changes.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _edtsearch_textchanged(String _old,String _new) throws Exception{
// Searching starts at three non-blank characters: ab shows the whole table, while abc lists rows
// whose code, description or barcode starts with abc.
if (_new.trim().length()>2) { 
_ricercaarticolo(_new.trim());
 }else {
_readdata();
 };
return "";
}
public static String  _globals() throws Exception{
// Gives every view field a fresh wrapper and resets both mode flags and _idselezionato; it runs
// through the globals event before activity_create, so a recreated screen starts in browse mode
// with no row id.
mostCurrent._pan = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edtcodarticolo = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._edtdescrizione = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._edtiva = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._edtprezzo = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._btnsalva = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnindietro = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblstampante = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edtrepartopuls = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._ulvmag = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._edtbarcode = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._pnlstampanti = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._chbstampante1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chbstampante2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chbstampante3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chbstampante4 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chbstampante5 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btneliminaarticolo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_modifica = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_nuovo = new anywheresoftware.b4a.objects.ButtonWrapper();
_flg_nuovoarticolo = false;
mostCurrent._btn_annulla = new anywheresoftware.b4a.objects.ButtonWrapper();
_flg_modifica = false;
mostCurrent._edtsearch = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
_idselezionato = 0;
return "";
}
// builds the printer flag string, one '1' or '0' per printer checkbox
public static String  _inserimentodbstampanti() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _stampanti_sb = null;
_stampanti_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_stampanti_sb.Initialize();
// Order matters: checkbox 1 gives the first character, so ticking 1 and 3 yields 10100, which
// _checkstampanti reads back the same way.
_stampanti_sb.Append(_stampanteabilitata2(mostCurrent._chbstampante1));
_stampanti_sb.Append(_stampanteabilitata2(mostCurrent._chbstampante2));
_stampanti_sb.Append(_stampanteabilitata2(mostCurrent._chbstampante3));
_stampanti_sb.Append(_stampanteabilitata2(mostCurrent._chbstampante4));
_stampanti_sb.Append(_stampanteabilitata2(mostCurrent._chbstampante5));
return _stampanti_sb.ToString();
}
/**
 * Called by the list for each row it shows; it moves the shared cursor to _position, so the list's
 * row positions must match the cursor's row order.
 */
public static String  _magazzino_contentfiller(long _id,String _layout,anywheresoftware.b4a.objects.PanelWrapper _p,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizioneart = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprezzo = null;
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
// The row panel's first child holds three labels in the order description, code, price; that child
// is tagged with the position, while the outer panel is tagged with the database id.
_p2 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (0)).getObject()));
_p2.setTag((Object)(_position));
mostCurrent._main._dbcursor.setPosition(_position);
_lbldescrizioneart = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizioneart = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p2.GetView((int) (0)).getObject()));
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcodice = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p2.GetView((int) (1)).getObject()));
_lblprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprezzo = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p2.GetView((int) (2)).getObject()));
_lbldescrizioneart.setText(BA.ObjectToCharSequence(mostCurrent._main._dbcursor.GetString("descrizione_articolo")));
_lblcodice.setText(BA.ObjectToCharSequence(mostCurrent._main._dbcursor.GetString("codice_articolo")));
// The price goes through funzioni._numeriitaliani with both flags set before it is shown.
_lblprezzo.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._numeriitaliani(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._dbcursor.GetDouble("prezzo_listino")),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)));
_p.setTag((Object)(mostCurrent._main._dbcursor.GetInt("id")));
// Selection wins over striping: a selected row is cyan, otherwise position 4 is gray and position
// 5 is light gray.
if (mostCurrent._ulvmag.IsSelected(_position)) { 
_p2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 }else if((_position%2)==0) { 
_p2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }else {
_p2.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
return "";
}
public static String  _magazzino_layoutcreator(String _name,anywheresoftware.b4a.objects.PanelWrapper _itemlayout) throws Exception{
// Loads cell_magazzino into each new row panel; the content filler relies on that layout's child
// order.
_itemlayout.LoadLayout("cell_magazzino",mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
// Closes the shared cursor before it is replaced by a new query.
private static void _chiudicursore() {
// Skips a cursor that was never set or initialised, as on the first query of the process.
if (mostCurrent._main._dbcursor != null && mostCurrent._main._dbcursor.IsInitialized()) {
mostCurrent._main._dbcursor.Close();
}
}
public static String  _readdata() throws Exception{
// Empties the list, replaces the shared cursor with the whole MAGAZZINO table and adds one ROW
// item per row; an empty table leaves the list empty. Code that changes the cursor goes through
// here or _ricercaarticolo to keep list and cursor aligned.
mostCurrent._ulvmag.ClearContent(mostCurrent.activityBA);
_chiudicursore();
mostCurrent._main._dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery("SELECT * FROM MAGAZZINO")));
if (mostCurrent._main._dbcursor.getRowCount()>0) { 
mostCurrent._ulvmag.BulkAddItems(mostCurrent._main._dbcursor.getRowCount(),"ROW",(int) (0));
 };
return "";
}
public static String  _ricercaarticolo(String _s) throws Exception{
mostCurrent._ulvmag.ClearContent(mostCurrent.activityBA);
_chiudicursore();
// Bound parameters with a trailing % give a prefix match on code, description or barcode: abc
// matches abcd but not xabc.
mostCurrent._main._dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql.ExecQuery2("SELECT * FROM MAGAZZINO WHERE codice_articolo LIKE ? OR descrizione_articolo LIKE ? OR barcode_articolo LIKE ? ",new String[]{_s+"%",_s+"%",_s+"%"})));
if (mostCurrent._main._dbcursor.getRowCount()>0) { 
mostCurrent._ulvmag.BulkAddItems(mostCurrent._main._dbcursor.getRowCount(),"ROW",(int) (0));
 };
return "";
}
public static String  _ricercasepresentericerca() throws Exception{
// Uses the same three-character threshold as _edtsearch_textchanged, so the rebuilt list matches
// what the search field shows.
if (mostCurrent._edtsearch._gettext().trim().length()>2) { 
_ricercaarticolo(mostCurrent._edtsearch._gettext().trim());
 }else {
_readdata();
 };
return "";
}
public static String  _stampanteabilitata2(anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb) throws Exception{
// One flag character per checkbox: 1 when ticked, 0 otherwise.
return _chb.getChecked() ? "1" : "0";
}
public static String  _ulvmag_cellclick(long _itemindex,byte _cellindex,int _cellx,anywheresoftware.b4a.objects.PanelWrapper _cellpanel) throws Exception{
// Only moves the shared cursor to the clicked row; the form is filled by _ulvmag_itemclick.
mostCurrent._main._dbcursor.setPosition((int) (_itemindex));
return "";
}
public static String  _ulvmag_itemclick(long _itemindex,int _value,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
// Ignored while _flg_modifica is set, so a click cannot replace the values being edited; otherwise
// loads the clicked row and hides the keyboard.
if (_flg_modifica==anywheresoftware.b4a.keywords.Common.False) { 
_aggiorna((int) (_itemindex));
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	// A hook returning true consumes the key before any activity_keypress handler is asked.
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		// On API 18 and later Back is handled on a later message: the key is reported consumed
		// now, and the handler's answer is acted on when that message runs.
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
 * A null or true answer from activity_keypress consumes the key; false makes Back finish the
 * activity and lets other keys fall through to the default handling.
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
@Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	// Same pattern as onKeyDown without the Back special case: a null or true answer from
	// activity_keyup consumes the key.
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
}
