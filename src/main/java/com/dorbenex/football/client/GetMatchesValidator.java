/*
 * Throws a RuntimeException at the first client match whose fifa id is null; an empty list passes.
 */
package com.dorbenex.football.client;

import com.dorbenex.football.common.service.model.basic.Match;

import java.util.List;

public class GetMatchesValidator {

	public void validate(final List<Match> requestedClientSideMatches) {
		for (Match clientMatch : requestedClientSideMatches) {
			if (clientMatch.getFifaId() == null) {
				throw new RuntimeException("Invalid client match, missing fifa id.");
			}
		}

	}
}
