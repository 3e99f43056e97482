// Stand-in for Fabric API (not the API): sends a payload over a local connection to the client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
	private ServerPlayNetworking() {
	}

	/** Encodes the payload with its registered codec and hands what the client decodes to the client's receiver. */
	@SuppressWarnings("unchecked")
	public static void send(class_3222 player, class_8710 payload) {
		var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playS2C().codec(payload.method_56479());
		class_9129 buffer = new class_9129();
		codec.encode(buffer, payload);
		class_8710 received = codec.decode(buffer);
		player.connection.sent.add(received);
		ClientPlayNetworking.receive(received);
	}
}
