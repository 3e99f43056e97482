/*
 * Plays a short session end to end and writes what it shows. It reads fabric.mod.json, builds and
 * runs each listed main and then each client entrypoint, and joins one player with preset
 * statistics to a server. After twenty ticks it presses R, renders the opened screen and the HUD
 * into PNG files, and prints the payloads, awarded advancements, effects, screen class and HUD
 * text. The order matters: the client player is set before joining, and a full cycle of ticks runs
 * before R so that awarding and syncing have already happened.
 */
package com.lorvoria.bettercraftingrecipes.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_746;
import net.minecraft.class_8779;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Does the game's part of a short session, and no more: loads the mod from its fabric.mod.json,
 * lets one player with some progress join a server, runs a second of ticks, presses R, and saves
 * what the journal and the HUD drew.
 */
public final class GameSession {
	private GameSession() {
	}

	public static void main(String[] args) throws Exception {
		// Writes to the first argument, or to the current directory when none is given;
		// createDirectories creates missing parents and accepts an existing directory.
		Path output = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "."));
		JsonObject entrypoints = modMetadata().getAsJsonObject("entrypoints");
		// Each listed class is built through its no-argument constructor and cast to its
		// entrypoint interface; a failure ends main with the exception.
		for (JsonElement main : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(main.getAsString())).onInitialize();
		}
		for (JsonElement client : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(client.getAsString())).onInitializeClient();
		}

		MinecraftServer server = new MinecraftServer();
		class_3222 player = new class_3222(server);
		player.y = 64;
		// Thirty blaze kills meets the threshold of 30, so the twentieth tick awards that recipe's
		// advancement and celebrates; the other two statistics only raise progress values.
		player.method_14248().set(class_3468.field_15403, class_1299.field_6099, 30);
		player.method_14248().set(class_3468.field_15403, class_1299.field_6123, 12);
		player.method_14248().set(class_3468.field_15419, class_3468.field_15391, 7);
		class_310 client = class_310.method_1551();
		// The HUD draws nothing without this player, so it is set before anything renders.
		client.field_1724 = new class_746();
		server.join(player);
		// Twenty ticks is one full cycle, enough for one award and sync after the payload sent on
		// joining.
		for (int tick = 0; tick < 20; tick++) {
			server.tick();
		}

		// The click only records R; the end-of-tick event is what opens the screen read below.
		class_304.click(GLFW.GLFW_KEY_R);
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		// Both canvases use the window size from method_22683, so the images match the GUI the
		// layout was drawn for.
		int width = client.method_22683().width;
		int height = client.method_22683().height;
		class_332 journal = new class_332(width, height);
		client.screen.method_25394(journal, 0, 0, 0.0F);
		class_332 hud = new class_332(width, height);
		HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779() { });
		Path journalImage = output.resolve("journal.png");
		Path hudImage = output.resolve("hud.png");
		ImageIO.write(journal.image, "png", journalImage.toFile());
		ImageIO.write(hud.image, "png", hudImage.toFile());

		System.out.println("Progress the client received: " + player.connection.sent);
		for (RecipeDefinition recipe : RecipeCatalog.all()) {
			// Prints the advancement id only for catalog recipes whose advancement method_740
			// reports as done.
			class_8779 unlock = server.method_3851().method_12896(RecipeUnlock.recipe(recipe.id()));
			if (player.method_14236().method_12882(unlock).method_740()) {
				System.out.println("Advancement awarded: " + unlock.id());
			}
		}
		System.out.println("Celebration: " + server.overworld.effects);
		System.out.println("Screen opened by R: " + client.screen.getClass().getSimpleName());
		System.out.println("HUD showed: " + hud.texts);
		System.out.println("Journal saved to " + journalImage.toAbsolutePath());
		System.out.println("HUD saved to " + hudImage.toAbsolutePath());
	}

	private static JsonObject modMetadata() throws Exception {
		try (var reader = new InputStreamReader(GameSession.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static Object create(String className) throws Exception {
		// Requires a no-argument constructor reachable from this class; any exception from loading
		// or building the class propagates to main.
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}
}
