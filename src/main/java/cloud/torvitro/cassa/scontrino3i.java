package cloud.torvitro.cassa;

/**
 * Receipt printing on a "3i" fiscal register. Nothing starts it: the code uses only its type,
 * mostCurrent and _process_globals.
 */
public class scontrino3i extends android.app.Activity {
public static scontrino3i mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
