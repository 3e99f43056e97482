/*
 * Maps recipe ids to the rule that gates each recipe, held as one immutable table built when the
 * class loads. Callers look up one rule with forRecipe or read the whole table with all. Both
 * lookup keys and advancement ids are built from NAMESPACE plus a path, so ids built elsewhere
 * through recipe match these keys.
 */
package com.lorvoria.bettercraftingrecipes.unlock;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_2960;

public final class RecipeUnlock {
    private static final String NAMESPACE = "better_crafting";
    /**
     * Map.ofEntries throws if a key appears twice, so each recipe can have only one rule. Separate
     * recipes may share a rule target, as saddle and diamond_horse_armor do.
     */
    private static final Map<class_2960, RecipeUnlockRule> BY_RECIPE = Map.ofEntries(
            Map.entry(recipe("early_logistics_shulker_box"), new RecipeUnlockRule.EntityKillCount(class_1299.field_6099, 30)),
            Map.entry(recipe("monument_wet_sponge_replication"), new RecipeUnlockRule.EntityKillCount(class_1299.field_6086, 6)),
            Map.entry(recipe("trident"), new RecipeUnlockRule.EntityKillCount(class_1299.field_6123, 40)),
            Map.entry(recipe("totem_of_undying"), new RecipeUnlockRule.EntityKillCount(class_1299.field_6090, 10)),
            Map.entry(recipe("name_tag"), new RecipeUnlockRule.FishCaughtCount(25)),
            Map.entry(recipe("saddle"), new RecipeUnlockRule.AdvancementCompleted(advancement("tame_horse_progress"))),
            Map.entry(recipe("diamond_horse_armor"), new RecipeUnlockRule.AdvancementCompleted(advancement("tame_horse_progress"))),
            Map.entry(recipe("elytra"), new RecipeUnlockRule.AdvancementCompleted(advancement("elytra_progress"))),
            Map.entry(recipe("crying_obsidian"), new RecipeUnlockRule.AdvancementCompleted(advancement("bastion_progress"))),
            Map.entry(recipe("spore_blossom"), new RecipeUnlockRule.AdvancementCompleted(advancement("lush_cave_progress")))
    );

    private RecipeUnlock() {
    }

    /**
     * Returns null for a recipe with no entry, and awardCompletedUnlocks skips such recipes.
     */
    public static RecipeUnlockRule forRecipe(class_2960 recipeId) {
        return BY_RECIPE.get(recipeId);
    }

    /**
     * The map from Map.ofEntries is unmodifiable, so callers cannot change the table through this
     * reference.
     */
    public static Map<class_2960, RecipeUnlockRule> all() {
        return BY_RECIPE;
    }

    public static class_2960 recipe(String path) {
        return class_2960.method_60655(NAMESPACE, path);
    }

    /**
     * Builds ids exactly as recipe does, so an advancement id differs from a recipe id only by its
     * path.
     */
    private static class_2960 advancement(String path) {
        return class_2960.method_60655(NAMESPACE, path);
    }
}
