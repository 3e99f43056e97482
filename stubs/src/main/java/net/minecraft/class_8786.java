// Stand-in for Minecraft 1.21.1 (not the game): RecipeHolder, a recipe by its id (the recipe itself left out).
package net.minecraft;

public record class_8786<T>(class_2960 comp_1932) {
}
