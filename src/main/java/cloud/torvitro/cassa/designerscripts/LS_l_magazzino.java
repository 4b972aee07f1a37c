/*
 * Lays out one screen's views in pixels from the given width, height and scale: a full-size panel,
 * a title strip, a search field over a list on the left half, a column of input fields on the
 * right, a panel of five stacked checkboxes, and two rows of three buttons near the bottom. After
 * the library scaling, each view's left, width, top and height are set in turn. Many values are
 * read back from views placed earlier, so the statements form a dependency chain whose order must
 * be kept. Percentages are fractions of width or height, and fixed sizes are multiplied by scale.
 * A key missing from the map makes get return null, and the following .vw access then throws a
 * NullPointerException.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_l_magazzino {
	/**
	 * Receives the views keyed by their lowercase designer names, the available width and height
	 * in pixels, and the scale that multiplies the fixed sizes such as 40 for the title and 4 for
	 * the button gaps.
	 */
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale) {
// The library scaling runs first, so the explicit placements below override whatever positions and
// sizes it leaves.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerViews);
// The background panel covers the whole area: the 0d / 100 terms are zero offsets, so left and top
// are 0 and the size equals width by height.
designerViews.get("pan").vw.setLeft((int)(0d / 100 * width));
designerViews.get("pan").vw.setWidth((int)(100d / 100 * width - (0d / 100 * width)));
designerViews.get("pan").vw.setTop((int)(0d / 100 * height));
designerViews.get("pan").vw.setHeight((int)(100d / 100 * height - (0d / 100 * height)));
designerViews.get("lbltitle").vw.setLeft((int)(0d / 100 * width));
designerViews.get("lbltitle").vw.setWidth((int)(100d / 100 * width - (0d / 100 * width)));
designerViews.get("lbltitle").vw.setTop((int)(0d / 100 * height));
// The title is a fixed 40 × scale pixels tall rather than a fraction of the height, so the fields
// below it move with density and not with screen size.
designerViews.get("lbltitle").vw.setHeight((int)(40d * scale - (0d / 100 * height)));
// The search field starts at the title's bottom edge, and its height expression cancels down to 7%
// of the height, for example 56 pixels when the height is 800.
designerViews.get("edtsearch").vw.setTop((int)(0 + designerViews.get("lbltitle").vw.getTop() + designerViews.get("lbltitle").vw.getHeight()));
designerViews.get("edtsearch").vw.setHeight((int)(0 + designerViews.get("lbltitle").vw.getTop() + designerViews.get("lbltitle").vw.getHeight() + 0.07 * (100d / 100 * height) - (designerViews.get("lbltitle").vw.getTop() + designerViews.get("lbltitle").vw.getHeight())));
// The list runs from the search field's bottom down to 98% of the height, and across from 1% to
// 49% of the width, which is the left half of the screen.
designerViews.get("ulvmag").vw.setTop((int)(0 + designerViews.get("edtsearch").vw.getTop() + designerViews.get("edtsearch").vw.getHeight()));
designerViews.get("ulvmag").vw.setHeight((int)(0.98 * (100d / 100 * height) - (designerViews.get("edtsearch").vw.getTop() + designerViews.get("edtsearch").vw.getHeight())));
designerViews.get("ulvmag").vw.setLeft((int)(0.01 * (100d / 100 * width)));
designerViews.get("ulvmag").vw.setWidth((int)(0.49 * (100d / 100 * width) - 0.01 * (100d / 100 * width)));
// The search field's horizontal extent is copied from the list, so the list must be placed first;
// the width expression reduces to the list's width.
designerViews.get("edtsearch").vw.setLeft(designerViews.get("ulvmag").vw.getLeft());
designerViews.get("edtsearch").vw.setWidth((int)(0 + designerViews.get("ulvmag").vw.getLeft() + designerViews.get("ulvmag").vw.getWidth() - (designerViews.get("ulvmag").vw.getLeft())));
// Button widths are set before their lefts because each left subtracts half the width to centre
// the button on 60%, 75% or 90% of the width. With width 1000, each button is 100 wide and
// btnindietro sits at 550.
designerViews.get("btnindietro").vw.setWidth((int)(0.1 * (100d / 100 * width)));
designerViews.get("btneliminaarticolo").vw.setWidth((int)(0.1 * (100d / 100 * width)));
designerViews.get("btnsalva").vw.setWidth((int)(0.1 * (100d / 100 * width)));
designerViews.get("btnindietro").vw.setLeft((int)(0.6 * (100d / 100 * width) - designerViews.get("btnindietro").vw.getWidth() / 2));
designerViews.get("btneliminaarticolo").vw.setLeft((int)(0.75 * (100d / 100 * width) - designerViews.get("btneliminaarticolo").vw.getWidth() / 2));
designerViews.get("btnsalva").vw.setLeft((int)(0.9 * (100d / 100 * width) - designerViews.get("btnsalva").vw.getWidth() / 2));
// The bottom row spans 90% to 97% of the height, giving top 720 and height 56 when the height is
// 800.
designerViews.get("btnindietro").vw.setTop((int)(0.90 * (100d / 100 * height)));
designerViews.get("btnindietro").vw.setHeight((int)(0.97 * (100d / 100 * height) - 0.90 * (100d / 100 * height)));
designerViews.get("btneliminaarticolo").vw.setTop((int)(0.90 * (100d / 100 * height)));
designerViews.get("btneliminaarticolo").vw.setHeight((int)(0.97 * (100d / 100 * height) - 0.90 * (100d / 100 * height)));
designerViews.get("btnsalva").vw.setTop((int)(0.90 * (100d / 100 * height)));
designerViews.get("btnsalva").vw.setHeight((int)(0.97 * (100d / 100 * height) - 0.90 * (100d / 100 * height)));
// The right-hand column starts under the title and runs from 55% to 95% of the width; each field
// is 10% of the height tall, and the next one starts at the previous field's bottom.
designerViews.get("edtcodarticolo").vw.setTop((int)(0 + designerViews.get("lbltitle").vw.getTop() + designerViews.get("lbltitle").vw.getHeight()));
designerViews.get("edtcodarticolo").vw.setHeight((int)(0.1 * (100d / 100 * height)));
designerViews.get("edtcodarticolo").vw.setLeft((int)(0.55 * (100d / 100 * width)));
designerViews.get("edtcodarticolo").vw.setWidth((int)(0.95 * (100d / 100 * width) - 0.55 * (100d / 100 * width)));
designerViews.get("edtdescrizione").vw.setTop((int)(0 + designerViews.get("edtcodarticolo").vw.getTop() + designerViews.get("edtcodarticolo").vw.getHeight()));
designerViews.get("edtdescrizione").vw.setHeight((int)(0.1 * (100d / 100 * height)));
designerViews.get("edtdescrizione").vw.setLeft((int)(0.55 * (100d / 100 * width)));
designerViews.get("edtdescrizione").vw.setWidth((int)(0.95 * (100d / 100 * width) - 0.55 * (100d / 100 * width)));
// The row under edtdescrizione is split three ways. edtiva takes a quarter of edtdescrizione's
// width. edtrepartopuls starts 1% of the width later and ends a third of edtdescrizione's width
// short of its right edge. edtprezzo fills the rest up to that right edge. With width 1000,
// edtdescrizione spans 550 to 950, edtiva 550 to 650, edtrepartopuls 660 to 816 and edtprezzo 816
// to 950.
designerViews.get("edtiva").vw.setLeft(designerViews.get("edtdescrizione").vw.getLeft());
designerViews.get("edtiva").vw.setWidth((int)(designerViews.get("edtdescrizione").vw.getWidth() / (double)4));
designerViews.get("edtiva").vw.setTop((int)(0 + designerViews.get("edtdescrizione").vw.getTop() + designerViews.get("edtdescrizione").vw.getHeight()));
// The height expression cancels to edtdescrizione's height, so this row is as tall as the fields
// above it.
designerViews.get("edtiva").vw.setHeight((int)(0 + designerViews.get("edtdescrizione").vw.getTop() + designerViews.get("edtdescrizione").vw.getHeight() + designerViews.get("edtdescrizione").vw.getHeight() - (designerViews.get("edtdescrizione").vw.getTop() + designerViews.get("edtdescrizione").vw.getHeight())));
designerViews.get("edtrepartopuls").vw.setLeft((int)(0 + designerViews.get("edtiva").vw.getLeft() + designerViews.get("edtiva").vw.getWidth() + 0.01 * (100d / 100 * width)));
designerViews.get("edtrepartopuls").vw.setWidth((int)((0 + designerViews.get("edtdescrizione").vw.getLeft() + designerViews.get("edtdescrizione").vw.getWidth() - designerViews.get("edtdescrizione").vw.getWidth() / (double)3)  - (0 + designerViews.get("edtiva").vw.getLeft() + designerViews.get("edtiva").vw.getWidth() + 0.01 * (100d / 100 * width))));
designerViews.get("edtrepartopuls").vw.setTop(designerViews.get("edtiva").vw.getTop());
designerViews.get("edtrepartopuls").vw.setHeight((int)((0 + designerViews.get("edtiva").vw.getTop() + designerViews.get("edtiva").vw.getHeight()) - (designerViews.get("edtiva").vw.getTop())));
designerViews.get("edtprezzo").vw.setTop(designerViews.get("edtrepartopuls").vw.getTop());
designerViews.get("edtprezzo").vw.setHeight((int)((0 + designerViews.get("edtrepartopuls").vw.getTop() + designerViews.get("edtrepartopuls").vw.getHeight()) - designerViews.get("edtrepartopuls").vw.getTop()));
designerViews.get("edtprezzo").vw.setLeft((int)(0 + designerViews.get("edtrepartopuls").vw.getLeft() + designerViews.get("edtrepartopuls").vw.getWidth()));
designerViews.get("edtprezzo").vw.setWidth((int)(0 + designerViews.get("edtdescrizione").vw.getLeft() + designerViews.get("edtdescrizione").vw.getWidth() - (0 + designerViews.get("edtrepartopuls").vw.getLeft() + designerViews.get("edtrepartopuls").vw.getWidth())));
// edtbarcode sits under that row and spans from edtiva's left to edtprezzo's right edge, so the
// three-way split must be finished before this.
designerViews.get("edtbarcode").vw.setTop((int)(0 + designerViews.get("edtiva").vw.getTop() + designerViews.get("edtiva").vw.getHeight()));
designerViews.get("edtbarcode").vw.setHeight((int)(0 + designerViews.get("edtiva").vw.getTop() + designerViews.get("edtiva").vw.getHeight() + designerViews.get("edtiva").vw.getHeight() - (designerViews.get("edtiva").vw.getTop() + designerViews.get("edtiva").vw.getHeight())));
designerViews.get("edtbarcode").vw.setLeft(designerViews.get("edtiva").vw.getLeft());
designerViews.get("edtbarcode").vw.setWidth((int)(0 + designerViews.get("edtprezzo").vw.getLeft() + designerViews.get("edtprezzo").vw.getWidth() - (designerViews.get("edtiva").vw.getLeft())));
// The checkbox panel starts 2% of the height below edtbarcode and ends 20% of the height above
// btnsalva's top, which is why the bottom row is placed earlier. With height 800, btnsalva's top
// is 720, so the panel ends at 560.
designerViews.get("pnlstampanti").vw.setTop((int)(0 + designerViews.get("edtbarcode").vw.getTop() + designerViews.get("edtbarcode").vw.getHeight() + 0.02 * (100d / 100 * height)));
designerViews.get("pnlstampanti").vw.setHeight((int)(designerViews.get("btnsalva").vw.getTop() - 0.2 * (100d / 100 * height) - (0 + designerViews.get("edtbarcode").vw.getTop() + designerViews.get("edtbarcode").vw.getHeight() + 0.02 * (100d / 100 * height))));
designerViews.get("lblstampante").vw.setLeft(designerViews.get("edtdescrizione").vw.getLeft());
// The label takes the left third of edtdescrizione's span.
designerViews.get("lblstampante").vw.setWidth((int)((0 + designerViews.get("edtdescrizione").vw.getLeft() + designerViews.get("edtdescrizione").vw.getWidth() / (double)3 ) - designerViews.get("edtdescrizione").vw.getLeft()));
// centred vertically on the printer panel, using integer halves
designerViews.get("lblstampante").vw.setTop((int)(0 + designerViews.get("pnlstampanti").vw.getTop() + designerViews.get("pnlstampanti").vw.getHeight() / 2 - designerViews.get("lblstampante").vw.getHeight() / 2));
designerViews.get("lblstampante").vw.setHeight((int)(70d * scale));
// The panel is moved to start at the label's right edge and end at edtprezzo's right edge, so the
// label and the panel share one row.
designerViews.get("pnlstampanti").vw.setLeft((int)(0 + designerViews.get("lblstampante").vw.getLeft() + designerViews.get("lblstampante").vw.getWidth()));
designerViews.get("pnlstampanti").vw.setWidth((int)((0 + designerViews.get("edtprezzo").vw.getLeft() + designerViews.get("edtprezzo").vw.getWidth()) - (0 + designerViews.get("lblstampante").vw.getLeft() + designerViews.get("lblstampante").vw.getWidth())));
// These positions start at 0 rather than at the panel's edges, and each checkbox spans the panel's
// width, so the checkboxes are laid out in the panel's own coordinates. Each one is a fifth of the
// panel's height and starts at the previous one's bottom; a 250-pixel panel gives tops of 0, 50,
// 100, 150 and 200.
designerViews.get("chbstampante1").vw.setTop((int)(0d / 100 * height));
designerViews.get("chbstampante1").vw.setHeight((int)(designerViews.get("pnlstampanti").vw.getHeight() / (double)5 - 0d / 100 * height));
designerViews.get("chbstampante1").vw.setLeft((int)(0d / 100 * width));
designerViews.get("chbstampante1").vw.setWidth((int)(designerViews.get("pnlstampanti").vw.getWidth() - 0d / 100 * width));
designerViews.get("chbstampante2").vw.setTop((int)(0 + designerViews.get("chbstampante1").vw.getTop() + designerViews.get("chbstampante1").vw.getHeight()));
// The height cancels to a fifth of the panel height, and measuring from the previous bottom keeps
// the five rows stacked with no gap.
designerViews.get("chbstampante2").vw.setHeight((int)(0 + designerViews.get("chbstampante1").vw.getTop() + designerViews.get("chbstampante1").vw.getHeight() + designerViews.get("pnlstampanti").vw.getHeight() / (double)5 - (designerViews.get("chbstampante1").vw.getTop() + designerViews.get("chbstampante1").vw.getHeight())));
designerViews.get("chbstampante2").vw.setLeft((int)(0d / 100 * width));
designerViews.get("chbstampante2").vw.setWidth((int)(designerViews.get("pnlstampanti").vw.getWidth() - 0d / 100 * width));
designerViews.get("chbstampante3").vw.setTop((int)(0 + designerViews.get("chbstampante2").vw.getTop() + designerViews.get("chbstampante2").vw.getHeight()));
designerViews.get("chbstampante3").vw.setHeight((int)(0 + designerViews.get("chbstampante2").vw.getTop() + designerViews.get("chbstampante2").vw.getHeight() + designerViews.get("pnlstampanti").vw.getHeight() / (double)5 - (designerViews.get("chbstampante2").vw.getTop() + designerViews.get("chbstampante2").vw.getHeight())));
designerViews.get("chbstampante3").vw.setLeft((int)(0d / 100 * width));
designerViews.get("chbstampante3").vw.setWidth((int)(designerViews.get("pnlstampanti").vw.getWidth() - 0d / 100 * width));
designerViews.get("chbstampante4").vw.setTop((int)(0 + designerViews.get("chbstampante3").vw.getTop() + designerViews.get("chbstampante3").vw.getHeight()));
designerViews.get("chbstampante4").vw.setHeight((int)(0 + designerViews.get("chbstampante3").vw.getTop() + designerViews.get("chbstampante3").vw.getHeight() + designerViews.get("pnlstampanti").vw.getHeight() / (double)5 - (designerViews.get("chbstampante3").vw.getTop() + designerViews.get("chbstampante3").vw.getHeight())));
designerViews.get("chbstampante4").vw.setLeft((int)(0d / 100 * width));
designerViews.get("chbstampante4").vw.setWidth((int)(designerViews.get("pnlstampanti").vw.getWidth() - 0d / 100 * width));
designerViews.get("chbstampante5").vw.setTop((int)(0 + designerViews.get("chbstampante4").vw.getTop() + designerViews.get("chbstampante4").vw.getHeight()));
designerViews.get("chbstampante5").vw.setHeight((int)(0 + designerViews.get("chbstampante4").vw.getTop() + designerViews.get("chbstampante4").vw.getHeight() + designerViews.get("pnlstampanti").vw.getHeight() / (double)5 - (designerViews.get("chbstampante4").vw.getTop() + designerViews.get("chbstampante4").vw.getHeight())));
designerViews.get("chbstampante5").vw.setLeft((int)(0d / 100 * width));
designerViews.get("chbstampante5").vw.setWidth((int)(designerViews.get("pnlstampanti").vw.getWidth() - 0d / 100 * width));
// The upper button row copies height, left and width from the bottom button beneath it and sits 4
// × scale above it; the height is set first because the top subtracts it.
designerViews.get("btn_modifica").vw.setHeight(designerViews.get("btnindietro").vw.getHeight());
designerViews.get("btn_modifica").vw.setTop((int)(designerViews.get("btnindietro").vw.getTop() - 4d * scale- designerViews.get("btn_modifica").vw.getHeight()));
designerViews.get("btn_modifica").vw.setLeft(designerViews.get("btnindietro").vw.getLeft());
designerViews.get("btn_modifica").vw.setWidth((int)((0 + designerViews.get("btnindietro").vw.getLeft() + designerViews.get("btnindietro").vw.getWidth()) - designerViews.get("btnindietro").vw.getLeft()));
designerViews.get("btn_annulla").vw.setHeight(designerViews.get("btnindietro").vw.getHeight());
designerViews.get("btn_annulla").vw.setTop((int)(designerViews.get("btnindietro").vw.getTop() - 4d * scale- designerViews.get("btn_annulla").vw.getHeight()));
designerViews.get("btn_annulla").vw.setLeft(designerViews.get("btneliminaarticolo").vw.getLeft());
designerViews.get("btn_annulla").vw.setWidth((int)((0 + designerViews.get("btneliminaarticolo").vw.getLeft() + designerViews.get("btneliminaarticolo").vw.getWidth()) - designerViews.get("btneliminaarticolo").vw.getLeft()));
designerViews.get("btn_nuovo").vw.setHeight(designerViews.get("btnindietro").vw.getHeight());
designerViews.get("btn_nuovo").vw.setTop((int)(designerViews.get("btnindietro").vw.getTop() - 4d * scale- designerViews.get("btn_nuovo").vw.getHeight()));
designerViews.get("btn_nuovo").vw.setLeft(designerViews.get("btnsalva").vw.getLeft());
designerViews.get("btn_nuovo").vw.setWidth((int)((0 + designerViews.get("btnsalva").vw.getLeft() + designerViews.get("btnsalva").vw.getWidth()) - designerViews.get("btnsalva").vw.getLeft()));

	}
}
