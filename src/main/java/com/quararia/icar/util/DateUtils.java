package com.quararia.icar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. Server times are "yyyy-MM-dd HH:mm:ss" (a date alone, "yyyy-MM-dd", is also
 * read); dates picked or shown as a day are "yyyy-MM-dd".
 */
public class DateUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Reads a server time text and writes it in the given pattern, e.g. "2026-03-01 08:05:09"
     * with "HH:mm" gives "08:05". Text that cannot be read is returned unchanged.
     */
    public static String dateFormat(String date, String pattern) {
        Date d = parse(date);
        return d == null ? date : dateFormat(d, pattern);
    }

    /**
     * Parses with the given pattern; null when the text does not match.
     */
    public static Date dateParse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String currentDateFormat(String pattern) {
        return dateFormat(new Date(), pattern);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return currentDateFormat(DATE_PATTERN);
    }

    public static String transferLongToDate(String pattern, Long millSec) {
        return dateFormat(new Date(millSec), pattern);
    }

    /**
     * Compares two day texts ("yyyy-MM-dd", a time part is ignored): -1 when date1 is after
     * date2 (date2 has passed), 1 when date1 is before date2, 0 on the same day or when either
     * cannot be read.
     */
    public static int compareDate1(String date1, String date2) {
        Date d1 = dateParse(date1, DATE_PATTERN);
        Date d2 = dateParse(date2, DATE_PATTERN);
        if (d1 == null || d2 == null) {
            return 0;
        }
        if (d1.getTime() > d2.getTime()) {
            return -1;
        } else if (d1.getTime() < d2.getTime()) {
            return 1;
        }
        return 0;
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        Date d = dateParse(date, DATE_TIME_PATTERN);
        return d != null ? d : dateParse(date, DATE_PATTERN);
    }
}
