/*
 * Applies only the library's automatic scaling to this screen's views, at rate 0.3, and sets no
 * position or size afterwards.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mainpage {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerViews);
	}
}
