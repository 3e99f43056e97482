/*
 * Checks RecipeCatalog's lookups and RecipeDefinition's grid rule. Categories keep
 * first-appearance order without repeats or the all-category. filter returns the all() list itself
 * for ALL_CATEGORY or null, and an empty list for an unknown name. byId and a grid that is not
 * nine slots both throw IllegalArgumentException.
 */
package com.lorvoria.bettercraftingrecipes.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class RecipeCatalogTest {
	@Test
	void categoriesKeepFirstAppearanceOrderWithoutRepeatsOrAll() {
		assertEquals(List.of("Logistics", "Ocean", "Recovery", "Endgame", "Nether", "Builder"), RecipeCatalog.categories());
	}

	@Test
	void filterGivesEverythingForAllOrNullAndNothingForAnUnknownCategory() {
		// assertSame checks identity, so these calls must return the very list all() returns, not
		// a copy.
		assertSame(RecipeCatalog.all(), RecipeCatalog.filter(RecipeCatalog.ALL_CATEGORY));
		assertSame(RecipeCatalog.all(), RecipeCatalog.filter(null));
		assertEquals(List.of("monument_wet_sponge_replication", "trident"),
			RecipeCatalog.filter("Ocean").stream().map(RecipeDefinition::id).toList());
		assertEquals(List.of(), RecipeCatalog.filter("Redstone"));
	}

	@Test
	void byIdFindsARecipeAndThrowsForAnUnknownId() {
		assertEquals("Trident", RecipeCatalog.byId("trident").title());
		assertThrows(IllegalArgumentException.class, () -> RecipeCatalog.byId("bedrock"));
	}

	@Test
	void aDefinitionRefusesAGridThatIsNotNineSlots() {
		// A grid of one item, not nine, must be rejected when the definition is built.
		assertThrows(IllegalArgumentException.class, () -> new RecipeDefinition("id", "Title", "Category", "Act", "Act once", 1,
			"Effect", "Why", class_1802.field_8545, List.of(class_1802.field_8118)));
	}
}
