/*
 * Checks that the shipped resources agree with the Java code. Each catalog recipe's JSON file must
 * match its grid and output, every advancement the unlock code looks up must exist, and
 * fabric.mod.json must name entrypoint and mixin classes that load, plus the language keys the
 * client uses. All three tests read classpath resources through json, so a missing file fails with
 * its path as the message rather than with a null stream further on.
 */
package com.lorvoria.bettercraftingrecipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlockRule;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2989;
import net.minecraft.class_8779;

import org.junit.jupiter.api.Test;

class ResourcesTest {
	/**
	 * Fails with the resource path as the message when the class loader finds nothing. Otherwise
	 * it parses the stream as UTF-8 and requires a top-level JSON object.
	 */
	static JsonObject json(String resource) {
		var stream = ResourcesTest.class.getClassLoader().getResourceAsStream(resource);
		assertNotNull(stream, resource);
		return JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	@Test
	void everyRecipeFileHasTheCatalogGridAndOutput() {
		for (RecipeDefinition recipe : RecipeCatalog.all()) {
			JsonObject file = json("data/better_crafting/recipe/" + recipe.id() + ".json");
			assertEquals("minecraft:crafting_shaped", file.get("type").getAsString());
			List<String> grid = new ArrayList<>();
			// Flattens the pattern rows left to right and top to bottom, so three rows of three
			// become nine entries in the same order as recipe.grid(). A space becomes null, and
			// any other symbol is resolved through the key object to its item id.
			for (JsonElement row : file.getAsJsonArray("pattern")) {
				// Every row must be exactly three characters wide; a shorter row would shift later
				// cells into the wrong slots of the flattened grid.
				assertEquals(3, row.getAsString().length(), recipe.id());
				for (char symbol : row.getAsString().toCharArray()) {
					grid.add(symbol == ' ' ? null : file.getAsJsonObject("key").getAsJsonObject(String.valueOf(symbol)).get("item").getAsString());
				}
			}
			// Compares slot by slot with nulls included, so an ingredient in the wrong cell fails
			// even when the set of items is right.
			assertEquals(recipe.grid().stream().map(item -> item == null ? null : item.id().toString()).toList(), grid, recipe.id());
			JsonObject result = file.getAsJsonObject("result");
			assertEquals(recipe.output().id().toString(), result.get("id").getAsString());
			// The expected count is 2 when the output item also appears in its own grid, otherwise
			// 1. For example, a grid that holds one of its output items must yield two.
			assertEquals(recipe.grid().contains(recipe.output()) ? 2 : 1, result.get("count").getAsInt(), recipe.id());
		}
	}

	@Test
	void everyAdvancementTheCodeAsksForIsShipped() {
		class_2989 advancements = new class_2989();
		for (RecipeDefinition recipe : RecipeCatalog.all()) {
			// Each catalog id goes through RecipeUnlock.recipe to an advancement that must have
			// exactly one criterion, named "unlock".
			class_8779 unlock = advancements.method_12896(RecipeUnlock.recipe(recipe.id()));
			assertEquals(Set.of("unlock"), unlock.criteria(), recipe.id());
		}
		// Only AdvancementCompleted rules name another advancement, so other rule kinds are
		// skipped; each named id must resolve to something non-null.
		for (RecipeUnlockRule rule : RecipeUnlock.all().values()) {
			if (rule instanceof RecipeUnlockRule.AdvancementCompleted completed) {
				assertNotNull(advancements.method_12896(completed.advancementId()), completed.advancementId().toString());
			}
		}
	}

	@Test
	void metadataNamesClassesThatExist() throws Exception {
		JsonObject mod = json("fabric.mod.json");
		assertEquals(BetterCraftingRecipesMod.MOD_ID, mod.get("id").getAsString());
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement main : entrypoints.getAsJsonArray("main")) {
			assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(main.getAsString())));
		}
		for (JsonElement client : entrypoints.getAsJsonArray("client")) {
			assertTrue(ClientModInitializer.class.isAssignableFrom(Class.forName(client.getAsString())));
		}
		// Each mixin config must list exactly three mixins. Each one must load as the config's
		// package plus "." plus its name; Class.forName throws on a missing class, which fails the
		// test without an assertion.
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			JsonObject mixins = json(config.getAsString());
			assertEquals(3, mixins.getAsJsonArray("mixins").size());
			for (JsonElement mixin : mixins.getAsJsonArray("mixins")) {
				Class.forName(mixins.get("package").getAsString() + "." + mixin.getAsString());
			}
		}
		JsonObject lang = json("assets/better_crafting/lang/en_us.json");
		// These three keys must exist in en_us.json, so a renamed key in the client code shows up
		// here.
		for (String key : List.of("key.better_crafting.open_tracker", "category.better_crafting", "screen.better_crafting.unlock_tracker")) {
			assertTrue(lang.has(key), key);
		}
	}
}
