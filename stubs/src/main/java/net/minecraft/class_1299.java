// Stand-in for Minecraft 1.21.1 (not the game): EntityType, the kinds of mob whose kills the mod counts.
package net.minecraft;

public record class_1299<T>(class_2960 id) {
	public static final class_1299<class_1297> field_6099 = new class_1299<>(class_2960.method_60656("blaze"));
	public static final class_1299<class_1297> field_6086 = new class_1299<>(class_2960.method_60656("elder_guardian"));
	public static final class_1299<class_1297> field_6123 = new class_1299<>(class_2960.method_60656("drowned"));
	public static final class_1299<class_1297> field_6090 = new class_1299<>(class_2960.method_60656("evoker"));
}
