/*
 * Four boolean client preferences for the HUD and celebrations. The defaults turn on the HUD and
 * celebrations, leave the forced icon row off, and anchor the HUD on the left.
 */
package com.lorvoria.bettercraftingrecipes.client;

public record ClientTrackerSettings(boolean trackerHudEnabled, boolean advancementCelebrationEnabled,
									boolean alwaysShowIconRowEnabled, boolean hudOnRight) {
	public static ClientTrackerSettings defaults() {
		return new ClientTrackerSettings(true, true, false, false);
	}
}
