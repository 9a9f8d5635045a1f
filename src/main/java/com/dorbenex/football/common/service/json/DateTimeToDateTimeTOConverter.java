/*
 * Splits a Joda DateTime into the separate date, time-of-day and zone parts of a new DateTimeTO.
 */
package com.dorbenex.football.common.service.json;

import com.dorbenex.football.common.service.model.basic.DateTO;
import com.dorbenex.football.common.service.model.basic.DateTimeTO;
import com.dorbenex.football.common.service.model.basic.TimeTO;
import com.dorbenex.football.common.service.model.basic.TimeZoneTO;

import org.joda.time.DateTime;

public class DateTimeToDateTimeTOConverter {

    /**
     * The date and time are read in the DateTime's own zone, so no shift to another zone occurs.
     */
    public DateTimeTO convert(DateTime dateTime) {
        return new DateTimeTO()
                .withDate(new DateTO(dateTime.toLocalDate()))
                .withTime(new TimeTO(dateTime.toLocalTime()))
                .withTimezone(new TimeZoneTO(dateTime.getZone()));
    }
}
