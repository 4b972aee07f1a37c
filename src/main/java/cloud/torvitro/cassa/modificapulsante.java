/*
 * Edits one button of a product grid kept in the PULSANTI table of main._dbarticolisql. The button
 * is picked by mainpage._senderpulsante: the first two characters are the position and the rest is
 * the group id. Once the layout has a measured size, afterFirstLayout runs _globals and then
 * _activity_create. _activity_create loads the matching row into the fields and previews, or
 * blanks them for a new button, and sets shared static state (_isaggiunta, _id, _posizione,
 * _idgruppo, _buffer, _pulsantescelto). The save and delete handlers then read that state. Save,
 * delete and image removal each wait on a confirmation dialog through a resumable state machine,
 * write to the database and queue refresh calls on mainpage with CallSubDelayed.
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
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Static fields hold the process-wide BA and the live instance, so the static event subs below can
 * reach the views through mostCurrent.
 */
public class modificapulsante extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static subs
	 * read every view through it, so it must point at the created instance when they run.
	 */
	public static modificapulsante mostCurrent;
	/**
	 * Stays false until WaitForLayout first sees a measured width; it stops further polling and
	 * makes sure afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to
	 * _activity_create as _firsttime.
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
     * Set in onPause when the instance is not finishing and cleared in onDestroy; a later onCreate
     * finishes that older instance so that only one stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist; null means the
     * lookup has not been done yet.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is built only on the first creation in the process; later creations reuse it
		// and instead finish the instance kept in previousOne, unless it is this same instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.modificapulsante");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (modificapulsante).");
				previous.finish();
			}
		}
		// Events are held back as paused until afterFirstLayout has built activityBA and the views
		// exist.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Drops the link to the old activity BA; afterFirstLayout stores a weak reference to the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the new layout is measured again before create runs.
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// the starter service may run first; otherwise the layout is polled right away
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5L);
	}

	/**
	 * Posted on the main handler, it checks the layout every 5 ms until the width is nonzero. It
	 * then fixes the layout params to the measured size and calls afterFirstLayout once. It stops
	 * early if layout already happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the view has not been measured yet, so the check is posted again
			// 5 ms later instead of running create on an empty layout.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// Pins the layout params to the measured pixels so that later layout passes keep the
			// size that the views were placed against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

/**
 * Group id taken from the sender tag, from the third character to the end. It is used in the
 * select, the insert and the refresh calls to mainpage. It is a process global, so _globals does
 * not reset it.
 */
public static String _idgruppo = "";
/**
 * Created in _process_globals and initialised with the event prefix "CC" in _activity_create, so
 * chooser results arrive in _cc_result.
 */
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtcodarticolo = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtdescrizione = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtquantita = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtiva = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtprezzo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img5 = null;
/**
 * Description of the loaded button, overwritten with the edit field text when a save passes
 * validation.
 */
public static String _descrizione = "";
/**
 * Row id of the loaded button. It only has a value when _isaggiunta is false and is pasted into
 * the UPDATE and DELETE statements.
 */
public static String _id = "";
/**
 * Two-character position cut from the sender tag and stored in the posizione column on insert.
 */
public static String _posizione = "";
/**
 * True when no row matched the tag, so save inserts a row and delete refuses to run.
 */
public static boolean _isaggiunta = false;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtpulsante5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsalva = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnindietro = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprezzo1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprezzo2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprezzo4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprezzo5 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtpulsante1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtpulsante2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtpulsante3 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtpulsante4 = null;
/**
 * Button style 1 to 5, set by the radio button handlers and stored in the tipo column.
 */
public static int _pulsantescelto = 0;
public cloud.torvitro.cassa.b4xcombobox _cmbstampante = null;
/**
 * Zero-based combo index, found by subtracting one from the stored st_comanda value.
 */
public static int _stampantecomanda = 0;
/**
 * Image bytes for the button. Null or empty means no image and decides which insert statement is
 * used.
 */
