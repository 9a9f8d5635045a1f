/*
 * Single shared holder of the premium flag: one instance is created eagerly and reached through
 * getInstance, and its flag stays false until setPremiumOwner changes it.
 */
package com.dorbenex.football.worldcup.vending;

/**
 * Process-wide record of whether the user owns the premium subscription.
 */
public class InventoryHolder {

    private static final InventoryHolder INSTANCE = new InventoryHolder();

    private boolean premiumOwner = false;

    private InventoryHolder() {
    }

    public static InventoryHolder getInstance() {
        return INSTANCE;
    }

    public boolean isPremiumOwner() {
        return premiumOwner;
    }

    public void setPremiumOwner(boolean premiumOwner) {
        this.premiumOwner = premiumOwner;
    }
}
