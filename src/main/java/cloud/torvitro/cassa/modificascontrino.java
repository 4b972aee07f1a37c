package cloud.torvitro.cassa;

/**
 * Edit-receipt screen. Nothing starts it: the code uses only its type, mostCurrent and
 * _process_globals.
 */
public class modificascontrino extends android.app.Activity {
public static modificascontrino mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
