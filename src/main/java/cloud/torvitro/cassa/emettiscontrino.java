package cloud.torvitro.cassa;

/**
 * Issue-the-receipt / take-payment screen. Nothing starts it: the code uses only its type,
 * mostCurrent, _process_globals and the payment-in-progress flags, which the cash-machine summary
 * clears after a reset (riepiloghipuntocassa).
 */
public class emettiscontrino extends android.app.Activity {
public static emettiscontrino mostCurrent;
public static boolean _flgincassoincorso = false;
public static boolean _flgpagamentoncorso = false;
public static boolean _flgincpariziale = false;
public static boolean _flg_incassoincorsomqtt = false;
public static String  _process_globals() throws Exception{
_flgincassoincorso = false;
_flgpagamentoncorso = false;
_flgincpariziale = false;
_flg_incassoincorsomqtt = false;
return "";
}
}