public static byte[] _buffer = null;
public cloud.torvitro.cassa.b4xfloattextfield _edtrepartopuls = null;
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
 * Runs after _globals, with the layout measured. With a sender tag it loads the layout and either
 * fills the form from the row or prepares a new button. Without a tag it shows only a full-screen
 * red message and no layout. The tag must have at least two characters for the position cut to
 * work.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblmessaggio = null;
SQL.CursorWrapper _cursorart = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _fis = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapin = null;
B4XViewWrapper.B4XBitmapWrapper _b1 = null;
_cc.Initialize("CC");
// the sender tag holds the two-digit position followed by the group id
if (mostCurrent._mainpage._senderpulsante.length()>0) { 
mostCurrent._activity.LoadLayout("modificaPulsante",mostCurrent.activityBA);
// The printer combo lists 1 to 6, so index 0 to 5 matches stored values 1 to 6 through the plus
// and minus one conversions in save and create.
mostCurrent._cmbstampante._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6)}));
// For a tag "0517", _posizione becomes "05" and _idgruppo becomes "17".
_posizione = mostCurrent._mainpage._senderpulsante.substring((int) (0),(int) (2));
_idgruppo = mostCurrent._mainpage._senderpulsante.substring((int) (2),mostCurrent._mainpage._senderpulsante.length());
String _db_am = "SELECT * FROM PULSANTI WHERE idGruppo = '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_idgruppo))+"' AND posizione = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_posizione));
_cursorart = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._dbarticolisql.ExecQuery(_db_am));
// No matching row: the button is new, every field is blank, style 1 is checked and the printer
// index is 0, which saves as 1.
if (_cursorart.getRowCount()<=0) { 
_isaggiunta = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._edtcodarticolo._settext("");
mostCurrent._edtdescrizione._settext("");
mostCurrent._edtquantita._settext("");
mostCurrent._edtiva._settext("");
mostCurrent._edtprezzo._settext("");
mostCurrent._edtrepartopuls._settext("");
// Checking the radio button also raises its checkedchange handler; assigning the return value
// keeps _pulsantescelto equal to the input in any case.
_pulsantescelto = _checkpulsantescelto((int) (1));
mostCurrent._cmbstampante._setselectedindex((int) (0));
 }else {
_isaggiunta = anywheresoftware.b4a.keywords.Common.False;
// Only the first row is read if several rows share the group and position.
_cursorart.setPosition((int) (0));
mostCurrent._edtcodarticolo._settext(_cursorart.GetString("codice_articolo"));
mostCurrent._descrizione = _cursorart.GetString("descrizione");
mostCurrent._edtdescrizione._settext(_descrizione);
mostCurrent._edtquantita._settext(_cursorart.GetString("qta"));
mostCurrent._edtiva._settext(_cursorart.GetString("iva"));
mostCurrent._edtprezzo._settext(_cursorart.GetString("prezzo"));
mostCurrent._edtrepartopuls._settext(_cursorart.GetString("reparto"));
// A stored tipo outside 1 to 5 checks no radio button but is still kept in _pulsantescelto and
// saved back unchanged.
_pulsantescelto = _checkpulsantescelto(_cursorart.GetInt("tipo"));
mostCurrent._id = _cursorart.GetString("id");
// the printer index is stored 1-based, the combo box is 0-based
_stampantecomanda = (int) (_cursorart.GetInt("st_comanda")-1);
// For st_comanda 3 the combo index is 2, which shows the third entry, "3".
mostCurrent._cmbstampante._setselectedindex(_stampantecomanda);
// Fills the preview labels once from the loaded price, because setting the field text here may not
// reach the textchanged handlers that normally keep them in step.
mostCurrent._lblprezzo1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._edtprezzo._gettext()))));
mostCurrent._lblprezzo2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._edtprezzo._gettext()))));
mostCurrent._lblprezzo4.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._edtprezzo._gettext()))));
mostCurrent._lblprezzo5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._edtprezzo._gettext()))));
mostCurrent._lbldescrizione1.setText(BA.ObjectToCharSequence(mostCurrent._descrizione));
mostCurrent._lbldescrizione2.setText(BA.ObjectToCharSequence(mostCurrent._descrizione));
mostCurrent._lbldescrizione5.setText(BA.ObjectToCharSequence(mostCurrent._descrizione));
// The blob can be null when the row has no image; _buffer keeps whatever the cursor returns.
_buffer = _cursorart.GetBlob("immagine");
_fis = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_bitmapin = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b1 = new B4XViewWrapper.B4XBitmapWrapper();
try { 
// A buffer of 10 bytes or fewer counts as no image. For example, null or an 8-byte blob removes
// all four preview views instead of decoding.
if (_buffer != null && _buffer.length>10) { 
_fis.InitializeFromBytesArray(_buffer,(int) (0),_buffer.length);
_bitmapin.Initialize2((java.io.InputStream)(_fis.getObject()));
_b1 = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_bitmapin.getObject()));
// The same decoded bitmap is rounded with a 10 dip corner radius for each preview; _cc_result uses
// 20 dip for a newly picked image.
mostCurrent._img1.setBitmap((android.graphics.Bitmap)(mostCurrent._funzioni._createroundrectbitmap(mostCurrent.activityBA,_b1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0)).getObject()));
mostCurrent._img3.setBitmap((android.graphics.Bitmap)(mostCurrent._funzioni._createroundrectbitmap(mostCurrent.activityBA,_b1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0)).getObject()));
mostCurrent._img4.setBitmap((android.graphics.Bitmap)(mostCurrent._funzioni._createroundrectbitmap(mostCurrent.activityBA,_b1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0)).getObject()));
mostCurrent._img5.setBitmap((android.graphics.Bitmap)(mostCurrent._funzioni._createroundrectbitmap(mostCurrent.activityBA,_b1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0)).getObject()));
 }else {
// Removing the views takes them out of the layout, so no empty image frame is shown.
mostCurrent._img1.RemoveView();
mostCurrent._img3.RemoveView();
mostCurrent._img4.RemoveView();
mostCurrent._img5.RemoveView();
 };
 } 
       catch (Exception e55) {
			// A blob that fails to decode is recorded on processBA, and the previews are removed
			// as in the no-image case, so create still finishes.
			processBA.setLastException(e55);
mostCurrent._img1.RemoveView();
mostCurrent._img3.RemoveView();
mostCurrent._img4.RemoveView();
mostCurrent._img5.RemoveView();
 }
