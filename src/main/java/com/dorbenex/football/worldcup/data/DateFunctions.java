/*
 * Turns DateTimeTO values into display strings using java.text date styles chosen by DateType,
 * with an abbreviated weekday in front for LONG and MEDIUM. setDateTypeAndTimeZone, which the
 * constructor also calls, rebuilds the three formatters and gives them the configured zone. When
 * useLocalTime is set, convert(DateTimeTO) switches all three formatters to the value's own zone,
 * and that zone stays in place for later calls, including convert(Date). A DateTime can also be
 * reduced to a LocalDate in either its own zone or the configured one.
 */
package com.dorbenex.football.worldcup.data;

import android.annotation.SuppressLint;

import com.dorbenex.football.common.service.model.basic.DateTimeTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class DateFunctions {

    // --------------------------------------------------
    // Constants
    // --------------------------------------------------

    public static final String TAG = "DateFunctions";

    /**
     * Selects the java.text style for the date part of the output; the time part is always SHORT.
     */
    public enum DateType {
        SHORT, MEDIUM, LONG, FULL
    }

    // --------------------------------------------------
    // Attributes
    // --------------------------------------------------

    private SimpleDateFormat simpleDateTimeFormat, simpleDateFormat, dayOfWeekFormat;

    /**
     * When true, each value is shown in its own zone instead of mTimeZone.
     */
    private boolean useLocalTime;

    private DateType mDateType;
    private TimeZone mTimeZone;

    // --------------------------------------------------
    // Constructors
    // --------------------------------------------------

    public DateFunctions(DateType dateType, TimeZone timeZone, boolean useLocalTime) {
        setDateTypeAndTimeZone(dateType, timeZone, useLocalTime);
    }

    // --------------------------------------------------
    // Setter Methods
    // --------------------------------------------------

    public void setDateTypeAndTimeZone(DateType dateType, TimeZone timeZone, boolean useLocalTime) {
        this.mDateType = dateType;
        this.mTimeZone = timeZone;
        this.useLocalTime = useLocalTime;

        // Rebuilding the formatters applies the new type and zone and discards any zone left
        // behind by an earlier local-time conversion.
        createDateFormatters();
    }

    // --------------------------------------------------
    // Public Methods
    // --------------------------------------------------

    public String convert(DateTimeTO date) {
        String s;

        // A value with a time is formatted with date and time; a value without one shows only its
        // date.
        if (date.hasDateTime()) {
            if (this.useLocalTime) {
                // The zone change stays on the formatters, so the next call without useLocalTime
                // handling, or convert(Date), still uses this zone.
                TimeZone timeZone = date.getTimezone().getDateTimeZone().toTimeZone();

                this.simpleDateTimeFormat.setTimeZone(timeZone);
                this.simpleDateFormat.setTimeZone(timeZone);
                this.dayOfWeekFormat.setTimeZone(timeZone);
            }

            s = convert(date.getDateTime());
        } else {
            s = convert(date.getLocalDate());
        }

        return s;
    }

    private String convert(DateTime dateTime) {
        // A Date is only an instant, so the zone shown comes from the formatter and not from the
        // DateTime.
        Date date = dateTime.toDate();

        return addDayOfWeekToDateTime(date);
    }

    private String convert(LocalDate localDate) {
        // Midnight in the formatters' zone, whichever it is now, so the day shown is the date's own.
        Date date = localDate.toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(simpleDateFormat.getTimeZone())).toDate();

        return addDayOfWeekToDate(date);
    }

    public LocalDate convertDateTimeToLocalDate(DateTime dateTime) {
        // The calendar starts in the DateTime's own zone. setTimeZone keeps the instant but
        // recomputes the fields, so the day can change: 23:30 at UTC read in a +02:00 zone becomes
        // 01:30 on the next day.
        GregorianCalendar gregorianCalendar = dateTime.toGregorianCalendar();

        if (useLocalTime) {
            TimeZone timeZone = dateTime.getZone().toTimeZone();
            gregorianCalendar.setTimeZone(timeZone);
        } else {
            gregorianCalendar.setTimeZone(mTimeZone);
        }

        // Takes the year, month and day fields in whichever zone was set above.
        return LocalDate.fromCalendarFields(gregorianCalendar);
    }

    /**
     * Unlike convert(DateTimeTO), this adds no weekday and always uses the date-time format.
     */
    public String convert(Date date) {
        return this.simpleDateTimeFormat.format(date);
    }

    // --------------------------------------------------
    // Private Methods
    // --------------------------------------------------

    @SuppressLint("SimpleDateFormat")
    private void createDateFormatters() {
        DateFormat dateTimeFormat = null;
        DateFormat dateFormat = null;

        // Each of the four constants has a case, so both formats are set after the switch; a null
        // type throws at the switch.
        switch (mDateType) {
            case LONG:
                dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
                dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
                break;
            case MEDIUM:
                dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
                dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
                break;
            case FULL:
                dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
                dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
                break;
            case SHORT:
                dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
                dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                break;
        }

        // The cast assumes the java.text factories return SimpleDateFormat for the default locale.
        this.simpleDateTimeFormat = (SimpleDateFormat) dateTimeFormat;
        this.simpleDateTimeFormat.setTimeZone(mTimeZone);

        this.simpleDateFormat = (SimpleDateFormat) dateFormat;
        this.simpleDateFormat.setTimeZone(mTimeZone);

        // The "EEE" pattern gives the short day name in the default locale, such as "Mon" in
        // English, which becomes "Mon, " before the date.
        this.dayOfWeekFormat = new SimpleDateFormat("EEE");
        this.dayOfWeekFormat.setTimeZone(mTimeZone);
    }

    private String addDayOfWeekToDateTime(Date date) {
        String s;

        // Only LONG and MEDIUM get the weekday prefix; SHORT and FULL take the default path, which
        // adds none.
        switch (mDateType) {
            case LONG:
                s = this.dayOfWeekFormat.format(date) + ", " + simpleDateTimeFormat.format(date);
                break;
            case MEDIUM:
                s = this.dayOfWeekFormat.format(date) + ", " + simpleDateTimeFormat.format(date);
                break;
            default:
                s = simpleDateTimeFormat.format(date);
                break;
        }

        return s;
    }

    /**
     * Applies the same prefix rule as addDayOfWeekToDateTime, but to date-only values.
     */
    private String addDayOfWeekToDate(Date date) {
        String s;

        switch (mDateType) {
            case LONG:
                s = this.dayOfWeekFormat.format(date) + ", " + simpleDateFormat.format(date);
                break;
            case MEDIUM:
                s = this.dayOfWeekFormat.format(date) + ", " + simpleDateFormat.format(date);
                break;
            default:
                s = simpleDateFormat.format(date);
                break;
        }

        return s;
    }

}
