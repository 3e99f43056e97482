// Stand-in for Minecraft 1.21.1 (not the game): ResultContainer, which remembers the recipe that made its item.
package net.minecraft;

public class class_1731 implements class_1263 {
	private class_8786<?> recipeUsed;

	public class_8786<?> method_7663() {
		return recipeUsed;
	}

	/** Host side: what the game records when a recipe fills the result slot. */
	public void setRecipeUsed(class_8786<?> recipe) {
		this.recipeUsed = recipe;
	}
}
