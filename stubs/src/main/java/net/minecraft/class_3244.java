// Stand-in for Minecraft 1.21.1 (not the game): ServerGamePacketListenerImpl, a player's play connection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
	private final class_3222 player;
	/** Host side: the payloads sent on this connection, as the client decoded them, in order. */
	public final List<class_8710> sent = new ArrayList<>();

	public class_3244(class_3222 player) {
		this.player = player;
	}

	public class_3222 method_32311() {
		return player;
	}
}
