// Stand-in for Minecraft 1.21.1 (not the game): ResultSlot, the slot a crafted item is taken from.
package net.minecraft;

public class class_1734 extends class_1735 {
	public class_1734(class_1263 container) {
		super(container);
	}
}
