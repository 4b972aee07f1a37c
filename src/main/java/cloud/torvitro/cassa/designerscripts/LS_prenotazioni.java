/*
 * Computes absolute positions and sizes for a fixed set of named views from the screen's width,
 * height and scale, in one pass of setter calls. Fixed offsets are multiplied by scale, while
 * proportions are taken from width, height or an already placed container's width. Each view is
 * placed from the getters of views set earlier, so the order of the statements is a dependency
 * chain. For example, pnl2 needs pnl1, the header and value rows need pnlnota and pnl2, and the
 * buttons need lblrighe. Every key read here must be present in the map, since each lookup is
 * dereferenced at once.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_prenotazioni {

	// Lays out the reservation screen: list of reservations on the left, order lines and totals on the right.
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Scaling runs before any explicit placement, so for the views set below, any position or
		// size it changes is overwritten by the setters that follow.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		// Full-width title strip at the top with a fixed height of 45*scale. Later views read its
		// bottom edge as the start of the content area.
		views.get("lbltitle").vw.setTop((int)((0d) + scale * (0)));
		views.get("lbltitle").vw.setHeight((int)(scale * (45d - 0)));
		views.get("lbltitle").vw.setLeft((int)((0d) + width * (0) + scale * (0)));
		views.get("lbltitle").vw.setWidth((int)((1d) * width - (0) + scale * (0 - 0)));
		// Both columns start 10*scale below the title. With scale 1 this is 0 + 45 + 10 = 55, and
		// pnl1 then takes the rest of the height: 800 - 55 = 745 on an 800-high screen.
		views.get("pnl1").vw.setTop((int)((views.get("lbltitle").vw.getTop()) + (views.get("lbltitle").vw.getHeight()) + scale * (10d)));
		views.get("pnl1").vw.setHeight((int)((1d) * height - ((views.get("lbltitle").vw.getTop()) + (views.get("lbltitle").vw.getHeight()) + scale * (10d)) + scale * (0 - 0)));
		views.get("pnl1").vw.setLeft((int)((0.000000d) + scale * (10d)));
		// The left column is 35% of the width minus its 10*scale left margin. On a 1280-wide
		// screen with scale 1 that is 448 - 10 = 438.
		views.get("pnl1").vw.setWidth((int)((0.350000d) * width - scale * (10d) + scale * (0)));
		// pnl2 starts 10*scale after pnl1's right edge and stops 10*scale before the screen's
		// right edge. With the numbers above, left = 10 + 438 + 10 = 458 and width = 1280 - 10 -
		// 458 = 812.
		views.get("pnl2").vw.setLeft((int)((views.get("pnl1").vw.getLeft()) + (views.get("pnl1").vw.getWidth()) + scale * (10d)));
		views.get("pnl2").vw.setWidth((int)((1d) * width - scale * (10d) - (((views.get("pnl1").vw.getLeft()) + (views.get("pnl1").vw.getWidth()) + scale * (10d))) + scale * (0)));
		views.get("pnl2").vw.setTop((int)((views.get("lbltitle").vw.getTop()) + (views.get("lbltitle").vw.getHeight()) + scale * (10d)));
		// pnl2's bottom lands at 70% of the height: 560 - 55 = 505 on an 800-high screen. This
		// leaves the lower 30% for the note strip, the summary rows and the buttons.
		views.get("pnl2").vw.setHeight((int)((0.700000d) * height - ((views.get("lbltitle").vw.getTop()) + (views.get("lbltitle").vw.getHeight()) + scale * (10d)) + scale * (0)));
		views.get("pnlnota").vw.setTop((int)((views.get("pnl2").vw.getTop()) + (views.get("pnl2").vw.getHeight()) + scale * (2d)));
		// The two bottom-edge terms cancel, so the height is just 28*scale (30 - 2). The strip
		// sits 2*scale under pnl2, at 562 in the example.
		views.get("pnlnota").vw.setHeight((int)(((views.get("pnl2").vw.getTop()) + (views.get("pnl2").vw.getHeight()) + scale * (30d)) - ((views.get("pnl2").vw.getTop()) + (views.get("pnl2").vw.getHeight()) + scale * (2d)) + scale * (0)));
		views.get("pnlnota").vw.setLeft((int)(views.get("pnl2").vw.getLeft()));
		// pnl2's left cancels, so pnlnota simply copies pnl2's width.
		views.get("pnlnota").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) - (views.get("pnl2").vw.getLeft())));
		views.get("lblrighet").vw.setTop((int)((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (2d)));
		// The pnlnota terms cancel again, leaving 40*scale, so every header cell in this row is
		// 40*scale high. It starts at 562 + 28 + 2 = 592.
		views.get("lblrighet").vw.setHeight((int)(((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (40d)) + scale * (2d) - ((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (2d)) + scale * (0)));
		views.get("lblrighet").vw.setLeft((int)(views.get("pnl2").vw.getLeft()));
		// Multiplication binds before the subtraction, so pnl2's left cancels and the width is 12%
		// of pnl2's width: 0.12 * 812 = 97.44, truncated to 97.
		views.get("lblrighet").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) * (0.120000d) - (views.get("pnl2").vw.getLeft()) + scale * (0)));
		views.get("lblnumeroordinet").vw.setTop((int)((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (2d)));
		views.get("lblnumeroordinet").vw.setHeight((int)(((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (40d)) + scale * (2d) - ((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (2d)) + scale * (0)));
		views.get("lblnumeroordinet").vw.setLeft((int)((views.get("lblrighet").vw.getLeft()) + (views.get("lblrighet").vw.getWidth()) + scale * (0)));
		// Each header cell's right edge is fixed at a fraction of pnl2's width, measured from
		// pnl2's left, and its width is that edge minus the previous cell's right edge. The cells
		// end at 12%, 30%, 68% and 87%. Here that is 458 + 243.6 - 555 = 146.6, truncated to 146.
		// Because each left edge reuses the previous truncated edge, rounding never opens gaps
		// between cells.
		views.get("lblnumeroordinet").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) * (0.300000d) - ((views.get("lblrighet").vw.getLeft()) + (views.get("lblrighet").vw.getWidth())) + scale * (0)));
		views.get("lbltipopagamentot").vw.setTop((int)((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (2d)));
		views.get("lbltipopagamentot").vw.setHeight((int)(((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (40d)) + scale * (2d) - ((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (2d)) + scale * (0)));
		views.get("lbltipopagamentot").vw.setLeft((int)((views.get("lblnumeroordinet").vw.getLeft()) + (views.get("lblnumeroordinet").vw.getWidth()) + scale * (0)));
		// Ends this cell at 68% of pnl2's width. Changing a fraction moves one shared edge and
		// resizes the two cells on either side of it.
		views.get("lbltipopagamentot").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) * (0.680000d) - ((views.get("lblnumeroordinet").vw.getLeft()) + (views.get("lblnumeroordinet").vw.getWidth())) + scale * (0)));
		views.get("lblimporto1t").vw.setTop((int)((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (2d)));
		views.get("lblimporto1t").vw.setHeight((int)(((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (40d)) + scale * (2d) - ((views.get("pnlnota").vw.getTop()) + (views.get("pnlnota").vw.getHeight()) + scale * (2d)) + scale * (0)));
		views.get("lblimporto1t").vw.setLeft((int)((views.get("lbltipopagamentot").vw.getLeft()) + (views.get("lbltipopagamentot").vw.getWidth()) + scale * (0)));
		// The last header cell ends at 87%, which leaves the remaining 13% of pnl2 for the button
		// placed at the end of the method.
		views.get("lblimporto1t").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) * (0.870000d) - ((views.get("lbltipopagamentot").vw.getLeft()) + (views.get("lbltipopagamentot").vw.getWidth())) + scale * (0)));
		views.get("lblrighe").vw.setTop((int)((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + scale * (0)));
		// The value row sits directly under the header row and is 7% of the screen height high: 56
		// on an 800-high screen, from 632 to 688. The top terms cancel in the height expression.
		views.get("lblrighe").vw.setHeight((int)(((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + (0.070000d) * height) - ((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + scale * (0)) + scale * (0)));
		views.get("lblrighe").vw.setLeft((int)(views.get("pnl2").vw.getLeft()));
		// The value cells repeat the header cells' column fractions, so each value lines up under
		// its header cell.
		views.get("lblrighe").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) * (0.120000d) - (views.get("pnl2").vw.getLeft()) + scale * (0)));
		views.get("lblnumeroordine").vw.setTop((int)((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + scale * (0)));
		views.get("lblnumeroordine").vw.setHeight((int)(((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + (0.070000d) * height) - ((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + scale * (0)) + scale * (0)));
		views.get("lblnumeroordine").vw.setLeft((int)((views.get("lblrighe").vw.getLeft()) + (views.get("lblrighe").vw.getWidth()) + scale * (0)));
		// Uses the same 30% edge as lblnumeroordinet. It is computed from lblrighe rather than
		// lblrighet, but both start at pnl2's left.
		views.get("lblnumeroordine").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) * (0.300000d) - ((views.get("lblrighe").vw.getLeft()) + (views.get("lblrighe").vw.getWidth())) + scale * (0)));
		views.get("lbltipopagamento").vw.setTop((int)((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + scale * (0)));
		views.get("lbltipopagamento").vw.setHeight((int)(((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + (0.070000d) * height) - ((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + scale * (0)) + scale * (0)));
		views.get("lbltipopagamento").vw.setLeft((int)((views.get("lblnumeroordine").vw.getLeft()) + (views.get("lblnumeroordine").vw.getWidth()) + scale * (0)));
		views.get("lbltipopagamento").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) * (0.680000d) - ((views.get("lblnumeroordine").vw.getLeft()) + (views.get("lblnumeroordine").vw.getWidth())) + scale * (0)));
		views.get("lblimporto1").vw.setTop((int)((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + scale * (0)));
		views.get("lblimporto1").vw.setHeight((int)(((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + (0.070000d) * height) - ((views.get("lblrighet").vw.getTop()) + (views.get("lblrighet").vw.getHeight()) + scale * (0)) + scale * (0)));
		views.get("lblimporto1").vw.setLeft((int)((views.get("lbltipopagamento").vw.getLeft()) + (views.get("lbltipopagamento").vw.getWidth()) + scale * (0)));
		views.get("lblimporto1").vw.setWidth((int)((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) * (0.870000d) - ((views.get("lbltipopagamento").vw.getLeft()) + (views.get("lbltipopagamento").vw.getWidth())) + scale * (0)));
		// The buttons start 1% of the height below the value row and end at 99% of the height. In
		// the example, top = 688 + 8 = 696 and height = 792 - 696 = 96.
		views.get("btnesci").vw.setTop((int)((views.get("lblrighe").vw.getTop()) + (views.get("lblrighe").vw.getHeight()) + (0.010000d) * height));
		views.get("btnesci").vw.setHeight((int)((0.990000d) * height - ((views.get("lblrighe").vw.getTop()) + (views.get("lblrighe").vw.getHeight()) + (0.010000d) * height + scale * (0))));
		views.get("btnesci").vw.setLeft((int)(views.get("lblrighe").vw.getLeft()));
		// lblrighe's left cancels, so the width is a third of the distance from pnl2's left to the
		// screen's right edge: (1280 - 458) / 3 = 274.
		views.get("btnesci").vw.setWidth((int)((views.get("lblrighe").vw.getLeft()) + ((1d) * width - (views.get("lblrighe").vw.getLeft())) / (3d) - (views.get("lblrighe").vw.getLeft()) + scale * (0)));
		views.get("btnelimina").vw.setTop((int)((views.get("lblrighe").vw.getTop()) + (views.get("lblrighe").vw.getHeight()) + (0.010000d) * height));
		views.get("btnelimina").vw.setHeight((int)((0.990000d) * height - ((views.get("lblrighe").vw.getTop()) + (views.get("lblrighe").vw.getHeight()) + (0.010000d) * height + scale * (0))));
		views.get("btnelimina").vw.setLeft((int)((views.get("btnesci").vw.getLeft()) + (views.get("btnesci").vw.getWidth()) + scale * (3d)));
		// Splits what is left right of btnesci in half and subtracts the 3*scale gap. The right
		// edge is 732, so (1280 - 732) / 2 - 3 = 271, and the button starts at 735.
		views.get("btnelimina").vw.setWidth((int)(((views.get("btnesci").vw.getLeft()) + (views.get("btnesci").vw.getWidth()) + ((1d) * width - ((views.get("btnesci").vw.getLeft()) + (views.get("btnesci").vw.getWidth()))) / (2d) - ((views.get("btnesci").vw.getLeft()) + (views.get("btnesci").vw.getWidth()) + scale * (3d))) + scale * (0 - 0)));
		views.get("btnseleziona").vw.setTop((int)((views.get("lblrighe").vw.getTop()) + (views.get("lblrighe").vw.getHeight()) + (0.010000d) * height));
		views.get("btnseleziona").vw.setHeight((int)((0.990000d) * height - ((views.get("lblrighe").vw.getTop()) + (views.get("lblrighe").vw.getHeight()) + (0.010000d) * height + scale * (0))));
		views.get("btnseleziona").vw.setLeft((int)((views.get("btnelimina").vw.getLeft()) + (views.get("btnelimina").vw.getWidth()) + scale * (3d)));
		// The last button stops at pnl2's right edge, not at the screen edge. It starts at 735 +
		// 271 + 3 = 1009, so its width is 1270 - 1009 = 261. Because the earlier splits were
		// measured to the screen width, it comes out slightly narrower than the others.
		views.get("btnseleziona").vw.setWidth((int)(((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) - ((views.get("btnelimina").vw.getLeft()) + (views.get("btnelimina").vw.getWidth()) + scale * (3d))) + scale * (0 - 0)));
		// From here on, placements start at 0 rather than at pnl1's or pnl2's left or top, and
		// widths are copied from those panels.
		views.get("panel1").vw.setLeft((int)((0) + scale * (0)));
		views.get("panel1").vw.setWidth((int)((views.get("pnl1").vw.getWidth()) * (1d) - (0) + scale * (0)));
		views.get("panel1").vw.setTop((int)((0d) + scale * (0)));
		views.get("panel1").vw.setHeight((int)(scale * (40d - 0)));
		views.get("lbl1").vw.setTop((int)((0d) + scale * (0)));
		views.get("lbl1").vw.setHeight((int)((views.get("panel1").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lbl1").vw.setLeft((int)((0d) + scale * (0)));
		// The first label takes a quarter of panel1: 438 / 4 = 109.5, truncated to 109. The next
		// edge is at 50% (219), and lbldatetime takes the remainder, up to panel1's full width.
		views.get("lbl1").vw.setWidth((int)((views.get("panel1").vw.getWidth()) / (4d) - (0) + scale * (0)));
		views.get("lblmport").vw.setTop((int)((0d) + scale * (0)));
		views.get("lblmport").vw.setHeight((int)((views.get("panel1").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lblmport").vw.setLeft((int)((views.get("lbl1").vw.getLeft()) + (views.get("lbl1").vw.getWidth())));
		views.get("lblmport").vw.setWidth((int)((views.get("panel1").vw.getWidth()) * (0.500000d) - ((views.get("lbl1").vw.getLeft()) + (views.get("lbl1").vw.getWidth()))));
		views.get("lbldatetime").vw.setTop((int)((0d) + scale * (0)));
		views.get("lbldatetime").vw.setHeight((int)((views.get("panel1").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lbldatetime").vw.setLeft((int)((views.get("lblmport").vw.getLeft()) + (views.get("lblmport").vw.getWidth())));
		views.get("lbldatetime").vw.setWidth((int)((views.get("panel1").vw.getWidth()) - ((views.get("lblmport").vw.getLeft()) + (views.get("lblmport").vw.getWidth()))));
		// The top is panel1's bottom, which is 40*scale.
		views.get("ulvprenotazioni").vw.setTop((int)(views.get("panel1").vw.getTop()) + (views.get("panel1").vw.getHeight()));
		// The list fills pnl1 below panel1: 745 - 40 = 705 in the example.
		views.get("ulvprenotazioni").vw.setHeight((int)(views.get("pnl1").vw.getHeight() - ((views.get("panel1").vw.getTop()) + (views.get("panel1").vw.getHeight()))));
		views.get("ulvprenotazioni").vw.setLeft((int)(0));
		views.get("ulvprenotazioni").vw.setWidth((int)((views.get("pnl1").vw.getWidth()) * (1d) - (0) + scale * (0)));
		views.get("pnltitoli").vw.setTop((int)((0d) + scale * (0)));
		views.get("pnltitoli").vw.setHeight((int)(scale * (40d - 0)));
		views.get("pnltitoli").vw.setLeft((int)((0d) + scale * (0)));
		views.get("pnltitoli").vw.setWidth((int)((views.get("pnl2").vw.getWidth()) * (1d) - (0) + scale * (0)));
		// Same pattern as the left list, using pnltitoli and pnl2: the list starts at 40*scale and
		// fills the rest of pnl2's height.
		views.get("ulvarticoli").vw.setTop((int)(views.get("pnltitoli").vw.getTop()) + (views.get("pnltitoli").vw.getHeight()));
		views.get("ulvarticoli").vw.setHeight((int)(views.get("pnl2").vw.getHeight() - ((views.get("pnltitoli").vw.getTop()) + (views.get("pnltitoli").vw.getHeight()))));
		views.get("ulvarticoli").vw.setLeft((int)(0));
		views.get("ulvarticoli").vw.setWidth((int)((views.get("pnl2").vw.getWidth()) * (1d) - (0) + scale * (0)));
		views.get("lblnumero").vw.setTop((int)((0d) + scale * (0)));
		views.get("lblnumero").vw.setHeight((int)((views.get("pnltitoli").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lblnumero").vw.setLeft((int)((0d) + scale * (0)));
		// Column edges in pnltitoli fall at 10%, 55%, 65%, 75%, 85% and 98% of its width, each
		// width being the edge minus the previous right edge. On 812 the first is 81 and the
		// second runs from 81 to 446.
		views.get("lblnumero").vw.setWidth((int)((views.get("pnltitoli").vw.getWidth()) * (0.100000d) - (0) + scale * (0)));
		views.get("lbldescrizione").vw.setTop((int)((0d) + scale * (0)));
		views.get("lbldescrizione").vw.setHeight((int)((views.get("pnltitoli").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lbldescrizione").vw.setLeft((int)((views.get("lblnumero").vw.getLeft()) + (views.get("lblnumero").vw.getWidth())));
		views.get("lbldescrizione").vw.setWidth((int)((views.get("pnltitoli").vw.getWidth()) * (0.550000d) - ((views.get("lblnumero").vw.getLeft()) + (views.get("lblnumero").vw.getWidth()))));
		views.get("lblcodice").vw.setTop((int)((0d) + scale * (0)));
		views.get("lblcodice").vw.setHeight((int)((views.get("pnltitoli").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lblcodice").vw.setLeft((int)((views.get("lbldescrizione").vw.getLeft()) + (views.get("lbldescrizione").vw.getWidth())));
		views.get("lblcodice").vw.setWidth((int)((views.get("pnltitoli").vw.getWidth()) * (0.650000d) - ((views.get("lbldescrizione").vw.getLeft()) + (views.get("lbldescrizione").vw.getWidth()))));
		views.get("lblqta").vw.setTop((int)((0d) + scale * (0)));
		views.get("lblqta").vw.setHeight((int)((views.get("pnltitoli").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lblqta").vw.setLeft((int)((views.get("lblcodice").vw.getLeft()) + (views.get("lblcodice").vw.getWidth())));
		views.get("lblqta").vw.setWidth((int)((views.get("pnltitoli").vw.getWidth()) * (0.750000d) - ((views.get("lblcodice").vw.getLeft()) + (views.get("lblcodice").vw.getWidth()))));
		views.get("lblprezzo").vw.setTop((int)((0d) + scale * (0)));
		views.get("lblprezzo").vw.setHeight((int)((views.get("pnltitoli").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lblprezzo").vw.setLeft((int)((views.get("lblqta").vw.getLeft()) + (views.get("lblqta").vw.getWidth())));
		views.get("lblprezzo").vw.setWidth((int)((views.get("pnltitoli").vw.getWidth()) * (0.850000d) - ((views.get("lblqta").vw.getLeft()) + (views.get("lblqta").vw.getWidth()))));
		views.get("lbltotale").vw.setTop((int)((0d) + scale * (0)));
		views.get("lbltotale").vw.setHeight((int)((views.get("pnltitoli").vw.getHeight()) * (1d) - (0) + scale * (0)));
		views.get("lbltotale").vw.setLeft((int)((views.get("lblprezzo").vw.getLeft()) + (views.get("lblprezzo").vw.getWidth())));
		// The last column ends at 98%, so about 2% of pnltitoli's width (16 of 812) on the right
		// is covered by no column.
		views.get("lbltotale").vw.setWidth((int)((views.get("pnltitoli").vw.getWidth()) * (0.980000d) - ((views.get("lblprezzo").vw.getLeft()) + (views.get("lblprezzo").vw.getWidth()))));
		// This panel spans both summary rows. It is inset by 1*scale from lblrighet's top-left
		// corner and by 2*scale from the bottom of lblrighe and the right of pnl2. In the example
		// it runs from top 593 to bottom 686 and from left 459 to right 1268.
		views.get("pnlrighe").vw.setTop((int)((views.get("lblrighet").vw.getTop()) + (0) + scale * (1d)));
		views.get("pnlrighe").vw.setHeight((int)(((views.get("lblrighe").vw.getTop()) + (views.get("lblrighe").vw.getHeight()) + scale * (-2d)) - ((views.get("lblrighet").vw.getTop()) + (0) + scale * (1d))));
		views.get("pnlrighe").vw.setLeft((int)((views.get("lblrighet").vw.getLeft()) + (0) + scale * (1d)));
		views.get("pnlrighe").vw.setWidth((int)(((views.get("pnl2").vw.getLeft()) + (views.get("pnl2").vw.getWidth()) + scale * (-2d)) - ((views.get("lblrighet").vw.getLeft()) + (0) + scale * (1d))));
		// The button's top sits a sixth of the header cell's height below that cell's top: 592 +
		// 40 / 6, about 598.67, truncated to 598.
		views.get("btnaggiornaprenotazioni").vw.setTop((int)((views.get("lblimporto1t").vw.getTop()) + (0) + (views.get("lblimporto1t").vw.getHeight()) / (6d)));
		// The bottom sits a sixth of the value cell's height above that cell's bottom: 688 - 9.33
		// = 678.67, so the height is 678.67 - 598.67 = 80.
		views.get("btnaggiornaprenotazioni").vw.setHeight((int)(((views.get("lblimporto1").vw.getTop()) + (views.get("lblimporto1").vw.getHeight())) - (views.get("lblimporto1").vw.getHeight()) / (6d) - ((views.get("lblimporto1t").vw.getTop()) + (views.get("lblimporto1t").vw.getHeight()) / (6d))));
		// A margin of one twelfth of the gap between lblimporto1's right edge and pnlrighe's right
		// edge is left on each side. That gap is 1268 - 1164 = 104, so the margin is about 8.67
		// and the left edge is 1172.
		views.get("btnaggiornaprenotazioni").vw.setLeft((int)((views.get("lblimporto1").vw.getLeft()) + (views.get("lblimporto1").vw.getWidth()) + ((((views.get("pnlrighe").vw.getLeft()) + (views.get("pnlrighe").vw.getWidth())) - ((views.get("lblimporto1").vw.getLeft()) + (views.get("lblimporto1").vw.getWidth()))) / (12d))));
		// The width is the same gap minus both margins, which centres the button in the space
		// right of the last column: about 86 in the example. It depends on pnlrighe, so it has to
		// stay after pnlrighe is placed.
		views.get("btnaggiornaprenotazioni").vw.setWidth((int)(((views.get("pnlrighe").vw.getLeft()) + (views.get("pnlrighe").vw.getWidth()) - ((((views.get("pnlrighe").vw.getLeft()) + (views.get("pnlrighe").vw.getWidth())) - ((views.get("lblimporto1").vw.getLeft()) + (views.get("lblimporto1").vw.getWidth()))) / (12d))) - ((views.get("lblimporto1").vw.getLeft()) + (views.get("lblimporto1").vw.getWidth()) + ((((views.get("pnlrighe").vw.getLeft()) + (views.get("pnlrighe").vw.getWidth())) - ((views.get("lblimporto1").vw.getLeft()) + (views.get("lblimporto1").vw.getWidth()))) / (12d))) + scale * (0 - 0)));
	}

}
