/*
 * Post-processes the recipe found by method_54475. When that recipe has any RecipeUnlock rule, the
 * returned Optional is replaced by an empty one, so the recipe is not returned from this lookup.
 */
package com.lorvoria.bettercraftingrecipes.mixin;

import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;

import java.util.Optional;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3955;
import net.minecraft.class_8786;
import net.minecraft.class_8886;
import net.minecraft.class_9694;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8886.class)
abstract class CrafterBlockMixin {

	@Inject(
		method = "method_54475",
		at = @At("RETURN"),
		cancellable = true)
	private static void betterCrafting$blockGatedAutoCraft(
		class_1937 level,
		class_9694 input,
		CallbackInfoReturnable<Optional<class_8786<class_3955>>> callback) {
		Optional<class_8786<class_3955>> found = callback.getReturnValue();
		// An empty lookup result is left as it is.
		if (found.isEmpty()) {
			return;
		}

		class_2960 recipeId = found.get().comp_1932();
		// No player is passed in here, so isUnlocked is never consulted. Every gated recipe is
		// blocked regardless of anyone's progress, and ungated recipes keep their result.
		if (RecipeUnlock.forRecipe(recipeId) != null) {
			callback.setReturnValue(Optional.empty());
		}
	}
}
