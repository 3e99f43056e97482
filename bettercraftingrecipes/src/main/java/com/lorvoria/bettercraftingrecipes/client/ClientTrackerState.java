/*
 * Client-side state for the tracker. It holds the latest per-recipe progress from server payloads,
 * recent unlocks found by comparing payloads, the tracked and selected recipe model, and four
 * toggle settings. Tracked ids and settings are loaded from a properties file in the Fabric config
 * directory at construction. They are rewritten in full after each tracking or toggle change.
 * Selection, progress and recent unlocks live only in memory. Payload values are matched to
 * recipes by catalog index.
 */
package com.lorvoria.bettercraftingrecipes.client;

import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Client-only cache shared by the journal screen and tracker HUD.
 *
 * <p>Recent unlocks are detected by comparing the current payload with the
 * previous one because the server does not emit a dedicated "newly completed"
 * event.</p>
 */
public final class ClientTrackerState {
	private static final String TRACKED_RECIPE_IDS_PROPERTY = "trackedRecipeIds";
	private static final String TRACKER_HUD_PROPERTY = "trackerHudEnabled";
	private static final String ADVANCEMENT_CELEBRATION_PROPERTY = "advancementCelebrationEnabled";
	private static final String ALWAYS_SHOW_ICON_ROW_PROPERTY = "alwaysShowIconRowEnabled";
	private static final String HUD_ON_RIGHT_PROPERTY = "hudOnRight";
	private static final String DEFAULT_TRACKED_RECIPE_ID = "early_logistics_shulker_box";
	/**
	 * The recent unlock list is kept newest first and trimmed from the oldest end beyond this
	 * count.
	 */
	private static final int RECENT_UNLOCK_LIMIT = 8;
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir()
		.resolve("better_crafting_recipes.properties");

	public record RecentUnlock(String recipeId, long timestampMillis) { }

	/**
	 * Starts empty and is replaced with a new map on each payload rather than edited, so a recipe
	 * missing from the latest payload reads as 0.
	 */
	private Map<String, Integer> progressByRecipeId = Map.of();
	private final List<RecentUnlock> recentUnlocks = new ArrayList<>();
	private final JournalUiState uiState;
	private ClientTrackerSettings settings;

	public ClientTrackerState() {
		Properties properties = loadProperties();
		List<String> trackedIds = trackedRecipeIds(properties);
		// trackedRecipeIds never returns an empty list, so get(0) always has an element. The first
		// tracked recipe becomes the initial selection.
		this.uiState = new JournalUiState(trackedIds, trackedIds.get(0));
		this.settings = settings(properties);
	}

	public void updateProgress(List<Integer> progress) {
		List<RecipeDefinition> recipes = RecipeCatalog.all();
		Map<String, Integer> updated = new HashMap<>();
		// Bounded by the shorter of catalog and payload. Extra payload values are ignored, and
		// recipes past the payload's end are left out of the new map.
		for (int index = 0; index < recipes.size() && index < progress.size(); index++) {
			RecipeDefinition recipe = recipes.get(index);
			int newValue = progress.get(index);
			// A recipe missing from the previous payload (as in the first one after joining) counts
			// as unchanged, so one already complete then is not reported as a recent unlock.
			int oldValue = progressByRecipeId.getOrDefault(recipe.id(), newValue);
			updated.put(recipe.id(), newValue);

			// The server does not emit a special "newly completed" event, so clients derive
			// recent unlocks by comparing successive progress payloads.
			if (oldValue < recipe.requiredCount() && newValue >= recipe.requiredCount()) {
				recentUnlocks.add(0, new RecentUnlock(recipe.id(), System.currentTimeMillis()));
				while (recentUnlocks.size() > RECENT_UNLOCK_LIMIT) {
					recentUnlocks.remove(recentUnlocks.size() - 1);
				}
			}
		}
		progressByRecipeId = updated;
	}

	public List<RecentUnlock> recentUnlocks() {
		// Returns a copy, so callers cannot change the internal list.
		return List.copyOf(recentUnlocks);
	}

	public List<String> trackedRecipeIds() {
		return uiState.trackedRecipeIds();
	}

	public boolean isTracked(String recipeId) {
		return uiState.isTracked(recipeId);
	}

	public String selectedRecipeId() {
		return uiState.selectedRecipeId();
	}

	public int progressFor(String recipeId) {
		return progressByRecipeId.getOrDefault(recipeId, 0);
	}

	public ClientTrackerSettings settings() {
		return settings;
	}

	public void selectRecipe(String recipeId) {
		uiState.select(recipeId);
	}

	/**
	 * Tracking toggles membership, so calling this on a tracked id untracks it. Either way the
	 * file is saved.
	 */
	public void trackRecipe(String recipeId) {
		uiState.track(recipeId);
		save();
	}