;
 };
// The cursor is closed after both the new and the loaded branch.
_cursorart.Close();
 }else {
// This branch loads no layout, so the field wrappers stay the empty ones made in _globals and only
// this label is shown.
_lblmessaggio = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmessaggio.Initialize(mostCurrent.activityBA,"");
_lblmessaggio.setText(BA.ObjectToCharSequence("Non è possibile aggiungere un articolo!"));
_lblmessaggio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lblmessaggio.setTextSize((float) (48));
_lblmessaggio.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblmessaggio.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The label covers the whole activity, from 0,0 to its full width and height.
mostCurrent._activity.AddView((android.view.View)(_lblmessaggio.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
 };
return "";
}
/**
 * No work on pause; state lives in static fields and is rebuilt by _globals and _activity_create
 * on the next creation.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts the image-removal flow. The parent is null, and the state machine reaches static members
 * through it, which Java resolves by type, so no instance is needed.
 */
public static void  _btneliminaimmagine_click() throws Exception{
ResumableSub_btnEliminaImmagine_Click rsub = new ResumableSub_btnEliminaImmagine_Click(null);
rsub.resume(processBA, null);
}
/**
 * Named as the event target in WaitFor; the dialog result goes to the waiting state machine, so
 * this body has nothing to do.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * State 0 shows a yes/no dialog and returns. WaitFor resumes it in state 5 with the answer in
 * result[0]. State 1 checks for the positive answer, state 3 clears the images, and state 4 ends
 * with -1.
 */
public static class ResumableSub_btnEliminaImmagine_Click extends BA.ResumableSub {
public ResumableSub_btnEliminaImmagine_Click(cloud.torvitro.cassa.modificapulsante parent) {
this.parent = parent;
}
cloud.torvitro.cassa.modificapulsante parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
// Msgbox2Async returns the dialog object; WaitFor uses it to match the msgbox_result event from
// this dialog only.
_sf = mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .Msgbox2Async(processBA,BA.ObjectToCharSequence("Sei sicuro di voler cancellare l'immagine scelta?"),BA.ObjectToCharSequence(""),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int)(result[0]);
;
if (true) break;

case 1:
this.state = 4;
if (_result==mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The previews are cleared, not removed, and the buffer becomes an empty array. A later insert
// then takes the statement without the image column, and an update writes the empty array into
// immagine.
parent.mostCurrent._img1.setBitmap((Bitmap)(Common.Null));
parent.mostCurrent._img3.setBitmap((Bitmap)(Common.Null));
parent.mostCurrent._img4.setBitmap((Bitmap)(Common.Null));
parent.mostCurrent._img5.setBitmap((Bitmap)(Common.Null));
parent._buffer = new byte[(int) (0)];
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the delete flow with a null parent, in the same way as the image-removal flow.
 */
public static void  _btneliminapulsante_click() throws Exception{
ResumableSub_btnEliminaPulsante_Click rsub = new ResumableSub_btnEliminaPulsante_Click(null);
rsub.resume(processBA, null);
}
/**
 * States 1 to 3 refuse to delete an unsaved button. States 5 and 11 ask for confirmation and wait.
 * States 6 and 8 delete the row on a positive answer, and state 10 ends.
 */
public static class ResumableSub_btnEliminaPulsante_Click extends BA.ResumableSub {
public ResumableSub_btnEliminaPulsante_Click(cloud.torvitro.cassa.modificapulsante parent) {
this.parent = parent;
}
cloud.torvitro.cassa.modificapulsante parent;
Object _sf = null;
int _result = 0;
String _querydelete = "";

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
this.state = 10;
// A new button has no row and no _id, so there is nothing to delete and only a message is shown.
if (parent._isaggiunta) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non è possibile cancellare un pulsante non salvato!"),BA.ObjectToCharSequence(""),processBA);
 if (true) break;

case 5:
this.state = 6;
_sf = parent.mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .Msgbox2Async(processBA,BA.ObjectToCharSequence("Sei sicuro di voler cancellare il pulsante?"),BA.ObjectToCharSequence(""),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (int)(result[0]);
;
if (true) break;

case 6:
this.state = 9;
if (_result==parent.mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .DialogResponse_Positive) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
// The row is picked by the _id read in _activity_create.
_querydelete = "DELETE FROM PULSANTI WHERE id = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._id));
parent.mostCurrent._main._dbarticolisql.ExecNonQuery(_querydelete);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Il pulsante è stato cancellato"),anywheresoftware.b4a.keywords.Common.True);
// Queues mainpage's refreshPulsanti with the group id. The activity is not finished here, so the
// editor stays open after the delete.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"refreshPulsanti",(Object)(parent._idgruppo));
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Leaves without saving; nothing that was edited is written.
 */
public static String  _btnindietro_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the save flow with a null parent; the state machine reads the static fields and
 * mostCurrent views directly.
 */
public static void  _btnsalva_click() throws Exception{
ResumableSub_btnSalva_Click rsub = new ResumableSub_btnSalva_Click(null);
rsub.resume(processBA, null);
}
/**
 * State 0 parses the price and state 1 validates it. State 6 then picks insert (states 8 to 24) or
 * update (states 26 to 34). Each branch waits on a confirmation dialog, writes on a positive
 * answer, queues refresh calls on mainpage and finishes the activity. A negative answer leaves the
 * form open.
 */
public static class ResumableSub_btnSalva_Click extends BA.ResumableSub {
public ResumableSub_btnSalva_Click(cloud.torvitro.cassa.modificapulsante parent) {
this.parent = parent;
}
cloud.torvitro.cassa.modificapulsante parent;
String _queryinsert = "";
String _queryupdate = "";
String _messaggio = "";
double _prezzo = 0;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_queryinsert = "";
_queryupdate = "";
_messaggio = "";
// The price text goes through funzioni._sql_format_numerisqlite before Double.parseDouble. Text
// that the parse rejects throws and ends the sub before any dialog is shown.
_prezzo = (double)(Double.parseDouble(parent.mostCurrent._funzioni._sql_format_numerisqlite /*String*/ (parent.mostCurrent.activityBA,parent.mostCurrent._edtprezzo._gettext())));
if (true) break;

case 1:
this.state = 36;
// Both a nonzero price and a description of at least one character are required. A price of 0 with
// the description "Caffè" gives the "Dati incompleti" message and nothing is saved.
if (_prezzo!=0 && parent.mostCurrent._edtdescrizione._gettext().length()>=1) { 
this.state = 5;
}else {
this.state = 3;
}if (true) break;

case 3:
this.state = 36;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Dati incompleti"),BA.ObjectToCharSequence("Errore"),processBA);
 if (true) break;

case 5:
this.state = 6;
// The description is copied before the dialog, so the saved value is the one shown at confirmation
// time.
parent.mostCurrent._descrizione = parent.mostCurrent._edtdescrizione._gettext();
if (true) break;

case 6:
this.state = 35;
if (parent._isaggiunta) { 
this.state = 8;
}else {
this.state = 26;
}if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 14;
// A non-empty buffer takes the 11-column insert with immagine. A null or empty buffer takes the
// 10-column insert, so the value list must match the statement that was chosen.
if (parent._buffer!= null && parent._buffer.length>0) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
// The stored bytes come from the rounded img3 preview at img3's size, not from the picked file.
parent._buffer = parent.mostCurrent._funzioni._imagetobytes /*byte[]*/ (parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), parent.mostCurrent._img3.getBitmap())));
_queryinsert = "INSERT INTO PULSANTI (codice_articolo, descrizione, qta, iva, prezzo, idGruppo, posizione, immagine, tipo, st_comanda, reparto)\n"+"\t\t\t\t\t\t  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
 if (true) break;

case 13:
this.state = 14;
_queryinsert = "INSERT INTO PULSANTI (codice_articolo, descrizione, qta, iva, prezzo, idGruppo, posizione, tipo, st_comanda, reparto)\n"+"\t\t\t\t\t\t  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
 if (true) break;

case 14:
this.state = 15;
_messaggio = "Sicuro di voler aggiungere l'articolo?";
_sf = parent.mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .Msgbox2Async(processBA,BA.ObjectToCharSequence(_messaggio),BA.ObjectToCharSequence(""),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 37;
return;
case 37:
this.state = 15;
_result = (int)(result[0]);
;
if (true) break;

case 15:
this.state = 24;
if (_result==parent.mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .DialogResponse_Positive) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
// Logs the insert statement before it runs.
anywheresoftware.b4a.keywords.Common.LogImpl("427197461","Query: "+_queryinsert,0);
if (true) break;

case 18:
this.state = 23;
// Picks the parameter list that matches the statement from state 9: 11 values with the image or 10
// without it. A mismatch in count would make ExecNonQuery2 fail.
if (parent._buffer.length>0) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
// Values are bound in column order. The printer is stored as combo index plus one, so index 2
// saves st_comanda 3.
parent.mostCurrent._main._dbarticolisql.ExecNonQuery2(_queryinsert,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent.mostCurrent._edtcodarticolo._gettext()),(Object)(parent.mostCurrent._descrizione),(Object)(parent.mostCurrent._edtquantita._gettext()),(Object)(parent.mostCurrent._edtiva._gettext()),(Object)(_prezzo),(Object)(parent._idgruppo),(Object)(parent.mostCurrent._posizione),(Object)(parent._buffer),(Object)(parent._pulsantescelto),(Object)(parent.mostCurrent._cmbstampante._getselectedindex()+1),(Object)(parent.mostCurrent._edtrepartopuls._gettext())}));
 if (true) break;

case 22:
this.state = 23;
parent.mostCurrent._main._dbarticolisql.ExecNonQuery2(_queryinsert,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent.mostCurrent._edtcodarticolo._gettext()),(Object)(parent.mostCurrent._descrizione),(Object)(parent.mostCurrent._edtquantita._gettext()),(Object)(parent.mostCurrent._edtiva._gettext()),(Object)(_prezzo),(Object)(parent._idgruppo),(Object)(parent.mostCurrent._posizione),(Object)(parent._pulsantescelto),(Object)(parent.mostCurrent._cmbstampante._getselectedindex()+1),(Object)(parent.mostCurrent._edtrepartopuls._gettext())}));
 if (true) break;

