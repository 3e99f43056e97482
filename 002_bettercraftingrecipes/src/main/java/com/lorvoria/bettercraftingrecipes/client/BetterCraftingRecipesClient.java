/*
 * Client-only entry point for the unlock tracker. It binds the R key to open UnlockTrackerScreen
 * and stores incoming progress lists in a shared ClientTrackerState. On each GUI frame it draws a
 * HUD panel for the tracked recipes. With exactly one tracked recipe, and the always-show-icon-row
 * setting off, it draws a detailed panel with the action text and a wide bar. Otherwise it draws
 * one compact column per recipe. Finished recipes stay visible for five seconds, timed through
 * HIDE_AT_MILLIS_BY_RECIPE_ID, and the panel is anchored to the left or right edge by a setting.
 */
package com.lorvoria.bettercraftingrecipes.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.lorvoria.bettercraftingrecipes.BetterCraftingRecipesMod;
import com.lorvoria.bettercraftingrecipes.network.UnlockProgressPayload;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

@Mod(value = BetterCraftingRecipesMod.MOD_ID, dist = Dist.CLIENT)
public final class BetterCraftingRecipesClient {
    private static final Identifier PROGRESS_BAR_BACKGROUND = Identifier.withDefaultNamespace("hud/experience_bar_background");
    private static final Identifier PROGRESS_BAR_PROGRESS = Identifier.withDefaultNamespace("hud/experience_bar_progress");
    private static final int PROGRESS_BAR_SPRITE_WIDTH = 182;
    private static final int PROGRESS_BAR_HEIGHT = 5;
    private static final int HUD_PANEL_PADDING = 4;
    private static final Identifier CHECKMARK_ICON = Identifier.withDefaultNamespace("icon/checkmark");
    private static final int CHECKMARK_WIDTH = 9;
    private static final int CHECKMARK_HEIGHT = 8;
    private static final int CHECKMARK_GAP = 4;
    private static final long HUD_HOLD_AFTER_COMPLETE_MILLIS = 5_000L;
    private static final int ROW_ICON_SIZE = 16;
    private static final int ROW_BAR_WIDTH = 24;
    private static final int ROW_COLUMN_GAP = 12;
    /**
     * Shared by the payload handler, which writes to it, and by the key handler and HUD rendering,
     * which read it. All three run on the client main thread.
     */
    private static final ClientTrackerState TRACKER_STATE = new ClientTrackerState();
    /**
     * Maps each tracked, completed recipe id to the wall-clock time in milliseconds at which it
     * leaves the HUD.
     */
    private static final Map<String, Long> HIDE_AT_MILLIS_BY_RECIPE_ID = new HashMap<>();
    private static final KeyMapping.Category OPEN_TRACKER_CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(BetterCraftingRecipesMod.MOD_ID, "main"));
    private static final KeyMapping OPEN_TRACKER = new KeyMapping(
            "key.better_crafting.open_tracker",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            OPEN_TRACKER_CATEGORY);
    private static final int HUD_SCREEN_MARGIN = 8;

    public BetterCraftingRecipesClient(IEventBus modEventBus) {
        modEventBus.addListener(RegisterKeyMappingsEvent.class, event -> event.register(OPEN_TRACKER));
        NeoForge.EVENT_BUS.register(this);
    }

    public static void handleUnlockProgress(UnlockProgressPayload payload) {
        TRACKER_STATE.updateProgress(payload.progress());
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();
        // Drains every press queued since the last tick. Each press sets a fresh screen, so the
        // last one wins.
        while (OPEN_TRACKER.consumeClick()) {
            client.gui.setScreen(new UnlockTrackerScreen(TRACKER_STATE));
        }
    }

    @SubscribeEvent
    public void onRenderGui(RenderGuiEvent.Post event) {
        renderTrackedTasks(event.getGuiGraphics());
    }

    private static void renderTrackedTasks(GuiGraphicsExtractor graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        // Draws nothing without a player, while the HUD is hidden, or when the tracker HUD setting
        // is off.
        if (minecraft.player == null || minecraft.gui.hud.isHidden() || !TRACKER_STATE.settings().trackerHudEnabled()) {
            return;
        }

        List<String> displayed = displayedRecipeIds();
        if (displayed.isEmpty()) {
            return;
        }

        if (displayed.size() == 1 && !TRACKER_STATE.settings().alwaysShowIconRowEnabled()) {
            renderSingleTask(graphics, minecraft, displayed.get(0));
        } else {
            renderTaskRow(graphics, minecraft, displayed);
        }
    }

    // Completed tasks stay on the HUD for a short hold before they disappear.
    private static List<String> displayedRecipeIds() {
        List<String> tracked = TRACKER_STATE.trackedRecipeIds();
        // Drops timers for recipes no longer tracked, so a completed recipe that is tracked again
        // gets a new full hold.
        HIDE_AT_MILLIS_BY_RECIPE_ID.keySet().retainAll(tracked);

        long now = System.currentTimeMillis();
        List<String> result = new ArrayList<>();
        for (String id : tracked) {
            RecipeDefinition recipe = RecipeCatalog.byId(id);
            boolean complete = TRACKER_STATE.progressFor(id) >= recipe.requiredCount();
            if (!complete) {
                // If progress falls back below the requirement, the timer is cleared so a later
                // completion starts a new hold.
                HIDE_AT_MILLIS_BY_RECIPE_ID.remove(id);
                result.add(id);
                continue;
            }

            Long hideAt = HIDE_AT_MILLIS_BY_RECIPE_ID.get(id);
            // The first frame that sees the recipe complete sets the deadline. For example,
            // completing at t=1000 keeps it shown while now < 6000, after which it is filtered out
            // but its entry stays until untracked.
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
     * Returns the x of the content's left edge; the panel adds HUD_PANEL_PADDING around it. On the
     * right, with a screen width of 320 and content width 112, panelRight is 312 and panelLeft is
     * 312 - 120 = 192, so this returns 196 and the content ends at 308.
     */
    private static int resolveHudLeft(Minecraft minecraft, int contentWidth) {
        if (!TRACKER_STATE.settings().hudOnRight()) {
            return HUD_SCREEN_MARGIN;
        }
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int panelRight = screenWidth - HUD_SCREEN_MARGIN;
        int panelLeft = panelRight - (contentWidth + HUD_PANEL_PADDING * 2);
        return panelLeft + HUD_PANEL_PADDING;
    }

    private static void renderSingleTask(GuiGraphicsExtractor graphics, Minecraft minecraft, String recipeId) {
        RecipeDefinition tracked = RecipeCatalog.byId(recipeId);
        int progress = TRACKER_STATE.progressFor(tracked.id());
        int required = tracked.requiredCount();
        int barWidth = 112;
        int top = HUD_SCREEN_MARGIN;
        int iconSize = 16;
        boolean unlocked = progress >= required;
        String progressLine = tracked.action() + " " + progress + " / " + required;
        int checkmarkExtra = unlocked ? CHECKMARK_WIDTH + CHECKMARK_GAP : 0;
        // The width is whichever is wider, the bar plus an optional checkmark or the icon plus its
        // gap and the text. Once unlocked the bar side is 112 + 9 + 4 = 125.
        int contentWidth = Math.max(barWidth + checkmarkExtra, iconSize + 6 + minecraft.font.width(progressLine));
        int left = resolveHudLeft(minecraft, contentWidth);
        int textX = left + iconSize + 6;
        // (16 - 8) / 2 = 4 centres the 8-pixel text line against the 16-pixel icon.
        int textY = top + (iconSize - 8) / 2;
        int barY = top + iconSize + 6;
        int panelLeft = left - HUD_PANEL_PADDING;
        int panelTop = top - HUD_PANEL_PADDING;
        int panelRight = left + contentWidth + HUD_PANEL_PADDING;
        int panelBottom = barY + PROGRESS_BAR_HEIGHT + HUD_PANEL_PADDING;

        VanillaPanelStyle.panel(graphics, panelLeft, panelTop, panelRight, panelBottom, VanillaPanelStyle.FRAME_LIGHT);
        graphics.item(new ItemStack(tracked.output()), left, top);
        graphics.text(minecraft.font, Component.literal(progressLine), textX, textY, 0xFF404040, false);
        graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                PROGRESS_BAR_BACKGROUND,
                left,
                barY,
                barWidth,
                PROGRESS_BAR_HEIGHT);
        // Progress is clamped to the requirement so overshoot never overfills, and integer
        // division rounds down. For example, 3 of 8 gives 112 * 3 / 8 = 42 pixels.
        int filledWidth = barWidth * Math.min(progress, required) / required;
        if (filledWidth > 0) {
            // This overload is given the full 182-pixel sprite size and a zero offset, so it draws
            // the sprite's leftmost filledWidth pixels instead of squeezing the whole sprite into
            // the fill.
            graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    PROGRESS_BAR_PROGRESS,
                    PROGRESS_BAR_SPRITE_WIDTH,
                    PROGRESS_BAR_HEIGHT,
                    0,
                    0,
                    left,
                    barY,
                    filledWidth,
                    PROGRESS_BAR_HEIGHT);
        }
        if (unlocked) {
            int checkmarkX = left + barWidth + CHECKMARK_GAP;
            // The 8 pixel checkmark is raised by half the difference to sit level with the 5 pixel high bar.
            int checkmarkY = barY - (CHECKMARK_HEIGHT - PROGRESS_BAR_HEIGHT) / 2;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, CHECKMARK_ICON, checkmarkX, checkmarkY, CHECKMARK_WIDTH, CHECKMARK_HEIGHT);
        }
    }

    private static void renderTaskRow(GuiGraphicsExtractor graphics, Minecraft minecraft, List<String> recipeIds) {
        Font font = minecraft.font;
        int top = HUD_SCREEN_MARGIN;
        int iconTop = top;
        // The first pass measures every column so the panel can be sized and anchored before the
        // second pass draws.
        int[] columnWidths = new int[recipeIds.size()];
        int totalWidth = 0;
        for (int index = 0; index < recipeIds.size(); index++) {
            RecipeDefinition recipe = RecipeCatalog.byId(recipeIds.get(index));
            String countText = TRACKER_STATE.progressFor(recipe.id()) + " / " + recipe.requiredCount();
            // A column is at least 24 wide, since the bar outweighs the 16-pixel icon, and it
            // grows when the count text is wider.
            columnWidths[index] = Math.max(ROW_ICON_SIZE, Math.max(ROW_BAR_WIDTH, font.width(countText)));
            totalWidth += columnWidths[index];
        }
        // Gaps go only between columns. For example, widths 24 and 30 give 24 + 30 + 12 = 66.
        totalWidth += ROW_COLUMN_GAP * (recipeIds.size() - 1);

        int left = resolveHudLeft(minecraft, totalWidth);
        // Icon, gap, text line, gap and bar: 16 + 2 + 8 + 2 + 5 = 33.
        int rowHeight = ROW_ICON_SIZE + 2 + 8 + 2 + PROGRESS_BAR_HEIGHT;
        int panelLeft = left - HUD_PANEL_PADDING;
        int panelTop = top - HUD_PANEL_PADDING;
        int panelRight = left + totalWidth + HUD_PANEL_PADDING;
        int panelBottom = top + rowHeight + HUD_PANEL_PADDING;
        VanillaPanelStyle.panel(graphics, panelLeft, panelTop, panelRight, panelBottom, VanillaPanelStyle.FRAME_LIGHT);

        int columnX = left;
        for (int index = 0; index < recipeIds.size(); index++) {
            RecipeDefinition recipe = RecipeCatalog.byId(recipeIds.get(index));
            int columnWidth = columnWidths[index];
            int progress = TRACKER_STATE.progressFor(recipe.id());
            int required = recipe.requiredCount();
            boolean unlocked = progress >= required;
            // The icon, text and bar are each centred within the column by halving the leftover
            // width.
            int iconX = columnX + (columnWidth - ROW_ICON_SIZE) / 2;
            graphics.item(new ItemStack(recipe.output()), iconX, iconTop);

            String countText = progress + " / " + required;
            int textY = iconTop + ROW_ICON_SIZE + 2;
            int textWidth = font.width(countText);
            graphics.text(font, countText, columnX + (columnWidth - textWidth) / 2, textY, 0xFF404040, false);

            int barY = textY + 8 + 2;
            int barX = columnX + (columnWidth - ROW_BAR_WIDTH) / 2;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, PROGRESS_BAR_BACKGROUND, barX, barY, ROW_BAR_WIDTH, PROGRESS_BAR_HEIGHT);
            int filledWidth = ROW_BAR_WIDTH * Math.min(progress, required) / required;
            if (filledWidth > 0) {
                graphics.blitSprite(
                        RenderPipelines.GUI_TEXTURED,
                        PROGRESS_BAR_PROGRESS,
                        PROGRESS_BAR_SPRITE_WIDTH,
                        PROGRESS_BAR_HEIGHT,
                        0,
                        0,
                        barX,
                        barY,
                        filledWidth,
                        PROGRESS_BAR_HEIGHT);
            }

            if (unlocked) {
                // Places the checkmark on the icon's top-right corner, sticking out 2 pixels to
                // the right and 2 pixels above.
                int checkmarkX = iconX + ROW_ICON_SIZE - CHECKMARK_WIDTH + 2;
                int checkmarkY = iconTop - 2;
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, CHECKMARK_ICON, checkmarkX, checkmarkY, CHECKMARK_WIDTH, CHECKMARK_HEIGHT);
            }

            // Steps to the next column using that column's own measured width plus the fixed gap,
            // matching the total used for the panel.
            columnX += columnWidth + ROW_COLUMN_GAP;
        }
    }
}
