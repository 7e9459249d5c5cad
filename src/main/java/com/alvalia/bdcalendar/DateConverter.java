package com.alvalia.bdcalendar;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The Bangla calendar as used in Bangladesh since 2019: the year starts on 14 April, Boishakh to
 * Ashwin have 31 days, Kartik to Magh 30, Falgun 29 (30 when its February has a 29th), Choitro 30.
 * Bangla months are 1..12 (1 = Boishakh); Gregorian months are 0-based, as Calendar has them.
 */
public class DateConverter {

    /** Days in a Bangla month of a Bangla year. */
    public static int monthDays(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month == 11) {
            // Falgun of Bangla year Y lies in February of Y + 594: 1430 gives February 2024, a
            // leap year, so 30 days.
            return LocalDate.of(year + 594, 1, 1).isLeapYear() ? 30 : 29;
        }
        return 30;
    }

    /** Bangla day, year and month to the Gregorian {day, month0, year}; a day past the month's end rolls over. */
    public int[] convertDate(int day, int year, int month) {
        long offset = day - 1;
        for (int m = 1; m < month; m++) {
            offset += monthDays(year, m);
        }
        // Bangla year Y starts on 14 April of Y + 593: 1431 starts on 14 April 2024.
        LocalDate date = LocalDate.of(year + 593, 4, 14).plusDays(offset);
        return new int[]{date.getDayOfMonth(), date.getMonthValue() - 1, date.getYear()};
    }

    /** Gregorian day, month0 and year to the Bangla {day, month, year}; a day past the month's end rolls over. */
    public int[] toBangla(int day, int month0, int year) {
        LocalDate date = LocalDate.of(year, month0 + 1, 1).plusDays(day - 1);
        // Before 14 April a date is still in the previous Bangla year: 1 January 2024 is in 1430,
        // 14 April 2024 starts 1431.
        int banglaYear = date.isBefore(LocalDate.of(date.getYear(), 4, 14)) ? date.getYear() - 594 : date.getYear() - 593;
        long rest = ChronoUnit.DAYS.between(LocalDate.of(banglaYear + 593, 4, 14), date);
        int month = 1;
        // rest is a 0-based day count; whole months come off until it fits, hence the + 1 below.
        while (rest >= monthDays(banglaYear, month)) {
            rest -= monthDays(banglaYear, month);
            month++;
        }
        return new int[]{(int) rest + 1, month, banglaYear};
    }
}
