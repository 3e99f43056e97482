// Stand-in for Minecraft 1.21.1 (not the game): SoundSource, the volume channel of a sound.
package net.minecraft;

public enum class_3419 {
	field_15248
}
