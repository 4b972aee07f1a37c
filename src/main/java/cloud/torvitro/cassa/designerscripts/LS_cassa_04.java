/*
 * Lays out the main screen at any size: after scaling every view at rate 0.3, it overrides sizes
 * and positions with fractions of the layout width and height. A left column a quarter of the
 * width wide stacks panels upward from the bottom edge, each top taken from the panel below, while
 * pnl_totale sits at the top. The rest of the width holds pnl_pulsanti, pnlgruppi and pnl_comandi,
 * placed from the left column's width. Each step reads values set by earlier steps, so their order
 * matters, and every named view must be in the map.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_cassa_04 {

	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double)0.3);
// Every setter below overwrites what scaling produced; properties not set here, such as most left
// positions, keep their scaled values.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// At 1280x800: pnl_tastiera is 280 high at top 520, pnl_tastiaggiuntivi 64 at 456, pnl_codice 56
// at 400, pnl_articoli 360 at 40; with pnl_totale's 40 the shares add to the full height.
views.get("pnl_tastiera").vw.setHeight((int)((0.35 * height)));
;
views.get("pnl_tastiera").vw.setWidth((int)((0.25 * width)));
;
views.get("pnl_tastiera").vw.setTop((int)((1.0 * height - views.get("pnl_tastiera").vw.getHeight())));
views.get("pnl_tastiaggiuntivi").vw.setHeight((int)((0.08 * height)));
;
views.get("pnl_tastiaggiuntivi").vw.setWidth((int)((0.25 * width)));
;
views.get("pnl_tastiaggiuntivi").vw.setTop((int)((views.get("pnl_tastiera").vw.getTop()-views.get("pnl_tastiaggiuntivi").vw.getHeight())));
views.get("pnl_codice").vw.setHeight((int)((0.07 * height)));
;
views.get("pnl_codice").vw.setWidth((int)((0.25 * width)));
;
views.get("pnl_codice").vw.setTop((int)((views.get("pnl_tastiaggiuntivi").vw.getTop()-views.get("pnl_codice").vw.getHeight())));
// btnaggiungiqta, btndiminuisciqta and btncancella take their heights from pnl_codice, so it must
// be sized first.
views.get("btnaggiungiqta").vw.setHeight((int)((views.get("pnl_codice").vw.getHeight() * 0.95)));
;
views.get("btnaggiungiqta").vw.setTop((int)((views.get("pnl_codice").vw.getHeight() * 0.05)));
;
views.get("btndiminuisciqta").vw.setHeight((int)((views.get("pnl_codice").vw.getHeight())));
views.get("btndiminuisciqta").vw.setTop((int)((views.get("pnl_codice").vw.getHeight() * 0.05)));
;
views.get("btncancella").vw.setHeight((int)((views.get("pnl_codice").vw.getHeight() * 0.95)));
;
// The three fields split pnl_codice's width 40/30/30, each starting where the previous ends: at
// width 320, et_codice is 128 wide, et_qta starts at 128 and et_prezzo at 224, both 96 wide.
views.get("et_codice").vw.setTop((int)(0));
views.get("et_codice").vw.setLeft((int)(0));
views.get("et_codice").vw.setHeight((int)((views.get("pnl_codice").vw.getHeight())));
// Text size follows field height, e.g. 56 gives 11.2 for et_codice and 14 for the others; each
// view must implement DesignerTextSizeMethod or the cast fails.
views.get("et_codice").vw.setWidth((int)((views.get("pnl_codice").vw.getWidth() * 0.4)));
;
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("et_codice").vw).setTextSize((float)((views.get("et_codice").vw.getHeight() * 0.2)));
views.get("et_qta").vw.setTop((int)(0));
views.get("et_qta").vw.setLeft((int)((views.get("et_codice").vw.getWidth())));
views.get("et_qta").vw.setHeight((int)((views.get("pnl_codice").vw.getHeight())));
views.get("et_qta").vw.setWidth((int)((views.get("pnl_codice").vw.getWidth() * 0.3)));
;
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("et_qta").vw).setTextSize((float)((views.get("et_qta").vw.getHeight() * 0.25)));
views.get("et_prezzo").vw.setTop((int)(0));
views.get("et_prezzo").vw.setLeft((int)((views.get("et_qta").vw.getLeft()+views.get("et_qta").vw.getWidth())));
views.get("et_prezzo").vw.setWidth((int)((views.get("pnl_codice").vw.getWidth() * 0.3)));
;
views.get("et_prezzo").vw.setHeight((int)((views.get("pnl_codice").vw.getHeight())));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("et_prezzo").vw).setTextSize((float)((views.get("et_prezzo").vw.getHeight() * 0.25)));
views.get("pnl_articoli").vw.setHeight((int)((0.45 * height)));
;
views.get("pnl_articoli").vw.setWidth((int)((0.25 * width)));
;
views.get("pnl_articoli").vw.setTop((int)((views.get("pnl_codice").vw.getTop()-views.get("pnl_articoli").vw.getHeight())));
views.get("ulv").vw.setHeight((int)((views.get("pnl_articoli").vw.getHeight())));
;
views.get("ulv").vw.setWidth((int)((views.get("pnl_articoli").vw.getWidth())));
;
views.get("pnl_totale").vw.setHeight((int)((0.05 * height)));
;
views.get("pnl_totale").vw.setWidth((int)((0.25 * width)));
;
views.get("pnl_totale").vw.setTop((int)(0));
// lbltotalescontrino keeps its scaled left and stretches to pnl_totale's right edge; label6 keeps
// its scaled left and width; both get text 0.4 of the height, 16 at height 40.
views.get("lbltotalescontrino").vw.setTop((int)(0));
views.get("lbltotalescontrino").vw.setHeight((int)((views.get("pnl_totale").vw.getHeight())));
views.get("lbltotalescontrino").vw.setWidth((int)((views.get("pnl_totale").vw.getWidth()-views.get("lbltotalescontrino").vw.getLeft())));
;
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lbltotalescontrino").vw).setTextSize((float)((views.get("lbltotalescontrino").vw.getHeight() * 0.4)));
views.get("label6").vw.setTop((int)(0));
views.get("label6").vw.setHeight((int)((views.get("pnl_totale").vw.getHeight())));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("label6").vw).setTextSize((float)((views.get("label6").vw.getHeight() * 0.4)));
// pnl_comandi fills the bottom 15% right of the left column: at 1280x800 it sits at left 320, top
// 680, 960 wide and 120 high.
views.get("pnl_comandi").vw.setLeft((int)((views.get("pnl_tastiera").vw.getWidth())));
views.get("pnl_comandi").vw.setTop((int)((0.85 * height)));
views.get("pnl_comandi").vw.setHeight((int)((0.15 * height)));
views.get("pnl_comandi").vw.setWidth((int)((1.0 * width - views.get("pnl_tastiera").vw.getWidth())));
// btnesci takes the top half and btnannullascontrino the half below it; btncassa copies btnesci's
// scaled width and is right-aligned, so btnesci is set first.
views.get("btnesci").vw.setTop((int)(0));
views.get("btnesci").vw.setHeight((int)((views.get("pnl_comandi").vw.getHeight() * 0.5)));
views.get("btnannullascontrino").vw.setTop((int)((views.get("btnesci").vw.getHeight())));
views.get("btnannullascontrino").vw.setHeight((int)((views.get("pnl_comandi").vw.getHeight() * 0.5)));
views.get("btncassa").vw.setTop((int)((views.get("pnl_comandi").vw.getHeight() * 0.5)));
views.get("btncassa").vw.setHeight((int)((views.get("pnl_comandi").vw.getHeight() * 0.5)));
views.get("btncassa").vw.setWidth((int)((views.get("btnesci").vw.getWidth())));
views.get("btncassa").vw.setLeft((int)((views.get("pnl_comandi").vw.getWidth()-views.get("btncassa").vw.getWidth())));
// pnlgruppi sits just above pnl_comandi, which must be placed first: 56 high at top 624 and 960
// wide at 1280x800.
views.get("pnlgruppi").vw.setLeft((int)((views.get("pnl_tastiera").vw.getWidth())));
views.get("pnlgruppi").vw.setHeight((int)((0.07 * height)));
views.get("pnlgruppi").vw.setTop((int)((views.get("pnl_comandi").vw.getTop()-views.get("pnlgruppi").vw.getHeight())));
views.get("pnlgruppi").vw.setWidth((int)((1.0 * width - views.get("pnlgruppi").vw.getLeft())));
views.get("pnl_pulsanti").vw.setLeft((int)((views.get("pnl_tastiera").vw.getWidth())));
views.get("pnl_pulsanti").vw.setTop((int)(0));
// pnl_pulsanti fills the height left above pnlgruppi and pnl_comandi, 624 at 1280x800, and
// pnl_laterale starts at its right edge, 320 + 896 = 1216.
views.get("pnl_pulsanti").vw.setHeight((int)((1.0 * height - views.get("pnlgruppi").vw.getHeight() - views.get("pnl_comandi").vw.getHeight())));
views.get("pnl_pulsanti").vw.setWidth((int)((0.7 * width)));
// The width is turned to text and parsed back for each button: 896 / 6 = 149.33 truncates to 149,
// so with scale 1.0 each left is the previous left plus 150.
String pnl_pulsantiWidth = BA.NumberToString((0.7 * width));
views.get("pnl_laterale").vw.setLeft((int)((views.get("pnl_pulsanti").vw.getLeft()+views.get("pnl_pulsanti").vw.getWidth())));
views.get("pnl_laterale").vw.setWidth((int)((0.04 * width)));
// six buttons share the button panel width, each placed one scaled unit after the previous one
views.get("pulsante1").vw.setWidth((int)((Double.parseDouble(pnl_pulsantiWidth)/(double)6)));
views.get("pulsante2").vw.setLeft((int)((views.get("pulsante1").vw.getLeft()+views.get("pulsante1").vw.getWidth()+1.0 * scale)));
views.get("pulsante2").vw.setWidth((int)((Double.parseDouble(pnl_pulsantiWidth)/(double)6)));
views.get("pulsante3").vw.setLeft((int)((views.get("pulsante2").vw.getLeft()+views.get("pulsante2").vw.getWidth()+1.0 * scale)));
views.get("pulsante3").vw.setWidth((int)((Double.parseDouble(pnl_pulsantiWidth)/(double)6)));
views.get("pulsante4").vw.setLeft((int)((views.get("pulsante3").vw.getLeft()+views.get("pulsante3").vw.getWidth()+1.0 * scale)));
views.get("pulsante4").vw.setWidth((int)((Double.parseDouble(pnl_pulsantiWidth)/(double)6)));
views.get("pulsante5").vw.setLeft((int)((views.get("pulsante4").vw.getLeft()+views.get("pulsante4").vw.getWidth()+1.0 * scale)));
views.get("pulsante5").vw.setWidth((int)((Double.parseDouble(pnl_pulsantiWidth)/(double)6)));
views.get("pulsante6").vw.setLeft((int)((views.get("pulsante5").vw.getLeft()+views.get("pulsante5").vw.getWidth()+1.0 * scale)));
views.get("pulsante6").vw.setWidth((int)((Double.parseDouble(pnl_pulsantiWidth)/(double)6)));
	}


}
