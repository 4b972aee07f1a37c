/*
 * Holds a variant script and a general script with identical bodies: each sets the scale rate to
 * 0.3, then scales every view in the map.
 */
package cloud.torvitro.cassa.designerscripts;

public class LS_cassa_02 {

	public static void LS_1280x752_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double)0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	}


	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		// The rate is set before scaleAll so that the scaling uses 0.3.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double)0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	}


}
