/*
 * Lays out a single-line cell 40 dip tall across the full width, with three labels side by side:
 * number, amount and date/time. Each label starts at the right edge of the one before it, so the
 * statements depend on their order.
 */
package cloud.torvitro.cassa.designerscripts;

public class LS_cell_prenotazioni {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d * width) - (0) - (0)));
views.get("panel1").vw.setTop((int)(0d));
views.get("panel1").vw.setHeight((int)((40d * scale) - (0) - (0)));
views.get("lblnumero").vw.setTop((int)(0d));
// All labels take the panel height, so the panel must be sized before them.
views.get("lblnumero").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (0) - (0)));
views.get("lblnumero").vw.setLeft((int)(0d));
views.get("lblnumero").vw.setWidth((int)((views.get("panel1").vw.getWidth() / 4d) - (0) - (0)));
views.get("lblmporto").vw.setTop((int)(0d));
views.get("lblmporto").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (0) - (0)));
views.get("lblmporto").vw.setLeft((int)(views.get("lblnumero").vw.getLeft()+views.get("lblnumero").vw.getWidth()));
// Ends at half the panel width; for width 800 the number label is 200 wide, so this one is 400 -
// 200 = 200.
views.get("lblmporto").vw.setWidth((int)((views.get("panel1").vw.getWidth() * 0.5) - (views.get("lblnumero").vw.getLeft()+views.get("lblnumero").vw.getWidth()) - (0)));
views.get("lbldatetime").vw.setTop((int)(0d));
views.get("lbldatetime").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (0) - (0)));
views.get("lbldatetime").vw.setLeft((int)(views.get("lblmporto").vw.getLeft()+views.get("lblmporto").vw.getWidth()));
// Takes all remaining width up to the panel edge, which is 400 for width 800, so the row has no
// gap on the right.
views.get("lbldatetime").vw.setWidth((int)((views.get("panel1").vw.getWidth()) - (views.get("lblmporto").vw.getLeft()+views.get("lblmporto").vw.getWidth()) - (0)));

}
}
