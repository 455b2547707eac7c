/*
 * Checks the date helpers in both directions: one instant is formatted in every short, long,
 * 12-hour and 24-hour style, and the four date-time strings are parsed back to that same instant.
 * Further cases cover text that cannot be parsed and the signed, truncated difference between two
 * calendars.
 */
package net.talrozo.colorandphotonotes.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtilsTest {

    /**
     * A fixed locale keeps month names, weekday names and the AM/PM marker the same on any
     * machine.
     */
    private static final Locale US = Locale.US;

    /**
     * Clearing first zeroes the seconds and milliseconds, which the strings do not carry; without
     * it the parsed times would not equal the built one. The month is zero-based, so callers pass
     * Calendar constants.
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar;
    }

    @Test
    public void datesAndTimesBecomeTextAndComeBack() {
        long time = at(2026, Calendar.DECEMBER, 17, 15, 5).getTimeInMillis();

        assertEquals("17-Dec-26", DateUtils.convertTimeInMilliSecondsToShortDateString(time, US));
        assertEquals("17-Dec-26 03:05PM", DateUtils.convertTimeInMilliSecondsToShortDateTime12String(time, US));
        assertEquals("17-Dec-26 15:05", DateUtils.convertTimeInMilliSecondsToShortDateTime24String(time, US));
        assertEquals("Thursday December 17, 2026", DateUtils.convertTimeInMilliSecondsToLongDateString(time, US));
        assertEquals("Thursday December 17, 2026 03:05PM", DateUtils.convertTimeInMilliSecondsToLongDateTime12String(time, US));
        assertEquals("Thursday December 17, 2026 15:05", DateUtils.convertTimeInMilliSecondsToLongDateTime24String(time, US));
        assertEquals("03:05PM", DateUtils.convertTimeInMilliSecondsToTime12String(time, US));
        assertEquals("15:05", DateUtils.convertTimeInMilliSecondsToTime24String(time, US));

        assertEquals(time, DateUtils.convertShortDateTime12StringToTimeInMilliSeconds("17-Dec-26 03:05PM", US));
        assertEquals(time, DateUtils.convertShortDateTime24StringToTimeInMilliSeconds("17-Dec-26 15:05", US));
        assertEquals(time, DateUtils.convertLongDateTime12StringToTimeInMilliSeconds("Thursday December 17, 2026 03:05PM", US));
        assertEquals(time, DateUtils.convertLongDateTime24StringToTimeInMilliSeconds("Thursday December 17, 2026 15:05", US));
    }

    @Test
    public void textThatDoesNotMatchThePatternParsesToZero() {
        assertEquals(0, DateUtils.convertShortDateTime24StringToTimeInMilliSeconds("tomorrow at noon", US));
        // Text that does not match and null text both give 0 rather than an exception.
        assertEquals(0, DateUtils.convertLongDateTime12StringToTimeInMilliSeconds(null, US));
    }

    @Test
    public void theDifferenceOfTwoDatesIsTruncatedToTheUnitAndSigned() {
        Calendar start = at(2026, Calendar.DECEMBER, 17, 10, 0);
        Calendar later = at(2026, Calendar.DECEMBER, 17, 11, 30);
        // The 90 minutes between 10:00 and 11:30 truncate to 1 hour, and swapping the arguments
        // gives -1.
        assertEquals(1, DateUtils.getDateDiff(start, later, TimeUnit.HOURS));
        assertEquals(90, DateUtils.getDateDiff(start, later, TimeUnit.MINUTES));
        assertEquals(-1, DateUtils.getDateDiff(later, start, TimeUnit.HOURS));
    }
}
