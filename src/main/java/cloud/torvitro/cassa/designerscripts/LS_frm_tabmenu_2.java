/*
 * Applies only the shared 0.3 scale rate and scales every view in the layout, with no explicit
 * positioning.
 */
package cloud.torvitro.cassa.designerscripts;

public class LS_frm_tabmenu_2 {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
