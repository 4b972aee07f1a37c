/*
 * Computes the final position and size of every named view on one screen from the screen width,
 * height and a scale factor, after first applying the layout library's automatic scaling to all of
 * them. The left column is stacked from the bottom edge upward. A full-width header strip runs
 * along the top. A 5-by-6 grid of buttons sits in a middle panel with group and command panels
 * below it, and a side panel fills the rest on the right. Almost every value is read back through
 * a getter from a view placed earlier, so the order of statements is part of the logic and moving
 * a line can make it read a stale size.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_cassa_05 {

/**
 * Each key looked up here must be present in views, since a missing key makes LinkedHashMap.get
 * return null and the following .vw access throws NullPointerException. width and height are the
 * screen size and are used as fractions, while scale multiplies only the fixed margins and widths
 * (3, 5, 150, 200). The worked numbers below assume width 1280, height 800 and scale 1.
 */
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The scaling pass runs before any explicit placement, so the sets below override it for the
// properties they touch. Properties never set here, such as label6's left and width, keep whatever
// this pass produced.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

// The left column fractions are 0.35 + 0.08 + 0.07 + 0.45 below the 0.05 header, which adds up to
// the full height. With height 800 this gives 280, 64, 56 and 360 under a 40-high header, each
// value truncated by the int cast.
views.get("pnl_tastiera").vw.setHeight((int)((0.35d) * height));

views.get("pnl_tastiera").vw.setWidth((int)((0.25d) * width));

// Anchors the column to the bottom edge: top = 800 - 280 = 520. Each panel above is then placed
// from the top of the one below it, so this line must run first.
views.get("pnl_tastiera").vw.setTop((int)((1d) * height -views.get("pnl_tastiera").vw.getHeight()));
// Height is 0.08 * 800 = 64, and the top set two lines down is 520 - 64 = 456.
views.get("pnl_tastiaggiuntivi").vw.setHeight((int)((0.08d) * height));

views.get("pnl_tastiaggiuntivi").vw.setWidth((int)((0.25d) * width));

views.get("pnl_tastiaggiuntivi").vw.setTop((int)(views.get("pnl_tastiera").vw.getTop()-views.get("pnl_tastiaggiuntivi").vw.getHeight()));
views.get("pnl_codice").vw.setHeight((int)((0.07d) * height));

views.get("pnl_codice").vw.setWidth((int)((0.25d) * width));

// Stacked directly above pnl_tastiaggiuntivi: 456 - 56 = 400.
views.get("pnl_codice").vw.setTop((int)(views.get("pnl_tastiaggiuntivi").vw.getTop()-views.get("pnl_codice").vw.getHeight()));
// These three buttons get provisional sizes from pnl_codice here. Their final top, left, width and
// height are assigned further down from pnl_tastiaggiuntivi, and those later values are the ones
// that remain.
views.get("btnaggiungiqta").vw.setHeight((int)(views.get("pnl_codice").vw.getHeight()*0.95d));
views.get("btnaggiungiqta").vw.setTop((int)(views.get("pnl_codice").vw.getHeight()*0.05d));
views.get("btndiminuisciqta").vw.setHeight((int)(views.get("pnl_codice").vw.getHeight()));
views.get("btndiminuisciqta").vw.setTop((int)(views.get("pnl_codice").vw.getHeight()*0.05d));
views.get("btncancella").vw.setHeight((int)(views.get("pnl_codice").vw.getHeight()*0.95d));
// The three fields split the parent's width 40/30/30 and sit edge to edge at top 0. With a
// 320-wide parent, et_codice is 128 wide and starts at 0.
views.get("et_codice").vw.setTop((int)(0));
views.get("et_codice").vw.setLeft((int)(0));
views.get("et_codice").vw.setHeight((int)(views.get("pnl_codice").vw.getHeight()));
views.get("et_codice").vw.setWidth((int)(views.get("pnl_codice").vw.getWidth()*0.4d));
views.get("et_qta").vw.setTop((int)(0));
// et_qta starts where et_codice ends, at 128, and is 0.3 * 320 = 96 wide.
views.get("et_qta").vw.setLeft((int)(views.get("et_codice").vw.getWidth()));
views.get("et_qta").vw.setHeight((int)(views.get("pnl_codice").vw.getHeight()));
views.get("et_qta").vw.setWidth((int)(views.get("pnl_codice").vw.getWidth()*0.3d));
views.get("et_prezzo").vw.setTop((int)(0));
// et_prezzo starts at 128 + 96 = 224 and is 96 wide, so it ends at 320, the parent's right edge.
views.get("et_prezzo").vw.setLeft((int)(views.get("et_qta").vw.getLeft()+views.get("et_qta").vw.getWidth()));
views.get("et_prezzo").vw.setWidth((int)(views.get("pnl_codice").vw.getWidth()*0.3d));
views.get("et_prezzo").vw.setHeight((int)(views.get("pnl_codice").vw.getHeight()));
// At 0.45 * 800 = 360 high, the top set below is 400 - 360 = 40. That lands exactly under the
// 40-high header, so the column closes with no gap when the truncations happen to line up.
views.get("pnl_articoli").vw.setHeight((int)((0.45d) * height));

