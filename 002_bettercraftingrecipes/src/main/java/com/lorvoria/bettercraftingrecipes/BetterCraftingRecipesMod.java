/*
 * Registers one server-to-client payload carrying a player's recipe unlock progress, plus a
 * server-side handler that sends it. The handler sends on login, and once every 20 server ticks it
 * awards completed unlocks to each online player before sending their progress. The progress list
 * has one integer per recipe, in the order RecipeCatalog.all() returns them. On the client the
 * payload is handed to BetterCraftingRecipesClient.handleUnlockProgress.
 */
package com.lorvoria.bettercraftingrecipes;

import com.mojang.logging.LogUtils;
import com.lorvoria.bettercraftingrecipes.client.BetterCraftingRecipesClient;
import com.lorvoria.bettercraftingrecipes.network.UnlockProgressPayload;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlockRule;
import com.lorvoria.bettercraftingrecipes.unlock.UnlockAdvancementService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.slf4j.Logger;

@Mod(BetterCraftingRecipesMod.MOD_ID)
public final class BetterCraftingRecipesMod {
    public static final String MOD_ID = "better_crafting";
    private static final Logger LOGGER = LogUtils.getLogger();

    public BetterCraftingRecipesMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(BetterCraftingRecipesMod::registerPayloads);
        NeoForge.EVENT_BUS.register(new ServerHandler());
        LOGGER.info("Loaded Better Crafting Recipes.");
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Protocol version "1" is the string the registrar uses to match the payload between
        // sides. The handler defers onto the main thread through enqueueWork because client state
        // is touched there.
        event.registrar("1")
                .playToClient(
                        UnlockProgressPayload.TYPE,
                        UnlockProgressPayload.CODEC,
                        (UnlockProgressPayload payload, IPayloadContext context) -> context.enqueueWork(() -> BetterCraftingRecipesClient.handleUnlockProgress(payload)));
    }

    private static final class ServerHandler {
        private static final int SYNC_INTERVAL_TICKS = 20;
        /**
         * Starts at 0, so the first tick drops it to -1 and syncs at once. After that it resets to
         * 20, giving one sync per 20 ticks, which is once a second at the standard 20 ticks per
         * second.
         */
        private int ticksUntilSync;

        @SubscribeEvent
        public void onServerTick(ServerTickEvent.Post event) {
            ticksUntilSync--;
            if (ticksUntilSync > 0) {
                return;
            }

            ticksUntilSync = SYNC_INTERVAL_TICKS;
            for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
                // Awarding comes first in the same pass, so any award it makes happens before that
                // player's progress is sent.
                UnlockAdvancementService.awardCompletedUnlocks(player);
                sync(player);
            }
        }

        @SubscribeEvent
        public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            // The event's entity is a Player, so only server-side players receive a packet.
            if (event.getEntity() instanceof ServerPlayer player) {
                sync(player);
            }
        }

        private static void sync(ServerPlayer player) {
            List<Integer> progress = new ArrayList<>();
            for (RecipeDefinition recipe : RecipeCatalog.all()) {
                // A recipe without a rule still gets a 0 entry. That keeps the list length equal
                // to the catalog size and index i lined up with the i-th recipe.
                RecipeUnlockRule rule = RecipeUnlock.forRecipe(RecipeUnlock.recipe(recipe.id()));
                progress.add(rule == null ? 0 : rule.currentValue(player));
            }

            PacketDistributor.sendToPlayer(player, new UnlockProgressPayload(progress));
        }
    }
}
