/*
 * Checks DateUtils' formatting and parsing. Server time strings are re-rendered in another
 * pattern, and text that doesn't parse is passed through by dateFormat but turned into null by
 * dateParse. Date and millisecond values are formatted and parsed back, and compareDate1 is
 * checked for its three outcomes.
 */
package com.quararia.icar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void serverTimeIsReformatted() {
        // alarm and track lists, TodayInfoActivity (after its "T" is replaced), PurifierWindow tags
        assertEquals("08:05", DateUtils.dateFormat("2026-03-01 08:05:09", "HH:mm"));
        assertEquals("08:05:09", DateUtils.dateFormat("2026-03-01 08:05:09", "HH:mm:ss"));
        assertEquals("2026-03-01", DateUtils.dateFormat("2026-03-01 08:05:09", "yyyy-MM-dd"));
        assertEquals("2026/03/01", DateUtils.dateFormat("2026-03-01", "yyyy/MM/dd"));
    }

    @Test
    public void unreadableTextIsKept() {
        assertEquals("soon", DateUtils.dateFormat("soon", "HH:mm"));
        assertNull(DateUtils.dateParse("soon", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void datesAndMillisFormat() {
        Calendar calendar = Calendar.getInstance();
        // clear() also zeroes the milliseconds; without it the Date parsed back at the end would
        // differ from this one.
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, 17, 23, 4, 5);
        Date date = calendar.getTime();
        assertEquals("2026年12月17日 23:04", DateUtils.dateFormat(date, "yyyy年MM月dd日 HH:mm"));
        // The expected text shows the pattern's digits 23:59 coming out unchanged, so such a
        // pattern fixes the time of day whatever the Date holds.
        assertEquals("2026-12-17 23:59", DateUtils.dateFormat(date, "yyyy-MM-dd 23:59"));
        assertEquals("2026-12-17 23:04:05", DateUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", date.getTime()));
        assertEquals(date, DateUtils.dateParse("2026-12-17 23:04:05", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(DateUtils.currentDateFormat("yyyy-MM-dd"), DateUtils.getCurrentDate());
    }

    @Test
    public void compareDate1IsMinusOneOnceTheSecondDayHasPassed() {
        // the service-expired notice shows when compareDate1(today, serviceDate) == -1
        assertEquals(-1, DateUtils.compareDate1("2026-12-17", "2026-12-16 00:00:00"));
        // compareDate1 is expected to give 1 when the second date is a later day, 0 on the same
        // day even with a later hour, and -1 once it is a day or more earlier.
        assertEquals(1, DateUtils.compareDate1("2026-12-17", "2027-01-01"));
        assertEquals(0, DateUtils.compareDate1("2026-12-17", "2026-12-17 10:00:00"));
    }
}
