/*
 * Builds a grid of on-screen keys inside a panel that it adds to a parent view, and forwards key
 * clicks to an owner module by name. _initialize must run before _addbutton: it creates and places
 * the panel, stores the column and row counts, and sizes one button slot and one key-definition
 * slot per cell. Each _addbutton call puts a gradient button, with a second-text label laid over
 * it, into one cell. The font-size helpers measure text on a canvas over the activity and use the
 * width and height stored by _initialize.
 */
package Lorvelix.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class dynakey extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	/**
	 * Record of what _addbutton stored for one key: its cell, main text, size and color, secondary
	 * text, size and color, the two gradient colors and the tag. Initialize resets every field to
	 * zero or empty.
	 */
	public static class _botdef {
		public boolean IsInitialized;
		public int x;
		public int y;
		public String name;
		public float size;
		public int color;
		public String name2;
		public float size2;
		public int color2;
		public int bcolor1;
		public int bcolor2;
		public String tag;

		public void Initialize() {
			IsInitialized = true;
			x = 0;
			y = 0;
			name = "";
			size = 0;
			color = 0;
			name2 = "";
			size2 = 0;
			color2 = 0;
			bcolor1 = 0;
			bcolor2 = 0;
			tag = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Shared by all instances: the first instance loads the sub table, and later instances reuse
	 * it.
	 */
	static private HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance. In shell mode it raises CREATE and
     * returns without running class_globals.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "Lorvelix.com.dynakey");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
            if (BA.isShellModeRuntimeCheck(this.ba)) {
				this.ba.raiseEvent2(null, true, "CREATE", true, "Lorvelix.com.dynakey", this.ba);
				return;
			}
        }
        // Resets every field through _class_globals, so _initialize calls this before it assigns
        // its own values.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

@Override @SuppressWarnings({"deprecation", "unchecked"})
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public anywheresoftware.b4a.objects.LabelWrapper _l = null;
public int _cols = 0;
public int _rows = 0;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gradientdraw = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _statelist = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _colordraw = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _colordraw2 = null;
public int _posicion = 0;
public anywheresoftware.b4a.objects.ButtonWrapper[] _b = null;
public _botdef[] _bdef = null;
public int _maxx = 0;
public int _maxy = 0;
public String _ownername = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
public Lorvelix.com.keyset _keyset = null;
/**
 * Every key is created with event prefix "b", so this handler serves all of them. Sender
 * identifies the pressed button, and that button is passed to the owner's DynaKey_Click. If the
 * owner lacks that sub, a toast is shown instead.
 */
public String  _b_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Forward the click to the owner module if it defines the handler
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_ownername,"DynaKey_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_ownername,"DynaKey_Click",(Object)(_b));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Define: DynaKey_Click(string)",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Same routing as _b_click, but for long presses and DynaKey_LongClick.
 */
