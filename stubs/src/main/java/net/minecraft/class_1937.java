// Stand-in for Minecraft 1.21.1 (not the game): Level, which keeps what was played and shown in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
	/** Host side: every particle burst and sound in this level, in order, so a run can show them. */
	public final List<String> effects = new ArrayList<>();

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch) {
		// Except, source, volume and pitch are ignored.
		effects.add("sound " + sound.id() + " at " + x + " " + y + " " + z);
	}
}
