// Stand-in for Fabric API (not the API): the codecs of the payload types a mod may send.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();

	private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();

	private PayloadTypeRegistry() {
	}

	public static PayloadTypeRegistry<class_9129> playS2C() {
		return PLAY_S2C;
	}

	public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
		// A second register of a type replaces the codec; Fabric throws.
		codecs.put(type.id(), codec);
	}

	/** Host side: the codec of a registered type; a type never registered can't be sent. */
	class_9139<? super B, ?> codec(class_8710.class_9154<?> type) {
		return Objects.requireNonNull(codecs.get(type.id()), () -> "Payload type not registered: " + type.id());
	}
}
