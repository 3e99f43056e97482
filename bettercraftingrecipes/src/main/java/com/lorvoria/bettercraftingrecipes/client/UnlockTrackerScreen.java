/*
 * Draws and runs a full-screen recipe unlock journal on the client. It reads and changes
 * selection, tracking, progress and settings through one shared ClientTrackerState. Each frame,
 * the render method recomputes every rectangle from the window size and paints the title plate,
 * the page toggle and the category tabs. It then paints either the settings rows or the card list,
 * scrollbar, detail drawer and tracked strip. Mouse handlers rebuild the same rectangles to
 * hit-test, so drawing and clicking stay aligned only while both use the same layout helpers and
 * offsets. Screen-local state (page, category, scroll offset, drag flag, side-panel tab) lives in
 * fields and persists between frames.
 */
package com.lorvoria.bettercraftingrecipes.client;

import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * The unlock journal: a one-column category-tab sidebar, a vertical card list
 * of the selected category, a detail drawer below the card list, and a
 * tracked-recipe strip. Layout uses explicit coordinates computed from the
 * window size (centered and capped on large windows).
 */
public final class UnlockTrackerScreen extends class_437 {
    /**
     * ARGB palette with full alpha; the frame, button and slot helpers below combine these colours
     * into raised and sunken bevels.
     */
    private static final int FRAME_LIGHT = 0xFFC6C6C6;
    private static final int FRAME_MID = 0xFF8B8B8B;
    private static final int INTERIOR_DARK = 0xFF373737;
    private static final int OUTLINE = 0xFF000000;
    private static final int LABEL = 0xFF404040;
    private static final int LABEL_MUTED = 0xFF707070;

    /**
     * Experience-bar sprites are reused for every progress bar here: the background is stretched
     * to the bar width, and the progress sprite is cut to the filled part.
     */
    private static final class_2960 PROGRESS_BAR_BACKGROUND = class_2960.method_60656("hud/experience_bar_background");
    private static final class_2960 PROGRESS_BAR_PROGRESS = class_2960.method_60656("hud/experience_bar_progress");
    /**
     * Native width of the progress sprite. It is passed when drawing a filled prefix so that a
     * partial fill shows the sprite's left part at its true scale.
     */
    private static final int PROGRESS_BAR_SPRITE_WIDTH = 182;
    private static final int PROGRESS_BAR_HEIGHT = 5;

    private static final int LOCKED_RED = 0xFFAA0000;
    private static final int UNLOCKED_GREEN = 0xFF3A8C3A;
    /**
     * One of these is chosen per card, depending on whether progress has reached the required
     * count.
     */
    private static final class_2960 LOCKED_ICON = class_2960.method_60656("widget/locked_button");
    private static final class_2960 UNLOCKED_ICON = class_2960.method_60656("widget/unlocked_button");
    private static final int LOCK_ICON_SIZE = 20;

    private static final int BUTTON_FACE = 0xFF707070;
    private static final int BUTTON_HIGHLIGHT = 0xFFAAAAAA;
    private static final int BUTTON_SHADOW = 0xFF565656;
    private static final int PANEL_HIGHLIGHT = 0xFFFFFFFF;
    private static final int PANEL_SHADOW = 0xFF555555;
    private static final int SLOT_FACE = FRAME_MID;
    private static final int SLOT_SHADOW = INTERIOR_DARK;

    /**
     * Creative-inventory scroller sprite, drawn at 12 x 15; both the thumb travel in render and
     * the drag mapping subtract this height.
     */
    private static final class_2960 SCROLLER_SPRITE = class_2960.method_60656("container/creative_inventory/scroller");
    private static final int SCROLLBAR_THUMB_WIDTH = 12;
    private static final int SCROLLBAR_THUMB_HEIGHT = 15;
    // Gutter wide enough to hold the scroller graphic itself plus margins.
    private static final int SCROLLBAR_TRACK_WIDTH = 18;
    /**
     * Horizontal room reserved between the card list and the tracked strip; the 18-px track starts
     * 4 px into it.
     */
    private static final int SCROLLBAR_GUTTER = 20;

    /**
     * Each card occupies CARD_HEIGHT plus ROW_GAP, so rows repeat every 72 px; cardRows, maxScroll
     * and the click test all use this pitch.
     */
    private static final int CARD_HEIGHT = 66;
    private static final int ROW_GAP = 6;
    private static final int TRACK_BUTTON_WIDTH = 54;
    private static final int TRACK_BUTTON_HEIGHT = 16;

    /**
     * Settings rows repeat every 48 px, starting 28 px below the main top; settingsRowTop owns
     * that formula for both drawing and hit-testing.
     */
    private static final int SETTINGS_ROW_HEIGHT = 40;
    private static final int SETTINGS_ROW_GAP = 8;
    private static final int SETTINGS_TOGGLE_WIDTH = 64;

    /**
     * Slot size of the drawer's grid preview; drawerTextX also uses it to place the drawer text
     * clear of the 3x3 grid.
     */
    private static final int DRAWER_SLOT_SIZE = 20;

    /**
     * Height of the Recent/Tracking tab bar; the panel body starts 6 px below it.
     */
    private static final int TRACKED_PANEL_TAB_HEIGHT = 20;
    private static final int RECENT_ROW_HEIGHT = 22;
    private static final int RECENT_ROW_GAP = 4;

    private static final String TRACKED_TAB_RECENT = "Recent";
    private static final String TRACKED_TAB_TRACKING = "Tracking";
    // Recent first, Tracking second; default shows the tracked-recipe controls.
    private static final List<String> TRACKED_PANEL_TABS = List.of(TRACKED_TAB_RECENT, TRACKED_TAB_TRACKING);

    // Content area caps for large windows.
    private static final int CONTENT_MAX_WIDTH = 820;
    /**
     * With these caps, a 1000 x 600 window gives a journal from x 90 to 910 and y 54 to 546;
     * smaller windows fall back to fixed margins.
     */
    private static final int CONTENT_MAX_HEIGHT = 492;

    /**
     * Shared client state. The screen reads progress and tracking from it and changes them only
     * through its mutators.
     */
    private final ClientTrackerState trackerState;
    /**
     * Chooses which body the render and click paths use; flipped by the settings button and
     * cleared by any tab click.
     */
    private boolean settingsPage;
    /**
     * Category whose recipes fill the card list; starts on the all-recipes entry and is changed,
     * together with a scroll reset, by a tab click.
     */
    private String activeCategory = RecipeCatalog.ALL_CATEGORY;
    /**
     * Pixel offset subtracted from each card's y. The wheel clamps it to 0..maxScroll(), dragging
     * maps the thumb position into the same range, and a tab click resets it to 0.
     */
    private int recipeScroll;
    /**
     * Set when a left click lands in the scrollbar track; while it is set, drag events move the
     * scroll, and any button release clears it.
     */
    private boolean scrollDragging;
    // Tooltip for the tab hovered during the last render; cleared whenever the
    // cursor is in no tab, so a tooltip never outlives its tab.
    private String hoveredTabTooltip;
    // Which panel the tabs show: the tracked-recipe controls (default) or the
    // recent-unlocks log.
    private String trackedPanelTab = TRACKED_TAB_TRACKING;

