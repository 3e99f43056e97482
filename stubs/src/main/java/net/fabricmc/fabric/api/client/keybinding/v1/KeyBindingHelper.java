// Stand-in for Fabric API (not the API): adds a mod's key mapping to the game's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	private KeyBindingHelper() {
	}

	/** The mapping already listens to its key; the game would also list it in the controls screen. */
	public static class_304 registerKeyBinding(class_304 keyMapping) {
		return keyMapping;
	}
}
