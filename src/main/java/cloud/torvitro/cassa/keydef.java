/*
 * Builds on-screen key grids on one panel through the dynakey helper: an alphanumeric keyboard
 * with 10 columns and 4 rows, a grid of function keys with 5 columns and 3 rows, and a numeric
 * keypad with 4 columns and 5 rows, and separately sizes fonts on one more grid. Each grid is set
 * up in the same order: initialize it over the panel's area, compute font sizes from sample
 * labels, then add buttons at column and row positions using those sizes. The keyboard and the
 * function grid are hidden once they are built, while the numeric keypad is left as built. All
 * work goes through the dynakey objects the caller passes in, and the methods read no state of
 * this class.
 */
package cloud.torvitro.cassa;

/**
 * Works as a module of static methods: both key-building methods are static and take everything
 * they touch as parameters.
 */
public class keydef
{
/**
 * Single instance created when the class loads; no method shown here reads it.
 */
private static keydef mostCurrent = new keydef();
/**
 * Always throws, so this method never returns an object to its caller.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Instance fields referring to the program's other modules and to helper libraries; they start as
 * null, and the static methods below neither assign nor read them.
 */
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
public cloud.torvitro.cassa.modificagruppi _modificagruppi = null;
public cloud.torvitro.cassa.modificascontrino _modificascontrino = null;
public cloud.torvitro.cassa.emettiscontrino _emettiscontrino = null;
public cloud.torvitro.cassa.checkordini _checkordini = null;
public cloud.torvitro.cassa.f_mod _f_mod = null;
public cloud.torvitro.cassa.gestionepagamico _gestionepagamico = null;
public cloud.torvitro.cassa.gestmagazzino _gestmagazzino = null;
public cloud.torvitro.cassa.http _http = null;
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
 * Fills three caller-supplied dynakey grids, each anchored at 0,0 on the same panel and given the
 * panel's width and height, so all three cover the same area. The BA, tag and activity are passed
 * unchanged to each grid's initialize. Width and height are read once, when each grid is
 * initialized, so this code does not follow a later change in panel size. Any exception from a
 * dynakey call propagates, leaving the grid being built partly filled and, for the first two, not
 * hidden. Returns an empty string when nothing throws.
 */
public static String  _keyset(anywheresoftware.b4a.BA _ba,String _tag,anywheresoftware.b4a.objects.ActivityWrapper _act,anywheresoftware.b4a.objects.PanelWrapper _panel,Lorvelix.com.dynakey _chiavi_numeriche,Lorvelix.com.dynakey _chiavi_tastiera,Lorvelix.com.dynakey _funz) throws Exception{
// Font sizes returned by setfontsize, kept so each button gets the size computed for its matching
// sample label; each starts at zero and is assigned before any button uses it.
float _fkey = 0f;
float _fok = 0f;
float _ffunc = 0f;
float _fsmall = 0f;
float _ffuncs = 0f;
float _fmod = 0f;
float _fa = 0f;
float _fdown = 0f;
float _fnraiz = 0f;
float _ff = 0f;
float _fdigit = 0f;
float _frep = 0f;
float _fpar = 0f;
float _fabc = 0f;
float _fce = 0f;
//Tastiera alfanumerica
_chiavi_tastiera._initialize(_ba,_tag,_act,_panel,0,0,_panel.getWidth(),_panel.getHeight(),10,4);
// The size comes from a sample label, a number and a span; here the sample is "W" with 82 and a
// 1-by-1 span, and the result is the main text size for every key on this keyboard except "*".
_fkey = _chiavi_tastiera._setfontsize("W",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(82),(int) (1),(int) (1));
// The size computed from "OK" goes only to the "*" key at the end of the last row.
_fok = _chiavi_tastiera._setfontsize("OK",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(82),(int) (1),(int) (1));
// Computed with a 2-by-1 span, the same width and height as the "123" key whose secondary label is
// "Func."; the "+", "-" and "*" keys also use this size for their secondary labels.
_ffunc = _chiavi_tastiera._setfontsize("Func.",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(50),(int) (2),(int) (1));
// Sized from ">" with 20, this small size goes to the secondary label of every key except "123",
// "+", "-" and "*".
_fsmall = _chiavi_tastiera._setfontsize(">",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(20),(int) (1),(int) (1));
// The first four numbers are column, row and a width and height in cells, as the "123" key
// spanning two columns and the space bar spanning five show; then come the main label, its size, a
// color, the secondary label, its size, three more colors and a trailing string, which most keys
// share as "@". Row 0 holds Q to P in columns 0 to 9.
_chiavi_tastiera._addbutton((int) (0),(int) (0),(int) (1),(int) (1),"Q",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (1),(int) (0),(int) (1),(int) (1),"W",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (2),(int) (0),(int) (1),(int) (1),"E",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (3),(int) (0),(int) (1),(int) (1),"R",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (4),(int) (0),(int) (1),(int) (1),"T",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (5),(int) (0),(int) (1),(int) (1),"Y",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"7",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (6),(int) (0),(int) (1),(int) (1),"U",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"8",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (7),(int) (0),(int) (1),(int) (1),"I",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"9",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// O and P go back to Gray with empty secondary labels, like the letters left of column 5.
_chiavi_tastiera._addbutton((int) (8),(int) (0),(int) (1),(int) (1),"O",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (9),(int) (0),(int) (1),(int) (1),"P",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// Row 1 holds A to L and then Ñ in column 9, ten one-cell keys across the ten columns.
_chiavi_tastiera._addbutton((int) (0),(int) (1),(int) (1),(int) (1),"A",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (1),(int) (1),(int) (1),(int) (1),"S",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (2),(int) (1),(int) (1),(int) (1),"D",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (3),(int) (1),(int) (1),(int) (1),"F",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (4),(int) (1),(int) (1),(int) (1),"G",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (5),(int) (1),(int) (1),(int) (1),"H",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"4",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (6),(int) (1),(int) (1),(int) (1),"J",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"5",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (7),(int) (1),(int) (1),(int) (1),"K",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"6",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (8),(int) (1),(int) (1),(int) (1),"L",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// Ñ is a non-ASCII label, so the source must be compiled with an encoding that keeps this
// character intact.
_chiavi_tastiera._addbutton((int) (9),(int) (1),(int) (1),(int) (1),"Ñ",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// Row 2 opens with "<" and ">", the only keys on the letter rows whose secondary label repeats the
// main one.
_chiavi_tastiera._addbutton((int) (0),(int) (2),(int) (1),(int) (1),"<",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"<",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (1),(int) (2),(int) (1),(int) (1),">",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,">",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (2),(int) (2),(int) (1),(int) (1),"Z",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (3),(int) (2),(int) (1),(int) (1),"X",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (4),(int) (2),(int) (1),(int) (1),"C",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// V, B and N bring the bottom row of the digit pad, 1, 2 and 3, in the same columns 5 to 7 as
// 4-5-6 and 7-8-9 above.
_chiavi_tastiera._addbutton((int) (5),(int) (2),(int) (1),(int) (1),"V",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"1",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (6),(int) (2),(int) (1),(int) (1),"B",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"2",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (7),(int) (2),(int) (1),(int) (1),"N",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"3",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (8),(int) (2),(int) (1),(int) (1),"M",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// The underscore fills column 9, so rows 0 to 2 each hold exactly ten one-cell keys.
_chiavi_tastiera._addbutton((int) (9),(int) (2),(int) (1),(int) (1),"_",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// Row 3 is laid out by spans: "123" covers columns 0 and 1, the space bar columns 2 to 6, then
// "+", "-" and "*" take columns 7, 8 and 9, ten columns with no gap or overlap. This key uses Blue
// where letters use Gray, and it is the only one ending in "ABC".
_chiavi_tastiera._addbutton((int) (0),(int) (3),(int) (2),(int) (1),"123",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"Func.",(float)(_ffunc),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Black,"ABC");
// Width 5 starting at column 2 ends at column 6, leaving column 7 free for "+".
_chiavi_tastiera._addbutton((int) (2),(int) (3),(int) (5),(int) (1)," ",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fsmall),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// Its secondary "0" sits in column 7 under N's "3", on LightGray like the other digit keys.
_chiavi_tastiera._addbutton((int) (7),(int) (3),(int) (1),(int) (1),"+",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,"0",(float)(_ffunc),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
// "-" and "*" use Blue in the slot where "+" uses LightGray, and "*" ends with "?" instead of "@".
_chiavi_tastiera._addbutton((int) (8),(int) (3),(int) (1),(int) (1),"-",(float)(_fkey),anywheresoftware.b4a.keywords.Common.Colors.White,".",(float)(_ffunc),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Black,"@");
_chiavi_tastiera._addbutton((int) (9),(int) (3),(int) (1),(int) (1),"*",(float)(_fok),anywheresoftware.b4a.keywords.Common.Colors.White,"/",(float)(_ffunc),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Black,"?");
// Hidden right after its last button is added, so every key exists before the keyboard is shown
// again; the same panel area is then reused by the next grid.
_chiavi_tastiera._hide();
//Funzioni secondarie
_funz._initialize(_ba,_tag,_act,_panel,(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight(),(int) (5),(int) (3));
// The function grid is initialized over the same area with 5 and 3, matching columns 0 to 4 and
// rows 0 to 2 below. Its six sizes come from sample labels with the numbers 70, 65, 45, 50, 40 and
// 20, each with a 1-by-1 span.
_ffuncs = _funz._setfontsize("Funcs.",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(70),(int) (1),(int) (1));
_fmod = _funz._setfontsize("Mod",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(65),(int) (1),(int) (1));
// The "A" size goes to the two arrow keys and to the "E" key in the last cell.
_fa = _funz._setfontsize("A",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(45),(int) (1),(int) (1));
// The "Down" size is used for every secondary label on row 0, including "Up" and "Down" on the
// arrows.
_fdown = _funz._setfontsize("Down",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(50),(int) (1),(int) (1));
// The "nRaiz" size is used for the secondary labels on rows 1 and 2, except the last cell, whose
// "J" gets the "F" size.
_fnraiz = _funz._setfontsize("nRaiz",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(40),(int) (1),(int) (1));
_ff = _funz._setfontsize("F",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(20),(int) (1),(int) (1));
// Row 0 has three Magenta keys, "Units.", "Funcs." and "Const.", ending in the single letters U, F
// and K, then two Green arrow keys whose trailing strings repeat their labels.
_funz._addbutton((int) (0),(int) (0),(int) (1),(int) (1),"Units.",(float)(_ffuncs),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fdown),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Magenta,anywheresoftware.b4a.keywords.Common.Colors.Black,"U");
_funz._addbutton((int) (1),(int) (0),(int) (1),(int) (1),"Funcs.",(float)(_ffuncs),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fdown),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Magenta,anywheresoftware.b4a.keywords.Common.Colors.Black,"F");
_funz._addbutton((int) (2),(int) (0),(int) (1),(int) (1),"Const.",(float)(_ffuncs),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fdown),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Magenta,anywheresoftware.b4a.keywords.Common.Colors.Black,"K");
// Unlike the other keys in this grid, the arrows use Black rather than Red in the color slot after
// the secondary size.
_funz._addbutton((int) (3),(int) (0),(int) (1),(int) (1),"<",(float)(_fa),anywheresoftware.b4a.keywords.Common.Colors.White,"Up",(float)(_fdown),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,"<");
_funz._addbutton((int) (4),(int) (0),(int) (1),(int) (1),">",(float)(_fa),anywheresoftware.b4a.keywords.Common.Colors.White,"Down",(float)(_fdown),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,">");
// Rows 1 and 2 pair each main label with a secondary one, as "Cos" with "ACos", all on LightGray;
// several trailing strings end in an opening parenthesis, as "COS(", while others, as "POWER" and
// "ABS", do not.
_funz._addbutton((int) (0),(int) (1),(int) (1),(int) (1),"PI",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"E",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"CPI");
_funz._addbutton((int) (1),(int) (1),(int) (1),(int) (1),"Cos",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"ACos",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"COS(");
_funz._addbutton((int) (2),(int) (1),(int) (1),(int) (1),"Sin",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"ASin",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"SIN(");
_funz._addbutton((int) (3),(int) (1),(int) (1),(int) (1),"Tan",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"ATan",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"TAN(");
_funz._addbutton((int) (4),(int) (1),(int) (1),(int) (1),"Log",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"LN",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"LOG(");
_funz._addbutton((int) (0),(int) (2),(int) (1),(int) (1),"x2",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"Xn",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"POWER");
_funz._addbutton((int) (1),(int) (2),(int) (1),(int) (1),"Raiz",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"nRaiz",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"RAIZ");
_funz._addbutton((int) (2),(int) (2),(int) (1),(int) (1),"Abs",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"Int",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"ABS");
// "Mod" has an empty secondary label but still gets the "nRaiz" size for it.
_funz._addbutton((int) (3),(int) (2),(int) (1),(int) (1),"Mod",(float)(_fmod),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fnraiz),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"MOD");
// Last cell of the 5-by-3 grid; its trailing string "Text" is the only one in this grid not
// written in upper case.
_funz._addbutton((int) (4),(int) (2),(int) (1),(int) (1),"E",(float)(_fa),anywheresoftware.b4a.keywords.Common.Colors.White,"J",(float)(_ff),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"Text");
// Hidden like the keyboard, so of the three grids built here only the numeric keypad gets no hide
// call.
_funz._hide();
//Tastierino numerico
_chiavi_numeriche._initialize(_ba,_tag,_act,_panel,(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight(),(int) (4),(int) (5));
// The keypad is initialized with 4 and 5, matching columns 0 to 3 and rows 0 to 4. Digits take the
// size from "8" with 45; the "Rep" size (25) goes to "Canc.", "Invio" and the three "Rep." keys;
// the "(" size (60) goes to "X", "€", "." and "C".
_fdigit = _chiavi_numeriche._setfontsize("8",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(45),(int) (1),(int) (1));
_frep = _chiavi_numeriche._setfontsize("Rep",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(25),(int) (1),(int) (1));
_fpar = _chiavi_numeriche._setfontsize("(",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(60),(int) (1),(int) (1));
// Used only by the "ABC" key at the start of the bottom row.
_fabc = _chiavi_numeriche._setfontsize("ABC",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(50),(int) (1),(int) (1));
// Every secondary label on this keypad uses the "CE" size, including the empty ones.
_fce = _chiavi_numeriche._setfontsize("CE",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(25),(int) (1),(int) (1));
_chiavi_numeriche._setfontsize("Exit",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(32),(int) (1),(int) (1));
// Row 0 holds four keys with DarkGray where digits use LightGray; "Canc." uses Red for its main
// label color and White for the last color, where the other three use White and Black.
_chiavi_numeriche._addbutton((int) (0),(int) (0),(int) (1),(int) (1),"Canc.",(float)(_frep),anywheresoftware.b4a.keywords.Common.Colors.Red,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.White,"CA");
_chiavi_numeriche._addbutton((int) (1),(int) (0),(int) (1),(int) (1),"Invio",(float)(_frep),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"");
_chiavi_numeriche._addbutton((int) (2),(int) (0),(int) (1),(int) (1),"X",(float)(_fpar),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"QT");
// The "€" key is a second non-ASCII label; its secondary label is "C" and its trailing string is
// "PR".
_chiavi_numeriche._addbutton((int) (3),(int) (0),(int) (1),(int) (1),"€",(float)(_fpar),anywheresoftware.b4a.keywords.Common.Colors.White,"C",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"PR");
// Column 0 of rows 1 to 3 holds "Rep.1", "Rep.2" and "Rep.3", with Green, Yellow and Cyan in their
// first two color slots and trailing strings R1 to R3; only "Rep.1" has a secondary label, "MC",
// and Blue where the other two use LightGray.
_chiavi_numeriche._addbutton((int) (0),(int) (1),(int) (1),(int) (1),"Rep.1",(float)(_frep),anywheresoftware.b4a.keywords.Common.Colors.Green,"MC",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Black,"R1");
// Columns 1 to 3 of rows 1 to 3 form a 7-8-9, 4-5-6, 1-2-3 pad, and each digit's trailing string
// equals its label.
_chiavi_numeriche._addbutton((int) (1),(int) (1),(int) (1),(int) (1),"7",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"7");
_chiavi_numeriche._addbutton((int) (2),(int) (1),(int) (1),(int) (1),"8",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"8");
_chiavi_numeriche._addbutton((int) (3),(int) (1),(int) (1),(int) (1),"9",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"9");
_chiavi_numeriche._addbutton((int) (0),(int) (2),(int) (1),(int) (1),"Rep.2",(float)(_frep),anywheresoftware.b4a.keywords.Common.Colors.Yellow,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"R2");
_chiavi_numeriche._addbutton((int) (1),(int) (2),(int) (1),(int) (1),"4",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"4");
_chiavi_numeriche._addbutton((int) (2),(int) (2),(int) (1),(int) (1),"5",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"5");
_chiavi_numeriche._addbutton((int) (3),(int) (2),(int) (1),(int) (1),"6",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"6");
_chiavi_numeriche._addbutton((int) (0),(int) (3),(int) (1),(int) (1),"Rep.3",(float)(_frep),anywheresoftware.b4a.keywords.Common.Colors.Cyan,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"R3");
_chiavi_numeriche._addbutton((int) (1),(int) (3),(int) (1),(int) (1),"1",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"1");
_chiavi_numeriche._addbutton((int) (2),(int) (3),(int) (1),(int) (1),"2",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"2");
_chiavi_numeriche._addbutton((int) (3),(int) (3),(int) (1),(int) (1),"3",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"3");
// Bottom row: "ABC" with secondary label "123" and trailing string "123", the reverse of the
// keyboard's "123" key, whose trailing string is "ABC"; then "0", "." and "C", whose trailing
// strings equal their labels.
_chiavi_numeriche._addbutton((int) (0),(int) (4),(int) (1),(int) (1),"ABC",(float)(_fabc),anywheresoftware.b4a.keywords.Common.Colors.Blue,"123",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"123");
_chiavi_numeriche._addbutton((int) (1),(int) (4),(int) (1),(int) (1),"0",(float)(_fdigit),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"0");
_chiavi_numeriche._addbutton((int) (2),(int) (4),(int) (1),(int) (1),".",(float)(_fpar),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,".");
_chiavi_numeriche._addbutton((int) (3),(int) (4),(int) (1),(int) (1),"C",(float)(_fpar),anywheresoftware.b4a.keywords.Common.Colors.White,"",(float)(_fce),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Black,"C");
// The keypad is left without a hide call, unlike the other two grids.
return "";
}
/**
 * Initializes one caller-supplied grid at 5,5 with the panel's width and height and 10 and 2 as
 * its last arguments. It then computes font sizes for the same six sample labels as the function
 * grid in _keyset, with smaller fixed numbers: 30, 25, 40, 15, 15 and 15 instead of 70, 65, 45,
 * 50, 40 and 20. The returned sizes are not kept, and no buttons are added in this method.
 */
public static String  _keyset_funzioni(anywheresoftware.b4a.BA _ba,String _tag,anywheresoftware.b4a.objects.ActivityWrapper _act,anywheresoftware.b4a.objects.PanelWrapper _panel,Lorvelix.com.dynakey _kb) throws Exception{
// Four local sizes feed the six setfontsize calls; _fs is shared by "Down", "nRaiz" and "F", so
// all three are computed from 15.
float _s1 = 0f;
float _s2 = 0f;
float _fss = 0f;
float _fs = 0f;
// The origin is 5,5 rather than the 0,0 used in _keyset, while width and height are still the
// panel's full size.
_kb._initialize(_ba,_tag,_act,_panel,(int) (5),(int) (5),_panel.getWidth(),_panel.getHeight(),(int) (10),(int) (2));
_s1 = 30f;
_s2 = 25f;
_fss = 40f;
_fs = 15f;
// Each call passes the default typeface and a 1-by-1 span, as the matching calls in _keyset do.
_kb._setfontsize("Funcs.",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(_s1),(int) (1),(int) (1));
_kb._setfontsize("Mod",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(_s2),(int) (1),(int) (1));
_kb._setfontsize("A",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(_fss),(int) (1),(int) (1));
_kb._setfontsize("Down",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(_fs),(int) (1),(int) (1));
_kb._setfontsize("nRaiz",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(_fs),(int) (1),(int) (1));
_kb._setfontsize("F",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT),(float)(_fs),(int) (1),(int) (1));
// Returns an empty string; callers get no font sizes back from this method.
return "";
}
/**
 * Sets up no globals and only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
