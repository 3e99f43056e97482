/*
 * Client side of the tracker. It applies progress payloads to one shared ClientTrackerState on the
 * client thread, and opens the tracker screen when the keybind is pressed. Each frame it draws a
 * HUD panel for tracked recipes. The HUD first picks which tracked ids to show, letting completed
 * ones linger for five seconds. It then draws either one detailed task with text and a wide bar,
 * or a row of compact columns, anchored left or right by the saved setting.
 */
package com.lorvoria.bettercraftingrecipes.client;

import com.lorvoria.bettercraftingrecipes.network.UnlockProgressPayload;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/** Client entrypoint for the recipe journal, HUD, keybind, and server-progress cache. */
public final class BetterCraftingRecipesClient implements ClientModInitializer {
	private static final class_2960 PROGRESS_BAR_BACKGROUND = class_2960.method_60656("hud/experience_bar_background");
	private static final class_2960 PROGRESS_BAR_PROGRESS = class_2960.method_60656("hud/experience_bar_progress");
	/**
	 * Passed as the full sprite width with 0,0 offsets when drawing the fill, so the filled width
	 * is cut from the sprite rather than stretching it.
	 */
	private static final int PROGRESS_BAR_SPRITE_WIDTH = 182;
	private static final int PROGRESS_BAR_HEIGHT = 5;
	private static final int HUD_PANEL_PADDING = 4;
	private static final class_2960 CHECKMARK_ICON = class_2960.method_60656("icon/checkmark");
	private static final int CHECKMARK_WIDTH = 9;
	private static final int CHECKMARK_HEIGHT = 8;
	private static final int CHECKMARK_GAP = 4;
	private static final long HUD_HOLD_AFTER_COMPLETE_MILLIS = 5_000L;
	private static final int ROW_ICON_SIZE = 16;
	private static final int ROW_BAR_WIDTH = 24;
	private static final int ROW_COLUMN_GAP = 12;
	/**
	 * Built during class initialization, which loads the config file at that point.
	 */
	private static final ClientTrackerState TRACKER_STATE = new ClientTrackerState();
	/**
	 * Epoch-millisecond hide deadline per completed tracked recipe. Entries for untracked ids are
	 * pruned every frame.
	 */
	private static final Map<String, Long> HIDE_AT_MILLIS_BY_RECIPE_ID = new HashMap<>();
	private static final class_304 OPEN_TRACKER = KeyBindingHelper.registerKeyBinding(new class_304(
		"key.better_crafting.open_tracker",
		class_3675.class_307.field_1668,
		GLFW.GLFW_KEY_R,
		"category.better_crafting"));
	private static final int HUD_SCREEN_MARGIN = 8;

