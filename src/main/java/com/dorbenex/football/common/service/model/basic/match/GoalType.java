/*
 * Three goal kinds stored in a Goal's type field.
 */
package com.dorbenex.football.common.service.model.basic.match;

public enum GoalType {

	GOAL, OWN_GOAL, PENALTY
}
