// Stand-in for Minecraft 1.21.1 (not the game): Stats, the statistic types and custom statistics the mod reads.
package net.minecraft;

public final class class_3468 {
	public static final class_3448<class_1299<?>> field_15403 = new class_3448<>(class_2960.method_60656("killed"));
	public static final class_3448<class_2960> field_15419 = new class_3448<>(class_2960.method_60656("custom"));
	public static final class_2960 field_15391 = class_2960.method_60656("fish_caught");

	private class_3468() {
	}
}