case 23:
this.state = 24;
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Il pulsante è stato inserito"),anywheresoftware.b4a.keywords.Common.True);
// The refresh subs are queued in this order, and each runs on mainpage after this activity
// finishes on the next line.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"creaCategorieID",(Object)(parent._idgruppo));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"ReadData");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"calcoloScontrinoTotale");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"aggiornaTotale");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"azzeraArticoli");
parent.mostCurrent._activity.Finish();
 if (true) break;

case 24:
this.state = 35;
;
 if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 30;
// Only a non-empty buffer is encoded again from img3. The update always sets immagine, so a null
// or empty buffer is written as it is.
if (parent._buffer!= null && parent._buffer.length>0) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
parent._buffer = parent.mostCurrent._funzioni._imagetobytes /*byte[]*/ (parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), parent.mostCurrent._img3.getBitmap())));
 if (true) break;

case 30:
this.state = 31;
// The id is pasted into the statement, and every other value is bound as a parameter.
_queryupdate = "UPDATE PULSANTI SET codice_articolo = ?, descrizione = ?, qta = ?, iva = ?, prezzo = ?, tipo = ?, immagine = ? , st_comanda = ?, reparto = ? WHERE id = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent.mostCurrent._id));
_messaggio = "Sicuro di voler modificare l'articolo?";
_sf = parent.mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .Msgbox2Async(processBA,BA.ObjectToCharSequence(_messaggio),BA.ObjectToCharSequence(""),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 38;
return;
case 38:
this.state = 31;
_result = (int)(result[0]);
;
if (true) break;

case 31:
this.state = 34;
if (_result==parent.mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .DialogResponse_Positive) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
// The parameter order must follow the SET list: code, description, quantity, VAT, price, tipo,
// immagine, st_comanda, reparto.
parent.mostCurrent._main._dbarticolisql.ExecNonQuery2(_queryupdate,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent.mostCurrent._edtcodarticolo._gettext()),(Object)(parent.mostCurrent._descrizione),(Object)(parent.mostCurrent._edtquantita._gettext()),(Object)(parent.mostCurrent._edtiva._gettext()),(Object)(_prezzo),(Object)(parent._pulsantescelto),(Object)(parent._buffer),(Object)(parent.mostCurrent._cmbstampante._getselectedindex()+1),(Object)(parent.mostCurrent._edtrepartopuls._gettext())}));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Il pulsante è stato aggiornato"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"creaCategorieID",(Object)(parent._idgruppo));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"ReadData");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"calcoloScontrinoTotale");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"aggiornaTotale");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._mainpage.getObject()),"azzeraArticoli");
parent.mostCurrent._activity.Finish();
 if (true) break;

