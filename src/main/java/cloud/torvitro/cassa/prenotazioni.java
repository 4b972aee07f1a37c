/*
 * Shows the stored bookings from the PRENOTAZIONI table and, for the selected booking, its article
 * rows. The user can refresh the list, delete a booking, or copy a booking into the SCONTRINO
 * receipt table and close the screen. The Android lifecycle callbacks build a process-wide BA and
 * a per-activity BA, wait for the first layout, and then raise named events such as
 * activity_create, button clicks and list callbacks. The BA runtime routes each event to the
 * matching lower-case static method registered by loadHtSubs. Those methods share state through
 * the static mostCurrent, through the main module's _dbcursor (its row positions match the booking
 * list positions) and through _cursorearticoli for the article list. The two confirmation flows
 * are resumable state machines that pause until the msgbox_result event arrives.
 */
package cloud.torvitro.cassa;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that hosts the bookings screen; every static event method reaches its views through
 * mostCurrent, so those methods work only while an instance is current.
 */
public class prenotazioni extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set, so static UI code after a pause sees null.
	 */
	public static prenotazioni mostCurrent;
	/**
	 * Set once the root layout has a measured size; WaitForLayout returns early when it is true,
	 * and onCreate resets it so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it as the firstTime argument and then sets it to false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created only by the first onCreate in the process and reused by every later
	 * instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, still null until afterFirstLayout runs; onResume uses that null to tell
	 * that creation has not finished yet.
	 */
	BA activityBA;
	 ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing; the next onCreate
     * finishes it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the shared BA, registers this class's event
		// methods and records the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.prenotazioni");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (prenotazioni).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android accepts requestFeature only before content is set, so this call must stay ahead
		// of setContentView.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the link to the previous activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The poll is posted here with a 5 ms delay only when startFromActivity returns true; wl
        // is also handed to the helper in the call itself.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// polls until the root layout has been measured, then completes the activity creation
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			// A width of 0 means the root has not been measured yet, so the runnable posts itself
			// again every 5 ms until a size appears.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the root layout params at the measured pixel size before the activity layout
			// is loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so that any poll still queued returns immediately.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Completes creation once the layout has a size: it builds the activity BA and wrapper,
	 * initialises globals, raises activity_create and then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // the stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.prenotazioni");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised on the first creation only, and CREATE passes the runtime
        // objects before the activity wrapper is re-bound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.prenotazioni", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first and then the "globals" event, which runs _globals to create
        // fresh view wrappers before activity_create loads the layout into them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (prenotazioni) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because it may change while activity_create runs; a
		// replaced instance then skips the resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (prenotazioni) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11 and is called by reflection so that menu
        // items added during create are shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Collects menu items before the menu exists; onCreateOptionsMenu later turns each one into a
	 * real MenuItem.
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
            // The action bar home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true handles the whole menu, and the items collected here are then
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar go on the action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul because events are matched by lower-case
			// name; a click raises name_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here, as activity_actionbarhomeclick; any other id goes
        // to the framework.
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
        // Always returns true, so the menu is shown even when the hook changes nothing.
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
       // The event is raised only if a handler exists, which avoids a dispatch for each focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the event <eventName>_click, with the item title as sender, and
	 * consumes the click.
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
 * Confirms and then moves the selected booking into the receipt, as a state machine resumed by
 * WaitFor. Here is the path when the user confirms: 0 goes to 1, 1 goes to 3, then the dialog is
 * shown and resume returns in state 9. When msgbox_result arrives, 9 goes to 4, POSITIVE leads to
 * 6, and the remaining steps are 7, 8 and -1. If the user taps No, the path is 9, 4, 7, 8, -1 and
 * nothing changes. If nothing is selected, state 1 jumps straight to 8.
 */
