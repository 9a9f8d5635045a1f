/*
 * Empty abstract base shared by the control command classes.
 */
package com.dorbenex.football.common.service.model.control;

public abstract class ControlCommand {
}
