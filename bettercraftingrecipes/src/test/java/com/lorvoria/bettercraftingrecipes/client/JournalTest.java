/*
 * Renders and clicks an UnlockTrackerScreen at fixed points of an 854 x 480 GUI, then checks the
 * drawn strings and the ClientTrackerState it was built on. Each test deletes the settings file
 * and builds a fresh state and screen, so it starts from defaults: the first catalog recipe
 * tracked, and its details in the drawer. The coordinates below are where parts are drawn, so a
 * layout change means updating them.
 */
package com.lorvoria.bettercraftingrecipes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Unlock Journal on an 854 x 480 GUI, clicked where its parts are drawn, and the settings file. */
class JournalTest {
	/**
	 * The file ClientTrackerState reads on construction and writes on change; it is deleted before
	 * every test.
	 */
	private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("better_crafting_recipes.properties");
	/**
	 * With FIRST_CARD_TRACK_Y, this hits the track button of the first card; with SECOND_CARD_Y
	 * and x 200, a click selects the second card.
	 */
	private static final int TRACK_BUTTON_X = 570;
	private static final int FIRST_CARD_TRACK_Y = 105;
	private static final int SECOND_CARD_Y = 170;
	/**
	 * The track button inside the drawer, which acts on the selected recipe.
	 */
	private static final int DRAWER_TRACK_X = 190;
	private static final int DRAWER_TRACK_Y = 420;

	private ClientTrackerState state;
	private UnlockTrackerScreen journal;

	@BeforeEach
	void open() throws IOException {
		Files.deleteIfExists(CONFIG);
		state = new ClientTrackerState();
		journal = new UnlockTrackerScreen(state);
		class_310.method_1551().method_1507(journal);
	}

	private List<String> render(int mouseX, int mouseY) {
		class_332 graphics = new class_332(854, 480);
		// The mouse position drives hover text: rendering over a tab adds its name as the last
		// drawn string.
		journal.method_25394(graphics, mouseX, mouseY, 0.0F);
		return graphics.texts;
	}

	private void click(int x, int y) {
		journal.method_25402(x, y, 0);
	}

	private List<String> from(String heading) {
		List<String> texts = render(0, 0);
		// Returns the heading and everything drawn after it, so assertions cover the whole
		// side-panel section.
		return texts.subList(texts.indexOf(heading), texts.size());
	}

	@Test
	void aCategoryTabShowsItsNameAndOnlyItsCards() {
		// Hovering the tab at (38, 150) shows its name; clicking it limits the cards to that
		// category, so Saddle disappears.
		List<String> hovered = render(38, 150);
		assertEquals("Ocean", hovered.get(hovered.size() - 1));
		click(38, 150);
		List<String> texts = render(0, 0);
		assertTrue(texts.containsAll(List.of("Monument Wet Sponge Replication", "Trident")));
		assertFalse(texts.contains("Saddle"));
	}

	@Test
	void aClickedCardFillsTheDrawer() {
		// Before any click, the drawer already describes the first catalog recipe.
		assertTrue(render(0, 0).containsAll(List.of("Requirement: Kill 30 Blazes", "Ingredients: 8x Oak Planks, 1x Eye of Ender")));
		click(200, SECOND_CARD_Y);
		assertEquals("monument_wet_sponge_replication", state.selectedRecipeId());
		List<String> texts = render(0, 0);
		// The title appears twice, once on its card and once in the drawer.
		assertEquals(2, Collections.frequency(texts, "Monument Wet Sponge Replication"));
		assertTrue(texts.containsAll(List.of("Requirement: Defeat 6 Elder Guardians", "Progress: 0 / 6",
			"Ingredients: 8x Prismarine Crystals, 1x Wet Sponge")));
		assertTrue(texts.stream().anyMatch(line -> line.startsWith("Why: Wet sponges are meant")));
	}

	@Test
	void trackButtonsToggleTrackingExceptForAnUnlockedRecipe() {
		// The default tracked recipe is the first one, so its card button untracks it and the
		// drawer button tracks it again.
		click(TRACK_BUTTON_X, FIRST_CARD_TRACK_Y);
		assertEquals(List.of(), state.trackedRecipeIds());
		click(DRAWER_TRACK_X, DRAWER_TRACK_Y);
		assertEquals(List.of("early_logistics_shulker_box"), state.trackedRecipeIds());

		// A single progress value of 30 unlocks the first recipe. After that, clicking its card
		// button still selects it, but neither button changes tracking.
		state.updateProgress(List.of(30));
		click(200, SECOND_CARD_Y);
		click(TRACK_BUTTON_X, FIRST_CARD_TRACK_Y);
		assertEquals("early_logistics_shulker_box", state.selectedRecipeId());
		click(DRAWER_TRACK_X, DRAWER_TRACK_Y);
		assertEquals(List.of("early_logistics_shulker_box"), state.trackedRecipeIds());
	}

