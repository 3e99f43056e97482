// Stand-in for Minecraft 1.21.1 (not the game): KeyMapping, which counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> ALL = new ArrayList<>();

	private final int keyCode;
	private int clickCount;

	public class_304(String name, class_3675.class_307 type, int keyCode, String category) {
		this.keyCode = keyCode;
		ALL.add(this);
	}

	/** True once for every queued press. */
	public boolean method_1436() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	/** Host side: a key press, which queues a click on every mapping bound to that key. */
	public static void click(int keyCode) {
		// All mappings on the key count; the game counts one.
		for (class_304 mapping : ALL) {
			if (mapping.keyCode == keyCode) {
				mapping.clickCount++;
			}
		}
	}
}
