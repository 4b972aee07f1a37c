/*
 * Lays out a full-size panel, two side-by-side fields, a label with a combo box to its right, and
 * two bottom buttons, all from the available width and height after a uniform scale pass. Later
 * views read the position or size already given to earlier ones, so the order of these calls
 * matters.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_modificagruppo {
	
	// Positions the group editing views as fractions of the available width and height.
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
// The scale rate must be set before scaleAll uses it, and every setter below overrides the scaled
// size or position that scaleAll assigned.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("pan").vw.setLeft((int)(0d));
views.get("pan").vw.setWidth((int)((100d * width / 100) - ((0d))));
views.get("pan").vw.setTop((int)(0d));
views.get("pan").vw.setHeight((int)((100d * height / 100) - (0d)));
// edtdescrizione spans 5% to 45% of the width, so a width of 1000 gives left 50 and width 400.
views.get("edtdescrizione").vw.setTop((int)((0.2d * height)));
views.get("edtdescrizione").vw.setHeight((int)((0.1d * height)));
views.get("edtdescrizione").vw.setLeft((int)((0.05d * width)));
views.get("edtdescrizione").vw.setWidth((int)(((0.45d * width)) - (0.05d * width)));
// edtiva copies edtdescrizione's top, height and width but starts at 55%, giving 550 to 950 for a
// width of 1000, so both sides keep a 5% margin.
views.get("edtiva").vw.setTop((int)((views.get("edtdescrizione").vw.getTop())));
views.get("edtiva").vw.setHeight((int)((views.get("edtdescrizione").vw.getTop() + views.get("edtdescrizione").vw.getHeight()) - (views.get("edtdescrizione").vw.getTop())));
views.get("edtiva").vw.setWidth((int)((views.get("edtdescrizione").vw.getWidth())));
views.get("edtiva").vw.setLeft((int)((0.55d * width)));
views.get("label1").vw.setLeft((int)((views.get("edtdescrizione").vw.getLeft())));
views.get("label1").vw.setWidth((int)((views.get("edtdescrizione").vw.getLeft() + views.get("edtdescrizione").vw.getWidth()) - (views.get("edtdescrizione").vw.getLeft())));
views.get("label1").vw.setHeight((int)((views.get("edtdescrizione").vw.getHeight())));
views.get("label1").vw.setTop((int)((0.45d * height)));
// cmbstampante starts at label1's right edge with a fixed 160*scale width, so label1 must be
// positioned before it.
views.get("cmbstampante").vw.setTop((int)((views.get("label1").vw.getTop())));
views.get("cmbstampante").vw.setHeight((int)((views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()) - (views.get("label1").vw.getTop())));
views.get("cmbstampante").vw.setLeft((int)((views.get("label1").vw.getLeft() + views.get("label1").vw.getWidth())));
views.get("cmbstampante").vw.setWidth((int)((160d * scale)));
// Both buttons are a quarter of the width, centred at 25% and 75%, so a width of 1000 gives lefts
// 125 and 625; each int cast truncates its value separately.
views.get("btnindietro").vw.setWidth((int)((25d * width / 100)));
views.get("btnsalva").vw.setWidth((int)((25d * width / 100)));
views.get("btnindietro").vw.setLeft((int)((25d * width / 100) - (views.get("btnindietro").vw.getWidth() / 2)));
views.get("btnsalva").vw.setLeft((int)((75d * width / 100) - (views.get("btnsalva").vw.getWidth() / 2)));
// The buttons fill the band from 83% to 95% of the height, so a height of 600 gives top 498 and a
// height of about 72.
views.get("btnindietro").vw.setTop((int)((0.83d * height)));
views.get("btnindietro").vw.setHeight((int)(((0.95d * height)) - (0.83d * height)));
views.get("btnsalva").vw.setTop((int)((0.83d * height)));
views.get("btnsalva").vw.setHeight((int)(((0.95d * height)) - (0.83d * height)));
	}
}
