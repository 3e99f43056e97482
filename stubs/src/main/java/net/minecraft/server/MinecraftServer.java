// Stand-in for Minecraft 1.21.1 (not the game): MinecraftServer with one level, its players and advancements.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
	private final class_3324 playerList = new class_3324();
	private final class_2989 advancements = new class_2989();
	/** Host side: the one level, which keeps the particles and sounds sent in it. */
	public final class_3218 overworld = new class_3218(this);

	public class_3324 method_3760() {
		return playerList;
	}

	public class_2989 method_3851() {
		return advancements;
	}

	/** Host side: a player logs in; once its play phase is ready, JOIN fires. */
	public void join(class_3222 player) {
		playerList.method_14571().add(player);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, new PacketSender() { }, this);
	}

	/** Host side: one server tick, at whose end END_SERVER_TICK fires. */
	public void tick() {
		// Only END_SERVER_TICK fires here, while a real server tick also fires START_SERVER_TICK
		// and ticks the levels.
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
