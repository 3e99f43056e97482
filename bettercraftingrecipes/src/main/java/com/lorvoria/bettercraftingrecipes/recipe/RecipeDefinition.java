/*
 * Holds one gated recipe's display text, required count, output and nine-entry grid. The compact
 * constructor rejects any grid whose size is not 9, and the error names the id.
 */
package com.lorvoria.bettercraftingrecipes.recipe;

import java.util.List;

import net.minecraft.class_1792;

public record RecipeDefinition(
	String id,
	String title,
	String category,
	String action,
	String requirementText,
	int requiredCount,
	String unlockEffectText,
	String designRationale,
	class_1792 output,
	List<class_1792> grid
) {
	public RecipeDefinition {
		if (grid.size() != 9) {
			throw new IllegalArgumentException("grid must have exactly 9 slots for " + id);
		}
	}
}
