/*
 * Holds one current Score; withCurrent goes through setCurrent, so both ways of setting behave
 * alike.
 */
package com.dorbenex.football.common.service.model.basic.match;

import com.dorbenex.football.common.service.model.basic.Score;

public class DetailScores {

	private Score current;

	public Score getCurrent() {
		return current;
	}

	public void setCurrent(Score current) {
		this.current = current;
	}

	public DetailScores withCurrent(Score current) {
		this.setCurrent(current);
		return this;
	}
}