views.get("pnl_articoli").vw.setWidth((int)((0.25d) * width));

views.get("pnl_articoli").vw.setTop((int)(views.get("pnl_codice").vw.getTop()-views.get("pnl_articoli").vw.getHeight()));
// The list fills pnl_articoli completely. It must follow pnl_articoli's sizing because it copies
// both dimensions.
views.get("ulv").vw.setHeight((int)(views.get("pnl_articoli").vw.getHeight()));

views.get("ulv").vw.setWidth((int)(views.get("pnl_articoli").vw.getWidth()));

// Header strip height is 0.05 * 800 = 40, and pnl_laterale's top is later derived from it.
views.get("pnl_totale").vw.setHeight((int)((0.05d) * height));

views.get("pnl_totale").vw.setTop((int)(0));
views.get("pnl_totale").vw.setLeft((int)(0));

views.get("pnl_totale").vw.setWidth((int)(views.get("pnl_laterale").vw.getLeft()-0));
views.get("pnl_totale").vw.setLeft((int)(0));

// pnl_totale spans the whole screen width (1280). This replaces the width set just above from
// pnl_laterale, whose left is only computed further down.
views.get("pnl_totale").vw.setWidth((int)((1d) * width-0));
views.get("label6").vw.setTop((int)(0));

// label6 takes the full header height, but its left and width are not assigned anywhere here.
// lbltotalescontrino's position below therefore depends on what the scaling pass gave label6.
views.get("label6").vw.setHeight((int)(views.get("pnl_totale").vw.getHeight()-0));
views.get("lbltotalescontrino").vw.setTop((int)(0));

views.get("lbltotalescontrino").vw.setHeight((int)(views.get("pnl_totale").vw.getHeight()-0));

// The totals label starts at label6's right edge.
views.get("lbltotalescontrino").vw.setLeft((int)(views.get("label6").vw.getWidth()+views.get("label6").vw.getLeft()));

// Width runs from label6's right edge to et_prezzo's right edge (320 in the example). The label's
// right side thus lines up with the end of the price field in the column below.
views.get("lbltotalescontrino").vw.setWidth((int)((views.get("et_prezzo").vw.getLeft()+views.get("et_prezzo").vw.getWidth())-(views.get("label6").vw.getWidth()+views.get("label6").vw.getLeft())));
// The command, group and button panels all start at x = pnl_tastiera's width (320), directly right
// of the left column.
views.get("pnl_comandi").vw.setLeft((int)(views.get("pnl_tastiera").vw.getWidth()));
// pnl_comandi occupies the bottom fifth: top 640 and height 160 + 5 * scale = 165.
views.get("pnl_comandi").vw.setTop((int)(0.8d*height));
views.get("pnl_comandi").vw.setHeight((int)(0.2d*height+5d*scale));
views.get("pnlgruppi").vw.setLeft((int)(views.get("pnl_tastiera").vw.getWidth()));
// pnlgruppi is 0.08 * 800 = 64 high, and the line below places it directly above pnl_comandi at
// 640 - 64 = 576.
views.get("pnlgruppi").vw.setHeight((int)(0.08d*height));

