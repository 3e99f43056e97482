/*
 * Registers the server-to-client progress payload, then sends each player a list of unlock
 * progress values when they join and again every SYNC_INTERVAL_TICKS server ticks. The values come
 * one per catalog recipe, in catalog order. Before each periodic send, the tick handler awards any
 * completed unlock advancements for that player. The tick countdown is the only mutable state, and
 * only the tick handler uses it.
 */
package com.lorvoria.bettercraftingrecipes;

import com.lorvoria.bettercraftingrecipes.network.UnlockProgressPayload;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlockRule;
import com.lorvoria.bettercraftingrecipes.unlock.UnlockAdvancementService;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Server entrypoint that owns unlock synchronization and advancement awards. */
public final class BetterCraftingRecipesMod implements ModInitializer {
	public static final String MOD_ID = "better_crafting";

	private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	private static final int SYNC_INTERVAL_TICKS = 20;

	/**
	 * Starts at 0, so the first tick decrements it to -1 and syncs at once. After that it is reset
	 * to 20, giving a sync on every 20th tick.
	 */
	private int ticksUntilSync;

	@Override
	public void onInitialize() {
		// The payload type has to be registered before any ServerPlayNetworking.send of
		// UnlockProgressPayload, including the one made on join.
		PayloadTypeRegistry.playS2C().register(UnlockProgressPayload.TYPE, UnlockProgressPayload.CODEC);
		ServerTickEvents.END_SERVER_TICK.register(this::onEndServerTick);
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> sync(handler.method_32311()));
		LOGGER.info("Loaded Better Crafting Recipes.");
	}

	/**
	 * Awards completed unlock advancements and periodically refreshes every
	 * client's progress list.
	 */
	private void onEndServerTick(MinecraftServer server) {
		ticksUntilSync--;
		if (ticksUntilSync > 0) {
			return;
		}
		ticksUntilSync = SYNC_INTERVAL_TICKS;
		for (var player : server.method_3760().method_14571()) {
			UnlockAdvancementService.awardCompletedUnlocks(player);
			sync(player);
		}
	}

	/**
	 * Sends one progress value per catalog recipe; recipes without an unlock rule
	 * report zero.
	 */
	private static void sync(class_3222 player) {
		List<Integer> progress = new ArrayList<>();
		for (RecipeDefinition recipe : RecipeCatalog.all()) {
			// The list is positional: the client pairs index i with RecipeCatalog.all().get(i), so
			// both sides must see the same catalog order.
			RecipeUnlockRule rule = RecipeUnlock.forRecipe(RecipeUnlock.recipe(recipe.id()));
			progress.add(rule == null ? 0 : rule.currentValue(player));
		}
		ServerPlayNetworking.send(player, new UnlockProgressPayload(progress));
	}
}