public String  _b_longclick() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Forward the long click to the owner module if it defines the handler
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_ownername,"DynaKey_LongClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_ownername,"DynaKey_LongClick",(Object)(_b));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Define: DynaKey_LongClick(string)",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The one-element arrays are placeholders that _initialize replaces with arrays of cols*rows
 * elements.
 */
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_cols = 0;
_rows = 0;
_gradientdraw = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_statelist = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_colordraw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colordraw2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_posicion = 0;
_b = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (1)];
{
int d0 = _b.length;
for (int i0 = 0;i0 < d0;i0++) {
_b[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
_bdef = new _botdef[(int) (1)];
{
int d0 = _bdef.length;
for (int i0 = 0;i0 < d0;i0++) {
_bdef[i0] = new _botdef();
}
}
;
_maxx = 0;
_maxy = 0;
_ownername = "";
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
public String  _activity_create(boolean _firsttime) throws Exception{
return "";
}
/**
 * Here x and y are the cell column and row, and wx and wy are spans in cells. Pixel sizes come
 * from the panel's current size. For example, with a width of 400 and 4 columns a cell is 100
 * wide, so wx=2 gives w=200 and x=1 gives l1=100.
 */
public String  _addbutton(int _x,int _y,int _wx,int _wy,String _ttxt,float _ttsize,int _ttcolor,String _ltxt,float _ltsize,int _ltcolor,int _cdown,int _cutp,String _tag) throws Exception{
int _w = 0;
int _h = 0;
int _l1 = 0;
int _t = 0;
int[] _col = null;
// Size and position in pixels from grid cells
_w = (int) ((double) _p.getWidth()/_cols*_wx);
_h = (int) ((double) _p.getHeight()/_rows*_wy);
_l1 = (int) (_x*((double) _p.getWidth()/_cols));
_t = (int) (_y*((double) _p.getHeight()/_rows));
// Index of the key in the grid
_posicion = (int) (_cols*_y+_x);
_bdef[_posicion].x = _x;
_bdef[_posicion].y = _y;
_bdef[_posicion].name = _ttxt;
_bdef[_posicion].size = _ttsize;
_bdef[_posicion].color = _ttcolor;
_bdef[_posicion].name2 = _ltxt;
_bdef[_posicion].size2 = _ltsize;
_bdef[_posicion].color2 = _ltcolor;
_bdef[_posicion].tag = _tag;
_bdef[_posicion].bcolor1 = _cdown;
_bdef[_posicion].bcolor2 = _cutp;
// The pressed state is added before the enabled state because a state list uses the first state
// that matches. A pressed, enabled button therefore shows dark gray, and otherwise shows the
// top-to-bottom gradient from cdown to cutp.
_colordraw.Initialize(anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (8));
_statelist.Initialize();
_statelist.AddState(_statelist.State_Pressed,_colordraw.getObject());
_col = new int[]{_cdown,_cutp};
_gradientdraw.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_col);
_gradientdraw.setCornerRadius((float) (5));
_statelist.AddState(_statelist.State_Enabled,_gradientdraw.getObject());
// The "b" prefix routes this button's events to _b_click and _b_longclick.
_b[_posicion].Initialize(ba,"b");
_p.AddView((android.view.View)(_b[_posicion].getObject()),_l1,_t,_w,_h);
_b[_posicion].setWidth(_w);
_b[_posicion].setHeight(_h);
_b[_posicion].setTag((Object)(_tag));
_b[_posicion].setTextSize(_ttsize);
_b[_posicion].setTextColor(_ttcolor);
_b[_posicion].setText((Object)(_ttxt));
_b[_posicion].setBackground((android.graphics.drawable.Drawable)(_statelist.getObject()));
// Label for the secondary text, laid over the button
_l.Initialize(ba,"");
_p.AddView((android.view.View)(_l.getObject()),_l1,_t,_w,_h);
_l.setWidth(_w);
_l.setHeight(_h);
_l.setTextSize(_ltsize);
_l.setTextColor(_ltcolor);
_l.setText((Object)(_ltxt));
// Top-left gravity, with a transparent background and a light gray border of 2, puts the secondary
// text in the key's corner over the button's own text.
_l.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT|anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_colordraw2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (8),(int) (2),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_l.setBackground((android.graphics.drawable.Drawable)(_colordraw2.getObject()));
// Clears the button's padding so its text can use the full key. The label gets a left inset of 5
// so its text clears the border.
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_b[_posicion].getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l.getObject()))),(int) (5),(int) (0),(int) (0),(int) (0));
// Raises the label above the button that was added before it in the same cell.
_l.BringToFront();
return "";
}
public String  _hide() throws Exception{
_p.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Takes the panel position and size in pixels and a grid of cols1 by rows1 cells; for example, 4
 * by 3 gives 12 slots. The name is the module whose DynaKey_Click and DynaKey_LongClick subs
 * receive key events.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,anywheresoftware.b4a.objects.ActivityWrapper _activity,anywheresoftware.b4a.objects.PanelWrapper _parent,int _lpx,int _tpx,int _wpx,int _hpx,int _cols1,int _rows1) throws Exception{
innerInitialize(_ba);
_ownername = _name;
// This canvas is used only to measure text in _gethsize and _getwsize.
_canvas1.Initialize((android.view.View)(_activity.getObject()));
_p.Initialize(ba,"p");
_parent.AddView((android.view.View)(_p.getObject()),_lpx,_tpx,_wpx,_hpx);
_p.BringToFront();
_p.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_p.setVisible(anywheresoftware.b4a.keywords.Common.True);
_cols = _cols1;
_rows = _rows1;
// The requested panel size is kept for _setfontsize.
_maxx = _wpx;
_maxy = _hpx;
_b = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (_cols*_rows)];
{
int d0 = _b.length;
for (int i0 = 0;i0 < d0;i0++) {
_b[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
_bdef = new _botdef[(int) (_cols*_rows)];
{
int d0 = _bdef.length;
for (int i0 = 0;i0 < d0;i0++) {
_bdef[i0] = new _botdef();
}
}
;
return "";
}
/**
 * Moves the panel only; its size and keys stay unchanged.
 */
public String  _move(int _lpx,int _tpx) throws Exception{
_p.setLeft(_lpx);
_p.setTop(_tpx);
return "";
}
/**
 * Measures the text height at font sizes 10 and 20. linear is the font-size change per pixel of
 * height. The result is the font size predicted for a height of x pixels, scaled by 0.983. For
 * example, heights 12 and 24 give linear≈0.833, and x=60 gives (0.167+50)*0.983≈49.3.
 */
public float  _gethsize(int _x,String _txt,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tface) throws Exception{
float _linear = 0f;
// Linear fit of text height against font size, evaluated at x and scaled slightly down
_linear = (float) (-10/(double)(_canvas1.MeasureStringHeight(_txt,_tface.getObject(),10)-_canvas1.MeasureStringHeight(_txt,_tface.getObject(),20)));
return (float) ((1-_linear+_x*_linear)*0.983);
}
/**
 * Same two-point fit as _gethsize, but on text width and without the down-scaling.
 */
public float  _getwsize(int _x,String _txt,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tface) throws Exception{
float _linear = 0f;
// Linear fit of text width against font size, evaluated at x
_linear = (float) (-10/(double)(_canvas1.MeasureStringWidth(_txt,_tface.getObject(),10)-_canvas1.MeasureStringWidth(_txt,_tface.getObject(),20)));
return (float) (1-_linear+_x*_linear);
}
/**
 * Here x and y are spans in cells. For example, maxx=400, cols=4 and x=2 give 200 pixels. fontporc
 * is a percentage of the size that fills the span.
 */
public float  _setfontsize(String _txt,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tface,float _fontporc,int _x,int _y) throws Exception{
double _perfw = 0;
double _perfh = 0;
_perfw = _getwsize((int) (_maxx/(double)_cols*_x),_txt,_tface)*_fontporc/(double)100;
_perfh = _gethsize((int) (_maxy/(double)_rows*_y),_txt,_tface)*_fontporc/(double)100;
// The smaller size fits both dimensions
if (_perfw<_perfh) { 
return (float) (_perfw);}
else {
return (float) (_perfh);}
}
/**
 * Calls the View's setPadding through JavaObject, with values in pixels.
 */
public String  _setpadding(anywheresoftware.b4a.objects.ConcreteViewWrapper _c,int _left,int _top,int _right,int _bottom) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_c.getObject());
_jo.RunMethod("setPadding",new Object[]{(Object)(_left),(Object)(_top),(Object)(_right),(Object)(_bottom)});
return "";
}
public String  _show() throws Exception{
_p.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Raises the panel above sibling views added after it.
_p.BringToFront();
return "";
}
}