public static class ResumableSub_btnSeleziona_Click extends BA.ResumableSub {
/**
 * _btnseleziona_click passes null here; every parent.X used in resume is a static member, so Java
 * resolves it without dereferencing parent.
 */
public ResumableSub_btnSeleziona_Click(cloud.torvitro.cassa.prenotazioni parent) {
this.parent = parent;
}
cloud.torvitro.cassa.prenotazioni parent;
/**
 * _idpren and _result are fields so their values survive the suspension between showing the dialog
 * and the response.
 */
int _idpren = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// With an empty selection state stays 8, and the flow ends without a dialog.
if (parent.mostCurrent._ulvprenotazioni.GetSelectedIDs().getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The position comes from GetPositionForID, which is valid for the cursor because _readdata adds
// exactly one list item per row of main._dbcursor.
parent.mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition(parent.mostCurrent._ulvprenotazioni.GetPositionForID(BA.ObjectToLongNumber(parent.mostCurrent._ulvprenotazioni.GetSelectedIDs().Get((int) (0))),false));
_idpren = parent.mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetInt("idPrenotazione");
Common.LogImpl("429097990",BA.NumberToString(_idpren),0);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _l_icon = null;
// The next state is stored before the dialog is shown, so that the resume triggered by the
// response continues at case 9.
this.state = 9;
_l_icon = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler selezionare la prenotazione nello scontrino?"),BA.ObjectToCharSequence(""),"Si","","No",_l_icon,(anywheresoftware.b4a.BA)(prenotazioni.processBA),false);
// WaitFor binds this object to the msgbox_result event, and the return suspends the flow until the
// dialog answers.
Common.WaitFor("msgbox_result", processBA, this, null);
return;
case 9:
this.state = 4;
// The dialog response arrives as the first element of result, boxed as an Integer.
_result = (Integer) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// Only a POSITIVE response acts; a negative or cancelled dialog goes through 7 to the end.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The rows are copied into SCONTRINO before they are deleted from PRENOTAZIONI; in the reverse
// order the INSERT … SELECT would find no rows.
parent._selezionaprenotazione(_idpren);
parent._cancellaprenotazione(_idpren);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Prenotazione selezionata correttamente!"),anywheresoftware.b4a.keywords.Common.False);
// These four mainpage subs are queued with CallSubDelayed in this order, so they run after this
// event rather than inside it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(prenotazioni.processBA, (Object)(parent.mostCurrent._mainpage.getObject()),BA.ObjectToString("ReadData"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(prenotazioni.processBA, (Object)(parent.mostCurrent._mainpage.getObject()),BA.ObjectToString("calcoloScontrinoTotale"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(prenotazioni.processBA, (Object)(parent.mostCurrent._mainpage.getObject()),BA.ObjectToString("aggiornaTotale"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(prenotazioni.processBA, (Object)(parent.mostCurrent._mainpage.getObject()),BA.ObjectToString("azzeraArticoli"));
// Closes this screen once the booking has been moved.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
 if (true) break;

            }
        }

    }
}

/**
 * Confirms and then deletes the selected booking. It uses the same state sequence as the selection
 * flow, but state 6 only deletes and shows a toast, and the screen stays open.
 */