	@Test
	void theSidePanelListsTrackedRecipesAndRecentUnlocks() {
		assertEquals(List.of("TRACKING", "Track None", "Early Logistics Shul...", "0 / 30"), from("TRACKING"));
		// The click at (750, 110) untracks everything, and the panel then shows its empty text.
		click(750, 110);
		assertEquals(List.of(), state.trackedRecipeIds());
		assertEquals(List.of("TRACKING", "Nothing tracked yet."), from("TRACKING"));

		// The first progress update records no unlock even at 30; only the later update that
		// raises the sixth value to 40 adds Trident.
		state.updateProgress(List.of(30, 0, 0, 0, 0, 0));
		click(670, 80);
		assertEquals(List.of("RECENT UNLOCKS", "Nothing unlocked yet."), from("RECENT UNLOCKS"));
		state.updateProgress(List.of(30, 0, 0, 0, 0, 40));
		assertEquals(List.of("RECENT UNLOCKS", "Trident"), from("RECENT UNLOCKS"));
		// Clicking an entry in the recent list selects that recipe.
		click(700, 130);
		assertEquals("trident", state.selectedRecipeId());
	}

	private void assertScrolledToTheEnd(boolean end) {
		List<String> texts = render(0, 0);
		// The two checks define the ends. Scrolled to the end, Elytra and Spore Blossom are drawn
		// and Totem of Undying is not. At the top, Saddle is drawn and Spore Blossom is not.
		assertEquals(end, texts.contains("Elytra") && texts.contains("Spore Blossom") && !texts.contains("Totem of Undying"));
		assertEquals(!end, texts.contains("Saddle") && !texts.contains("Spore Blossom"));
	}

	@Test
	void theWheelAndTheScrollbarScrollTheCardsWithinTheirRange() {
		// A wheel delta of -100 is far past the range and clamps at the end; +100 clamps back at
		// the top.
		journal.method_25401(300, 150, 0, -100);
		assertScrolledToTheEnd(true);
		journal.method_25401(300, 150, 0, 100);
		assertScrolledToTheEnd(false);

		// Pressing at x 640 grabs the scrollbar, and drags far past either end clamp. After
		// method_25406 releases it, a further drag leaves the cards at the top.
		click(640, 150);
		journal.method_25403(640, 1000, 0, 0, 850);
		assertScrolledToTheEnd(true);
		journal.method_25403(640, -1000, 0, 0, -2000);
		assertScrolledToTheEnd(false);
		journal.method_25406(640, -1000, 0);
		journal.method_25403(640, 1000, 0, 0, 2000);
		assertScrolledToTheEnd(false);
	}

	@Test
	void theSettingsPageFlipsItsFourToggles() {
		click(720, 50);
		assertTrue(render(0, 0).contains("JOURNAL SETTINGS"));
		for (int row = 0; row < 4; row++) {
			// Rows are 48 pixels apart starting at y 120, with one click per toggle.
			click(750, 120 + 48 * row);
		}
		// Each toggle flips its default, so the defaults are (true, true, false, false).
		assertEquals(new ClientTrackerSettings(false, false, true, true), state.settings());
		click(720, 50);
		assertTrue(render(0, 0).contains("UNLOCK JOURNAL"));
	}

	@Test
	void theSettingsFileKeepsTrackedRecipesAndTogglesAndDropsUnknownIds() throws IOException {
		// Each change writes the file at once. A state rebuilt from disk sees trident appended
		// after the default and the two toggles flipped.
		state.trackRecipe("trident");
		state.toggleTrackerHud();
		state.toggleHudPosition();
		ClientTrackerState reloaded = new ClientTrackerState();
		assertEquals(List.of("early_logistics_shulker_box", "trident"), reloaded.trackedRecipeIds());
		assertEquals(new ClientTrackerSettings(false, true, false, true), reloaded.settings());

		// Entries are trimmed, unknown ids are dropped and a trailing empty entry is ignored.
		Files.writeString(CONFIG, "trackedRecipeIds=bogus, trident ,\n");
		assertEquals(List.of("trident"), new ClientTrackerState().trackedRecipeIds());
		// An empty list and a missing file both fall back to tracking the first catalog recipe.
		Files.writeString(CONFIG, "trackedRecipeIds=\n");
		assertEquals(List.of("early_logistics_shulker_box"), new ClientTrackerState().trackedRecipeIds());
		Files.delete(CONFIG);
		assertEquals(List.of("early_logistics_shulker_box"), new ClientTrackerState().trackedRecipeIds());
	}
}
