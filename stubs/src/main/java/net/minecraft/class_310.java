// Stand-in for Minecraft 1.21.1 (not the game): Minecraft, the client, with its window, options, font and screen.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	/** Null outside a world. */
	public class_746 field_1724;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	private final class_1041 window = new class_1041();
	/** Host side: the open screen, or null. */
	public class_437 screen;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1507(class_437 screen) {
		// The old screen is not told it closed, unlike in the game.
		this.screen = screen;
		if (screen != null) {
			screen.init(this, window.width, window.height);
		}
	}

	/** Runs the task on the client thread; the host has only one thread. */
	public void execute(Runnable task) {
		task.run();
	}
}