public static class ResumableSub_btnElimina_Click extends BA.ResumableSub {
public ResumableSub_btnElimina_Click(cloud.torvitro.cassa.prenotazioni parent) {
this.parent = parent;
}
cloud.torvitro.cassa.prenotazioni parent;
/**
 * These fields hold the booking id and the dialog response across the suspension while the dialog
 * is open.
 */
int _idpren = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// No selected item leaves state 8, which ends the flow without asking.
if (parent.mostCurrent._ulvprenotazioni.GetSelectedIDs().getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// the selected list ID is mapped to its cursor row to read the booking id
parent.mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition(parent.mostCurrent._ulvprenotazioni.GetPositionForID(BA.ObjectToLongNumber(parent.mostCurrent._ulvprenotazioni.GetSelectedIDs().Get((int) (0))),false));
_idpren = parent.mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetInt("idPrenotazione");
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _l_icon = null;
// State 9 is stored first, so the response to the dialog resumes at the point where _result is
// read.
this.state = 9;
_l_icon = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler cancellare la prenotazione?"),BA.ObjectToCharSequence(""),"Si","","No",_l_icon,(anywheresoftware.b4a.BA)(prenotazioni.processBA),false);
Common.WaitFor("msgbox_result", processBA, this, null);
return;
case 9:
this.state = 4;
// The response to the dialog is unboxed from result[0] when WaitFor resumes this sub.
_result = (Integer) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// Any response other than POSITIVE skips the deletion.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Besides deleting, this call reloads the list and reselects its first row. Example: bookings 3, 5
// and 7 with 5 deleted leave 3 and 7, and booking 3 is selected with its articles shown.
parent._cancellaprenotazione(_idpren);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Prenotazione cancellata correttamente!"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
 if (true) break;

            }
        }

    }
}
    /**
     * Returns the class object; the runtime uses it as this activity's identity, for example as
     * the target of delayed sub calls.
     */
    public static Class<?> getObject() {
		return prenotazioni.class;
	}
	/**
	 * Whether an activity_keypress handler exists is cached after the first key press, so
	 * subExists runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is answered at once and the handler runs in a posted
			// runnable; any return value from that posted run is ignored.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true; //another thread will consume this event
			}
			else {
				// Other keys call the handler synchronously, and the key goes to the framework
				// only when the handler returns false.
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
		 * Raises activity_keypress. A null or true result consumes the key. A false result on back
		 * finishes the activity, and any other key is passed on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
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
		// As with key down, the presence of the handler is looked up once and cached.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
           Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key; only false lets the
			// framework see it.
			if (res == null || res == true)
                return true;
			}
            return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause happens before afterFirstLayout ran, and then there
        // is nothing to pause.
        if (_activity == null)
            return;
        // An instance that is no longer current must not pause the shared BA.
        if (this != mostCurrent)
			return;
		// Dismisses any open message box so that it does not outlive the paused screen.
		Msgbox.dismiss(true);
        
        if (!dontPause) {
            BA.LogInfo("** Activity (prenotazioni) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else  {
           BA.LogInfo("** Activity (prenotazioni) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that paused without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);

	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference stops the next onCreate from trying to finish a destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Raises activity_resume after onResume returns, and only if the same instance is still
     * current when the message runs. The first resume after creation is raised by afterFirstLayout
     * instead.
     */
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly so that a queued message does not keep a closed activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (prenotazioni) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the BA first, for wrappers waiting on it; the hook then receives only
		// the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which creates the view wrapper objects for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per permission. A grant code of 0, which is
		// PERMISSION_GRANTED, becomes true, and the two arrays are indexed together.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

	/**
	 * Calls initializeProcessGlobals of the package's main class by reflection; any failure is
	 * rethrown unchecked, which stops creation.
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
 * Booking list: one item per row of main._dbcursor, so an item's position is also its cursor row.
 */
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvprenotazioni = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvarticoli = null;
/**
 * Article rows of the selected booking; _aggiornaarticoli closes and replaces it on each call, and
 * the article filler reads it by position.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorearticoli = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrighe = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnumeroordine = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipopagamento = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblimporto1 = null;
/**
 * Shows the order note of the selected booking, or an empty text.
 */
public anywheresoftware.b4a.objects.LabelWrapper _pnlnota = null;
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
public cloud.torvitro.cassa.gestmagazzino _gestmagazzino = null;
public cloud.torvitro.cassa.http _http = null;
public cloud.torvitro.cassa.keydef _keydef = null;
public cloud.torvitro.cassa.modificapulsante _modificapulsante = null;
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
 * Loads the screen layout and sets up both lists. Bookings use 40-dip rows with single selection
 * that toggles on click; articles use 55-dip rows and are not selectable. It then loads the
 * bookings, selects the first one and shows its articles.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("prenotazioni",mostCurrent.activityBA);
