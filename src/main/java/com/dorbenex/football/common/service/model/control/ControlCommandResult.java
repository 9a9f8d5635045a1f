/*
 * Empty abstract base for results carried in a ControlResponse.
 */
package com.dorbenex.football.common.service.model.control;

public abstract class ControlCommandResult {

}
