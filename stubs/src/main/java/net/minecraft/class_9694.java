// Stand-in for Minecraft 1.21.1 (not the game): CraftingInput, the items a crafter looks a recipe up with.
package net.minecraft;

public class class_9694 {
}
