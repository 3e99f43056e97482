// Stand-in for Minecraft 1.21.1 (not the game): ServerStatsCounter, one player's statistics.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3442 {
	private final Map<List<Object>, Integer> values = new HashMap<>();

	public <T> int method_15024(class_3448<T> type, T value) {
		return values.getOrDefault(List.of(type, value), 0);
	}

	/** Host side: what the game records when the player kills a mob or catches a fish. */
	public <T> void set(class_3448<T> type, T value, int count) {
		values.put(List.of(type, value), count);
	}
}
