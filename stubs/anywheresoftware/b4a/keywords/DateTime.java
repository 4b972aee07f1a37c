/** Stand-in for the B4A runtime's DateTime keyword: ticks (ms since epoch) and the current date/time formats. */
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
    public static final long TicksPerSecond = 1000L, TicksPerMinute = 60000L, TicksPerHour = 3600000L, TicksPerDay = 86400000L;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static long getNow() { return System.currentTimeMillis(); }

    public static void setDateFormat(String pattern) { dateFormat = new SimpleDateFormat(pattern); }
    public static String getDateFormat() { return dateFormat.toPattern(); }
    public static void setTimeFormat(String pattern) { timeFormat = new SimpleDateFormat(pattern); }
    public static String getTimeFormat() { return timeFormat.toPattern(); }

    public static String Date(long ticks) { return dateFormat.format(new Date(ticks)); }
    public static String Time(long ticks) { return timeFormat.format(new Date(ticks)); }

    public static long DateParse(String date) throws ParseException { return dateFormat.parse(date).getTime(); }
    public static long TimeParse(String time) throws ParseException {
        Calendar t = Calendar.getInstance();
        t.setTime(timeFormat.parse(time));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, t.get(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
    public static long DateTimeParse(String date, String time) throws ParseException {
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(DateParse(date));
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(TimeParse(time));
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        return d.getTimeInMillis();
    }

    private static int field(long ticks, int f) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(f);
    }
    public static int GetYear(long ticks) { return field(ticks, Calendar.YEAR); }
    public static int GetMonth(long ticks) { return field(ticks, Calendar.MONTH) + 1; }
    public static int GetDayOfMonth(long ticks) { return field(ticks, Calendar.DAY_OF_MONTH); }
    public static int GetDayOfWeek(long ticks) { return field(ticks, Calendar.DAY_OF_WEEK); }
    public static int GetHour(long ticks) { return field(ticks, Calendar.HOUR_OF_DAY); }
    public static int GetMinute(long ticks) { return field(ticks, Calendar.MINUTE); }
    public static int GetSecond(long ticks) { return field(ticks, Calendar.SECOND); }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