views.get("pnlgruppi").vw.setTop((int)(views.get("pnl_comandi").vw.getTop()-views.get("pnlgruppi").vw.getHeight()));

views.get("pnl_pulsanti").vw.setLeft((int)(views.get("pnl_tastiera").vw.getWidth()));

// The button grid shares its top with pnl_articoli (40), so it starts under the header.
views.get("pnl_pulsanti").vw.setTop((int)(views.get("pnl_articoli").vw.getTop()));

// The grid fills the space down to pnlgruppi: 576 - 40 = 536. This needs pnlgruppi's top, so
// pnlgruppi must be placed before this line.
views.get("pnl_pulsanti").vw.setHeight((int)(views.get("pnlgruppi").vw.getTop()-views.get("pnl_articoli").vw.getTop()));
// 0.7 * 1280 = 896.
views.get("pnl_pulsanti").vw.setWidth((int)(0.7d*width));
BA.NumberToString(0.7d*width);
// The side panel starts at the button panel's right edge: 320 + 896 = 1216.
views.get("pnl_laterale").vw.setLeft((int)(views.get("pnl_pulsanti").vw.getLeft()+views.get("pnl_pulsanti").vw.getWidth()));
// It takes the remaining width, 1280 - 1216 = 64. This width shrinks to zero or below if
// pnl_tastiera's width plus 0.7 of the screen reaches the full width.
views.get("pnl_laterale").vw.setWidth((int)(1d*width-(views.get("pnl_pulsanti").vw.getLeft()+views.get("pnl_pulsanti").vw.getWidth())));
// The side panel runs from under the header (top 40) to the bottom edge, so its height is 800 - 40
// = 760.
views.get("pnl_laterale").vw.setTop((int)((views.get("pnl_totale").vw.getTop()+views.get("pnl_totale").vw.getHeight())));
views.get("pnl_laterale").vw.setHeight((int)(1d*height-(views.get("pnl_totale").vw.getTop()+views.get("pnl_totale").vw.getHeight())));

// pnl_comandi's width is what is left between the two side columns: 1280 - 320 - 64 = 896. That
// equals pnl_pulsanti's width only because 0.25 + 0.7 + the side panel fill the screen, and
// pnl_laterale must already be sized here.
views.get("pnl_comandi").vw.setWidth((int)(1d*width-views.get("pnl_tastiera").vw.getWidth()-views.get("pnl_laterale").vw.getWidth()));
views.get("pnlgruppi").vw.setWidth((int)(views.get("pnl_comandi").vw.getWidth()));

// The final geometry for the quantity and delete buttons is taken from pnl_tastiaggiuntivi (320 x
// 64). btncancella is placed at 0.55 * 320 = 176 with width 128 and the full 64 height.
views.get("btncancella").vw.setLeft((int)(views.get("pnl_tastiaggiuntivi").vw.getWidth()*0.55d));
views.get("btncancella").vw.setWidth((int)(views.get("pnl_tastiaggiuntivi").vw.getWidth()*0.4d));
views.get("btncancella").vw.setTop((int)(0));
views.get("btncancella").vw.setHeight((int)(views.get("pnl_tastiaggiuntivi").vw.getHeight()-0));

views.get("btndiminuisciqta").vw.setTop((int)(0));
views.get("btndiminuisciqta").vw.setHeight((int)(views.get("btncancella").vw.getHeight()));
// The minus button starts at 0.07 * 320 = 22.4, truncated to 22.
views.get("btndiminuisciqta").vw.setLeft((int)(views.get("pnl_tastiaggiuntivi").vw.getWidth()*0.07d));
// The width copies the height just set (64), making the button square. That height comes from
// btncancella, so btncancella must be sized first.
views.get("btndiminuisciqta").vw.setWidth((int)(views.get("btndiminuisciqta").vw.getHeight()));

