// Stand-in for Minecraft 1.21.1 (not the game): ClickType, how a slot was clicked (PICKUP is a plain click).
package net.minecraft;

public enum class_1713 {
	field_7790
}