case 34:
this.state = 35;
;
 if (true) break;

case 35:
this.state = 36;
;
 if (true) break;

case 36:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _btnscegliimmagine_click() throws Exception{
// Opens the system chooser filtered to image types; the outcome arrives in _cc_result through the
// "CC" prefix.
_cc.Show(processBA,"image/*","Scegli l'immagine");
return "";
}
/**
 * Each preview is resized to its own view size before rounding, so the four previews may differ in
 * resolution. The buffer takes the image of img3, so the save stores it.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
// On failure only a toast is shown; the previews and _buffer keep their earlier values.
if (_success) { 
mostCurrent._img1.setBitmap((android.graphics.Bitmap)(mostCurrent._funzioni._createroundrectbitmap(mostCurrent.activityBA,mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .LoadBitmapResize(_dir,_filename,mostCurrent._img1.getWidth(),mostCurrent._img1.getHeight(),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0)).getObject()));
mostCurrent._img3.setBitmap((android.graphics.Bitmap)(mostCurrent._funzioni._createroundrectbitmap(mostCurrent.activityBA,mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .LoadBitmapResize(_dir,_filename,mostCurrent._img3.getWidth(),mostCurrent._img3.getHeight(),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0)).getObject()));
mostCurrent._img4.setBitmap((android.graphics.Bitmap)(mostCurrent._funzioni._createroundrectbitmap(mostCurrent.activityBA,mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .LoadBitmapResize(_dir,_filename,mostCurrent._img4.getWidth(),mostCurrent._img4.getHeight(),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0)).getObject()));
mostCurrent._img5.setBitmap((android.graphics.Bitmap)(mostCurrent._funzioni._createroundrectbitmap(mostCurrent.activityBA,mostCurrent._main._xui /*B4XViewWrapper.XUI*/ .LoadBitmapResize(_dir,_filename,mostCurrent._img5.getWidth(),mostCurrent._img5.getHeight(),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0)).getObject()));
mostCurrent._buffer = mostCurrent._funzioni._imagetobytes /*byte[]*/ (mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._img3.getBitmap())));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Impossibile caricare l'immagine"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Checks the radio button that matches the style and returns the input unchanged; values outside 1
 * to 5 check nothing.
 */
