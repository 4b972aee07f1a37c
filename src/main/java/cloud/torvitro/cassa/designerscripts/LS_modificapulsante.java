/*
 * Lays out a button editing screen: a full-size panel, three bottom buttons, a column of form rows
 * on the left, a tall panel on the right with five fixed-size radio buttons stacked beside it, and
 * five preview panels whose children are sized from their parent. Each form row's top is derived
 * from the bottom of the row above it. Some widths are derived from edtcodarticolo's width or
 * reach to edtrepartopuls's right edge. Because nearly every value reads a getter of a view set
 * earlier, reordering these calls changes the result.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_modificapulsante {
	
	// Positions the button editing views and the five button style previews.
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
// The rate is set before scaleAll reads it, and the explicit setters that follow override whatever
// scaleAll assigned to those properties.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("pan").vw.setLeft((int)(0d));
views.get("pan").vw.setWidth((int)((100d * width / 100) - ((0d))));
views.get("pan").vw.setTop((int)(0d));
views.get("pan").vw.setHeight((int)((100d * height / 100) - (0d)));
views.get("btnindietro").vw.setWidth((int)((25d * width / 100)));
views.get("btneliminapulsante").vw.setWidth((int)((25d * width / 100)));
views.get("btnsalva").vw.setWidth((int)((25d * width / 100)));
// Centres at 18.75%, 50% and 81.25% with 25% widths leave four equal 6.25% gaps; for a width of
// 1000 the lefts are 62, 375 and 687.
views.get("btnindietro").vw.setLeft((int)((18.75d * width / 100) - (views.get("btnindietro").vw.getWidth() / 2)));
views.get("btneliminapulsante").vw.setLeft((int)((50d * width / 100) - (views.get("btneliminapulsante").vw.getWidth() / 2)));
views.get("btnsalva").vw.setLeft((int)((81.25d * width / 100) - (views.get("btnsalva").vw.getWidth() / 2)));
// All three buttons share the band from 83% to 95% of the height; later, pnlpulsanti1 ends
// relative to btnsalva's top, so this must come first.
views.get("btnindietro").vw.setTop((int)((0.83d * height)));
views.get("btnindietro").vw.setHeight((int)(((0.95d * height)) - (0.83d * height)));
views.get("btneliminapulsante").vw.setTop((int)((0.83d * height)));
views.get("btneliminapulsante").vw.setHeight((int)(((0.95d * height)) - (0.83d * height)));
views.get("btnsalva").vw.setTop((int)((0.83d * height)));
views.get("btnsalva").vw.setHeight((int)(((0.95d * height)) - (0.83d * height)));
// edtcodarticolo is the anchor of the form: top at 3% and height 10% of the height, spanning 10%
// to 55% of the width, so 1000 by 600 gives left 100, width 450, top 18, height 60.
views.get("edtcodarticolo").vw.setTop((int)((0.03d * height)));
views.get("edtcodarticolo").vw.setHeight((int)((0.1d * height)));
views.get("edtcodarticolo").vw.setLeft((int)((0.1d * width)));
views.get("edtcodarticolo").vw.setWidth((int)(((0.55d * width)) - (0.1d * width)));
// Each row starts 3% of the height below the previous row's bottom and is 10% tall, because
// (bottom + 13%) minus (bottom + 3%) leaves 10%; with the figures above, edtdescrizione gets top
// 96.
views.get("edtdescrizione").vw.setTop((int)((((views.get("edtcodarticolo").vw.getTop()) + views.get("edtcodarticolo").vw.getHeight()) + 0.03d * height)));
views.get("edtdescrizione").vw.setHeight((int)((((((views.get("edtcodarticolo").vw.getTop()) + views.get("edtcodarticolo").vw.getHeight()) + 0.13d * height)) - ((((views.get("edtcodarticolo").vw.getTop()) + views.get("edtcodarticolo").vw.getHeight()) + 0.03d * height)))));
views.get("edtdescrizione").vw.setLeft((int)((views.get("edtcodarticolo").vw.getLeft())));
views.get("edtdescrizione").vw.setWidth((int)((views.get("edtcodarticolo").vw.getLeft() + views.get("edtcodarticolo").vw.getWidth()) - (views.get("edtcodarticolo").vw.getLeft())));
// edtquantita takes 47% of edtcodarticolo's width, 211 for a width of 450, on the third row, which
// starts at 174.
views.get("edtquantita").vw.setLeft((int)((views.get("edtcodarticolo").vw.getLeft())));
views.get("edtquantita").vw.setWidth((int)(((views.get("edtcodarticolo").vw.getLeft() + (views.get("edtcodarticolo").vw.getWidth() * 0.47d)) - (views.get("edtcodarticolo").vw.getLeft()))));
views.get("edtquantita").vw.setTop((int)((((views.get("edtdescrizione").vw.getTop()) + views.get("edtdescrizione").vw.getHeight()) + 0.03d * height)));
views.get("edtquantita").vw.setHeight((int)((((((views.get("edtdescrizione").vw.getTop()) + views.get("edtdescrizione").vw.getHeight()) + 0.13d * height)) - ((((views.get("edtdescrizione").vw.getTop()) + views.get("edtdescrizione").vw.getHeight()) + 0.03d * height)))));
// edtiva starts 1% of the width after edtquantita's right edge and is a quarter of
// edtdescrizione's width: 100 + 211 + 10 = 321, width 112.
views.get("edtiva").vw.setLeft((int)((((views.get("edtquantita").vw.getLeft()) + views.get("edtquantita").vw.getWidth()) + 0.01d * width)));
views.get("edtiva").vw.setWidth((int)((((views.get("edtdescrizione").vw.getWidth()) / 4d))));
views.get("edtiva").vw.setTop((int)((views.get("edtquantita").vw.getTop())));
views.get("edtiva").vw.setHeight((int)((views.get("edtquantita").vw.getTop() + views.get("edtquantita").vw.getHeight()) - (views.get("edtquantita").vw.getTop())));
// edtrepartopuls fills from 1% after edtiva up to edtdescrizione's right edge, so the row ends
// flush with the column: left 443, width 550 - 443 = 107.
views.get("edtrepartopuls").vw.setLeft((int)((((views.get("edtiva").vw.getLeft()) + views.get("edtiva").vw.getWidth()) + 0.01d * width)));
views.get("edtrepartopuls").vw.setWidth((int)(((views.get("edtdescrizione").vw.getLeft() + views.get("edtdescrizione").vw.getWidth()) - (((views.get("edtiva").vw.getLeft()) + views.get("edtiva").vw.getWidth()) + 0.01d * width))));
views.get("edtrepartopuls").vw.setTop((int)((views.get("edtiva").vw.getTop())));
views.get("edtrepartopuls").vw.setHeight((int)((views.get("edtiva").vw.getTop() + views.get("edtiva").vw.getHeight()) - (views.get("edtiva").vw.getTop())));
// edtprezzo starts the fourth row, at 174 + 60 + 18 = 252, with 35% of edtcodarticolo's width,
// which is 157.
views.get("edtprezzo").vw.setTop((int)((((views.get("edtquantita").vw.getTop()) + views.get("edtquantita").vw.getHeight()) + 0.03d * height)));
views.get("edtprezzo").vw.setHeight((int)((((((views.get("edtquantita").vw.getTop()) + views.get("edtquantita").vw.getHeight()) + 0.13d * height)) - ((((views.get("edtquantita").vw.getTop()) + views.get("edtquantita").vw.getHeight()) + 0.03d * height)))));
views.get("edtprezzo").vw.setLeft((int)((views.get("edtcodarticolo").vw.getLeft())));
views.get("edtprezzo").vw.setWidth((int)(((views.get("edtcodarticolo").vw.getLeft() + (views.get("edtcodarticolo").vw.getWidth() * 0.35d)) - (views.get("edtcodarticolo").vw.getLeft()))));
// lblstampante starts 1% after edtprezzo and takes 37% of edtcodarticolo's width: left 100 + 157 +
// 10 = 267, width 166.
views.get("lblstampante").vw.setLeft((int)((((views.get("edtprezzo").vw.getLeft()) + views.get("edtprezzo").vw.getWidth()) + 0.01d * width)));
views.get("lblstampante").vw.setWidth((int)(((((views.get("edtprezzo").vw.getLeft() + views.get("edtprezzo").vw.getWidth()) + 0.01d * width) + (views.get("edtcodarticolo").vw.getWidth() * 0.37d)) - (((views.get("edtprezzo").vw.getLeft()) + views.get("edtprezzo").vw.getWidth()) + 0.01d * width))));
views.get("lblstampante").vw.setTop((int)((views.get("edtprezzo").vw.getTop())));
views.get("lblstampante").vw.setHeight((int)((views.get("edtprezzo").vw.getTop() + views.get("edtprezzo").vw.getHeight()) - (views.get("edtprezzo").vw.getTop())));
// cmbstampante runs from lblstampante's right edge to edtrepartopuls's right edge, so it needs
// both placed first: 433 to 550 gives width 117.
views.get("cmbstampante").vw.setTop((int)((views.get("edtprezzo").vw.getTop())));
views.get("cmbstampante").vw.setHeight((int)((views.get("edtprezzo").vw.getTop() + views.get("edtprezzo").vw.getHeight()) - (views.get("edtprezzo").vw.getTop())));
views.get("cmbstampante").vw.setLeft((int)((views.get("lblstampante").vw.getLeft() + views.get("lblstampante").vw.getWidth())));
views.get("cmbstampante").vw.setWidth((int)(((views.get("edtrepartopuls").vw.getLeft() + views.get("edtrepartopuls").vw.getWidth()) - ((views.get("lblstampante").vw.getLeft() + views.get("lblstampante").vw.getWidth())))));
// The fifth row starts at 330; btnscegliimmagine matches edtquantita's span, while
// btneliminaimmagine spans from edtiva's left to edtrepartopuls's right edge.
views.get("btnscegliimmagine").vw.setLeft((int)((views.get("edtquantita").vw.getLeft())));
views.get("btnscegliimmagine").vw.setWidth((int)(((views.get("edtquantita").vw.getLeft() + views.get("edtquantita").vw.getWidth()) - (views.get("edtquantita").vw.getLeft()))));
views.get("btnscegliimmagine").vw.setTop((int)((((views.get("edtprezzo").vw.getTop()) + views.get("edtprezzo").vw.getHeight()) + 0.03d * height)));
views.get("btnscegliimmagine").vw.setHeight((int)((((((views.get("edtprezzo").vw.getTop()) + views.get("edtprezzo").vw.getHeight()) + 0.13d * height)) - ((((views.get("edtprezzo").vw.getTop()) + views.get("edtprezzo").vw.getHeight()) + 0.03d * height)))));
views.get("btneliminaimmagine").vw.setLeft((int)((views.get("edtiva").vw.getLeft())));
views.get("btneliminaimmagine").vw.setWidth((int)(((views.get("edtrepartopuls").vw.getLeft() + views.get("edtrepartopuls").vw.getWidth()) - (views.get("edtiva").vw.getLeft()))));
views.get("btneliminaimmagine").vw.setTop((int)((views.get("btnscegliimmagine").vw.getTop())));
views.get("btneliminaimmagine").vw.setHeight((int)((views.get("btnscegliimmagine").vw.getTop() + views.get("btnscegliimmagine").vw.getHeight()) - (views.get("btnscegliimmagine").vw.getTop())));
// pnlpulsanti1 runs from edtcodarticolo's top to 3% of the height above btnsalva, and from 85% to
// 98% of the width: 18 to 480 tall and 850 to 980 wide for 1000 by 600.
views.get("pnlpulsanti1").vw.setTop((int)((views.get("edtcodarticolo").vw.getTop())));
views.get("pnlpulsanti1").vw.setHeight((int)((views.get("btnsalva").vw.getTop() - 0.03d * height - views.get("edtcodarticolo").vw.getTop())));
views.get("pnlpulsanti1").vw.setLeft((int)((0.85d * width)));
views.get("pnlpulsanti1").vw.setWidth((int)((0.98d * width) - (0.85d * width)));
// The five radio buttons have a fixed 130 by 40 size times scale, independent of the screen size.
views.get("rbtpulsante1").vw.setWidth((int)((130d * scale)));
views.get("rbtpulsante1").vw.setHeight((int)((40d * scale)));
views.get("rbtpulsante2").vw.setWidth((int)((130d * scale)));
views.get("rbtpulsante2").vw.setHeight((int)((40d * scale)));
views.get("rbtpulsante3").vw.setWidth((int)((130d * scale)));
views.get("rbtpulsante3").vw.setHeight((int)((40d * scale)));
views.get("rbtpulsante4").vw.setWidth((int)((130d * scale)));
views.get("rbtpulsante4").vw.setHeight((int)((40d * scale)));
views.get("rbtpulsante5").vw.setWidth((int)((130d * scale)));
views.get("rbtpulsante5").vw.setHeight((int)((40d * scale)));
// Each radio button ends 10*scale to the left of pnlpulsanti1, so its left is panel left minus
// that gap minus its own width.
views.get("rbtpulsante1").vw.setLeft((int)((views.get("pnlpulsanti1").vw.getLeft() - (10d * scale) - views.get("rbtpulsante1").vw.getWidth())));
views.get("rbtpulsante2").vw.setLeft((int)((views.get("pnlpulsanti1").vw.getLeft() - (10d * scale) - views.get("rbtpulsante2").vw.getWidth())));
views.get("rbtpulsante3").vw.setLeft((int)((views.get("pnlpulsanti1").vw.getLeft() - (10d * scale) - views.get("rbtpulsante3").vw.getWidth())));
views.get("rbtpulsante4").vw.setLeft((int)((views.get("pnlpulsanti1").vw.getLeft() - (10d * scale) - views.get("rbtpulsante4").vw.getWidth())));
views.get("rbtpulsante5").vw.setLeft((int)((views.get("pnlpulsanti1").vw.getLeft() - (10d * scale) - views.get("rbtpulsante5").vw.getWidth())));
// The first button is centred at one seventh of the panel height; each next top is the previous
// bottom plus H/7 minus half its own height. With scale 1 and H 462, the tops are 64, 150, 236,
// 322 and 408, so the last ends at 448, inside the panel's 480.
views.get("rbtpulsante1").vw.setTop((int)((((views.get("pnlpulsanti1").vw.getTop()) + (views.get("pnlpulsanti1").vw.getHeight() / 7d)) - (views.get("rbtpulsante1").vw.getHeight() / 2))));
views.get("rbtpulsante2").vw.setTop((int)(((((views.get("rbtpulsante1").vw.getTop()) + views.get("rbtpulsante1").vw.getHeight()) + (views.get("pnlpulsanti1").vw.getHeight() / 7d)) - (views.get("rbtpulsante2").vw.getHeight() / 2))));
views.get("rbtpulsante3").vw.setTop((int)(((((views.get("rbtpulsante2").vw.getTop()) + views.get("rbtpulsante2").vw.getHeight()) + (views.get("pnlpulsanti1").vw.getHeight() / 7d)) - (views.get("rbtpulsante3").vw.getHeight() / 2))));
views.get("rbtpulsante4").vw.setTop((int)(((((views.get("rbtpulsante3").vw.getTop()) + views.get("rbtpulsante3").vw.getHeight()) + (views.get("pnlpulsanti1").vw.getHeight() / 7d)) - (views.get("rbtpulsante4").vw.getHeight() / 2))));
views.get("rbtpulsante5").vw.setTop((int)(((((views.get("rbtpulsante4").vw.getTop()) + views.get("rbtpulsante4").vw.getHeight()) + (views.get("pnlpulsanti1").vw.getHeight() / 7d)) - (views.get("rbtpulsante5").vw.getHeight() / 2))));
// The preview panels keep their designer position and get scaleView; the children below read these
// panels' sizes, so this has to run first.
LayoutBuilder.scaleView(views.get("panel1"));
LayoutBuilder.scaleView(views.get("panel2"));
LayoutBuilder.scaleView(views.get("panel3"));
LayoutBuilder.scaleView(views.get("panel4"));
LayoutBuilder.scaleView(views.get("panel5"));
// Child coordinates are inside panel1: dividing by 1.66 gives about 60% of the panel height, and
// the top is chosen so the label's bottom meets the panel's bottom; a height of 100 gives height
// 60 at top 40.
views.get("lbldescrizione1").vw.setHeight((int)((views.get("panel1").vw.getHeight() / 1.66d)));
views.get("lbldescrizione1").vw.setTop((int)((views.get("panel1").vw.getHeight() - views.get("lbldescrizione1").vw.getHeight())));
views.get("lbldescrizione1").vw.setLeft((int)((0d)));
views.get("lbldescrizione1").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
// img1 takes the top-left 60% by 60%, and lblprezzo1 fills the remaining width beside it at the
// same height; a panel width of 200 gives 120 and 80.
views.get("img1").vw.setTop((int)((0d)));
views.get("img1").vw.setLeft((int)((0d)));
views.get("img1").vw.setWidth((int)((views.get("panel1").vw.getWidth() * 0.6d)));
views.get("img1").vw.setHeight((int)((views.get("panel1").vw.getHeight() * 0.6d)));
views.get("lblprezzo1").vw.setLeft((int)((views.get("img1").vw.getLeft() + views.get("img1").vw.getWidth())));
views.get("lblprezzo1").vw.setWidth((int)((views.get("panel1").vw.getWidth() - views.get("img1").vw.getWidth())));
views.get("lblprezzo1").vw.setTop((int)((0d)));
views.get("lblprezzo1").vw.setHeight((int)((views.get("img1").vw.getHeight())));
// panel2 has no image: the description takes the top 70% and the price fills the rest, 70 and 30
// for a height of 100.
views.get("lbldescrizione2").vw.setTop((int)((0d)));
views.get("lbldescrizione2").vw.setLeft((int)((0d)));
views.get("lbldescrizione2").vw.setHeight((int)((views.get("panel2").vw.getHeight() * 0.7d)));
views.get("lbldescrizione2").vw.setWidth((int)((views.get("panel2").vw.getWidth())));
views.get("lblprezzo2").vw.setLeft((int)((0d)));
views.get("lblprezzo2").vw.setWidth((int)((views.get("panel2").vw.getWidth())));
views.get("lblprezzo2").vw.setTop((int)((views.get("lbldescrizione2").vw.getHeight())));
views.get("lblprezzo2").vw.setHeight((int)((views.get("panel2").vw.getHeight() - views.get("lblprezzo2").vw.getTop())));
// img3 fills panel3 entirely.
views.get("img3").vw.setTop((int)((0d)));
views.get("img3").vw.setLeft((int)((0d)));
views.get("img3").vw.setWidth((int)((views.get("panel3").vw.getWidth())));
views.get("img3").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
// img4 fills panel4, and lblprezzo4 overlays it from 70% of img4's height down to the panel
// bottom, which relies on img4 already being the panel's height.
views.get("img4").vw.setTop((int)((0d)));
views.get("img4").vw.setLeft((int)((0d)));
views.get("img4").vw.setWidth((int)((views.get("panel4").vw.getWidth())));
views.get("img4").vw.setHeight((int)((views.get("panel4").vw.getHeight())));
views.get("lblprezzo4").vw.setLeft((int)((0d)));
views.get("lblprezzo4").vw.setWidth((int)((views.get("panel4").vw.getWidth())));
views.get("lblprezzo4").vw.setTop((int)((views.get("img4").vw.getHeight() * 0.7d)));
views.get("lblprezzo4").vw.setHeight((int)((views.get("panel4").vw.getHeight() - views.get("lblprezzo4").vw.getTop())));
// img5 fills panel5, with the description over the top 70% and the price taking the remaining
// height below it.
views.get("img5").vw.setTop((int)((0d)));
views.get("img5").vw.setLeft((int)((0d)));
views.get("img5").vw.setWidth((int)((views.get("panel5").vw.getWidth())));
views.get("img5").vw.setHeight((int)((views.get("panel5").vw.getHeight())));
views.get("lbldescrizione5").vw.setTop((int)((0d)));
views.get("lbldescrizione5").vw.setLeft((int)((0d)));
views.get("lbldescrizione5").vw.setHeight((int)((views.get("panel5").vw.getHeight() * 0.7d)));
views.get("lbldescrizione5").vw.setWidth((int)((views.get("panel5").vw.getWidth())));
views.get("lblprezzo5").vw.setLeft((int)((0d)));
views.get("lblprezzo5").vw.setWidth((int)((views.get("panel5").vw.getWidth())));
views.get("lblprezzo5").vw.setTop((int)((views.get("lbldescrizione5").vw.getHeight())));
views.get("lblprezzo5").vw.setHeight((int)((views.get("panel5").vw.getHeight() - views.get("lblprezzo5").vw.getTop())));
	}
}
