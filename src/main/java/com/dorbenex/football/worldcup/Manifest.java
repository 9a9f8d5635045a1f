/*
 * Holds the custom permission name that guards the result-refresh broadcasts.
 */
package com.dorbenex.football.worldcup;

public final class Manifest {
    public static final class permission {
        public static final String RESULT_REFRESH="com.dorbenex.football.worldcup.permission.RESULT_REFRESH";
    }
}