views.get("btnaggiungiqta").vw.setTop((int)(0));
views.get("btnaggiungiqta").vw.setHeight((int)(views.get("btncancella").vw.getHeight()));
// Left is 22 + 64 + 0.05 * 320 = 102, so the square plus button ends at 166, before btncancella
// starts at 176.
views.get("btnaggiungiqta").vw.setLeft((int)(views.get("btndiminuisciqta").vw.getLeft()+views.get("btndiminuisciqta").vw.getWidth()+views.get("pnl_tastiaggiuntivi").vw.getWidth()*0.05d));
views.get("btnaggiungiqta").vw.setWidth((int)(views.get("btnaggiungiqta").vw.getHeight()));
// button width: a sixth of the buttons panel minus a 1% gap
String buttonWidth = BA.NumberToString(views.get("pnl_pulsanti").vw.getWidth()/6d-views.get("pnl_pulsanti").vw.getWidth()*0.01d);
// With a 896-wide panel, buttonWidth is 896 / 6 - 8.96 ≈ 140.37. It is kept as a string and parsed
// on each use, and each cast truncates it to 140.
views.get("pulsante1").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante2").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante3").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante4").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante5").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante6").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
// Each button is 0.664 times as high as it is wide: 140.37 * 0.664 ≈ 93.2, truncated to 93.
views.get("pulsante1").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante2").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante3").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante4").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante5").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante6").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
// The first column sits 0.009 * 896 ≈ 8 from the left edge. Each next column adds the previous
// button's left, its width and the same ≈8.06 gap, giving lefts 8, 156, 304, 452, 600 and 748. The
// last column ends at 888, inside the 896 width.
views.get("pulsante1").vw.setLeft((int)(views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante2").vw.setLeft((int)(views.get("pulsante1").vw.getLeft()+views.get("pulsante1").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante3").vw.setLeft((int)(views.get("pulsante2").vw.getLeft()+views.get("pulsante2").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante4").vw.setLeft((int)(views.get("pulsante3").vw.getLeft()+views.get("pulsante3").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante5").vw.setLeft((int)(views.get("pulsante4").vw.getLeft()+views.get("pulsante4").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante6").vw.setLeft((int)(views.get("pulsante5").vw.getLeft()+views.get("pulsante5").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
// The top row starts 3 * scale down. Every later row is placed 3 * scale below the bottom of the
// row above it, so row tops are 3, 99, 195, 291 and 387 at scale 1, and the fifth row ends at 480,
// within the 536 panel height.
views.get("pulsante1").vw.setTop((int)((3d*scale)));
views.get("pulsante2").vw.setTop((int)((3d*scale)));
views.get("pulsante3").vw.setTop((int)((3d*scale)));
views.get("pulsante4").vw.setTop((int)((3d*scale)));
views.get("pulsante5").vw.setTop((int)((3d*scale)));
views.get("pulsante6").vw.setTop((int)((3d*scale)));
views.get("pulsante7").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante8").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante9").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante10").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante11").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante12").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante7").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante8").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante9").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante10").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante11").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante12").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante7").vw.setLeft((int)(views.get("pnl_pulsanti").vw.getWidth()*0.009d));
// Rows two to five take their lefts from the first-row buttons (pulsante1 to pulsante5) rather
// than their own neighbours, so every column lines up exactly with the top row. Row one must be
// fully placed before any later row.
views.get("pulsante8").vw.setLeft((int)(views.get("pulsante1").vw.getLeft()+views.get("pulsante1").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante9").vw.setLeft((int)(views.get("pulsante2").vw.getLeft()+views.get("pulsante2").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante10").vw.setLeft((int)(views.get("pulsante3").vw.getLeft()+views.get("pulsante3").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante11").vw.setLeft((int)(views.get("pulsante4").vw.getLeft()+views.get("pulsante4").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante12").vw.setLeft((int)(views.get("pulsante5").vw.getLeft()+views.get("pulsante5").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
// Each row reads only one button of the row above (pulsante1, 7, 13, 19) for its top, which is
// valid because all buttons in a row share the same top and height.
views.get("pulsante7").vw.setTop((int)((views.get("pulsante1").vw.getTop()+views.get("pulsante1").vw.getHeight()+3d*scale)));
views.get("pulsante8").vw.setTop((int)((views.get("pulsante1").vw.getTop()+views.get("pulsante1").vw.getHeight()+3d*scale)));
views.get("pulsante9").vw.setTop((int)((views.get("pulsante1").vw.getTop()+views.get("pulsante1").vw.getHeight()+3d*scale)));
views.get("pulsante10").vw.setTop((int)((views.get("pulsante1").vw.getTop()+views.get("pulsante1").vw.getHeight()+3d*scale)));
views.get("pulsante11").vw.setTop((int)((views.get("pulsante1").vw.getTop()+views.get("pulsante1").vw.getHeight()+3d*scale)));
views.get("pulsante12").vw.setTop((int)((views.get("pulsante1").vw.getTop()+views.get("pulsante1").vw.getHeight()+3d*scale)));
views.get("pulsante13").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante14").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante15").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante16").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante17").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante18").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante13").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante14").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante15").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante16").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante17").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante18").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante13").vw.setLeft((int)(views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante14").vw.setLeft((int)(views.get("pulsante1").vw.getLeft()+views.get("pulsante1").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante15").vw.setLeft((int)(views.get("pulsante2").vw.getLeft()+views.get("pulsante2").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante16").vw.setLeft((int)(views.get("pulsante3").vw.getLeft()+views.get("pulsante3").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante17").vw.setLeft((int)(views.get("pulsante4").vw.getLeft()+views.get("pulsante4").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante18").vw.setLeft((int)(views.get("pulsante5").vw.getLeft()+views.get("pulsante5").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
// Third row: top = 99 + 93 + 3 = 195 at scale 1.
views.get("pulsante13").vw.setTop((int)((views.get("pulsante7").vw.getTop()+views.get("pulsante7").vw.getHeight()+3d*scale)));
views.get("pulsante14").vw.setTop((int)((views.get("pulsante7").vw.getTop()+views.get("pulsante7").vw.getHeight()+3d*scale)));
views.get("pulsante15").vw.setTop((int)((views.get("pulsante7").vw.getTop()+views.get("pulsante7").vw.getHeight()+3d*scale)));
views.get("pulsante16").vw.setTop((int)((views.get("pulsante7").vw.getTop()+views.get("pulsante7").vw.getHeight()+3d*scale)));
views.get("pulsante17").vw.setTop((int)((views.get("pulsante7").vw.getTop()+views.get("pulsante7").vw.getHeight()+3d*scale)));
views.get("pulsante18").vw.setTop((int)((views.get("pulsante7").vw.getTop()+views.get("pulsante7").vw.getHeight()+3d*scale)));
views.get("pulsante19").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante20").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante21").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante22").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante23").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante24").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante19").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante20").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante21").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante22").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante23").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante24").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante19").vw.setLeft((int)(views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante20").vw.setLeft((int)(views.get("pulsante1").vw.getLeft()+views.get("pulsante1").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante21").vw.setLeft((int)(views.get("pulsante2").vw.getLeft()+views.get("pulsante2").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante22").vw.setLeft((int)(views.get("pulsante3").vw.getLeft()+views.get("pulsante3").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante23").vw.setLeft((int)(views.get("pulsante4").vw.getLeft()+views.get("pulsante4").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante24").vw.setLeft((int)(views.get("pulsante5").vw.getLeft()+views.get("pulsante5").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
// Fourth row: top = 195 + 93 + 3 = 291.
views.get("pulsante19").vw.setTop((int)((views.get("pulsante13").vw.getTop()+views.get("pulsante13").vw.getHeight()+3d*scale)));
views.get("pulsante20").vw.setTop((int)((views.get("pulsante13").vw.getTop()+views.get("pulsante13").vw.getHeight()+3d*scale)));
views.get("pulsante21").vw.setTop((int)((views.get("pulsante13").vw.getTop()+views.get("pulsante13").vw.getHeight()+3d*scale)));
views.get("pulsante22").vw.setTop((int)((views.get("pulsante13").vw.getTop()+views.get("pulsante13").vw.getHeight()+3d*scale)));
views.get("pulsante23").vw.setTop((int)((views.get("pulsante13").vw.getTop()+views.get("pulsante13").vw.getHeight()+3d*scale)));
views.get("pulsante24").vw.setTop((int)((views.get("pulsante13").vw.getTop()+views.get("pulsante13").vw.getHeight()+3d*scale)));
views.get("pulsante25").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante26").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante27").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante28").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante29").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante30").vw.setWidth((int)(Double.parseDouble(buttonWidth)));
views.get("pulsante25").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante26").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante27").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante28").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante29").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante30").vw.setHeight((int)(Double.parseDouble(buttonWidth)*Double.parseDouble("0.664")));
views.get("pulsante25").vw.setLeft((int)(views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante26").vw.setLeft((int)(views.get("pulsante1").vw.getLeft()+views.get("pulsante1").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante27").vw.setLeft((int)(views.get("pulsante2").vw.getLeft()+views.get("pulsante2").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante28").vw.setLeft((int)(views.get("pulsante3").vw.getLeft()+views.get("pulsante3").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante29").vw.setLeft((int)(views.get("pulsante4").vw.getLeft()+views.get("pulsante4").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
views.get("pulsante30").vw.setLeft((int)(views.get("pulsante5").vw.getLeft()+views.get("pulsante5").vw.getWidth()+views.get("pnl_pulsanti").vw.getWidth()*0.009d));
// Fifth row: top = 291 + 93 + 3 = 387, bottom 480.
views.get("pulsante25").vw.setTop((int)((views.get("pulsante19").vw.getTop()+views.get("pulsante19").vw.getHeight()+3d*scale)));
views.get("pulsante26").vw.setTop((int)((views.get("pulsante19").vw.getTop()+views.get("pulsante19").vw.getHeight()+3d*scale)));
views.get("pulsante27").vw.setTop((int)((views.get("pulsante19").vw.getTop()+views.get("pulsante19").vw.getHeight()+3d*scale)));
views.get("pulsante28").vw.setTop((int)((views.get("pulsante19").vw.getTop()+views.get("pulsante19").vw.getHeight()+3d*scale)));
views.get("pulsante29").vw.setTop((int)((views.get("pulsante19").vw.getTop()+views.get("pulsante19").vw.getHeight()+3d*scale)));
views.get("pulsante30").vw.setTop((int)((views.get("pulsante19").vw.getTop()+views.get("pulsante19").vw.getHeight()+3d*scale)));
// The vertical list fills pnl_laterale (64 x 760 in the example), so it must follow that panel's
// sizing.
views.get("xclv_vertical").vw.setTop((int)(0));
views.get("xclv_vertical").vw.setHeight((int)(views.get("pnl_laterale").vw.getHeight()-0));
views.get("xclv_vertical").vw.setLeft((int)(0));
views.get("xclv_vertical").vw.setWidth((int)(views.get("pnl_laterale").vw.getWidth()-0));

views.get("xclv_horizontal").vw.setLeft((int)(0));
// The horizontal list fills pnlgruppi (896 x 64).
views.get("xclv_horizontal").vw.setWidth((int)(views.get("pnlgruppi").vw.getWidth()-0));
views.get("xclv_horizontal").vw.setTop((int)(0));
views.get("xclv_horizontal").vw.setHeight((int)(views.get("pnlgruppi").vw.getHeight()-0));

// Command buttons use 5 * scale margins inside pnl_comandi. With a 165-high panel,
// btnannullascontrino sits at (5, 5) with height 0.4 * 165 = 66 and a fixed width of 200 * scale.
views.get("btnannullascontrino").vw.setTop((int)(5d*scale));
views.get("btnannullascontrino").vw.setLeft((int)(5d*scale));
views.get("btnannullascontrino").vw.setHeight((int)(views.get("pnl_comandi").vw.getHeight()*0.4d));
views.get("btnannullascontrino").vw.setWidth((int)(200d*scale));
// The second row of command buttons starts 5 * scale below the first: 5 + 66 + 5 = 76.
views.get("btnresetincassopagamico").vw.setTop((int)((views.get("btnannullascontrino").vw.getTop()+views.get("btnannullascontrino").vw.getHeight()+5d*scale)));
views.get("btnresetincassopagamico").vw.setLeft((int)(views.get("btnannullascontrino").vw.getLeft()));
views.get("btnresetincassopagamico").vw.setWidth((int)(views.get("btnannullascontrino").vw.getWidth()));
views.get("btnresetincassopagamico").vw.setHeight((int)(views.get("btnannullascontrino").vw.getHeight()));
// btncassa starts halfway down the panel (82) with the same 0.4 height (66). Its width is 205 *
// scale, 5 * scale wider than the left-hand buttons.
views.get("btncassa").vw.setTop((int)(views.get("pnl_comandi").vw.getHeight()*0.5d));
views.get("btncassa").vw.setHeight((int)(views.get("pnl_comandi").vw.getHeight()*0.4d));
views.get("btncassa").vw.setWidth((int)(200d*scale+5d*scale));
// Right-aligned with a 5 * scale margin: 896 - 5 - 205 = 686. This depends on pnl_comandi's width,
// which is only final after pnl_laterale is sized.
views.get("btncassa").vw.setLeft((int)(views.get("pnl_comandi").vw.getWidth()-5d*scale-views.get("btncassa").vw.getWidth()));
views.get("lblclock").vw.setTop((int)(0));
views.get("lblclock").vw.setHeight((int)(views.get("pnl_totale").vw.getHeight()-0));
// The clock occupies the last 150 * scale of the header: left = 1280 - 150 = 1130.
views.get("lblclock").vw.setLeft((int)(views.get("pnl_totale").vw.getWidth()-150d*scale));
// Width = W - (W - 150 * scale), which is 150 * scale, so the clock ends at the header's right
// edge.
views.get("lblclock").vw.setWidth((int)(views.get("pnl_totale").vw.getWidth()-(views.get("pnl_totale").vw.getWidth()-150d*scale)));
// btnincassapagamico shares the first row with btnannullascontrino, using the same top, width and
// height.
views.get("btnincassapagamico").vw.setTop((int)(views.get("btnannullascontrino").vw.getTop()));
views.get("btnincassapagamico").vw.setWidth((int)(views.get("btnannullascontrino").vw.getWidth()));
// It sits one button width plus a 5 * scale gap to the right: 5 + 200 + 5 = 210.
views.get("btnincassapagamico").vw.setLeft((int)(views.get("btnannullascontrino").vw.getLeft()+views.get("btnannullascontrino").vw.getWidth()+(5d*scale)));

views.get("btnincassapagamico").vw.setHeight((int)(views.get("btnannullascontrino").vw.getHeight()));
views.get("btninfopagamico").vw.setTop((int)((views.get("btnannullascontrino").vw.getTop()+views.get("btnannullascontrino").vw.getHeight()+5d*scale)));
views.get("btninfopagamico").vw.setLeft((int)(views.get("btnannullascontrino").vw.getLeft()));
views.get("btninfopagamico").vw.setWidth((int)(views.get("btnannullascontrino").vw.getWidth()));
views.get("btninfopagamico").vw.setHeight((int)(views.get("btnannullascontrino").vw.getHeight()));

}
}
