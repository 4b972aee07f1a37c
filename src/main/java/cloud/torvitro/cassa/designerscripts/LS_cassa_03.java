/*
 * Holds a variant script and a general script; both scale every view at rate 0.3, and the general
 * one then resizes pnlsx from the layout size.
 */
package cloud.torvitro.cassa.designerscripts;

public class LS_cassa_03 {

	public static void LS_1280x752_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double)0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	}


	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double)0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Runs after scaling, so these sizes replace the scaled ones: at 1280x752, pnlsx becomes 384 wide
// and 752 high; the map must contain "pnlsx" or get returns null.
views.get("pnlsx").vw.setWidth((int)((width * 0.3)));
;
views.get("pnlsx").vw.setHeight((int)((1.0 * height)));
;
	}


}
