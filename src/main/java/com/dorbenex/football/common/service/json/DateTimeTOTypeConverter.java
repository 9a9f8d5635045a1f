/*
 * Converts DateTimeTO to and from ISO 8601 text. Date-only values are written as yyyy-MM-dd, and
 * values with a time as a full timestamp without milliseconds. Parsing tries the date-only form
 * first and falls back to the full form.
 */
package com.dorbenex.football.common.service.json;

import com.dorbenex.football.common.service.model.basic.DateTO;
import com.dorbenex.football.common.service.model.basic.DateTimeTO;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeTOTypeConverter {

    private static final DateTimeFormatter LOCAL_DATE_FORMATTER = ISODateTimeFormat.yearMonthDay();
    /**
     * withOffsetParsed keeps the zone from the text: "2014-06-12T17:00:00-03:00" parses with a
     * -03:00 zone, not the default zone.
     */
    private static final DateTimeFormatter FULL_DATE_FORMATTER = ISODateTimeFormat.dateTimeNoMillis()
            .withOffsetParsed();

    public String serialize(DateTimeTO src) {
        return src.hasDateTime()
                ? src.getDateTime().toString(FULL_DATE_FORMATTER)
                : src.getLocalDate().toString(LOCAL_DATE_FORMATTER);
    }

    public DateTimeTO deserialize(String string) {
        DateTimeTO to;

        // A string such as "2014-06-12T17:00:00Z" fails the date-only parse and is retried as a
        // timestamp. If both parses fail, the second exception propagates.
        try {
            to = parseLocalDate(string);
        } catch (IllegalArgumentException e) {
            to = parseFullDate(string);
        }
        return to;
    }

    private DateTimeTO parseLocalDate(String string) {
        LocalDate localDate = LOCAL_DATE_FORMATTER.parseLocalDate(string);
        return new DateTimeTO().withDate(new DateTO(localDate));
    }

    private DateTimeTO parseFullDate(String string) {
        DateTime dateTime = FULL_DATE_FORMATTER.parseDateTime(string);
        return new DateTimeToDateTimeTOConverter().convert(dateTime);
    }

}
