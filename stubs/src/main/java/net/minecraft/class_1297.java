// Stand-in for Minecraft 1.21.1 (not the game): Entity, with a position; only a server player has a server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
	/** Host side: the position, set by the host. */
	public double x;
	public double y;
	public double z;

	public MinecraftServer method_5682() {
		return null;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}
}