    /**
     * The tracker state is kept for the screen's lifetime; the title is given as a translatable
     * key.
     */
    public UnlockTrackerScreen(ClientTrackerState trackerState) {
        super(class_2561.method_43471("screen.better_crafting.unlock_tracker"));
        this.trackerState = trackerState;
    }

    /**
     * One card's recipe paired with its top y in screen space, already shifted by the current
     * scroll so callers compare it directly against the list viewport.
     */
    private record CardRow(RecipeDefinition recipe, int y) {
    }

    // Journal rectangle: centered, hugging its content up to the caps.
    private int journalLeft() { return Math.max(18, (this.field_22789 - CONTENT_MAX_WIDTH) / 2); }

    /**
     * Mirrors the left margin so the journal stays centred; a 1000-px-wide window gives 1000 - 90
     * = 910.
     */
    private int journalRight() { return this.field_22789 - journalLeft(); }

    /**
     * Same centring, vertically, with a 24-px minimum; a 600-px-tall window gives (600 - 492) / 2
     * = 54.
     */
    private int journalTop() { return Math.max(24, (this.field_22790 - CONTENT_MAX_HEIGHT) / 2); }

    private int journalBottom() { return this.field_22790 - journalTop(); }

    /**
     * Content is inset 6 px inside the journal frame on each side.
     */
    private int contentLeft() { return journalLeft() + 6; }

    private int contentRight() { return journalRight() - 6; }

    private int titlePlateLeft() { return journalLeft(); }

    private int titlePlateTop() { return journalTop(); }

    /**
     * Wide enough for the longer of the two plate headings, with 10 px of padding on each side, so
     * the plate keeps one width across both pages.
     */
    private int titlePlateWidth() {
        return Math.max(this.field_22793.method_1727("BETTER CRAFTING RECIPES"), this.field_22793.method_1727("JOURNAL SETTINGS")) + 20;
    }

    /**
     * The plate is 40 px tall; the caption sits 7 px and the page heading 21 px below its top.
     */
    private int titlePlateBottom() { return titlePlateTop() + 40; }

    private int tabsColumnLeft() { return contentLeft(); }

    /**
     * Tabs are square tiles whose side equals this column width.
     */
    private int tabsColumnWidth() { return 28; }

    private int tabsColumnRight() { return tabsColumnLeft() + tabsColumnWidth(); }

    /**
     * Tabs, card list, drawer and tracked strip all start 10 px below the title plate and end 10
     * px above the journal bottom.
     */
    private int tabsTop() { return titlePlateBottom() + 10; }

    private int tabsBottom() { return journalBottom() - 10; }

    private int mainTop() { return tabsTop(); }

    private int mainBottom() { return tabsBottom(); }

    /**
     * The tracked strip is a fixed 170-px column against the right content edge.
     */
    private int trackedStripLeft() { return contentRight() - 170; }

    private int trackedStripRight() { return contentRight(); }

    private int listLeft() { return tabsColumnRight() + 8; }

    /**
     * Leaves 10 px plus the scrollbar gutter before the tracked strip.
     */
    private int listRight() { return trackedStripLeft() - 10 - SCROLLBAR_GUTTER; }

    private int listTop() { return mainTop(); }

    /**
     * The card list takes the top 55% of the main area and the drawer the rest; e.g. a main area
     * from 100 to 500 gives a list bottom of 100 + 220 = 320.
     */
    private int listBottom() { return mainTop() + (int) ((mainBottom() - mainTop()) * 0.55); }

    private int drawerTop() { return listBottom() + 8; }

    private int drawerBottom() { return mainBottom(); }

    /**
     * The grid starts 14 px in. Three 20-px slots, a 6-px arrow gap, 14 px to the output and an
     * 18-px output slot end 112 px in, so text at 120 px in clears the preview by 8 px.
     */
    private int drawerTextX() { return listLeft() + 14 + 3 * DRAWER_SLOT_SIZE + 46; }

    private int drawerTrackButtonLeft() { return drawerTextX(); }

    /**
     * The track button sits 30 px above the drawer bottom and shares the text column's left edge;
     * the drawer's wrapped text is clipped to stop 4 px above it.
     */
    private int drawerTrackButtonTop() { return drawerBottom() - 30; }

    /**
     * Built fresh on each call: the all-recipes entry first, then the catalog's categories in the
     * order it returns them. A tab's index maps straight into this list for both drawing and
     * clicking.
     */
    private List<String> tabCategories() {
        List<String> categories = new ArrayList<>();
        categories.add(RecipeCatalog.ALL_CATEGORY);
        categories.addAll(RecipeCatalog.categories());
        return categories;
    }

    /**
     * Icon for a tab tile: the fixed item for the all entry, otherwise the output of the first
     * recipe the catalog filters into that category.
     */
    private static class_1792 categoryIcon(String category) {
        if (RecipeCatalog.ALL_CATEGORY.equals(category)) {
            // A generic stand-in rather than a recipe.
            return class_1802.field_8361;
        }
        return RecipeCatalog.filter(category).get(0).output();
    }

    /**
     * The track button ends 10 px inside the card's right edge; the lock icon is placed 10 px to
     * its left.
     */
    private int trackButtonLeft() { return listRight() - 10 - TRACK_BUTTON_WIDTH; }

    /**
     * Recomputed from the catalog on each call. Card i's top is listTop + i * 72 - recipeScroll,
     * so index 2 at scroll 50 lands 94 px below the list top.
     */
    private List<CardRow> cardRows() {
        List<RecipeDefinition> recipes = RecipeCatalog.filter(activeCategory);
        List<CardRow> rows = new ArrayList<>();
        for (int index = 0; index < recipes.size(); index++) {
            rows.add(new CardRow(recipes.get(index), listTop() + index * (CARD_HEIGHT + ROW_GAP) - this.recipeScroll));
        }
        return rows;
    }

    /**
     * Sized for the longer label, so the button keeps its width when it flips between the two
     * pages.
     */
    private int settingsButtonWidth() {
        return Math.max(this.field_22793.method_1727("Settings"), this.field_22793.method_1727("Back to Journal")) + 16;
    }

    /**
     * Right-aligned 20 px inside the journal, 18 px tall and 18 px below the journal top, which
     * puts it beside the title plate.
     */
    private int settingsButtonRight() { return journalRight() - 20; }

    private int settingsButtonLeft() { return settingsButtonRight() - settingsButtonWidth(); }

    private int settingsButtonTop() { return journalTop() + 18; }

    private int settingsButtonBottom() { return settingsButtonTop() + 18; }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The order matters: background first, then plate and frame, then page content, and the
        // tab tooltip last so it draws over everything.
        method_25420(graphics, mouseX, mouseY, partialTick);
        panel(graphics, titlePlateLeft(), titlePlateTop(), titlePlateLeft() + titlePlateWidth(), titlePlateBottom(), FRAME_LIGHT);
        graphics.method_51433(this.field_22793, "BETTER CRAFTING RECIPES", titlePlateLeft() + 10, titlePlateTop() + 7, LABEL_MUTED, false);
        graphics.method_51433(this.field_22793, this.settingsPage ? "JOURNAL SETTINGS" : "UNLOCK JOURNAL", titlePlateLeft() + 10, titlePlateTop() + 21, LABEL, false);

