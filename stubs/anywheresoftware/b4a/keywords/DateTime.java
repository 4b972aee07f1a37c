/** Stand-in for the B4A runtime's DateTime keyword: ticks (ms since epoch) and the current date format. */
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    public static long getNow() { return System.currentTimeMillis(); }

    public static void setDateFormat(String pattern) { dateFormat = new SimpleDateFormat(pattern); }

    public static String Date(long ticks) { return dateFormat.format(new Date(ticks)); }
}
