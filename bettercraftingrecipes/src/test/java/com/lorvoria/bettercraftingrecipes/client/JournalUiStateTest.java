/*
 * Checks that JournalUiState.track toggles an id in an ordered list: an absent id is appended and
 * a present one removed. Tracking a removed id again therefore puts it at the end rather than back
 * in its old place.
 */
package com.lorvoria.bettercraftingrecipes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class JournalUiStateTest {
	@Test
	void trackTogglesAndARetrackedIdMovesToTheEnd() {
		JournalUiState state = new JournalUiState(List.of("saddle", "trident"), "saddle");
		state.track("elytra");
		assertEquals(List.of("saddle", "trident", "elytra"), state.trackedRecipeIds());
		state.track("saddle");
		assertEquals(List.of("trident", "elytra"), state.trackedRecipeIds());
		state.track("saddle");
		assertEquals(List.of("trident", "elytra", "saddle"), state.trackedRecipeIds());
	}
}
