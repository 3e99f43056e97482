/*
 * Drives a server with one player to check what the mod sends and awards. It covers the progress
 * payload on joining, the twenty-tick cycle that awards and syncs together with its one-time
 * celebration, and the point where count rules switch on. The mod is initialised once for the
 * class, while each test method gets its own server and player from the field initialisers.
 */
package com.lorvoria.bettercraftingrecipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvoria.bettercraftingrecipes.network.UnlockProgressPayload;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlockRule;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerTest {
	private final MinecraftServer server = new MinecraftServer();
	private final class_3222 player = new class_3222(server);

	@BeforeAll
	static void loadMod() {
		// Runs once before any test, so whatever onInitialize registers is shared by every test in
		// the class.
		new BetterCraftingRecipesMod().onInitialize();
	}

	private void kills(class_1299<?> type, int count) {
		// Sets the player's statistic for the given entity type under class_3468.field_15403 to
		// count. It replaces the old value, so a later call moves the count rather than adding to
		// it.
		player.method_14248().set(class_3468.field_15403, type, count);
	}

	private boolean done(String advancement) {
		// Resolves the recipe id to its advancement through RecipeUnlock.recipe and reports
		// method_740 of the player's progress on it.
		class_8779 holder = server.method_3851().method_12896(RecipeUnlock.recipe(advancement));
		return player.method_14236().method_12882(holder).method_740();
	}

	@Test
	void joiningSendsOneProgressValuePerCatalogRecipe() {
		kills(class_1299.field_6099, 12);
		kills(class_1299.field_6086, 3);
		kills(class_1299.field_6123, 5);
		kills(class_1299.field_6090, 2);
		player.method_14248().set(class_3468.field_15419, class_3468.field_15391, 7);
		class_8779 tameHorse = server.method_3851().method_12896(RecipeUnlock.recipe("tame_horse_progress"));
		// Awards every criterion of the tame_horse_progress advancement before joining, so the
		// join payload sees it as completed.
		tameHorse.criteria().forEach(criterion -> player.method_14236().method_12878(tameHorse, criterion));

		server.join(player);

		// Exactly one payload is expected, holding ten values in catalog order. The counts set
		// above (12, 3, 7, 5, 2) appear as given, and the recipes with no progress read 0.
		assertEquals(List.of(new UnlockProgressPayload(List.of(12, 3, 1, 7, 1, 5, 2, 0, 0, 0))), player.connection.sent);
	}

	@Test
	void ticksAwardAndSyncEveryTwentyTicksAndCelebrateANewUnlockOnce() {
		server.join(player);
		kills(class_1299.field_6099, 29);
		// The first tick after joining already sends a second payload, but 29 blaze kills stays
		// below the threshold, so nothing is awarded.
		server.tick();
		assertEquals(2, player.connection.sent.size());
		assertFalse(done("early_logistics_shulker_box"));

		kills(class_1299.field_6099, 30);
		player.y = 64;
		// With 30 kills, nineteen ticks send nothing more and the twentieth sends and awards.
		// Syncing and awarding therefore happen on a twenty-tick cycle, not on each change.
		for (int tick = 0; tick < 19; tick++) {
			server.tick();
		}
		assertEquals(2, player.connection.sent.size());
		server.tick();
		assertEquals(3, player.connection.sent.size());
		assertTrue(done("early_logistics_shulker_box"));
		// The celebration is placed from the player's position: particles one block above y 64,
		// and the sound at 64.
		List<String> celebration = List.of("40 minecraft:totem_of_undying particles at 0.0 65.0 0.0",
			"sound minecraft:entity.player.levelup at 0.0 64.0 0.0");
		assertEquals(celebration, server.overworld.effects);

		// A second full cycle sends one more payload but adds no effects, so the celebration fires
		// only when an advancement first becomes done.
		for (int tick = 0; tick < 20; tick++) {
			server.tick();
		}
		assertEquals(4, player.connection.sent.size());
		assertEquals(celebration, server.overworld.effects);
	}

	@Test
	void countRulesAreInclusiveAndAMissingAdvancementReadsZero() {
		RecipeUnlockRule blazes = RecipeUnlock.forRecipe(RecipeUnlock.recipe("early_logistics_shulker_box"));
		RecipeUnlockRule fish = RecipeUnlock.forRecipe(RecipeUnlock.recipe("name_tag"));
		// The values 29 and 24 sit one below the thresholds 30 and 25, and the next step sets
		// exactly 30 and 25. Together they show that a count equal to the threshold unlocks.
		kills(class_1299.field_6099, 29);
		player.method_14248().set(class_3468.field_15419, class_3468.field_15391, 24);
		assertFalse(blazes.isUnlocked(player));
		assertFalse(fish.isUnlocked(player));
		kills(class_1299.field_6099, 30);
		player.method_14248().set(class_3468.field_15419, class_3468.field_15391, 25);
		assertTrue(blazes.isUnlocked(player));
		assertTrue(fish.isUnlocked(player));

		// An advancement id that no file defines must read as 0 rather than throw.
		var missing = new RecipeUnlockRule.AdvancementCompleted(class_2960.method_60655("better_crafting", "not_shipped"));
		assertEquals(0, missing.currentValue(player));
	}
}
