/** Stand-in for the AHLocale library wrapper (de.qualalor.locale): holds a java.util.Locale. Written from its
 *  caller (main: new AHLocale(), then Initialize() = the device's current locale). */
package de.qualalor.locale;

import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;

public class AHLocale extends AbsObjectWrapper<Locale> {
    public void Initialize() {
        setObject(Locale.getDefault());
    }
}
