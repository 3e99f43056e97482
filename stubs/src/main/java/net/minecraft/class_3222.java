// Stand-in for Minecraft 1.21.1 (not the game): ServerPlayer, with statistics, advancements and a connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	private final MinecraftServer server;
	private final class_3442 stats = new class_3442();
	private final class_2985 advancements = new class_2985();
	/** Host side: the player's connection, which keeps the payloads sent to it. */
	public final class_3244 connection = new class_3244(this);

	public class_3222(MinecraftServer server) {
		this.server = server;
	}

	@Override
	public MinecraftServer method_5682() {
		return server;
	}

	public class_3442 method_14248() {
		return stats;
	}

	public class_2985 method_14236() {
		return advancements;
	}

	public class_3218 method_51469() {
		// This is always the overworld; the game gives the player's level.
		return server.overworld;
	}
}
