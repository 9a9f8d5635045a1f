/*
 * Immutable key for one confederation group, holding three string resource ids for its name,
 * competing count and berths text. Two headers are equal exactly when all three ids match, and
 * hashCode mixes the same three fields, so headers work as HashMap keys and a repeated header
 * replaces the earlier entry.
 */
package com.dorbenex.football.worldcup.tab.home.qualified;

public class Header {

	private final int confederationNameResId;
	private final int competingNumberResId;
	private final int berthsInfoResId;

	public Header(int confederationNameResId, int competingNumberResId,
			int berthsInfoResId) {
		this.confederationNameResId = confederationNameResId;
		this.competingNumberResId = competingNumberResId;
		this.berthsInfoResId = berthsInfoResId;
	}

	public int getConfederationNameResId() {
		return confederationNameResId;
	}

	public int getCompetingNumberResId() {
		return competingNumberResId;
	}

	public int getBerthsInfoResId() {
		return berthsInfoResId;
	}

	@Override
	public int hashCode() {
		// Standard 31-based fold over the fields compared in equals, e.g. ids 1, 2, 3 give
		// ((31+1)*31+2)*31+3 = 30817; real resource ids overflow int and wrap, which is harmless
		// because the result is still deterministic.
		final int prime = 31;
		int result = 1;
		result = prime * result + berthsInfoResId;
		result = prime * result + competingNumberResId;
		result = prime * result + confederationNameResId;

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Starts true and is cleared by the first failing check; the getClass test means a
		// subclass instance never equals a plain Header.
		boolean result = true;

		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			Header other = (Header) obj;
			if (berthsInfoResId != other.berthsInfoResId) {
				result = false;
			} else if (competingNumberResId != other.competingNumberResId) {
				result = false;
			} else if (confederationNameResId != other.confederationNameResId) {
				result = false;
			}
		}

		return result;
	}
}
