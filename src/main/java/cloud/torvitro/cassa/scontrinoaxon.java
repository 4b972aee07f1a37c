package cloud.torvitro.cassa;

/**
 * Receipt printing on an AXON fiscal register (TipoRegistratore 2). Nothing starts it: the code uses
 * only its type, mostCurrent and _process_globals.
 */
public class scontrinoaxon extends android.app.Activity {
public static scontrinoaxon mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
