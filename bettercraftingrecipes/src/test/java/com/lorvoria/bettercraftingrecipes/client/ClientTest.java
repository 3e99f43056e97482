/*
 * Runs the client entrypoint once and then reaches it only through its hooks. Payloads go through
 * ClientPlayNetworking.receive, the R key through a key click followed by an end-of-tick event,
 * and the HUD through the HUD render callback. Because initialisation happens once, every test
 * shares one tracker state. Tests therefore reset progress with an all-zero payload and undo the
 * tracking and settings clicks they make before they end.
 */
package com.lorvoria.bettercraftingrecipes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvoria.bettercraftingrecipes.network.UnlockProgressPayload;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The client as the game runs it: one payload receiver, the R key and the HUD callback, one shared state. */
class ClientTest {
	/**
	 * Held in a constant so tests set fields on, and read the screen from, the object that
	 * method_1551 returns.
	 */
	private static final class_310 CLIENT = class_310.method_1551();

	@BeforeAll
	static void startClient() throws IOException {
		// Deletes the saved settings before the client initialises, so its state starts from
		// defaults rather than from a file left by an earlier run.
		Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("better_crafting_recipes.properties"));
		new BetterCraftingRecipesClient().onInitializeClient();
		// The HUD draws nothing without this player; the hiding test relies on that by setting it
		// to null.
		CLIENT.field_1724 = new class_746();
	}

	private static void progress(Integer... values) {
		// Arrays.asList keeps the argument order, one value per catalog recipe.
		ClientPlayNetworking.receive(new UnlockProgressPayload(Arrays.asList(values)));
	}

	private static class_332 hud() {
		class_332 graphics = new class_332(854, 480);
		// Renders into an 854 x 480 canvas; tests read drawn strings from texts and pixels from
		// image.
		HudRenderCallback.EVENT.invoker().onHudRender(graphics, new class_9779() { });
		return graphics;
	}

	private static UnlockTrackerScreen pressR() {
		// The click only records the key press; the screen opens when the end-of-tick listeners
		// run, which is why the event fires before CLIENT.screen is read.
		class_304.click(GLFW.GLFW_KEY_R);
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
		return (UnlockTrackerScreen) CLIENT.screen;
	}

	private static List<String> texts(UnlockTrackerScreen journal) {
		class_332 graphics = new class_332(854, 480);
		journal.method_25394(graphics, 0, 0, 0.0F);
		return graphics.texts;
	}

	@Test
	void rOpensTheJournalOnTheNextClientTick() {
		// Clearing the screen and ticking without a press must leave no screen open.
		CLIENT.method_1507(null);
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
		assertNull(CLIENT.screen);
		assertInstanceOf(UnlockTrackerScreen.class, pressR());
	}

	private static List<String> recentUnlocks() {
		UnlockTrackerScreen journal = pressR();
		// The click at (670, 80) switches the side panel to recent unlocks; the entries are
		// everything drawn after that heading.
		journal.method_25402(670, 80, 0);
		List<String> texts = texts(journal);
		return texts.subList(texts.indexOf("RECENT UNLOCKS") + 1, texts.size());
	}

	@Test
	void payloadsReachTheJournalAndTheHudAndCrossingsBecomeRecentUnlocks() {
		// Values are positional: the first value, 12, is the blaze count measured against 30.
		progress(12, 0, 0, 7, 0, 0, 0, 0, 0, 0);
		assertTrue(texts(pressR()).contains("12 / 30"));
		assertEquals(List.of("Kill Blazes 12 / 30"), hud().texts);

		progress(30, 0, 0, 7, 0, 0, 0, 0, 0, 0);
		// A long title is cut and ends in "..." to fit the panel.
		assertEquals("Early Logistics Sh...", recentUnlocks().get(0));
		progress(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// Zeroing progress first makes this payload cross many thresholds in one update. The
		// expected list fixes both which titles are added and their order.
		progress(30, 6, 1, 25, 1, 40, 10, 1, 1, 1);
		assertEquals(List.of("Spore Blossom", "Crying Obsidian", "Elytra", "Totem of Undying", "Trident",
			"Diamond Horse Armor", "Name Tag", "Saddle"), recentUnlocks());
	}

	@Test
	void theHudDrawsOneRecipeWideAndSeveralAsIconsAndDropsACompletedOneAfterFiveSeconds() throws InterruptedException {
		progress(12, 0, 0, 7, 0, 0, 0, 0, 0, 0);
		assertEquals(List.of("Kill Blazes 12 / 30"), hud().texts);
		// Clicking (570, 175) tracks the second card, so the HUD switches from one wide line to
		// compact progress text per tracked recipe. The same click at the end of the test untracks
		// it for later tests.
		pressR().method_25402(570, 175, 0);
		assertEquals(List.of("12 / 30", "0 / 6"), hud().texts);

		progress(30, 0, 0, 7, 0, 0, 0, 0, 0, 0);
		assertEquals(List.of("30 / 30", "0 / 6"), hud().texts);
		// Drawing twice within the delay keeps the completed entry on screen.
		assertEquals(List.of("30 / 30", "0 / 6"), hud().texts);
		// Waits just over five seconds, after which the completed recipe is dropped; with one
		// tracked recipe left, the HUD returns to the wide line.
		Thread.sleep(5_050);
		assertEquals(List.of("Defeat Elder Guardians 0 / 6"), hud().texts);
		pressR().method_25402(570, 175, 0);
	}

	@Test
	void theHudHidesWithTheGuiWithoutAPlayerOrWhenOffAndMovesToTheRight() {
		progress(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// With CLIENT.field_1690.field_1842 set to true, the HUD must draw nothing; it is set back
		// to false before the next case.
		CLIENT.field_1690.field_1842 = true;
		assertEquals(List.of(), hud().texts);
		CLIENT.field_1690.field_1842 = false;
		// With no player the HUD is also empty; a new player is restored for the remaining checks.
		CLIENT.field_1724 = null;
		assertEquals(List.of(), hud().texts);
		CLIENT.field_1724 = new class_746();

		UnlockTrackerScreen journal = pressR();
		// Opens the settings page at (720, 50) and clicks the first row at (750, 120), which turns
		// the HUD off. The second click turns it back on, seen as a non-zero pixel at (8, 20).
		journal.method_25402(720, 50, 0);
		journal.method_25402(750, 120, 0);
		assertEquals(List.of(), hud().texts);
		journal.method_25402(750, 120, 0);
		assertNotEquals(0, hud().image.getRGB(8, 20));

		// The fourth settings row (120 + 48 x 3 = 264) moves the HUD to the right edge: the pixel
		// at (8, 20) becomes 0 and the one at (845, 20) becomes non-zero. The final click puts it
		// back on the left.
		journal.method_25402(750, 264, 0);
		class_332 right = hud();
		assertEquals(0, right.image.getRGB(8, 20));
		assertNotEquals(0, right.image.getRGB(845, 20));
		journal.method_25402(750, 264, 0);
	}
}
