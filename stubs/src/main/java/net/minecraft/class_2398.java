// Stand-in for Minecraft 1.21.1 (not the game): ParticleTypes, the particle the mod uses.
package net.minecraft;

public final class class_2398 {
	public static final class_2400 field_11220 = new class_2400(class_2960.method_60656("totem_of_undying"));

	private class_2398() {
	}
}
