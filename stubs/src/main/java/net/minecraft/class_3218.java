// Stand-in for Minecraft 1.21.1 (not the game): ServerLevel, which sends particles to the server's players.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		this.server = server;
	}

	/** Returns how many players the particles were sent to. */
	public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		effects.add(count + " " + particle + " particles at " + x + " " + y + " " + z);
		// All players count, near or not.
		return server.method_3760().method_14571().size();
	}
}