// Binds the "ROW" item type to the named creator, which builds a panel once, and filler, which
// fills it per position; BulkAddItems later refers to this type.
mostCurrent._ulvprenotazioni.AddLayout("ROW","Prenotazioni_LayoutCreator","Prenotazioni_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvprenotazioni.setAnimationCleaner(anywheresoftware.b4a.keywords.Common.True);
// single selection
mostCurrent._ulvprenotazioni.setSelectionMode((int) (1));
mostCurrent._ulvprenotazioni.setSelectWithClick(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvarticoli.AddLayout("ROW","Articoli_LayoutCreator","Articoli_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvarticoli.setAnimationCleaner(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvarticoli.setSelectWithClick(anywheresoftware.b4a.keywords.Common.False);
_readdata();
if (mostCurrent._ulvprenotazioni.NumberOfItems()>0) { 
mostCurrent._ulvprenotazioni.SetSelected((int) (0),anywheresoftware.b4a.keywords.Common.True);
// The cursor must be on row 0 before GetInt, so that the id read belongs to the item just
// selected.
mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition((int) (0));
_aggiornaarticoli(BA.NumberToString(mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetInt("idPrenotazione")));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * For a selected item, moves the shared cursor to that row; for an unselected item, empties the
 * article list.
 */
public static String  _aggiorna(int _item) throws Exception{
if (mostCurrent._ulvprenotazioni.IsSelected(_item)) { 
mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition(_item);
 }else {
mostCurrent._ulvarticoli.ClearContent(mostCurrent.activityBA);
 };
return "";
}
/**
 * Reloads the article list for one booking id. It closes the previous cursor, queries every
 * PRENOTAZIONI row with that id, adds one list item per row and shows the order note taken from
 * the first row.
 */
public static String  _aggiornaarticoli(String _idpren) throws Exception{
String _nota_ordine = "";
prenotazioni.mostCurrent._ulvarticoli.ClearContent(prenotazioni.mostCurrent.activityBA);
String _querygiacenza = "SELECT * FROM PRENOTAZIONI WHERE idPrenotazione = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_idpren));
// The previous cursor is closed before its field is replaced, so that only one article cursor
// stays open.
if (prenotazioni.mostCurrent._cursorearticoli != null && prenotazioni.mostCurrent._cursorearticoli.IsInitialized()) {
prenotazioni.mostCurrent._cursorearticoli.Close();};
prenotazioni.mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/  = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(prenotazioni.mostCurrent._main._dbarticolisql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery(_querygiacenza))));
// With no matching rows the list stays empty and the note label keeps its old text.
if (prenotazioni.mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .getRowCount()>0) { 
prenotazioni.mostCurrent._ulvarticoli.BulkAddItems(prenotazioni.mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .getRowCount(),"ROW",(Object)(0));
prenotazioni.mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition((int) (0));
// The order note is read from row 0 only. A null becomes empty, so the label is cleared; a note of
// "extra" shows as " Nota ordine: extra".
_nota_ordine = prenotazioni.mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("nota_ordine");
if (_nota_ordine== null) { 
_nota_ordine = "";};
if (_nota_ordine.length()>0) { 
prenotazioni.mostCurrent._pnlnota.setText(BA.ObjectToCharSequence(" Nota ordine: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nota_ordine))));
 }else {
prenotazioni.mostCurrent._pnlnota.setText(BA.ObjectToCharSequence(""));
 };
 };
return "";
}
/**
 * Fills one visible article row. It moves _cursorearticoli to the row's position and writes the
 * columns into the seven child labels of the cell layout in index order 0 to 6.
 */
public static String  _articoli_contentfiller(long _id,String _value,anywheresoftware.b4a.objects.PanelWrapper _pnlcurrent,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
anywheresoftware.b4a.objects.LabelWrapper _lblriga = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprezzo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotaleriga = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnota = null;
String _nota = "";
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlcurrent.GetView((int) (0)).getObject())));
_row.setTag((Object)(_position));
// The filler may run for rows in any order while scrolling, so the cursor is positioned for each
// call rather than advanced.
mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition(_position);
_lblriga = new anywheresoftware.b4a.objects.LabelWrapper();
_lblriga = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (0)).getObject())));
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (1)).getObject())));
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcodice = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (2)).getObject())));
_lblqta = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqta = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (3)).getObject())));
_lblprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprezzo = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (4)).getObject())));
_lbltotaleriga = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotaleriga = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (5)).getObject())));
_lblnota = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnota = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (6)).getObject())));
// The row number shown is _id+1, so item ID 0 appears as 1.
_lblriga.setText(BA.ObjectToCharSequence(_id+1));
_lbldescrizione.setText(BA.ObjectToCharSequence(mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("descrizione")));
_lblcodice.setText(BA.ObjectToCharSequence(mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("codice")));
// Quantity, price and line total are rounded to two decimals with Round2 (12.3456 becomes 12.35)
// before funzioni._numeriitaliani formats them.
_lblqta.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._numeriitaliani /*String*/ (mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetDouble("qta"),(int) (2))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)));
_lblprezzo.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._numeriitaliani /*String*/ (mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetDouble("prezzo"),(int) (2))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)));
_lbltotaleriga.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._numeriitaliani /*String*/ (mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetDouble("totale_riga"),(int) (2))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)));
_nota = mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("nota_prodotto");
if (_nota== null) { 
_nota = "";};
// A product note is prefixed with " Note: " only when it is non-empty; a null value is treated as
// empty.
if (_nota.length()>0) { 
_lblnota.setText(BA.ObjectToCharSequence(" Note: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nota))));
 }else {
_lblnota.setText(BA.ObjectToCharSequence(""));
 };
// The header labels are set from whichever row was filled last; lblrighe therefore shows that
// row's number, not necessarily the row count.
mostCurrent._lblimporto1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._numeriitaliani /*String*/ (mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetDouble("totale"),(int) (2))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._lbltipopagamento.setText(BA.ObjectToCharSequence(_checktipopagamento(mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("tipo_pagamento"))));
mostCurrent._lblnumeroordine.setText(BA.ObjectToCharSequence(mostCurrent._cursorearticoli /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetInt("idPrenotazione")));
mostCurrent._lblrighe.setText(BA.ObjectToCharSequence(_id+1));
// Rows alternate gray on even positions and light gray on odd positions.
if (_position%2==0) { 
_row.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }else {
_row.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
return "";
}
/**
 * Runs once per new panel and inflates the article cell layout that the filler reads by child
 * index.
 */
public static String  _articoli_layoutcreator(String _id,anywheresoftware.b4a.objects.PanelWrapper _pnlnew) throws Exception{
_pnlnew.LoadLayout("cell_articoli_prenotazione",mostCurrent.activityBA);
return "";
}
/**
 * Reloads the bookings and, if any exist, selects the first and shows its articles, as
 * activity_create does.
 */
public static String  _btnaggiornaprenotazioni_click() throws Exception{
_readdata();
if (mostCurrent._ulvprenotazioni.NumberOfItems()>0) { 
mostCurrent._ulvprenotazioni.SetSelected((int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition((int) (0));
_aggiornaarticoli(BA.NumberToString(mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetInt("idPrenotazione")));
 };
return "";
}
/**
 * Creates the deletion flow with a null parent and runs it up to the dialog; the rest runs when
 * msgbox_result resumes it.
 */
public static void  _btnelimina_click() throws Exception{
ResumableSub_btnElimina_Click rsub = new ResumableSub_btnElimina_Click(null);
rsub.resume(processBA, null);
}
/**
 * Left empty; the dialog response reaches the waiting resumable sub through WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _btnesci_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _btnseleziona_click() throws Exception{
ResumableSub_btnSeleziona_Click rsub = new ResumableSub_btnSeleziona_Click(null);
rsub.resume(processBA, null);
}
/**
 * Deletes every PRENOTAZIONI row of the booking and resets the screen through _deselectulv, which
 * also reloads the list. It then selects the first remaining booking and shows its articles.
 */
public static String  _cancellaprenotazione(int _idpren) throws Exception{
mostCurrent._main._dbarticolisql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("DELETE FROM PRENOTAZIONI WHERE idPrenotazione = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_idpren)));
_deselectulv();
if (mostCurrent._ulvprenotazioni.NumberOfItems()>0) { 
mostCurrent._ulvprenotazioni.SetSelected((int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition((int) (0));
_aggiornaarticoli(BA.NumberToString(mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetInt("idPrenotazione")));
 };
return "";
}
/**
 * switchObjectToInt gives the index of the code among the five listed ("C" is 0 through "N" is 4),
 * and that index selects the same slot of mainpage._tipopagamento. Any other code leaves the
 * result empty.
 */
public static String  _checktipopagamento(String _tipopagamento) throws Exception{
String _tipo = "";
_tipo = "";
switch (BA.switchObjectToInt(_tipopagamento,"C","P","S","M","N")) {
case 0:
_tipo = mostCurrent._mainpage._tipopagamento /*String[]*/ [(int) (0)];
 break;
case 1:
_tipo = mostCurrent._mainpage._tipopagamento /*String[]*/ [(int) (1)];
 break;
case 2:
_tipo = mostCurrent._mainpage._tipopagamento /*String[]*/ [(int) (2)];
 break;
case 3:
_tipo = mostCurrent._mainpage._tipopagamento /*String[]*/ [(int) (3)];
 break;
case 4:
_tipo = mostCurrent._mainpage._tipopagamento /*String[]*/ [(int) (4)];
 break;
}
;
return _tipo;
}
/**
 * Clears the selection, reloads the booking list and empties the article list and all five header
 * labels.
 */
public static String  _deselectulv() throws Exception{
mostCurrent._ulvprenotazioni.ClearSelection();
mostCurrent._ulvprenotazioni.RefreshContent();
_readdata();
mostCurrent._ulvarticoli.ClearContent(mostCurrent.activityBA);
mostCurrent._lblrighe.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblnumeroordine.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbltipopagamento.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblimporto1.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlnota.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Creates new wrappers for this instance; activity_create then loads the layout, which binds them
 * to the actual views.
 */
public static String  _globals() throws Exception{
mostCurrent._ulvprenotazioni = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ulvarticoli = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._cursorearticoli = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lblrighe = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnumeroordine = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltipopagamento = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblimporto1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnota = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Fills one booking row from main._dbcursor at the same position: id, date and time, and the total
 * rounded to two decimals. A selected row is cyan; other rows alternate gray and light gray.
 */
public static String  _prenotazioni_contentfiller(long _id,String _value,anywheresoftware.b4a.objects.PanelWrapper _pnlcurrent,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
double _totale = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblid = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotale = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldataora = null;
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlcurrent.GetView((int) (0)).getObject())));
// Positioning by the list position works because the list was built with one item per cursor row.
mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition(_position);
_lblid = new anywheresoftware.b4a.objects.LabelWrapper();
_lblid = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (0)).getObject())));
_lbltotale = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotale = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (1)).getObject())));
_lbldataora = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldataora = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (2)).getObject())));
_lblid.setText(BA.ObjectToCharSequence(mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetInt("idPrenotazione")));
_totale = mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetDouble("totale");
// The date and time text is shown with a trailing space after it.
_lbldataora.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("dataora"))+" "));
// the item panel carries the booking id, read back on item click
_pnlcurrent.setTag((Object)(mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetInt("idPrenotazione")));
_lbltotale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._numeriitaliani /*String*/ (mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_totale,(int) (2))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)));
// The selection colour is checked on every fill, so RefreshContent or scrolling redraws the
// highlight.
if (mostCurrent._ulvprenotazioni.IsSelected(_position)) { 
_row.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 }else {
if (_position%2==0) { 
_row.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }else {
_row.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
 };
return "";
}
/**
 * Runs once per new panel and inflates the booking cell layout whose first child holds the three
 * labels.
 */
