// Stand-in for Minecraft 1.21.1 (not the game): CraftingContainer, the crafting grid.
package net.minecraft;

public interface class_8566 extends class_1263 {
}
