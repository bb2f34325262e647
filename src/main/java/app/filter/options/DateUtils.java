/*
 * Formats unix-second values either as a countdown or as a chat-style timestamp relative to the
 * device's current date and default time zone.
 */
package app.filter.options;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text for times given in unix seconds.
 */
public class DateUtils {

    /**
     * A countdown, e.g. 299 gives "04:59" and 3725 gives "01:02:05".
     */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        // Remainder after whole hours: 3725 % 3600 = 125, and 125 / 60 = 2 minutes.
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        // Hours appear only when non-zero, so 3600 gives "01:00:00" but 3599 gives "59:59".
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    /**
     * "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm".
     */
    public static String formatMessageTime(long seconds) {
        // Seconds become milliseconds here, and again for the Date below.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000);
        Calendar today = Calendar.getInstance();
        String pattern;
        // The year is compared first, so the same day number in another year is never read as
        // today.
        if (time.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (time.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (time.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) - 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