	/**
	 * This saves an empty tracked list. On the next load that string yields no ids, so the default
	 * recipe becomes tracked again.
	 */
	public void clearTrackedRecipes() {
		uiState.clearTracked();
		save();
	}

	public void toggleTrackerHud() {
		settings = new ClientTrackerSettings(!settings.trackerHudEnabled(), settings.advancementCelebrationEnabled(),
			settings.alwaysShowIconRowEnabled(), settings.hudOnRight());
		save();
	}

	public void toggleAdvancementCelebration() {
		settings = new ClientTrackerSettings(settings.trackerHudEnabled(), !settings.advancementCelebrationEnabled(),
			settings.alwaysShowIconRowEnabled(), settings.hudOnRight());
		save();
	}

	public void toggleAlwaysShowIconRow() {
		settings = new ClientTrackerSettings(settings.trackerHudEnabled(), settings.advancementCelebrationEnabled(),
			!settings.alwaysShowIconRowEnabled(), settings.hudOnRight());
		save();
	}

	public void toggleHudPosition() {
		settings = new ClientTrackerSettings(settings.trackerHudEnabled(), settings.advancementCelebrationEnabled(),
			settings.alwaysShowIconRowEnabled(), !settings.hudOnRight());
		save();
	}

	private static Properties loadProperties() {
		Properties properties = new Properties();
		// A missing file yields empty properties, so every setting takes its default.
		if (!Files.isRegularFile(CONFIG_PATH)) {
			return properties;
		}
		try (InputStream input = Files.newInputStream(CONFIG_PATH)) {
			properties.load(input);
		} catch (IOException ignored) {
			// Fall back to defaults when the config is unreadable; a clean file is written on the next change.
		}
		return properties;
	}

	private static List<String> trackedRecipeIds(Properties properties) {
		// A value such as "a, b,,c" is split and trimmed, blanks are skipped, and ids unknown to
		// the catalog are dropped.
		String joined = properties.getProperty(TRACKED_RECIPE_IDS_PROPERTY, DEFAULT_TRACKED_RECIPE_ID);
		List<String> ids = new ArrayList<>();
		for (String id : joined.split(",")) {
			String trimmed = id.trim();
			if (!trimmed.isEmpty()) {
				try {
					RecipeCatalog.byId(trimmed);
					ids.add(trimmed);
				} catch (IllegalArgumentException ignored) {
					// Skip IDs that are no longer in the catalog.
				}
			}
		}
		// If every entry was blank or unknown, the default recipe is tracked instead, so the list
		// is never empty.
		return ids.isEmpty() ? List.of(DEFAULT_TRACKED_RECIPE_ID) : ids;
	}

	private static ClientTrackerSettings settings(Properties properties) {
		ClientTrackerSettings defaults = ClientTrackerSettings.defaults();
		return new ClientTrackerSettings(
			Boolean.parseBoolean(properties.getProperty(
				TRACKER_HUD_PROPERTY,
				Boolean.toString(defaults.trackerHudEnabled()))),
			Boolean.parseBoolean(properties.getProperty(
				ADVANCEMENT_CELEBRATION_PROPERTY,
				Boolean.toString(defaults.advancementCelebrationEnabled()))),
			Boolean.parseBoolean(properties.getProperty(
				ALWAYS_SHOW_ICON_ROW_PROPERTY,
				Boolean.toString(defaults.alwaysShowIconRowEnabled()))),
			Boolean.parseBoolean(properties.getProperty(
				HUD_ON_RIGHT_PROPERTY,
				Boolean.toString(defaults.hudOnRight()))));
	}

	private void save() {
		Properties properties = new Properties();
		// All five properties are written every time, replacing the whole file, so no key from an
		// older file survives a save.
		properties.setProperty(TRACKED_RECIPE_IDS_PROPERTY, String.join(",", uiState.trackedRecipeIds()));
		properties.setProperty(TRACKER_HUD_PROPERTY, Boolean.toString(settings.trackerHudEnabled()));
		properties.setProperty(ADVANCEMENT_CELEBRATION_PROPERTY, Boolean.toString(settings.advancementCelebrationEnabled()));
		properties.setProperty(ALWAYS_SHOW_ICON_ROW_PROPERTY, Boolean.toString(settings.alwaysShowIconRowEnabled()));
		properties.setProperty(HUD_ON_RIGHT_PROPERTY, Boolean.toString(settings.hudOnRight()));
		try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
			properties.store(output, "Better Crafting Recipes client settings");
		} catch (IOException ignored) {
			// Failure to persist UI preferences is ignored; the in-memory state still reflects the user's choice for this session.
		}
	}
}
