/*
 * Converts between epoch milliseconds and display strings built from a short or long date pattern,
 * optionally followed by a 12- or 24-hour time, and measures the gap between two calendars. Each
 * method builds a fresh SimpleDateFormat from the given locale, so calls share no formatter state,
 * and all of them use the JVM default time zone. A string parses back only through the method with
 * the same pattern combination and locale that produced it. Failures never throw: formatters
 * return an empty string and parsers return 0.
 */
package net.talrozo.colorandphotonotes.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {
	/**
	 * The MMM month abbreviation comes from the locale, so a string formatted under one locale may
	 * fail to parse under another; when parsing, SimpleDateFormat resolves yy into a century
	 * window around the current time.
	 */
	public static final String SHORT_DATE_FORMAT_STRING = "dd-MMM-yy";

	public static final String LONG_DATE_FORMAT_STRING ="EEEE MMMM dd, yyyy";

	/**
	 * hh runs 01 to 12 and a appends the locale's AM/PM marker, so half past two in the afternoon
	 * prints as 02:30PM here and 14:30 under the 24-hour pattern.
	 */
	public static final String TIME12_FORMAT_STRING ="hh:mma";
	public static final String TIME24_FORMAT_STRING ="HH:mm";

	/**
	 * Joins a date pattern to a time pattern; the parsers expect exactly this single space between
	 * the two parts.
	 */
	public static final String DATETIME_SEPERATOR=" ";

	/**
	 * Formats the date part only; any exception is swallowed and leaves the empty-string result,
	 * so callers cannot tell a failure from blank output.
	 */
	public final static String convertTimeInMilliSecondsToShortDateString(long timeInMilliSeconds, Locale locale)
	{
		String result="";
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(SHORT_DATE_FORMAT_STRING, locale);  
		    Date date = new Date(timeInMilliSeconds);
		    result= fmt.format(date);
		}catch(Exception e)
		{
		}
	    return result;
	}
	public final static String convertTimeInMilliSecondsToShortDateTime12String(long timeInMilliSeconds, Locale locale)
	{
		String result="";
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(SHORT_DATE_FORMAT_STRING+DATETIME_SEPERATOR+TIME12_FORMAT_STRING, locale);  
		    Date date = new Date(timeInMilliSeconds);
		    result= fmt.format(date);
		}catch(Exception e)
		{
		}
	    return result;
	}
	public final static String convertTimeInMilliSecondsToShortDateTime24String(long timeInMilliSeconds, Locale locale)
	{
		String result="";
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(SHORT_DATE_FORMAT_STRING+DATETIME_SEPERATOR+TIME24_FORMAT_STRING, locale);  
		    Date date = new Date(timeInMilliSeconds);
		    result= fmt.format(date);
		}catch(Exception e)
		{
		}
	    return result;
	}
	/**
	 * The input must match the short date, a space and the 12-hour time including the AM/PM
	 * marker; a mismatch throws inside the try and is swallowed.
	 */
	public final static long convertShortDateTime12StringToTimeInMilliSeconds(String dateString, Locale locale)
	{
		// 0 doubles as the failure value and is also the epoch instant itself, so a failed parse
		// looks like a valid time of 0.
		long timeInMilliSeconds= 0 ;
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(SHORT_DATE_FORMAT_STRING+DATETIME_SEPERATOR+TIME12_FORMAT_STRING, locale);  
			Date thedate= fmt.parse(dateString);
			timeInMilliSeconds= thedate.getTime();
		}catch(Exception e)
		{
		}
	
		return timeInMilliSeconds;
	}
	public final static long convertShortDateTime24StringToTimeInMilliSeconds(String dateString, Locale locale)
	{
		long timeInMilliSeconds= 0 ;
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(SHORT_DATE_FORMAT_STRING+DATETIME_SEPERATOR+TIME24_FORMAT_STRING, locale);  
			Date thedate= fmt.parse(dateString);
			timeInMilliSeconds= thedate.getTime();
		}catch(Exception e)
		{
		}
	
		return timeInMilliSeconds;
	}
	public final static String convertTimeInMilliSecondsToLongDateString(long timeInMilliSeconds, Locale locale)
	{
		String result="";
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(LONG_DATE_FORMAT_STRING, locale);  
		    Date date = new Date(timeInMilliSeconds);
		    result= fmt.format(date);
		}catch(Exception e)
		{
		}
	    return result;
	}
	public final static String convertTimeInMilliSecondsToLongDateTime12String(long timeInMilliSeconds, Locale locale)
	{
		String result="";
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(LONG_DATE_FORMAT_STRING+DATETIME_SEPERATOR+TIME12_FORMAT_STRING, locale);  
		    Date date = new Date(timeInMilliSeconds);
		    result= fmt.format(date);
		}catch(Exception e)
		{
		}
	    return result;
	}
	public final static String convertTimeInMilliSecondsToLongDateTime24String(long timeInMilliSeconds, Locale locale)
	{
		String result="";
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(LONG_DATE_FORMAT_STRING+DATETIME_SEPERATOR+TIME24_FORMAT_STRING, locale);  
		    Date date = new Date(timeInMilliSeconds);
		    result= fmt.format(date);
		}catch(Exception e)
		{
		}
	    return result;
	}
	/**
	 * Parses the long date followed by a 12-hour time; the day and month names must be in the
	 * given locale's language.
	 */
	public final static long convertLongDateTime12StringToTimeInMilliSeconds(String dateString, Locale locale)
	{
		long timeInMilliSeconds= 0 ;
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(LONG_DATE_FORMAT_STRING+DATETIME_SEPERATOR+TIME12_FORMAT_STRING, locale);  
			Date thedate= fmt.parse(dateString);
			timeInMilliSeconds= thedate.getTime();
		}catch(Exception e)
		{
		}
	
		return timeInMilliSeconds;
	}
	public final static long convertLongDateTime24StringToTimeInMilliSeconds(String dateString, Locale locale)
	{
		long timeInMilliSeconds= 0 ;
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(LONG_DATE_FORMAT_STRING+DATETIME_SEPERATOR+TIME24_FORMAT_STRING, locale);  
			Date thedate= fmt.parse(dateString);
			timeInMilliSeconds= thedate.getTime();
		}catch(Exception e)
		{
		}
	
		return timeInMilliSeconds;
	}
	public final static String convertTimeInMilliSecondsToTime12String(long timeInMilliSeconds, Locale locale)
	{
		String result="";
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(TIME12_FORMAT_STRING, locale);  
		    Date date = new Date(timeInMilliSeconds);
		    result= fmt.format(date);
		}catch(Exception e)
		{
		}
	    return result;
	}
	public final static String convertTimeInMilliSecondsToTime24String(long timeInMilliSeconds, Locale locale)
	{
		String result="";
		try
		{
			SimpleDateFormat fmt=new SimpleDateFormat(TIME24_FORMAT_STRING, locale);  
		    Date date = new Date(timeInMilliSeconds);
		    result= fmt.format(date);
		}catch(Exception e)
		{
		}
	    return result;
	}
	/**
	 * Get a diff between two dates
	 * @param cal1 the oldest date
	 * @param cal2 the newest date
	 * @param timeUnit the unit in which you want the diff
	 * @return the diff value, in the provided unit
	 */
	public final static long getDateDiff(Calendar cal1,Calendar cal2, TimeUnit timeUnit)
	{
	    long diffInMillies = cal2.getTimeInMillis() - cal1.getTimeInMillis();
	    // TimeUnit.convert truncates toward zero, so a 90-minute gap in HOURS gives 1, and the
	    // result is negative when cal2 is earlier than cal1.
	    return timeUnit.convert(diffInMillies,TimeUnit.MILLISECONDS);
	}
}
