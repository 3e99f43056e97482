// Stand-in for Minecraft 1.21.1 (not the game): Slot, one slot of a menu and the container behind it.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;

	public class_1735(class_1263 container) {
		this.field_7871 = container;
	}
}
