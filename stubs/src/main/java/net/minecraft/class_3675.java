// Stand-in for Minecraft 1.21.1 (not the game): InputConstants, with the kind of input a key mapping listens to.
package net.minecraft;

public final class class_3675 {
	private class_3675() {
	}

	public enum class_307 {
		field_1668
	}
}
