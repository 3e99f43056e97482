// Stand-in for Minecraft 1.21.1 (not the game): SoundEvents, the sound the mod plays.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14709 = new class_3414(class_2960.method_60656("entity.player.levelup"));

	private class_3417() {
	}
}
