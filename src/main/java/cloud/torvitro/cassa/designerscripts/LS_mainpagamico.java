/*
 * Arranges a screen's buttons, value labels and an amount-entry row horizontally from the width
 * and scale; tops and heights keep whatever the library scaling gives. A top row chains three
 * buttons left to right with 4 × scale gaps. Five value labels form two half-width columns, with
 * other labels indented 5 × scale from the label they follow, and a bottom row splits the width
 * into five, three and two tenths. Widths and lefts are read back from views already set, so each
 * view must be sized before another copies it.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mainpagamico {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerViews);
// With width 1000 and scale 1, btnsetup is 244 wide at 6, btconnectpagamico is 494 wide at 254,
// and btn_end is 244 wide at 752, ending at 996.
designerViews.get("btnsetup").vw.setWidth((int)(25d / 100 * width - 6d*scale));
designerViews.get("btn_end").vw.setWidth((int)(25d / 100 * width - 6d*scale));
designerViews.get("btconnectpagamico").vw.setWidth((int)(50d / 100 * width - 6d*scale));
designerViews.get("btnsetup").vw.setLeft((int)(6d*scale));
designerViews.get("btconnectpagamico").vw.setLeft((int)((0 + designerViews.get("btnsetup").vw.getLeft() + designerViews.get("btnsetup").vw.getWidth()) + 4d*scale));
designerViews.get("btn_end").vw.setLeft((int)((0 + designerViews.get("btconnectpagamico").vw.getLeft() + designerViews.get("btconnectpagamico").vw.getWidth()) + 4d*scale));
// Four labels copy lbl_banconoteincassate's width, so it must be set first. Two labels sit in the
// left column at 4 × scale, and three sit in the right column at half the width plus 4 × scale.
designerViews.get("lbl_banconoteincassate").vw.setWidth((int)(50d / 100 * width - 8d*scale));
designerViews.get("lbl_moneteincassate").vw.setWidth(designerViews.get("lbl_banconoteincassate").vw.getWidth());
designerViews.get("lbl_totaleincassato").vw.setWidth(designerViews.get("lbl_banconoteincassate").vw.getWidth());
designerViews.get("lbl_resto").vw.setWidth(designerViews.get("lbl_banconoteincassate").vw.getWidth());
designerViews.get("lbl_importo").vw.setWidth(designerViews.get("lbl_banconoteincassate").vw.getWidth());
designerViews.get("lbl_banconoteincassate").vw.setLeft((int)(4d*scale));
designerViews.get("lbl_totaleincassato").vw.setLeft((int)(4d*scale));
designerViews.get("lbl_moneteincassate").vw.setLeft((int)(50d / 100 * width + 4d*scale));
designerViews.get("lbl_resto").vw.setLeft((int)(50d / 100 * width + 4d*scale));
designerViews.get("lbl_importo").vw.setLeft((int)(50d / 100 * width + 4d*scale));
designerViews.get("lbl_testoincasso").vw.setLeft((int)(designerViews.get("lbl_importo").vw.getLeft() + 5d*scale));
designerViews.get("label2").vw.setLeft((int)(designerViews.get("lbl_moneteincassate").vw.getLeft() + 5d*scale));
designerViews.get("label3").vw.setLeft((int)(designerViews.get("lbl_banconoteincassate").vw.getLeft() + 5d*scale));
designerViews.get("label4").vw.setLeft((int)(designerViews.get("lbl_totaleincassato").vw.getLeft()+ 5d*scale));
designerViews.get("lbl_textresto").vw.setLeft((int)(designerViews.get("lbl_resto").vw.getLeft()+ 5d*scale));
// a tenth of the width, passed through B4A number formatting
String tenthOfWidth = BA.NumberToString(100d / 100 * width / (double)10);
// The bottom row runs btn_annulla, edtimporto and btnincassa from 4 × scale, with gaps of 2 and 3
// × scale between them. With width 1000 and scale 1, that gives widths 196 at 4, 496 at 202 and
// 296 at 701.
designerViews.get("edtimporto").vw.setWidth((int)(Double.parseDouble(tenthOfWidth)*5 - 4d*scale));
designerViews.get("btnincassa").vw.setWidth((int)(Double.parseDouble(tenthOfWidth)*3 - 4d*scale));
designerViews.get("btn_annulla").vw.setWidth((int)(Double.parseDouble(tenthOfWidth)*2 - 4d*scale));
designerViews.get("btn_annulla").vw.setLeft((int)(4d*scale));
designerViews.get("edtimporto").vw.setLeft((int)(0 + designerViews.get("btn_annulla").vw.getLeft() + designerViews.get("btn_annulla").vw.getWidth() + 2d*scale));
designerViews.get("btnincassa").vw.setLeft((int)(0 + designerViews.get("edtimporto").vw.getLeft() + designerViews.get("edtimporto").vw.getWidth() + 3d*scale));
designerViews.get("btnpaga").vw.setWidth(designerViews.get("lbl_banconoteincassate").vw.getWidth());
// btnpaga has the same width as lbl_banconoteincassate, so aligning its right edge to that label's
// right edge gives it the same left, 4 × scale.
designerViews.get("btnpaga").vw.setLeft((int)(designerViews.get("lbl_banconoteincassate").vw.getLeft() + designerViews.get("lbl_banconoteincassate").vw.getWidth() - designerViews.get("btnpaga").vw.getWidth()));
// btn_situazione takes btn_annulla's width and left, so the two line up horizontally.
designerViews.get("btn_situazione").vw.setWidth(designerViews.get("btn_annulla").vw.getWidth());
designerViews.get("btn_situazione").vw.setLeft(designerViews.get("btn_annulla").vw.getLeft());
	}
}
