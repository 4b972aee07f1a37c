/** Stand-in for the B4A runtime's Typeface wrapper (keywords.constants.TypefaceWrapper). */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD,
            MONOSPACE = Typeface.MONOSPACE, SANS_SERIF = Typeface.SANS_SERIF, SERIF = Typeface.SERIF;
    public static final int STYLE_NORMAL = Typeface.NORMAL, STYLE_BOLD = Typeface.BOLD,
            STYLE_ITALIC = Typeface.ITALIC, STYLE_BOLD_ITALIC = Typeface.BOLD_ITALIC;

    public static Typeface CreateNew(Typeface family, int style) { return Typeface.create(family, style); }
}
