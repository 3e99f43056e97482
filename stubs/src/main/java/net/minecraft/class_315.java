// Stand-in for Minecraft 1.21.1 (not the game): Options, the client settings.
package net.minecraft;

public class class_315 {
	/** F1: the HUD is hidden. */
	public boolean field_1842;
}
