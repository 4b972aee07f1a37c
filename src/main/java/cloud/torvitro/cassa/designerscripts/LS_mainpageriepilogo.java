/*
 * Scales this screen's views with the library's automatic scaling at rate 0.3 and sets no position
 * or size explicitly.
 */
package cloud.torvitro.cassa.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mainpageriepilogo {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerViews);
	}
}
