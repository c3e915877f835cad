/*
 * Turns server times written as "yyyy-MM-dd HH:mm" in the device's default zone into an order-time
 * label, a remaining-time countdown text and raw remaining milliseconds. Each public method parses
 * on its own and returns "" or 0 when the input is empty or cannot be parsed.
 */
package cn.norriza.driver.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Zeroing the time fields in the default zone lets two instants on the same local day compare
     * equal by getTime().
     */
    private static Date truncateToDay( Date date ) {
        Calendar c = Calendar.getInstance();
        c.setTime( date );
        c.set( Calendar.HOUR_OF_DAY, 0 );
        c.set( Calendar.MINUTE, 0 );
        c.set( Calendar.SECOND, 0 );
        c.set( Calendar.MILLISECOND, 0 );

        return c.getTime();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default zone. A time on today's local date gives "今天
     * HH:mm"; any other date gives "MM-dd HH:mm" without the year. Empty text or text that cannot
     * be parsed gives "".
     */
    public static String formatOrderTime( String fromServer ) {
        if ( TextUtils.isEmpty( fromServer ) ) {
            return "";
        }
        try {
            String dateFormat = "yyyy-MM-dd HH:mm";
            DateFormat format = new SimpleDateFormat( dateFormat );
            Date parsed;
            SimpleDateFormat outputFormat;
            // Parsing is lenient by default, so out-of-range fields roll over instead of failing,
            // and any text after the minutes is ignored.
            parsed = format.parse( fromServer );

//            输出
            if ( truncateToDay( parsed ).getTime() == truncateToDay( new Date() ).getTime() ) {
                outputFormat = new SimpleDateFormat( "HH:mm" );
                return "今天 " + outputFormat.format( parsed );
            }
            outputFormat = new SimpleDateFormat( "MM-dd HH:mm" );
            return outputFormat.format( parsed );
        } catch ( ParseException e ) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatCountdown( String fromServer ) {
        if ( TextUtils.isEmpty( fromServer ) ) {
            return "";
        }
        try {
            String dateFormat = "yyyy-MM-dd HH:mm";
            DateFormat format = new SimpleDateFormat( dateFormat );
            Date parsed;
            SimpleDateFormat outputFormat;
            parsed = format.parse( fromServer );

            long remainMillis = parsed.getTime() - System.currentTimeMillis();
            // A day or more shows days and hours, an hour or more shows hours and minutes, and
            // less than an hour shows minutes only; e.g. 98400000 ms (1 day 3 h 20 min) gives "剩余
            // 1 天 3 小时".
            if ( remainMillis >= 24 * 3600 * 1000 ) {
                // 天数直接写入格式（数字在格式中按原样输出），避免按日期的“日”字段多算一天
                outputFormat = new SimpleDateFormat( "剩余 " + remainMillis / ( 24 * 3600 * 1000L ) + " 天 H 小时" );
            } else if ( remainMillis >= 3600 * 1000 ) {
                outputFormat = new SimpleDateFormat( "剩余 H 小时 m 分" );
            } else if ( remainMillis < 0 ){
                return "接单时间已过";
            } else {
                outputFormat = new SimpleDateFormat( "剩余 m 分" );
            }
//            输出
            outputFormat.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
            return outputFormat.format( new Date( remainMillis ) );
        } catch ( ParseException e ) {
            e.printStackTrace();
        }
        return "";
    }

    public static long getRemainingMillis( String fromServer ){
        if ( TextUtils.isEmpty( fromServer ) ) {
            return 0;
        }
        try {
            String dateFormat = "yyyy-MM-dd HH:mm";
            DateFormat format = new SimpleDateFormat( dateFormat );
            Date parsed;
            parsed = format.parse( fromServer );
            // Positive while the deadline is ahead and negative after it; 0 also stands for empty
            // or unparseable input.
            return parsed.getTime() - System.currentTimeMillis();
        } catch ( ParseException e ) {
            e.printStackTrace();
        }
        return 0;
    }}