public static int  _checkpulsantescelto(int _tipo) throws Exception{
switch (_tipo) {
case 1: {
mostCurrent._rbtpulsante1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._rbtpulsante2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
mostCurrent._rbtpulsante3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
mostCurrent._rbtpulsante4.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 5: {
mostCurrent._rbtpulsante5.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
 break; }
}
;
return _tipo;
}
/**
 * Keeps the description previews in step with typing; preview labels 1, 2 and 5 show the
 * description.
 */
public static String  _edtdescrizione_textchanged(String _old,String _new) throws Exception{
mostCurrent._lbldescrizione1.setText(BA.ObjectToCharSequence(_new));
mostCurrent._lbldescrizione2.setText(BA.ObjectToCharSequence(_new));
mostCurrent._lbldescrizione5.setText(BA.ObjectToCharSequence(_new));
return "";
}
/**
 * Keeps the price previews in step with typing; preview labels 1, 2, 4 and 5 show the price text
 * as typed.
 */
public static String  _edtprezzo_textchanged(String _old,String _new) throws Exception{
mostCurrent._lblprezzo1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new))));
mostCurrent._lblprezzo2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new))));
mostCurrent._lblprezzo4.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new))));
mostCurrent._lblprezzo5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new))));
return "";
}
public static String  _edtrepartopuls_textchanged(String _old,String _new) throws Exception{
// the department code is at most three characters long
if (_new.length()>3) { 
// Setting the text raises this handler again with the cut value, which then passes the check.
// Typing "ABCD" leaves "ABC".
mostCurrent._edtrepartopuls._settext(_new.substring((int) (0),(int) (3)));
 };
return "";
}
/**
 * Runs before _activity_create on each creation. It replaces every view wrapper and resets the
 * per-activity state, including an empty _buffer. _idgruppo is not reset here because it is
 * process-wide.
 */
