/*
 * Checks every catalog recipe against its unlock rule and, for each rule the player meets, calls
 * method_12878 with the criterion "unlock" on the advancement whose id matches the recipe. Control
 * runs from awardCompletedUnlocks through awardIfPresent to celebrate. Particles and a sound play
 * only when that call returns true.
 */
package com.lorvoria.bettercraftingrecipes.unlock;

import com.lorvoria.bettercraftingrecipes.recipe.RecipeCatalog;
import com.lorvoria.bettercraftingrecipes.recipe.RecipeDefinition;

import net.minecraft.class_2398;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8779;

public final class UnlockAdvancementService {
    private UnlockAdvancementService() {
    }

    public static void awardCompletedUnlocks(class_3222 player) {
        for (RecipeDefinition recipe : RecipeCatalog.all()) {
            // recipe.id() is a bare path string, so it is rebuilt into a namespaced id before the
            // table lookup.
            RecipeUnlockRule rule = RecipeUnlock.forRecipe(RecipeUnlock.recipe(recipe.id()));
            if (rule != null && rule.isUnlocked(player)) {
                awardIfPresent(player, recipe.id());
            }
        }
    }

    private static void awardIfPresent(class_3222 player, String recipeId) {
        // Advancement ids mirror the recipe ids.
        class_8779 advancement = player.method_5682()
                .method_3851()
                .method_12896(RecipeUnlock.recipe(recipeId));
        // The null check skips recipes whose advancement the server cannot find. The effects
        // depend on the result of method_12878, not only on the rule passing.
        if (advancement != null && player.method_14236().method_12878(advancement, "unlock")) {
            celebrate(player);
        }
    }

    private static void celebrate(class_3222 player) {
        // Particles are placed 1.0 above the player's y, while the sound below uses the unshifted
        // position.
        player.method_51469().method_14199(
                class_2398.field_11220,
                player.method_23317(),
                player.method_23318() + 1.0,
                player.method_23321(),
                40,
                0.5,
                0.5,
                0.5,
                0.3
        );
        player.method_51469().method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_14709,
                class_3419.field_15248,
                1.0F,
                1.0F
        );
    }
}
