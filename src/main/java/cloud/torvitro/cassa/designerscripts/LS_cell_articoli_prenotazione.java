/*
 * Lays out one row cell inside a panel that spans the full given width and is 55 dip tall. A
 * number label takes the left tenth. Five labels follow it along the top, each starting where the
 * previous one ends and stopping at a fixed fraction of the panel width. A note label fills the
 * space below them. The steps must run in this order, because each label reads the left and width
 * already set on the label before it.
 */
package cloud.torvitro.cassa.designerscripts;

public class LS_cell_articoli_prenotazione {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
// Sets the rate used by scaleAll, which then scales every view in the map. The explicit settings
// below replace the position and size of each named view. Every name looked up must be present in
// the map, or get returns null and the call throws.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d * width) - (0) - (0)));
views.get("panel1").vw.setTop((int)(0d));
// Heights are scaled by the density factor; with scale 2 the panel is 110 px tall and each top-row
// label is 70 px.
views.get("panel1").vw.setHeight((int)((55d * scale) - (0) - (0)));
views.get("lblnumero").vw.setTop((int)(0d));
views.get("lblnumero").vw.setHeight((int)((55d * scale) - (0) - (0)));
views.get("lblnumero").vw.setLeft((int)(0d));
// Reads the panel width set above, so the panel must be sized first; for width 1000 this gives
// 100.
views.get("lblnumero").vw.setWidth((int)((views.get("panel1").vw.getWidth() * 0.1) - (0) - (0)));
views.get("lbldescrizione").vw.setTop((int)(0d));
views.get("lbldescrizione").vw.setHeight((int)((35d * scale) - (0) - (0)));
views.get("lbldescrizione").vw.setLeft((int)(views.get("lblnumero").vw.getLeft()+views.get("lblnumero").vw.getWidth()));
// Width is the target right edge minus this label's left, so the label ends at 55% of the panel;
// for width 1000 it is 550 - 100 = 450.
views.get("lbldescrizione").vw.setWidth((int)((views.get("panel1").vw.getWidth() * 0.55) - (views.get("lblnumero").vw.getLeft()+views.get("lblnumero").vw.getWidth()) - (0)));
views.get("lblcodice").vw.setTop((int)(0d));
views.get("lblcodice").vw.setHeight((int)((35d * scale) - (0) - (0)));
views.get("lblcodice").vw.setLeft((int)(views.get("lbldescrizione").vw.getLeft()+views.get("lbldescrizione").vw.getWidth()));
views.get("lblcodice").vw.setWidth((int)((views.get("panel1").vw.getWidth() * 0.65) - (views.get("lbldescrizione").vw.getLeft()+views.get("lbldescrizione").vw.getWidth()) - (0)));
views.get("lblqta").vw.setTop((int)(0d));
views.get("lblqta").vw.setHeight((int)((35d * scale) - (0) - (0)));
views.get("lblqta").vw.setLeft((int)(views.get("lblcodice").vw.getLeft()+views.get("lblcodice").vw.getWidth()));
views.get("lblqta").vw.setWidth((int)((views.get("panel1").vw.getWidth() * 0.75) - (views.get("lblcodice").vw.getLeft()+views.get("lblcodice").vw.getWidth()) - (0)));
views.get("lblprezzo").vw.setTop((int)(0d));
views.get("lblprezzo").vw.setHeight((int)((35d * scale) - (0) - (0)));
views.get("lblprezzo").vw.setLeft((int)(views.get("lblqta").vw.getLeft()+views.get("lblqta").vw.getWidth()));
views.get("lblprezzo").vw.setWidth((int)((views.get("panel1").vw.getWidth() * 0.85) - (views.get("lblqta").vw.getLeft()+views.get("lblqta").vw.getWidth()) - (0)));
views.get("lbltotale").vw.setTop((int)(0d));
views.get("lbltotale").vw.setHeight((int)((35d * scale) - (0) - (0)));
views.get("lbltotale").vw.setLeft((int)(views.get("lblprezzo").vw.getLeft()+views.get("lblprezzo").vw.getWidth()));
// Last top-row label ends at 98%, which leaves the final 2% of the row empty.
views.get("lbltotale").vw.setWidth((int)((views.get("panel1").vw.getWidth() * 0.98) - (views.get("lblprezzo").vw.getLeft()+views.get("lblprezzo").vw.getWidth()) - (0)));
// The note starts under the description column rather than at the panel edge, so the number label
// stays beside both rows.
views.get("lblnota").vw.setLeft((int)(views.get("lblnumero").vw.getLeft()+views.get("lblnumero").vw.getWidth()));
views.get("lblnota").vw.setWidth((int)((views.get("panel1").vw.getWidth()) - (views.get("lblnumero").vw.getLeft()+views.get("lblnumero").vw.getWidth()) - (0)));
views.get("lblnota").vw.setTop((int)(views.get("lbltotale").vw.getTop()+views.get("lbltotale").vw.getHeight()));
// Fills whatever height remains below the top row; with scale 2 that is 110 - 70 = 40 px. The int
// casts truncate, so fractional pixels are lost.
views.get("lblnota").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (views.get("lbltotale").vw.getTop()+views.get("lbltotale").vw.getHeight()) - (0)));

}
}
