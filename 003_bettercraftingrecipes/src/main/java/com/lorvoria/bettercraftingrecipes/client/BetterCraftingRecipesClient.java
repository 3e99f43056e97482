/*
 * Client-only entry point that registers a key for opening the unlock tracker screen and draws a
 * progress panel for tracked recipes on the in-game HUD. Progress arrives through
 * handleUnlockProgress into the shared TRACKER_STATE, which both the screen and the HUD read. Each
 * frame, renderTrackedTasks filters the tracked ids through displayedRecipeIds, which keeps a
 * finished recipe visible for a short hold and then drops it. It then draws either one detailed
 * task or a compact row of columns. Both layouts size their content first and then place the panel
 * with resolveHudLeft, so the panel can sit on the left or right edge.
 */
package com.lorvoria.bettercraftingrecipes.client;

import com.mojang.blaze3d.platform.InputConstants;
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

@Mod(value = "better_crafting", dist = Dist.CLIENT)
public final class BetterCraftingRecipesClient {
    private static final Identifier PROGRESS_BAR_BACKGROUND = Identifier.withDefaultNamespace("hud/experience_bar_background");
    private static final Identifier PROGRESS_BAR_PROGRESS = Identifier.withDefaultNamespace("hud/experience_bar_progress");
    /**
     * The progress sprite is addressed as a full 182x5 region and only its leftmost filledWidth
     * pixels are drawn, so a partly full bar is cropped rather than squashed.
     */
    private static final int PROGRESS_BAR_SPRITE_WIDTH = 182;
    private static final int PROGRESS_BAR_HEIGHT = 5;
    private static final int HUD_PANEL_PADDING = 4;
    private static final Identifier CHECKMARK_ICON = Identifier.withDefaultNamespace("icon/checkmark");
    private static final int CHECKMARK_WIDTH = 9;
    private static final int CHECKMARK_HEIGHT = 8;
    private static final int CHECKMARK_GAP = 4;
    /**
     * How long a recipe stays on the HUD after it is first seen complete.
     */
    private static final long HUD_HOLD_AFTER_COMPLETE_MILLIS = 5000L;
    private static final int ROW_ICON_SIZE = 16;
    private static final int ROW_BAR_WIDTH = 24;
    private static final int ROW_COLUMN_GAP = 12;
    private static final ClientTrackerState TRACKER_STATE = new ClientTrackerState();
    /**
     * Wall-clock time at which a completed recipe leaves the HUD; no entry means it has not yet
     * been seen complete while tracked.
     */
    private static final Map<String, Long> HIDE_AT_MILLIS_BY_RECIPE_ID = new HashMap<>();
    private static final KeyMapping.Category OPEN_TRACKER_CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("better_crafting", "main"));
    private static final KeyMapping OPEN_TRACKER = new KeyMapping(
        "key.better_crafting.open_tracker",
        InputConstants.Type.KEYSYM,
        InputConstants.KEY_R,
        OPEN_TRACKER_CATEGORY
    );

    /**
     * The key mapping must be registered on the mod bus; registering this instance on the game bus
     * activates the tick and render handlers below.
     */
    public BetterCraftingRecipesClient(IEventBus modEventBus) {
        modEventBus.addListener(RegisterKeyMappingsEvent.class, event -> event.register(OPEN_TRACKER));
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Updates the shared state, so the HUD and any open tracker screen pick up the new counts on
     * their next draw.
     */
    public static void handleUnlockProgress(UnlockProgressPayload payload) {
        TRACKER_STATE.updateProgress(payload.progress());
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();

        // Drains every press queued since the last tick, so the tracker still opens when a press
        // lands between ticks.
        while (OPEN_TRACKER.consumeClick()) {
            client.setScreen(new UnlockTrackerScreen(TRACKER_STATE));
        }
    }

    @SubscribeEvent
    public void onRenderGui(RenderGuiEvent.Post event) {
        renderTrackedTasks(event.getGuiGraphics());
    }

    private static void renderTrackedTasks(GuiGraphicsExtractor graphics) {
        Minecraft minecraft = Minecraft.getInstance();

        // Draws nothing outside a world, when the GUI is hidden, or when the HUD is turned off in
        // the tracker settings.
        if (minecraft.player == null || minecraft.options.hideGui || !TRACKER_STATE.settings().trackerHudEnabled()) {
            return;
        }

        List<String> displayed = displayedRecipeIds();

        if (displayed.isEmpty()) {
            return;
        }

        // A lone task gets the wide layout with its action text unless the settings force the icon
        // row.
        if (displayed.size() == 1 && !TRACKER_STATE.settings().alwaysShowIconRowEnabled()) {
            renderSingleTask(graphics, minecraft, displayed.get(0));
        } else {
            renderTaskRow(graphics, minecraft, displayed);
        }
    }

    private static List<String> displayedRecipeIds() {
        List<String> tracked = TRACKER_STATE.trackedRecipeIds();
        // Drops hold timers for recipes no longer tracked, so a recipe that is tracked again gets
        // a fresh hold.
        HIDE_AT_MILLIS_BY_RECIPE_ID.keySet().retainAll(tracked);

        long now = System.currentTimeMillis();
        List<String> result = new ArrayList<>();

        for (String id : tracked) {
            RecipeDefinition recipe = RecipeCatalog.byId(id);
            boolean complete = TRACKER_STATE.progressFor(id) >= recipe.requiredCount();

            if (!complete) {
                // A recipe that is not complete loses any timer, so if it later completes again
                // its hold restarts.
                HIDE_AT_MILLIS_BY_RECIPE_ID.remove(id);
                result.add(id);
                continue;
            }

            Long hideAt = HIDE_AT_MILLIS_BY_RECIPE_ID.get(id);

            if (hideAt == null) {
                // The first frame a recipe is seen complete starts the hold. For example,
                // completion seen at 1000 ms sets hideAt to 6000, and the recipe is shown until
                // now reaches 6000.
                HIDE_AT_MILLIS_BY_RECIPE_ID.put(id, now + HUD_HOLD_AFTER_COMPLETE_MILLIS);
                result.add(id);
            } else if (now < hideAt) {
                result.add(id);
            }
        }

        return result;
    }

    private static final int HUD_SCREEN_MARGIN = 8;

    /**
     * Returns the x of the content area inside the padding. On the right, with a 320 wide screen
     * and 112 content: panelRight 312, panelLeft 312 - 120 = 192, content starts at 196.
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
        // The content is as wide as the bar plus an optional checkmark, or the icon, gap and text,
        // whichever is wider. With a 60 px text that is max(112, 16 + 6 + 60) = 112.
        int contentWidth = Math.max(barWidth + checkmarkExtra, iconSize + 6 + minecraft.font.width(progressLine));
        int left = resolveHudLeft(minecraft, contentWidth);

        int textX = left + iconSize + 6;
        // Centres the 8 px text line on the 16 px icon, an offset of 4.
        int textY = top + (iconSize - 8) / 2;
        int barY = top + iconSize + 6;

        int panelLeft = left - HUD_PANEL_PADDING;
        int panelTop = top - HUD_PANEL_PADDING;
        int panelRight = left + contentWidth + HUD_PANEL_PADDING;
        int panelBottom = barY + PROGRESS_BAR_HEIGHT + HUD_PANEL_PADDING;
        VanillaPanelStyle.panel(graphics, panelLeft, panelTop, panelRight, panelBottom, VanillaPanelStyle.FRAME_LIGHT);

        graphics.item(new ItemStack(tracked.output()), left, top);
        graphics.text(minecraft.font, Component.literal(progressLine), textX, textY, 0xFF404040, false);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, PROGRESS_BAR_BACKGROUND, left, barY, barWidth, PROGRESS_BAR_HEIGHT);

        // Integer division with progress capped at required. For example, 12 of 30 fills 112 * 12
        // / 30 = 44 px, and any overshoot still fills the whole 112.
        int filledWidth = barWidth * Math.min(progress, required) / required;

        if (filledWidth > 0) {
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
                PROGRESS_BAR_HEIGHT
            );
        }

        if (unlocked) {
            int checkmarkX = left + barWidth + CHECKMARK_GAP;
            // Lifts the 8px checkmark by half the difference so it sits centred on the 5px bar.
            int checkmarkY = barY - (CHECKMARK_HEIGHT - PROGRESS_BAR_HEIGHT) / 2;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, CHECKMARK_ICON, checkmarkX, checkmarkY, CHECKMARK_WIDTH, CHECKMARK_HEIGHT);
        }
    }

    private static void renderTaskRow(GuiGraphicsExtractor graphics, Minecraft minecraft, List<String> recipeIds) {
        Font font = minecraft.font;
        int top = HUD_SCREEN_MARGIN;

        int iconTop = top;

        // The first pass only measures. The panel size and right-aligned position depend on the
        // total width, so it must be known before anything is drawn.
        int[] columnWidths = new int[recipeIds.size()];
        int totalWidth = 0;

        for (int index = 0; index < recipeIds.size(); index++) {
            RecipeDefinition recipe = RecipeCatalog.byId(recipeIds.get(index));
            String countText = TRACKER_STATE.progressFor(recipe.id()) + " / " + recipe.requiredCount();
            // Each column is at least the 24 px bar width, which already exceeds the 16 px icon,
            // and widens to fit its count text.
            columnWidths[index] = Math.max(ROW_ICON_SIZE, Math.max(ROW_BAR_WIDTH, font.width(countText)));
            totalWidth += columnWidths[index];
        }

        // The row has n - 1 gaps. For example, three 24 px columns give 72 + 2 * 12 = 96.
        totalWidth += ROW_COLUMN_GAP * (recipeIds.size() - 1);

        int left = resolveHudLeft(minecraft, totalWidth);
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

            int iconX = columnX + (columnWidth - ROW_ICON_SIZE) / 2;
            graphics.item(new ItemStack(recipe.output()), iconX, iconTop);

            String countText = progress + " / " + required;
            int textY = iconTop + ROW_ICON_SIZE + 2;
            int textWidth = font.width(countText);
            graphics.text(font, countText, columnX + (columnWidth - textWidth) / 2, textY, 0xFF404040, false);

            int barY = textY + 8 + 2;
            int barX = columnX + (columnWidth - ROW_BAR_WIDTH) / 2;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, PROGRESS_BAR_BACKGROUND, barX, barY, ROW_BAR_WIDTH, PROGRESS_BAR_HEIGHT);

            // Same capped scaling as the single layout. For example, 12 of 30 fills 24 * 12 / 30 =
            // 9 px.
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
                    PROGRESS_BAR_HEIGHT
                );
            }

            if (unlocked) {
                // Places the checkmark over the icon's top-right corner, at iconX + 9 and 2 px
                // above the icon top.
                int checkmarkX = iconX + ROW_ICON_SIZE - CHECKMARK_WIDTH + CHECKMARK_GAP / 2;
                int checkmarkY = iconTop - CHECKMARK_HEIGHT / 4;
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, CHECKMARK_ICON, checkmarkX, checkmarkY, CHECKMARK_WIDTH, CHECKMARK_HEIGHT);
            }

            // Advances past this column and one gap, matching the total width measured in the
            // first pass.
            columnX += columnWidth + ROW_COLUMN_GAP;
        }
    }
}