public static String  _prenotazioni_layoutcreator(String _id,anywheresoftware.b4a.objects.PanelWrapper _pnlnew) throws Exception{
_pnlnew.LoadLayout("cell_prenotazioni",mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Rebuilds the booking list. It empties the list, closes main's shared cursor and reopens it with
 * one row per idPrenotazione in ascending id order, then adds one item per row. Example: booking 3
 * with two article rows and booking 5 with one give two items, and position 0 is booking 3.
 */
public static String  _readdata() throws Exception{
mostCurrent._ulvprenotazioni.ClearContent(mostCurrent.activityBA);
if (mostCurrent._main._dbcursor != null && mostCurrent._main._dbcursor.IsInitialized()) {
mostCurrent._main._dbcursor.Close();};
mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/  = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._dbarticolisql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT DISTINCT(idPrenotazione), * FROM PRENOTAZIONI GROUP BY idPrenotazione ORDER BY  idPrenotazione ASC"))));
// With an empty table no items are added and the list stays blank.
if (mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .getRowCount()>0) { 
mostCurrent._ulvprenotazioni.BulkAddItems(mostCurrent._main._dbcursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .getRowCount(),"ROW",(Object)(0));};
return "";
}
/**
 * Copies every article row of the booking into SCONTRINO with a single INSERT … SELECT; a booking
 * with no rows copies nothing.
 */
public static String  _selezionaprenotazione(int _idpren) throws Exception{
// Reads one totale_riga of the booking; it is only written to the log.
String _totale_riga = mostCurrent._main._dbarticolisql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuerySingleResult("Select totale_riga FROM PRENOTAZIONI WHERE idPrenotazione = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_idpren)));
anywheresoftware.b4a.keywords.Common.LogImpl("429163521",_totale_riga,0);
// copies the booking rows into the receipt
String _queryinspren = "INSERT INTO SCONTRINO (qta, prezzo, iva, descrizione, tipo_articolo, codice, sconto1, sconto2, reparto, id_articolo, id_gruppo, id_stampante, totale, reparto, totale_riga)\n\t\t\tSELECT qta, prezzo, iva, descrizione, tipo_articolo, codice, sconto1, sconto2, reparto, id_articolo, id_gruppo, id_stampante, totale, reparto, totale_riga FROM PRENOTAZIONI WHERE idPrenotazione = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_idpren));
mostCurrent._main._dbarticolisql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery(_queryinspren);
return "";
}
/**
 * Handles a click on a booking. When the click leaves the item selected, the booking id stored in
 * the panel tag by the filler loads its articles. When the click deselects it, the article list
 * and header labels are cleared.
 */
public static String  _ulvprenotazioni_itemclick(long _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _pnlcurrent) throws Exception{
if (mostCurrent._ulvprenotazioni.IsSelected((int) (_index))) { 
_aggiornaarticoli(BA.ObjectToString(_pnlcurrent.getTag()));
 }else {
mostCurrent._ulvarticoli.ClearContent(mostCurrent.activityBA);
mostCurrent._lblimporto1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbltipopagamento.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblnumeroordine.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblrighe.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlnota.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
}
