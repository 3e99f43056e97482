/*
 * Fixed table of unlock rules for recipes in the better_crafting namespace. Each rule is a kill
 * count of one entity type, a count of fish caught, or a completed advancement. Advancement ids
 * are built in the same namespace as recipe ids. forRecipe returns null for an unlisted recipe, as
 * Map.get does. all hands out the map, which Map.ofEntries makes unmodifiable.
 */
package com.lorvoria.bettercraftingrecipes.unlock;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class RecipeUnlock {
    private static final String NAMESPACE = "better_crafting";

    /**
     * Map.ofEntries rejects duplicate keys, so listing a recipe twice makes class initialisation
     * fail. Different recipes may share a rule's advancement, as saddle and diamond_horse_armor
     * do.
     */
    private static final Map<Identifier, RecipeUnlockRule> BY_RECIPE = Map.ofEntries(
        Map.entry(recipe("early_logistics_shulker_box"), new RecipeUnlockRule.EntityKillCount(EntityType.BLAZE, 30)),
        Map.entry(recipe("monument_wet_sponge_replication"), new RecipeUnlockRule.EntityKillCount(EntityType.ELDER_GUARDIAN, 6)),
        Map.entry(recipe("trident"), new RecipeUnlockRule.EntityKillCount(EntityType.DROWNED, 40)),
        Map.entry(recipe("totem_of_undying"), new RecipeUnlockRule.EntityKillCount(EntityType.EVOKER, 10)),
        Map.entry(recipe("name_tag"), new RecipeUnlockRule.FishCaughtCount(25)),
        Map.entry(recipe("saddle"), new RecipeUnlockRule.AdvancementCompleted(advancement("tame_horse_progress"))),
        Map.entry(recipe("diamond_horse_armor"), new RecipeUnlockRule.AdvancementCompleted(advancement("tame_horse_progress"))),
        Map.entry(recipe("elytra"), new RecipeUnlockRule.AdvancementCompleted(advancement("elytra_progress"))),
        Map.entry(recipe("crying_obsidian"), new RecipeUnlockRule.AdvancementCompleted(advancement("bastion_progress"))),
        Map.entry(recipe("spore_blossom"), new RecipeUnlockRule.AdvancementCompleted(advancement("lush_cave_progress")))
    );

    private RecipeUnlock() {
    }

    public static RecipeUnlockRule forRecipe(Identifier recipeId) {
        return BY_RECIPE.get(recipeId);
    }

    public static Map<Identifier, RecipeUnlockRule> all() {
        return BY_RECIPE;
    }

    /**
     * Public so callers can build the same keys used in this table when calling forRecipe.
     */
    public static Identifier recipe(String path) {
        return Identifier.fromNamespaceAndPath(NAMESPACE, path);
    }

    private static Identifier advancement(String path) {
        return Identifier.fromNamespaceAndPath(NAMESPACE, path);
    }
}
