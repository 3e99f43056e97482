/*
 * Holds the selected recipe id and an insertion-ordered set of tracked ids. Tracking an id that is
 * already tracked removes it. The tracked list is returned as an immutable copy in tracking order.
 */
package com.lorvoria.bettercraftingrecipes.client;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Small pure model for journal selection and HUD tracking behavior. */
public final class JournalUiState {
	private String selectedRecipeId;
	private final Set<String> trackedRecipeIds = new LinkedHashSet<>();

	public JournalUiState(List<String> initialTrackedRecipeIds, String initialSelectedRecipeId) {
		// Duplicate ids in the initial list collapse to the first occurrence, keeping their order.
		this.trackedRecipeIds.addAll(initialTrackedRecipeIds);
		this.selectedRecipeId = initialSelectedRecipeId;
	}

	public String selectedRecipeId() {
		return selectedRecipeId;
	}

	public List<String> trackedRecipeIds() {
		return List.copyOf(trackedRecipeIds);
	}

	public boolean isTracked(String recipeId) {
		return trackedRecipeIds.contains(recipeId);
	}

	public void select(String recipeId) {
		selectedRecipeId = recipeId;
	}

	public void track(String recipeId) {
		// Set.remove returns false when the id was absent, and only then is it added. A re-tracked
		// id goes to the end of the order.
		if (!trackedRecipeIds.remove(recipeId)) {
			trackedRecipeIds.add(recipeId);
		}
	}

	public void clearTracked() {
		trackedRecipeIds.clear();
	}
}
