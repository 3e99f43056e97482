/*
 * Defines a closed set of unlock conditions, each giving a player's current value and a required
 * count, which isUnlocked compares. Two variants read a counter from method_14248 of the player.
 * The third turns an advancement's state into 0 or 1 against a fixed requirement of 1.
 */
package com.lorvoria.bettercraftingrecipes.unlock;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_8779;

public sealed interface RecipeUnlockRule permits
        RecipeUnlockRule.EntityKillCount,
        RecipeUnlockRule.FishCaughtCount,
        RecipeUnlockRule.AdvancementCompleted {

    int requiredCount();

    int currentValue(class_3222 player);

    /**
     * Values above the requirement still pass: with a requirement of 40, a value of 45 unlocks and
     * 39 does not.
     */
    default boolean isUnlocked(class_3222 player) {
        return currentValue(player) >= requiredCount();
    }

    record EntityKillCount(class_1299<?> entityType, int requiredCount) implements RecipeUnlockRule {
        @Override
        public int currentValue(class_3222 player) {
            return player.method_14248().method_15024(class_3468.field_15403, entityType);
        }
    }

    record FishCaughtCount(int requiredCount) implements RecipeUnlockRule {
        @Override
        public int currentValue(class_3222 player) {
            // Unlike EntityKillCount, this reads one fixed counter with no entity type, so the
            // record holds only the threshold.
            return player.method_14248().method_15024(class_3468.field_15419, class_3468.field_15391);
        }
    }

    record AdvancementCompleted(class_2960 advancementId) implements RecipeUnlockRule {
        @Override
        public int requiredCount() {
            return 1;
        }

        @Override
        public int currentValue(class_3222 player) {
            class_8779 advancement = player.method_5682()
                    .method_3851()
                    .method_12896(advancementId);
            // An id the server cannot resolve yields 0, so the rule stays locked rather than
            // throwing.
            if (advancement == null) {
                return 0;
            }

            return player.method_14236().method_12882(advancement).method_740() ? 1 : 0;
        }
    }
}
