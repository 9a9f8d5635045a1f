/*
 * Checks that the Gson built from GsonUtil's builder round-trips two kinds of value: DateTimeTO
 * strings with and without a time part, and control requests and responses whose command or result
 * field holds a subtype. Each test parses JSON, inspects the object and serializes it back, so
 * both directions of whatever adapters the builder registers are exercised on one instance.
 */
package com.dorbenex.football.common.service.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbenex.football.common.service.model.basic.DateTimeTO;
import com.dorbenex.football.common.service.model.control.AddMatchToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.ControlRequest;
import com.dorbenex.football.common.service.model.control.ControlResponse;
import com.dorbenex.football.common.service.model.control.StringValueControlCommandResult;
import com.google.gson.Gson;

import org.junit.Test;

public class GsonUtilTest {

	/**
	 * Built from GsonUtil's builder rather than a plain Gson, since the behaviour checked below
	 * depends on what that builder is configured with.
	 */
	private final Gson gson = new GsonUtil().getGsonBuilder().create();

	@Test
	public void aDateTimeKeepsItsOffsetAndADateAloneStaysADate() {
		DateTimeTO manaus = gson.fromJson("\"2014-06-14T18:00:00-04:00\"", DateTimeTO.class);
		// The offset -04:00 is -4 × 60 = -240 minutes, and 18:00 at that offset is 22:00 in UTC,
		// which the next line checks.
		assertEquals(-240, manaus.getTimezone().getOffsetInMinutes());
		assertEquals(22, manaus.getDateTime().toDateTime(org.joda.time.DateTimeZone.UTC).getHourOfDay());
		assertEquals("\"2014-06-14T18:00:00-04:00\"", gson.toJson(manaus));

		DateTimeTO day = gson.fromJson("\"2014-07-13\"", DateTimeTO.class);
		// A bare date parses with no time part, and serializing it gives back only the date, not a
		// midnight date-time.
		assertFalse(day.hasDateTime());
		assertEquals("\"2014-07-13\"", gson.toJson(day));
	}

	@Test
	public void controlCommandsAndResultsTravelWithTheirType() {
		String json = gson.toJson(new ControlRequest().withControlCommand(new AddMatchToDetailsLoadQueue(1064L)));
		// The serialized request names the command class under "type"; the casts below rely on
		// fromJson rebuilding the concrete subtype behind the command and result fields.
		assertTrue(json.contains("\"type\":\"AddMatchToDetailsLoadQueue\""));
		ControlRequest request = gson.fromJson(json, ControlRequest.class);
		assertEquals(Long.valueOf(1064), ((AddMatchToDetailsLoadQueue) request.getControlCommand()).getFifaId());

		ControlResponse response = gson.fromJson(gson.toJson(new ControlResponse().withResult(new StringValueControlCommandResult("done"))),
				ControlResponse.class);
		assertEquals("done", ((StringValueControlCommandResult) response.getResult()).getValue());
	}
}