        // Hover uses half-open ranges, the same bounds handleSettingsButtonClick tests.
        boolean settingsButtonHovered = mouseX >= settingsButtonLeft() && mouseX < settingsButtonRight() && mouseY >= settingsButtonTop() && mouseY < settingsButtonBottom();
        renderVanillaButton(graphics, settingsButtonLeft(), settingsButtonTop(), settingsButtonRight(), settingsButtonBottom(),
                this.settingsPage ? "Back to Journal" : "Settings", settingsButtonHovered);

        // Black border and dark fill behind the list, drawer and strip, 10 px wider than the main
        // area, so card and panel bevels read against a sunken backdrop.
        graphics.method_25294(listLeft() - 10, tabsTop() - 6, contentRight() + 10, mainBottom() + 10, OUTLINE);
        graphics.method_25294(listLeft() - 9, tabsTop() - 5, contentRight() + 9, mainBottom() + 9, SLOT_SHADOW);
        // Tabs draw on both pages because clicking one is also a way back from settings.
        renderTabs(graphics, mouseX, mouseY);
        if (this.settingsPage) {
            renderSettingsPanel(graphics, mouseX, mouseY);
        } else {
            renderCardList(graphics, mouseX, mouseY);
            renderScrollbar(graphics);
            renderDrawer(graphics, mouseX, mouseY);
            renderTrackedPanel(graphics, mouseX, mouseY);
        }
        // Set by renderTabs during this same frame, so a tooltip appears only while the cursor is
        // over a tab.
        if (this.hoveredTabTooltip != null) {
            graphics.method_51438(this.field_22793, class_2561.method_43470(this.hoveredTabTooltip), mouseX, mouseY);
        }
    }

    /**
     * Draws one square tile per category with the active one lit, and records which tile is under
     * the cursor for the tooltip pass at the end of render.
     */
    private void renderTabs(class_332 graphics, int mouseX, int mouseY) {
        List<String> categories = tabCategories();
        this.hoveredTabTooltip = null;
        int left = tabsColumnLeft();
        int right = tabsColumnRight();
        int tileSize = tabsColumnWidth();
        int top = tabsTop();
        for (int index = 0; index < categories.size(); index++) {
            String category = categories.get(index);
            // Tiles repeat every tileSize + 4 px, so with a 28-px column tile 3 starts 96 px below
            // tabsTop; handleTabClick uses the same pitch.
            int tileTop = top + index * (tileSize + 4);
            int tileBottom = tileTop + tileSize;
            boolean active = category.equals(this.activeCategory);
            boolean hovered = mouseX >= left && mouseX < right && mouseY >= tileTop && mouseY < tileBottom;
            if (hovered) {
                // Hovering shows the category name as a tooltip instead of text on the tab.
                this.hoveredTabTooltip = category;
            }
            // Black outline, then the face (light when active), then 2-px white top and left edges
            // and 2-px grey bottom and right edges for a raised bevel.
            graphics.method_25294(left, tileTop, right, tileBottom, OUTLINE);
            graphics.method_25294(left + 1, tileTop + 1, right - 1, tileBottom - 1, active ? FRAME_LIGHT : SLOT_FACE);
            graphics.method_25294(left + 1, tileTop + 1, right - 1, tileTop + 3, PANEL_HIGHLIGHT);
            graphics.method_25294(left + 1, tileTop + 1, left + 3, tileBottom - 1, PANEL_HIGHLIGHT);
            graphics.method_25294(right - 3, tileTop + 1, right - 1, tileBottom - 1, PANEL_SHADOW);
            graphics.method_25294(left + 1, tileBottom - 3, right - 1, tileBottom - 1, PANEL_SHADOW);

            int iconSize = 16;
            // Centres a 16-px item icon in the tile with a (28 - 16) / 2 = 6 px inset.
            int iconX = left + (tileSize - iconSize) / 2;
            int iconY = tileTop + (tileSize - iconSize) / 2;
            graphics.method_51427(new class_1799(categoryIcon(category)), iconX, iconY);
        }
    }

    private void renderCardList(class_332 graphics, int mouseX, int mouseY) {
        // Clips drawing to the list viewport so that cards cut by the scroll offset are trimmed at
        // its edges; the matching call after the loop ends the clip.
        graphics.method_44379(listLeft(), listTop(), listRight(), listBottom());
        for (CardRow row : cardRows()) {
            // Skips cards lying wholly above or below the viewport; a card whose edge only touches
            // the boundary is skipped too, because the comparisons are inclusive.
            if (row.y() + CARD_HEIGHT <= listTop() || row.y() >= listBottom()) {
                continue;
            }
            renderCardRow(graphics, row, mouseX, mouseY);
        }
        graphics.method_44380();
    }

    /**
     * A vanilla creative-inventory scroller in the gutter between the card list
     * and the tracked strip. No thumb when the list fits the viewport.
     */
    private void renderScrollbar(class_332 graphics) {
        int trackLeft = scrollbarTrackLeft();
        renderScrollbarGroove(graphics, trackLeft, listTop(), trackLeft + SCROLLBAR_TRACK_WIDTH, listBottom());
        int maxScroll = maxScroll();
        if (maxScroll <= 0) {
            return;
        }
        int trackTop = listTop();
        int trackHeight = listBottom() - listTop();
        // The thumb moves by the scroll fraction of the track height minus the thumb and 2 px.
        // With a 220-px track, maxScroll 140 and scroll 70, that is 0.5 * 203 = 101 px down.
        float scrollOffs = (float) this.recipeScroll / maxScroll;
        int thumbY = trackTop + (int) ((trackHeight - SCROLLBAR_THUMB_HEIGHT - 2) * scrollOffs);
        graphics.method_52706(SCROLLER_SPRITE, scrollbarLeft(), thumbY, SCROLLBAR_THUMB_WIDTH, SCROLLBAR_THUMB_HEIGHT);
    }

    /**
     * Draws one card: preview, title, lock icon, requirement line, progress bar with count, and a
     * button labelled Unlocked, Tracked or Track in that priority.
     */
    private void renderCardRow(class_332 graphics, CardRow row, int mouseX, int mouseY) {
        RecipeDefinition recipe = row.recipe();
        int y = row.y();
        int left = listLeft();
        int right = listRight();
        // Selection compares ids against the state's selected id; the selected card gets the
        // lighter fill.
        boolean selected = recipe.id().equals(this.trackerState.selectedRecipeId());
        boolean tracked = this.trackerState.isTracked(recipe.id());
        int progress = this.trackerState.progressFor(recipe.id());
        int required = recipe.requiredCount();
        // Unlocked means progress has reached the required count; the same test drives the lock
        // icon, the button label and whether clicking the button tracks.
        boolean unlocked = progress >= required;

        panel(graphics, left, y, right, y + CARD_HEIGHT, selected ? FRAME_LIGHT : FRAME_MID);

        // Small preview of the actual recipe grid.
        renderGridPreview(graphics, left + 8, y + 6, 18, recipe.output(), recipe.grid());

        // The text column starts 118 px in, clear of the 18-px-slot preview, which starts 8 px in
        // and ends 8 + 54 + 6 + 14 + 18 = 100 px in.
        int textLeft = left + 118;
        graphics.method_51433(this.field_22793, recipe.title(), textLeft, y + 8, LABEL, false);

        // The 20-px icon's right edge sits 10 px left of the track button, 23 px below the card
        // top.
        int lockIconRight = trackButtonLeft() - 10;
        int lockIconTop = y + 23;
        graphics.method_52706(unlocked ? UNLOCKED_ICON : LOCKED_ICON, lockIconRight - LOCK_ICON_SIZE, lockIconTop, LOCK_ICON_SIZE, LOCK_ICON_SIZE);

        graphics.method_51433(this.field_22793, recipe.requirementText(), textLeft, y + 22, LABEL, false);
        int barLeft = textLeft;
        int barWidth = 130;
        int barY = y + 40;
        renderProgressBar(graphics, barLeft, barY, barWidth, progress, required);
        // The count text sits 8 px right of the 130-px bar, raised 2 px to line up with it.
        graphics.method_51433(this.field_22793, progress + " / " + required, barLeft + barWidth + 8, barY - 2, LABEL, false);

        int buttonLeft = trackButtonLeft();
        // The button top is 25 px into the card; handleCardClick uses the same offset to decide
        // between tracking and selecting.
        int buttonTop = y + 25;
        boolean hovered = mouseX >= buttonLeft && mouseX < buttonLeft + TRACK_BUTTON_WIDTH && mouseY >= buttonTop && mouseY < buttonTop + TRACK_BUTTON_HEIGHT;
        renderVanillaButton(graphics, buttonLeft, buttonTop, buttonLeft + TRACK_BUTTON_WIDTH, buttonTop + TRACK_BUTTON_HEIGHT, unlocked ? "Unlocked" : tracked ? "Tracked" : "Track", hovered);
    }

    /**
     * Fills the area below the card list with the selected recipe: a larger grid, title,
     * requirement, progress, effect, ingredient summary, wrapped rationale and a 140 x 22 track
     * button.
     */
    private void renderDrawer(class_332 graphics, int mouseX, int mouseY) {
        // The drawer always follows the state's selected id, so selecting a card or a recent
        // unlock changes what it shows.
        RecipeDefinition recipe = RecipeCatalog.byId(this.trackerState.selectedRecipeId());
        int left = listLeft();
        int right = listRight();
        int top = drawerTop();
        int bottom = drawerBottom();
        panel(graphics, left, top, right, bottom, FRAME_LIGHT);

        int gridX = left + 14;
        int gridY = top + 14;
        renderGridPreview(graphics, gridX, gridY, DRAWER_SLOT_SIZE, recipe.output(), recipe.grid());

        int textX = drawerTextX();
        graphics.method_51433(this.field_22793, recipe.title(), textX, top + 12, LABEL, false);
        graphics.method_51433(this.field_22793, "Requirement: " + recipe.requirementText(), textX, top + 28, LABEL, false);
        int progress = this.trackerState.progressFor(recipe.id());
        int required = recipe.requiredCount();
        graphics.method_51433(this.field_22793, "Progress: " + progress + " / " + required, textX, top + 42, LABEL, false);
        // The tangible effect the recipe grants, separate from how to unlock it.
        graphics.method_51433(this.field_22793, recipe.unlockEffectText(), textX, top + 58, UNLOCKED_GREEN, false);

        graphics.method_51433(this.field_22793, "Ingredients: " + ingredientSummary(recipe), textX, top + 74, LABEL, false);
        int buttonLeft = drawerTrackButtonLeft();
        int buttonTop = drawerTrackButtonTop();
        // Clips the rationale to the band from 90 px below the drawer top to 4 px above the track
        // button, so long text is cut off rather than covering the button.
        graphics.method_44379(left, top + 90, right, buttonTop - 4);
        // Wraps to the width from the text column to 10 px inside the drawer's right edge, at 10
        // px per line.
        drawWrapped(graphics, "Why: " + recipe.designRationale(), textX, top + 90, right - 10 - textX, LABEL_MUTED, 10);
        graphics.method_44380();

        boolean tracked = this.trackerState.isTracked(recipe.id());
        boolean unlocked = progress >= required;
        // These 140 x 22 button bounds match handleDrawerTrackClick exactly.
        boolean hovered = mouseX >= buttonLeft && mouseX < buttonLeft + 140 && mouseY >= buttonTop && mouseY < buttonTop + 22;
        renderVanillaButton(graphics, buttonLeft, buttonTop, buttonLeft + 140, buttonTop + 22, unlocked ? "Unlocked" : tracked ? "Tracked" : "Track Recipe", hovered);
    }

    private int trackedTabsTop() { return mainTop(); }

    private int trackedTabsBottom() { return trackedTabsTop() + TRACKED_PANEL_TAB_HEIGHT; }

    /**
     * The panel body starts 6 px below the 20-px tab bar.
     */
    private int trackedPanelTop() { return trackedTabsBottom() + 6; }

    /**
     * Draws the tab bar, the panel frame, then the body for the active tab; any value other than
     * Recent shows the tracking list.
     */
    private void renderTrackedPanel(class_332 graphics, int mouseX, int mouseY) {
        renderTrackedPanelTabs(graphics, mouseX, mouseY);
        int left = trackedStripLeft();
        int right = trackedStripRight();
        int top = trackedPanelTop();
        int bottom = mainBottom();
        panel(graphics, left, top, right, bottom, FRAME_MID);
        if (TRACKED_TAB_RECENT.equals(this.trackedPanelTab)) {
            renderRecentActivity(graphics, left, top, right, bottom, mouseX, mouseY);
        } else {
            renderTrackingList(graphics, left, top, right, bottom, mouseX, mouseY);
        }
    }

    private void renderTrackedPanelTabs(class_332 graphics, int mouseX, int mouseY) {
        int left = trackedStripLeft();
        int right = trackedStripRight();
        int top = trackedTabsTop();
        int bottom = trackedTabsBottom();
        // Splits the strip evenly, so 170 px gives two 85-px tabs; the last tab runs to the right
        // edge so a leftover pixel from an odd width is not left bare.
        int tabWidth = (right - left) / TRACKED_PANEL_TABS.size();
        for (int index = 0; index < TRACKED_PANEL_TABS.size(); index++) {
            String tab = TRACKED_PANEL_TABS.get(index);
            int tabLeft = left + index * tabWidth;
            int tabRight = index == TRACKED_PANEL_TABS.size() - 1 ? right : tabLeft + tabWidth;
            boolean active = tab.equals(this.trackedPanelTab);
            graphics.method_25294(tabLeft, top, tabRight, bottom, OUTLINE);
            graphics.method_25294(tabLeft + 1, top + 1, tabRight - 1, bottom - 1, active ? FRAME_LIGHT : FRAME_MID);
            graphics.method_25294(tabLeft + 1, top + 1, tabRight - 1, top + 3, PANEL_HIGHLIGHT);
            graphics.method_25294(tabLeft + 1, bottom - 3, tabRight - 1, bottom - 1, PANEL_SHADOW);
            int textWidth = this.field_22793.method_1727(tab);
            // Centres the label horizontally with at least a 2-px inset, and vertically as
            // 8-px-tall text in the bar.
            graphics.method_51433(this.field_22793, tab, tabLeft + Math.max(2, (tabWidth - textWidth) / 2), top + (bottom - top - 8) / 2, LABEL, false);
        }
    }

    /**
     * Rows start 26 px into the panel, below the heading, and repeat every 26 px; both drawing and
     * clicking use this.
     */
    private int recentRowTop(int index) {
        return trackedPanelTop() + 8 + 18 + index * (RECENT_ROW_HEIGHT + RECENT_ROW_GAP);
    }

    private void renderRecentActivity(class_332 graphics, int left, int top, int right, int bottom, int mouseX, int mouseY) {
        graphics.method_51433(this.field_22793, "RECENT UNLOCKS", left + 10, top + 10, LABEL_MUTED, false);
        List<ClientTrackerState.RecentUnlock> recent = this.trackerState.recentUnlocks();
        if (recent.isEmpty()) {
            graphics.method_51433(this.field_22793, "Nothing unlocked yet.", left + 10, top + 26, LABEL_MUTED, false);
            return;
        }
        for (int index = 0; index < recent.size(); index++) {
            int rowY = recentRowTop(index);
            // Stops at the first row that would overrun the panel bottom; the click handler stops
            // at the same row, so only drawn rows are clickable.
            if (rowY + RECENT_ROW_HEIGHT > bottom) {
                break;
            }
            RecipeDefinition recipe = RecipeCatalog.byId(recent.get(index).recipeId());
            int rowLeft = left + 4;
            int rowRight = right - 4;
            int rowBottom = rowY + RECENT_ROW_HEIGHT;
            boolean hovered = mouseX >= rowLeft && mouseX < rowRight && mouseY >= rowY && mouseY < rowBottom;
            panel(graphics, rowLeft, rowY, rowRight, rowBottom, hovered ? FRAME_LIGHT : FRAME_MID);
            graphics.method_51427(new class_1799(recipe.output()), rowLeft + 6, rowY + 3);
            // The title fits between the icon column (26 px in) and 6 px before the row's right
            // edge, ending in an ellipsis if cut.
            String title = truncateToWidth(recipe.title(), rowRight - 6 - (rowLeft + 26));
            graphics.method_51433(this.field_22793, title, rowLeft + 26, rowY + 7, LABEL, false);
        }
    }

    /**
     * The button fits its label with 6 px of padding on each side and sits 10 px from the strip's
     * right edge, 4 px below the panel top.
     */
    private int trackNoneButtonWidth() { return this.field_22793.method_1727("Track None") + 12; }

    private int trackNoneButtonLeft(int right) { return right - 10 - trackNoneButtonWidth(); }

    private int trackNoneButtonTop(int top) { return top + 4; }

    private void renderTrackingList(class_332 graphics, int left, int top, int right, int bottom, int mouseX, int mouseY) {
        graphics.method_51433(this.field_22793, "TRACKING", left + 10, top + 10, LABEL_MUTED, false);
        List<String> tracked = this.trackerState.trackedRecipeIds();
        // The button exists only while something is tracked; handleTrackNoneClick checks the same
        // condition.
        if (!tracked.isEmpty()) {
            int buttonLeft = trackNoneButtonLeft(right);
            int buttonTop = trackNoneButtonTop(top);
            int buttonRight = buttonLeft + trackNoneButtonWidth();
            int buttonBottom = buttonTop + TRACK_BUTTON_HEIGHT;
            boolean hovered = mouseX >= buttonLeft && mouseX < buttonRight && mouseY >= buttonTop && mouseY < buttonBottom;
            renderVanillaButton(graphics, buttonLeft, buttonTop, buttonRight, buttonBottom, "Track None", hovered);
        }
        if (tracked.isEmpty()) {
            graphics.method_51433(this.field_22793, "Nothing tracked yet.", left + 10, top + 26, LABEL_MUTED, false);
            return;
        }
        int rowY = top + 26;
        for (String recipeId : tracked) {
            // Each tracked entry takes 36 px: title, a count 12 px lower and a bar 24 px lower;
            // entries that would pass the panel bottom are not drawn.
            if (rowY + 36 > bottom) {
                break;
            }
            RecipeDefinition recipe = RecipeCatalog.byId(recipeId);
            int progress = this.trackerState.progressFor(recipeId);
            int required = recipe.requiredCount();
            String title = truncateToWidth(recipe.title(), right - 20 - (left + 10));
            graphics.method_51433(this.field_22793, title, left + 10, rowY, LABEL, false);
            graphics.method_51433(this.field_22793, progress + " / " + required, left + 10, rowY + 12, LABEL_MUTED, false);
            // The bar spans from 10 px inside the left edge to 10 px inside the right edge.
            renderProgressBar(graphics, left + 10, rowY + 24, right - 20 - left, progress, required);
            rowY += 36;
        }
    }

    /**
     * The fill is width * min(progress, required) / required in integer maths, so progress beyond
     * the requirement shows a full bar; e.g. width 130 at 3 of 4 gives 390 / 4 = 97 px.
     */
    private void renderProgressBar(class_332 graphics, int x, int y, int width, int progress, int required) {
        graphics.method_52706(PROGRESS_BAR_BACKGROUND, x, y, width, PROGRESS_BAR_HEIGHT);
        int filled = width * Math.min(progress, required) / required;
        // Zero fill draws nothing over the background.
        if (filled > 0) {
            graphics.method_52708(PROGRESS_BAR_PROGRESS, PROGRESS_BAR_SPRITE_WIDTH, PROGRESS_BAR_HEIGHT, 0, 0, x, y, filled, PROGRESS_BAR_HEIGHT);
        }
    }

    /**
     * Replaces the list, drawer and strip with one panel from the list's left edge to the content
     * edge, holding four rows whose order must match the indices in handleSettingsClick.
     */
    private void renderSettingsPanel(class_332 graphics, int mouseX, int mouseY) {
        int left = listLeft();
        int right = contentRight();
        int top = mainTop();
        int bottom = mainBottom();
        panel(graphics, left, top, right, bottom, FRAME_LIGHT);
        graphics.method_51433(this.field_22793, "Choose what Better Crafting Recipes shows on this client.", left + 12, top + 10, LABEL_MUTED, false);
        renderSettingsRow(graphics, 0, "Tracker HUD", "Show the tracked recipe's progress bar in the top-left corner.", this.trackerState.settings().trackerHudEnabled(), mouseX, mouseY);
        renderSettingsRow(graphics, 1, "Advancement celebration", "Play particles and a sound when a recipe unlocks.", this.trackerState.settings().advancementCelebrationEnabled(), mouseX, mouseY);
        renderSettingsRow(graphics, 2, "Always show icons", "Use the compact multi-icon HUD row even while only one recipe is tracked.", this.trackerState.settings().alwaysShowIconRowEnabled(), mouseX, mouseY);
        // The position row uses the String overload to show Left or Right instead of ON or OFF.
        renderSettingsRow(graphics, 3, "HUD position", "Which corner of the screen the tracker HUD appears in.",
                this.trackerState.settings().hudOnRight() ? "Right" : "Left", mouseX, mouseY);
    }

    /**
     * Row i starts 28 + 48 * i px below the main top, so row 3 starts 172 px down;
     * settingsToggleHit uses the same formula.
     */
    private int settingsRowTop(int index) { return mainTop() + 28 + index * (SETTINGS_ROW_HEIGHT + SETTINGS_ROW_GAP); }

    /**
     * Boolean rows map to ON or OFF and draw through the String overload.
     */
    private void renderSettingsRow(class_332 graphics, int index, String label, String description, boolean value, int mouseX, int mouseY) {
        renderSettingsRow(graphics, index, label, description, value ? "ON" : "OFF", mouseX, mouseY);
    }

    private void renderSettingsRow(class_332 graphics, int index, String label, String description, String valueText, int mouseX, int mouseY) {
        int left = listLeft() + 12;
        int right = contentRight() - 12;
        int top = settingsRowTop(index);
        int bottom = top + SETTINGS_ROW_HEIGHT;
        panel(graphics, left, top, right, bottom, FRAME_MID);
        graphics.method_51433(this.field_22793, label, left + 10, top + 9, LABEL, false);
        graphics.method_51433(this.field_22793, description, left + 10, top + 24, LABEL_MUTED, false);
        // The toggle is 64 px wide, ends 10 px inside the row, and sits 12 px down at 16 px tall;
        // settingsToggleHit repeats these offsets against contentRight.
        int buttonRight = right - 10;
        int buttonLeft = buttonRight - SETTINGS_TOGGLE_WIDTH;
        int buttonTop = top + 12;
        int buttonBottom = buttonTop + 16;
        boolean hovered = mouseX >= buttonLeft && mouseX < buttonRight && mouseY >= buttonTop && mouseY < buttonBottom;
        renderToggleButton(graphics, buttonLeft, buttonTop, buttonRight, buttonBottom, valueText, hovered);
    }

    /**
     * Maps a boolean to ON or OFF and draws it through the String overload.
     */
    private void renderToggleButton(class_332 graphics, int left, int top, int right, int bottom, boolean value, boolean hovered) {
        renderToggleButton(graphics, left, top, right, bottom, value ? "ON" : "OFF", hovered);
    }

    /**
     * Same bevel as renderVanillaButton, but the text is centred with no minimum inset and drawn
     * without shadow.
     */
    private void renderToggleButton(class_332 graphics, int left, int top, int right, int bottom, String text, boolean hovered) {
        graphics.method_25294(left, top, right, bottom, hovered ? PANEL_HIGHLIGHT : OUTLINE);
        graphics.method_25294(left + 1, top + 1, right - 1, bottom - 1, BUTTON_FACE);
        graphics.method_25294(left + 1, top + 1, right - 1, top + 2, BUTTON_HIGHLIGHT);
        graphics.method_25294(left + 1, top + 1, left + 2, bottom - 1, BUTTON_HIGHLIGHT);
        graphics.method_25294(left + 1, bottom - 3, right - 1, bottom - 1, BUTTON_SHADOW);
        graphics.method_25294(right - 2, top + 1, right - 1, bottom - 1, BUTTON_SHADOW);
        int textWidth = this.field_22793.method_1727(text);
        graphics.method_51433(this.field_22793, text, left + (right - left - textWidth) / 2, top + (bottom - top - 8) / 2, 0xFFFFFFFF, false);
    }

    /**
     * Returns the text unchanged when it fits. Otherwise it cuts the text to the width left after
     * the ellipsis and appends it; Math.max keeps that width from going negative when the space is
     * narrower than the ellipsis.
     */
    private String truncateToWidth(String text, int maxWidth) {
        if (this.field_22793.method_1727(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "...";
        int ellipsisWidth = this.field_22793.method_1727(ellipsis);
        return this.field_22793.method_27523(text, Math.max(0, maxWidth - ellipsisWidth)) + ellipsis;
    }

    /**
     * Splits the text into lines no wider than maxWidth and draws each one lineHeight px below the
     * last; it draws every line, so any vertical limit comes from the caller's clip.
     */
    private void drawWrapped(class_332 graphics, String text, int x, int y, int maxWidth, int color, int lineHeight) {
        int lineY = y;
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(text), maxWidth)) {
            graphics.method_51430(this.field_22793, line, x, lineY, color, false);
            lineY += lineHeight;
        }
    }

    /**
     * Delegates so every panel here shares VanillaPanelStyle's bevel.
     */
    private void panel(class_332 graphics, int left, int top, int right, int bottom, int fill) {
        VanillaPanelStyle.panel(graphics, left, top, right, bottom, fill);
    }

    /**
     * The outline turns white on hover, with a 1-px highlight on top and left, a 2-px shadow at
     * the bottom and a 1-px shadow on the right. The label is centred with a 2-px minimum inset,
     * so a label wider than the button starts just inside its left edge.
     */
    private void renderVanillaButton(class_332 graphics, int left, int top, int right, int bottom, String label, boolean hovered) {
        graphics.method_25294(left, top, right, bottom, hovered ? PANEL_HIGHLIGHT : OUTLINE);
        graphics.method_25294(left + 1, top + 1, right - 1, bottom - 1, BUTTON_FACE);
        graphics.method_25294(left + 1, top + 1, right - 1, top + 2, BUTTON_HIGHLIGHT);
        graphics.method_25294(left + 1, top + 1, left + 2, bottom - 1, BUTTON_HIGHLIGHT);
        graphics.method_25294(left + 1, bottom - 3, right - 1, bottom - 1, BUTTON_SHADOW);
        graphics.method_25294(right - 2, top + 1, right - 1, bottom - 1, BUTTON_SHADOW);
        int textWidth = this.field_22793.method_1727(label);
        graphics.method_51433(this.field_22793, label, left + Math.max(2, (right - left - textWidth) / 2), top + (bottom - top - 8) / 2, 0xFFFFFFFF, true);
    }

    /**
     * A real recipe grid (3x3 ingredient slots, arrow, output slot) drawn from
     * the actual recipe data.
     */
    private void renderGridPreview(class_332 graphics, int x, int y, int slotSize, class_1792 output, List<class_1792> grid) {
        // Centres 16-px items in each slot: 18-px slots give a 1-px inset, 20-px slots 2 px.
        int itemOffset = (slotSize - 16) / 2;
        // The grid is read as 9 entries in row-major order, with index % 3 the column and index /
        // 3 the row; null entries leave the slot empty.
        for (int index = 0; index < 9; index++) {
            int slotX = x + (index % 3) * slotSize;
            int slotY = y + (index / 3) * slotSize;
            renderSlot(graphics, slotX, slotY, slotSize);
            class_1792 item = grid.get(index);
            if (item != null) {
                graphics.method_51427(new class_1799(item), slotX + itemOffset, slotY + itemOffset);
            }
        }
        // The arrow sits 6 px past the grid, centred vertically, and the output slot is a fixed 18
        // px placed 14 px further on, whatever slotSize is.
        int arrowX = x + 3 * slotSize + 6;
        int arrowY = y + (3 * slotSize) / 2 - 4;
        graphics.method_51433(this.field_22793, ">", arrowX, arrowY, LABEL, false);
        int outputX = arrowX + 14;
        int outputY = y + (3 * slotSize) / 2 - 8;
        renderSlot(graphics, outputX, outputY, 18);
        graphics.method_51427(new class_1799(output), outputX + 1, outputY + 1);
    }

    /**
     * Sunken slot look: a dark 1-px top and left edge and a white 1-px bottom and right edge.
     */
    private void renderSlot(class_332 graphics, int x, int y, int size) {
        graphics.method_25294(x, y, x + size, y + size, SLOT_FACE);
        graphics.method_25294(x, y, x + size, y + 1, SLOT_SHADOW);
        graphics.method_25294(x, y, x + 1, y + size, SLOT_SHADOW);
        graphics.method_25294(x, y + size - 1, x + size, y + size, PANEL_HIGHLIGHT);
        graphics.method_25294(x + size - 1, y, x + size, y + size, PANEL_HIGHLIGHT);
    }

    private void renderScrollbarGroove(class_332 graphics, int left, int top, int right, int bottom) {
        VanillaPanelStyle.groove(graphics, left, top, right, bottom, FRAME_MID);
    }

    /**
     * Counts each non-null grid item, keeping first-seen order through the linked map, and joins
     * the entries as count, "x " and display name, separated by commas. Item A in three slots,
     * then item B in two, gives "3x A, 2x B"; a grid of only nulls gives an empty string.
     */
    private static String ingredientSummary(RecipeDefinition recipe) {
        Map<class_1792, Integer> counts = new LinkedHashMap<>();
        for (class_1792 item : recipe.grid()) {
            if (item != null) {
                counts.merge(item, 1, Integer::sum);
            }
        }
        return counts.entrySet().stream()
                .map(entry -> entry.getValue() + "x " + new class_1799(entry.getKey()).method_7964().getString())
                .collect(Collectors.joining(", "));
    }

    /**
     * Total card height minus the viewport, floored at 0; e.g. 5 cards (360 px) in a 220-px
     * viewport gives 140. It depends on window size and category, so it is recomputed on every
     * use.
     */
    private int maxScroll() {
        int viewportHeight = listBottom() - listTop();
        int rowCount = RecipeCatalog.filter(this.activeCategory).size();
        int contentHeight = rowCount * (CARD_HEIGHT + ROW_GAP);
        return Math.max(0, contentHeight - viewportHeight);
    }

    /**
     * On the journal page, each wheel step moves 32 px, up when verticalAmount is positive,
     * clamped to 0..maxScroll(); the event is consumed even when the list cannot scroll. The
     * settings page passes the event to the base screen.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!this.settingsPage) {
            this.recipeScroll = Math.clamp(this.recipeScroll - (int) (verticalAmount * 32), 0, maxScroll());
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Only left clicks are handled here; other buttons go straight to the base screen.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Header controls are checked first, so they work on both pages.
            if (handleSettingsButtonClick(mouseX, mouseY)) {
                return true;
            }
            if (handleTabClick(mouseX, mouseY)) {
                // Selecting a category also leaves the settings page.
                this.settingsPage = false;
                return true;
            }
            if (this.settingsPage) {
                if (handleSettingsClick(mouseX, mouseY)) {
                    return true;
                }
            } else {
                // These handlers run in this order and the first hit consumes the click; the
                // tracked strip and scrollbar are tested before the cards and the drawer button.
                if (handleTrackedPanelTabClick(mouseX, mouseY)) {
                    return true;
                }
                if (handleRecentActivityClick(mouseX, mouseY)) {
                    return true;
                }
                if (handleTrackNoneClick(mouseX, mouseY)) {
                    return true;
                }
                if (handleScrollbarClick(mouseX, mouseY)) {
                    return true;
                }
                if (handleCardClick(mouseX, mouseY)) {
                    return true;
                }
                if (handleDrawerTrackClick(mouseX, mouseY)) {
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * While dragging, the thumb centre follows the cursor: fraction = (mouseY - trackTop - 7.5) /
     * (trackHeight - 15), clamped to 0..1, times maxScroll, rounded. With a 220-px track, the
     * cursor 117.5 px down and maxScroll 140, 110 / 205 is about 0.537, giving a scroll of 75.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.scrollDragging) {
            int trackTop = listTop();
            int trackHeight = listBottom() - listTop();
            float scrollOffs = ((float) mouseY - trackTop - SCROLLBAR_THUMB_HEIGHT / 2.0f) / (trackHeight - SCROLLBAR_THUMB_HEIGHT);
            scrollOffs = Math.max(0.0f, Math.min(1.0f, scrollOffs));
            this.recipeScroll = Math.round(scrollOffs * maxScroll());
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Any button release ends a scrollbar drag before the base screen handles the event.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        this.scrollDragging = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Starts a drag only when the list can scroll and the press is inside the 18-px track spanning
     * the list's height; the offset moves only on the first drag event.
     */
    private boolean handleScrollbarClick(double mouseX, double mouseY) {
        int maxScroll = maxScroll();
        if (maxScroll <= 0) {
            return false;
        }
        // Grabbing anywhere in the gutter track starts a drag.
        int trackLeft = scrollbarTrackLeft();
        if (mouseX < trackLeft || mouseX >= trackLeft + SCROLLBAR_TRACK_WIDTH
                || mouseY < listTop() || mouseY >= listBottom()) {
            return false;
        }
        this.scrollDragging = true;
        return true;
    }

    /**
     * The track sits 4 px right of the list, and the thumb is centred in it with a (18 - 12) / 2 =
     * 3 px inset.
     */
    private int scrollbarTrackLeft() { return listRight() + 4; }

    private int scrollbarLeft() {
        return scrollbarTrackLeft() + (SCROLLBAR_TRACK_WIDTH - SCROLLBAR_THUMB_WIDTH) / 2;
    }

    /**
     * A hit flips between the journal and settings pages and consumes the click.
     */
    private boolean handleSettingsButtonClick(double mouseX, double mouseY) {
        if (mouseX < settingsButtonLeft() || mouseX >= settingsButtonRight() || mouseY < settingsButtonTop() || mouseY >= settingsButtonBottom()) {
            return false;
        }

        this.settingsPage = !this.settingsPage;
        return true;
    }

    /**
     * Rejects clicks outside the tab column, then finds the tile using the same 32-px pitch as
     * renderTabs; clicks in the 4-px gaps or below the last tile fall through. A hit switches
     * category and resets the scroll so the new list starts at its top.
     */
    private boolean handleTabClick(double mouseX, double mouseY) {
        int left = tabsColumnLeft();
        int right = tabsColumnRight();
        if (mouseX < left || mouseX >= right) {
            return false;
        }

        List<String> categories = tabCategories();
        int tileSize = tabsColumnWidth();
        int top = tabsTop();
        for (int index = 0; index < categories.size(); index++) {
            int tileTop = top + index * (tileSize + 4);
            int tileBottom = tileTop + tileSize;
            if (mouseY >= tileTop && mouseY < tileBottom) {
                this.activeCategory = categories.get(index);
                this.recipeScroll = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * Hit-tests only the cards the list loop would draw. A click on the track button of a card not
     * yet unlocked tracks it; any other click on the card selects it, including the button area of
     * an unlocked card.
     */
    private boolean handleCardClick(double mouseX, double mouseY) {
        if (mouseX < listLeft() || mouseX >= listRight()) {
            return false;
        }

        for (CardRow row : cardRows()) {
            int y = row.y();
            if (y + CARD_HEIGHT <= listTop() || y >= listBottom()) {
                continue;
            }
            if (mouseY < y || mouseY >= y + CARD_HEIGHT) {
                continue;
            }
            int buttonLeft = trackButtonLeft();
            int buttonTop = y + 25;
            boolean unlocked = this.trackerState.progressFor(row.recipe().id()) >= row.recipe().requiredCount();
            boolean onTrack = !unlocked && mouseX >= buttonLeft && mouseX < buttonLeft + TRACK_BUTTON_WIDTH && mouseY >= buttonTop && mouseY < buttonTop + TRACK_BUTTON_HEIGHT;
            if (onTrack) {
                this.trackerState.trackRecipe(row.recipe().id());
            } else {
                this.trackerState.selectRecipe(row.recipe().id());
            }
            return true;
        }
        return false;
    }

    /**
     * Maps the x offset to a tab using the same even width as drawing. Math.min keeps a click in
     * the last tab's extra pixels on that tab: a 171-px strip gives tabs 85 px wide, and an offset
     * of 170 gives index 2, clamped to 1.
     */
    private boolean handleTrackedPanelTabClick(double mouseX, double mouseY) {
        int left = trackedStripLeft();
        int right = trackedStripRight();
        int top = trackedTabsTop();
        int bottom = trackedTabsBottom();
        if (mouseX < left || mouseX >= right || mouseY < top || mouseY >= bottom) {
            return false;
        }
        int tabWidth = (right - left) / TRACKED_PANEL_TABS.size();
        int index = Math.min(TRACKED_PANEL_TABS.size() - 1, (int) ((mouseX - left) / tabWidth));
        this.trackedPanelTab = TRACKED_PANEL_TABS.get(index);
        return true;
    }

    /**
     * Active only while the Recent tab is shown. Row bounds follow recentRowTop and stop at the
     * same overflowing row as the drawing loop; a hit selects the unlocked recipe so the drawer
     * shows it.
     */
    private boolean handleRecentActivityClick(double mouseX, double mouseY) {
        if (!TRACKED_TAB_RECENT.equals(this.trackedPanelTab)) {
            return false;
        }
        int left = trackedStripLeft() + 4;
        int right = trackedStripRight() - 4;
        if (mouseX < left || mouseX >= right) {
            return false;
        }
        List<ClientTrackerState.RecentUnlock> recent = this.trackerState.recentUnlocks();
        for (int index = 0; index < recent.size(); index++) {
            int rowY = recentRowTop(index);
            if (rowY + RECENT_ROW_HEIGHT > mainBottom()) {
                break;
            }
            if (mouseY >= rowY && mouseY < rowY + RECENT_ROW_HEIGHT) {
                this.trackerState.selectRecipe(recent.get(index).recipeId());
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors the drawing condition (Tracking tab shown and at least one recipe tracked) and the
     * same button geometry, then clears every tracked recipe through the state.
     */
    private boolean handleTrackNoneClick(double mouseX, double mouseY) {
        if (!TRACKED_TAB_TRACKING.equals(this.trackedPanelTab) || this.trackerState.trackedRecipeIds().isEmpty()) {
            return false;
        }
        int right = trackedStripRight();
        int buttonLeft = trackNoneButtonLeft(right);
        int buttonTop = trackNoneButtonTop(trackedPanelTop());
        int buttonRight = buttonLeft + trackNoneButtonWidth();
        int buttonBottom = buttonTop + TRACK_BUTTON_HEIGHT;
        if (mouseX >= buttonLeft && mouseX < buttonRight && mouseY >= buttonTop && mouseY < buttonBottom) {
            this.trackerState.clearTrackedRecipes();
            return true;
        }
        return false;
    }

    /**
     * Uses the drawer's 140 x 22 button bounds. It tracks the selected recipe only while it is
     * below its requirement; on an unlocked recipe the click is still consumed but changes
     * nothing.
     */
    private boolean handleDrawerTrackClick(double mouseX, double mouseY) {
        int buttonLeft = drawerTrackButtonLeft();
        int buttonTop = drawerTrackButtonTop();
        if (mouseX >= buttonLeft && mouseX < buttonLeft + 140 && mouseY >= buttonTop && mouseY < buttonTop + 22) {
            RecipeDefinition recipe = RecipeCatalog.byId(this.trackerState.selectedRecipeId());
            if (this.trackerState.progressFor(recipe.id()) < recipe.requiredCount()) {
                this.trackerState.trackRecipe(recipe.id());
            }
            return true;
        }
        return false;
    }

    /**
     * Indices 0 to 3 must match the row order in renderSettingsPanel: HUD, celebration, icon row,
     * HUD position.
     */
    private boolean handleSettingsClick(double mouseX, double mouseY) {
        if (settingsToggleHit(mouseX, mouseY, 0)) {
            this.trackerState.toggleTrackerHud();
            return true;
        }
        if (settingsToggleHit(mouseX, mouseY, 1)) {
            this.trackerState.toggleAdvancementCelebration();
            return true;
        }
        if (settingsToggleHit(mouseX, mouseY, 2)) {
            this.trackerState.toggleAlwaysShowIconRow();
            return true;
        }
        if (settingsToggleHit(mouseX, mouseY, 3)) {
            this.trackerState.toggleHudPosition();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the toggle rectangle from renderSettingsRow: 12 px of row inset plus 10 px of
     * button inset from the content edge, 64 px wide, 12 px down and 16 px tall.
     */
    private boolean settingsToggleHit(double mouseX, double mouseY, int index) {
        int right = contentRight() - 12 - 10;
        int left = right - SETTINGS_TOGGLE_WIDTH;
        int top = settingsRowTop(index) + 12;
        int bottom = top + 16;
        return mouseX >= left && mouseX < right && mouseY >= top && mouseY < bottom;
    }
}
