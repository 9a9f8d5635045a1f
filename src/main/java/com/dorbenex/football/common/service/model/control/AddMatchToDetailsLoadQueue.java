/*
 * Control command carrying one fifaId, set only through the constructor.
 */
package com.dorbenex.football.common.service.model.control;

public class AddMatchToDetailsLoadQueue extends ControlCommand {

	private final Long fifaId;

	public AddMatchToDetailsLoadQueue(Long fifaId) {
		this.fifaId = fifaId;
	}

	public Long getFifaId() {
		return fifaId;
	}
}