public static String  _globals() throws Exception{
mostCurrent._descrizione = "";
mostCurrent._edtcodarticolo = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._edtdescrizione = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._edtquantita = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._edtiva = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._edtprezzo = new cloud.torvitro.cassa.b4xfloattextfield();
mostCurrent._img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._id = "";
mostCurrent._posizione = "";
_isaggiunta = false;
mostCurrent._rbtpulsante5 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._pan = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsalva = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnindietro = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbldescrizione1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprezzo1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbldescrizione2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprezzo2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblprezzo4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbldescrizione5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprezzo5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rbtpulsante1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbtpulsante2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbtpulsante3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbtpulsante4 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_pulsantescelto = 0;
mostCurrent._cmbstampante = new cloud.torvitro.cassa.b4xcombobox();
_stampantecomanda = 0;
mostCurrent._buffer = new byte[(int) (0)];
mostCurrent._edtrepartopuls = new cloud.torvitro.cassa.b4xfloattextfield();
return "";
}
/**
 * Creates the content chooser and clears the group id. These are the values kept at process level
 * between instances.
 */
public static String  _process_globals() throws Exception{
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_idgruppo = "";
return "";
}
public static String  _rbtpulsante1_checkedchange(boolean _checked) throws Exception{
// Sets the style whatever the value of _checked; the same holds for the four handlers below with
// styles 2 to 5.
_pulsantescelto = (int) (1);
return "";
}
public static String  _rbtpulsante2_checkedchange(boolean _checked) throws Exception{
_pulsantescelto = (int) (2);
return "";
}
public static String  _rbtpulsante3_checkedchange(boolean _checked) throws Exception{
_pulsantescelto = (int) (3);
return "";
}
public static String  _rbtpulsante4_checkedchange(boolean _checked) throws Exception{
_pulsantescelto = (int) (4);
return "";
}
public static String  _rbtpulsante5_checkedchange(boolean _checked) throws Exception{
_pulsantescelto = (int) (5);
return "";
}

