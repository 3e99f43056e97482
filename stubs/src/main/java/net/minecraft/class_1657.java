// Stand-in for Minecraft 1.21.1 (not the game): Player, which keeps the messages shown to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1297 {
	/** Host side: every message shown to the player, action-bar ones marked as such. */
	public final List<String> messages = new ArrayList<>();

	public void method_7353(class_2561 message, boolean actionBar) {
		messages.add((actionBar ? "[action bar] " : "") + message.getString());
	}
}
