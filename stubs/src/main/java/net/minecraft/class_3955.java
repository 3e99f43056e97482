// Stand-in for Minecraft 1.21.1 (not the game): CraftingRecipe.
package net.minecraft;

public interface class_3955 {
}