/**
 * Posted by onResume. It raises activity_resume only if the instance it was made for is still
 * mostCurrent when it runs.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	@Override
	public void run() {
		modificapulsante mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (modificapulsante) Resume **");
		if (mc == mostCurrent)
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
	}
	
}

/**
 * Runs once after the first measured layout. It builds activityBA and its weak link, resets view
 * ids, runs process and activity globals, raises activity_create and then activity_resume. The
 * globals must come before create, because create fills the wrappers that _globals makes.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "cloud.torvitro.cassa", "cloud.torvitro.cassa.modificapulsante");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts view id numbering so that views made by the layout load get ids from the start.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.modificapulsante", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (modificapulsante) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// Create may have finished this instance or opened another activity, so the resume is skipped
	// when this is no longer current.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (modificapulsante) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			// Calls invalidateOptionsMenu through reflection so that menu items added during
			// create are built into the menu.
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
    /**
     * Collects menu items that onCreateOptionsMenu later turns into real menu entries.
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
            // Enables the action bar home button only when an activity_actionbarhomeclick sub
            // exists; any reflection failure is only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu, and the collected items are not added.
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
                    // Items flagged addToBar are asked to show in the action bar.
                    if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each item raises "<eventname>_click" in lower case, with the item title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick; other items go to the default
        // handling.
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
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself, which other modules use as the target for CallSubDelayed, as this
     * file does with mainpage.getObject().
     */
    public static Class<?> getObject() {
		return modificapulsante.class;
	}
	/**
	 * A hook gets the key first. If activity_keypress exists, back on API 18 and above is posted
	 * to run later and always consumed; other keys are handled at once.
	 */
	private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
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
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. For back, false finishes the activity here
			// so that the default back handling is not run as well.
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
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean res = onKeyDownHandler(keyCode, event);
        if (res)        
            return true;
        else
		    return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same order as key down: the hook first, then activity_keyup, where null or true consumes the
	 * key.
	 */
	private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return false;
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		boolean res = onKeyUpHandler(keyCode, event);
        if (res)        
            return true;
        else
		    return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Nothing is done if the pause comes before afterFirstLayout built _activity, or if this
        // instance is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (modificapulsante) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (modificapulsante) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
		// Makes this instance current again. The resume event is posted only once activityBA
		// exists; during the first creation afterFirstLayout raises it itself.
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Hands the result to processBA, which passes it on to the object that started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission; a grant result of 0,
        // PackageManager.PERMISSION_GRANTED, is passed as true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls main's initializeProcessGlobals through reflection by package name; any failure is
     * rethrown unchecked and stops the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