	@Override
	public void onInitializeClient() {
		// Payloads are applied through client().execute, so TRACKER_STATE is updated on the client
		// thread that also renders the HUD.
		ClientPlayNetworking.registerGlobalReceiver(UnlockProgressPayload.TYPE, (payload, context) ->
			context.client().execute(() -> TRACKER_STATE.updateProgress(payload.progress())));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The while loop drains every queued press in one tick, and each press opens a fresh
			// screen over the same shared state.
			while (OPEN_TRACKER.method_1436()) {
				client.method_1507(new UnlockTrackerScreen(TRACKER_STATE));
			}
		});
		HudRenderCallback.EVENT.register((graphics, deltaTracker) -> renderTrackedTasks(graphics));
	}

	private static void renderTrackedTasks(class_332 graphics) {
		class_310 minecraft = class_310.method_1551();
		// Nothing is drawn without a player, when the client option flag checked here is set, or
		// when the HUD setting is off.
		if (minecraft.field_1724 == null || minecraft.field_1690.field_1842 || !TRACKER_STATE.settings().trackerHudEnabled()) {
			return;
		}

		List<String> displayed = displayedRecipeIds();

		if (displayed.isEmpty()) {
			return;
		}

		// The choice depends on how many ids are displayed, not how many are tracked. Two tracked
		// recipes with one past its hold deadline still get the detailed single layout, unless the
		// icon row is forced.
		if (displayed.size() == 1 && !TRACKER_STATE.settings().alwaysShowIconRowEnabled()) {
			renderSingleTask(graphics, minecraft, displayed.get(0));
		} else {
			renderTaskRow(graphics, minecraft, displayed);
		}
	}

	/**
	 * Returns the tracked recipe ids to draw this frame.
	 *
	 * <p>Incomplete recipes always show. Completed ones stay visible for
	 * {@link #HUD_HOLD_AFTER_COMPLETE_MILLIS} after their completion is first
	 * observed, then disappear on their own. The per-recipe visibility deadline is
	 * tracked here, in client memory, separate from {@link #TRACKER_STATE}'s
	 * tracked list so hiding a completed recipe never unpins or persists anything.
	 */
	private static List<String> displayedRecipeIds() {
		List<String> tracked = TRACKER_STATE.trackedRecipeIds();
		// Pruning deadlines of untracked ids means a completed recipe that is untracked and
		// tracked again starts a fresh five-second hold.
		HIDE_AT_MILLIS_BY_RECIPE_ID.keySet().retainAll(tracked);
		long now = System.currentTimeMillis();
		List<String> result = new ArrayList<>();
		for (String id : tracked) {
			RecipeDefinition recipe = RecipeCatalog.byId(id);
			// Progress reads as 0 until the first payload arrives, so every tracked recipe starts
			// out incomplete.
			boolean complete = TRACKER_STATE.progressFor(id) >= recipe.requiredCount();
			if (!complete) {
				// Not complete (or regressed below the requirement); cancel any pending hide
				// and keep showing.
				HIDE_AT_MILLIS_BY_RECIPE_ID.remove(id);
				result.add(id);
				continue;
			}
			Long hideAt = HIDE_AT_MILLIS_BY_RECIPE_ID.get(id);
			// The first frame that sees completion sets the deadline. For example, at now=10000
			// the hideAt is 15000, and the recipe shows until a frame with now≥15000. The entry is
			// then kept, so the recipe stays hidden.
			if (hideAt == null) {
				HIDE_AT_MILLIS_BY_RECIPE_ID.put(id, now + HUD_HOLD_AFTER_COMPLETE_MILLIS);
				result.add(id);
			} else if (now < hideAt) {
				result.add(id);
			}
		}
		return result;
	}

	/**
	 * Screen-space left edge for the HUD panel, honoring the persisted left/right
	 * preference. The right-anchored origin respects {@link #HUD_SCREEN_MARGIN}
	 * from the window edge, and the returned x is offset by
	 * {@link #HUD_PANEL_PADDING} so the panel's background rectangle (which starts
	 * {@link #HUD_PANEL_PADDING} to the left of the content anchor) still lines up
	 * with the screen edge.
	 */
	private static int resolveHudLeft(class_310 minecraft, int contentWidth) {
		if (!TRACKER_STATE.settings().hudOnRight()) {
			return HUD_SCREEN_MARGIN;
		}
		int screenWidth = minecraft.method_22683().method_4486();
		int panelRight = screenWidth - HUD_SCREEN_MARGIN;
		// Example with a 320-wide screen and 112 of content: panelRight is 312, panelLeft is
		// 312-120=192, and it returns 196. The background then spans 192 to 196+112+4=312.
		int panelLeft = panelRight - (contentWidth + HUD_PANEL_PADDING * 2);
		return panelLeft + HUD_PANEL_PADDING;
	}

	private static void renderSingleTask(class_332 graphics, class_310 minecraft, String recipeId) {
		RecipeDefinition tracked = RecipeCatalog.byId(recipeId);
		int progress = TRACKER_STATE.progressFor(tracked.id());
		int required = tracked.requiredCount();
		int barWidth = 112;
		int top = HUD_SCREEN_MARGIN;
		int iconSize = 16;
		boolean unlocked = progress >= required;
		String progressLine = tracked.action() + " " + progress + " / " + required;

		// Reserve room for the completion checkmark next to the bar once unlocked.
		int checkmarkExtra = unlocked ? CHECKMARK_WIDTH + CHECKMARK_GAP : 0;
		int contentWidth = Math.max(
			barWidth + checkmarkExtra,
			iconSize + 6 + minecraft.field_1772.method_1727(progressLine));
		int left = resolveHudLeft(minecraft, contentWidth);
		int textX = left + iconSize + 6;
		// (16-8)/2=4 centres the 8-pixel text line against the 16-pixel item icon.
		int textY = top + (iconSize - 8) / 2;
		int barY = top + iconSize + 6;

		VanillaPanelStyle.panel(graphics, left - HUD_PANEL_PADDING, top - HUD_PANEL_PADDING,
			left + contentWidth + HUD_PANEL_PADDING, barY + PROGRESS_BAR_HEIGHT + HUD_PANEL_PADDING, VanillaPanelStyle.FRAME_LIGHT);

		graphics.method_51427(new class_1799(tracked.output()), left, top);
		graphics.method_51439(minecraft.field_1772, class_2561.method_43470(progressLine), textX, textY, 0xFF404040, false);

		graphics.method_52706(PROGRESS_BAR_BACKGROUND, left, barY, barWidth, PROGRESS_BAR_HEIGHT);
		// Integer fill that caps progress at required. For example, 3 of 8 gives 112*3/8=42
		// pixels, and 12 of 8 gives the full 112.
		int filledWidth = barWidth * Math.min(progress, required) / required;
		if (filledWidth > 0) {
			graphics.method_52708(PROGRESS_BAR_PROGRESS, PROGRESS_BAR_SPRITE_WIDTH, PROGRESS_BAR_HEIGHT, 0, 0,
				left, barY, filledWidth, PROGRESS_BAR_HEIGHT);
		}

		if (unlocked) {
			int checkmarkX = left + barWidth + CHECKMARK_GAP;
			// Raised by half the difference in height so the 8-pixel checkmark sits centred on the bar.
			int checkmarkY = barY - (CHECKMARK_HEIGHT - PROGRESS_BAR_HEIGHT) / 2;
			graphics.method_52706(CHECKMARK_ICON, checkmarkX, checkmarkY, CHECKMARK_WIDTH, CHECKMARK_HEIGHT);
		}
	}

	private static void renderTaskRow(class_332 graphics, class_310 minecraft, List<String> recipeIds) {
		var font = minecraft.field_1772;
		int top = HUD_SCREEN_MARGIN;
		int iconTop = top;
		int[] columnWidths = new int[recipeIds.size()];
		int totalWidth = 0;
		for (int index = 0; index < recipeIds.size(); index++) {
			RecipeDefinition recipe = RecipeCatalog.byId(recipeIds.get(index));
			String countText = TRACKER_STATE.progressFor(recipe.id()) + " / " + recipe.requiredCount();
			// Each column is as wide as its widest part, never narrower than the 24-pixel bar, so
			// short counts still get a full bar.
			columnWidths[index] = Math.max(ROW_ICON_SIZE, Math.max(ROW_BAR_WIDTH, font.method_1727(countText)));
			totalWidth += columnWidths[index];
		}
		// Gaps go only between columns, so n columns add n-1 gaps. The list is never empty here
		// because the caller returns early.
		totalWidth += ROW_COLUMN_GAP * (recipeIds.size() - 1);
		int left = resolveHudLeft(minecraft, totalWidth);
		// Stacks the 16-pixel icon, a 2-pixel gap, the 8-pixel text line, a 2-pixel gap and the
		// 5-pixel bar, for 33 pixels in all.
		int rowHeight = ROW_ICON_SIZE + 2 + 8 + 2 + PROGRESS_BAR_HEIGHT;
		VanillaPanelStyle.panel(graphics, left - HUD_PANEL_PADDING, top - HUD_PANEL_PADDING, left + totalWidth + HUD_PANEL_PADDING,
			top + rowHeight + HUD_PANEL_PADDING, VanillaPanelStyle.FRAME_LIGHT);

		int columnX = left;
		for (int index = 0; index < recipeIds.size(); index++) {
			RecipeDefinition recipe = RecipeCatalog.byId(recipeIds.get(index));
			int columnWidth = columnWidths[index];
			int progress = TRACKER_STATE.progressFor(recipe.id());
			int required = recipe.requiredCount();
			boolean unlocked = progress >= required;

			// Centres the icon in its column. A 40-wide column puts it at columnX+12.
			int iconX = columnX + (columnWidth - ROW_ICON_SIZE) / 2;
			graphics.method_51427(new class_1799(recipe.output()), iconX, iconTop);

			String countText = progress + " / " + required;
			int textY = iconTop + ROW_ICON_SIZE + 2;
			int textWidth = font.method_1727(countText);
			graphics.method_51433(font, countText, columnX + (columnWidth - textWidth) / 2, textY, 0xFF404040, false);

			int barY = textY + 8 + 2;
			int barX = columnX + (columnWidth - ROW_BAR_WIDTH) / 2;
			graphics.method_52706(PROGRESS_BAR_BACKGROUND, barX, barY, ROW_BAR_WIDTH, PROGRESS_BAR_HEIGHT);
			int filledWidth = ROW_BAR_WIDTH * Math.min(progress, required) / required;
			if (filledWidth > 0) {
				graphics.method_52708(PROGRESS_BAR_PROGRESS, PROGRESS_BAR_SPRITE_WIDTH, PROGRESS_BAR_HEIGHT, 0, 0, barX, barY,
					filledWidth, PROGRESS_BAR_HEIGHT);
			}
			if (unlocked) {
				// Places the checkmark on the icon's top-right corner, nudged 2 pixels right and 2
				// up: x=iconX+16-9+2=iconX+9, y=iconTop-2.
				int checkmarkX = iconX + ROW_ICON_SIZE - CHECKMARK_WIDTH + CHECKMARK_GAP / 2;
				int checkmarkY = iconTop - CHECKMARK_GAP / 2;
				blitAboveItem(graphics, checkmarkX, checkmarkY);
			}
			columnX += columnWidth + ROW_COLUMN_GAP;
		}
	}

	private static void blitAboveItem(class_332 graphics, int x, int y) {
		// Raise the checkmark in z so it draws on top of the item sprite.
		graphics.method_51448().method_22903();
		graphics.method_51448().method_46416(0.0f, 0.0f, 300.0f);
		graphics.method_52706(CHECKMARK_ICON, x, y, CHECKMARK_WIDTH, CHECKMARK_HEIGHT);
		// Pops the pose pushed above, so the z offset does not carry into later HUD drawing.
		graphics.method_51448().method_22909();
	}
}
