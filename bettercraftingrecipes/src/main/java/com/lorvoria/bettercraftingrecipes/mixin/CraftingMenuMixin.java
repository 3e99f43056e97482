/*
 * Replaces the stack that method_17399 passes to the result container's method_5447 with
 * class_1799.field_8037. This happens when the player is a class_3222 who has not unlocked the
 * recipe recorded in that container. ordinal = 0 targets the first class_1799 local of the method.
 */
package com.lorvoria.bettercraftingrecipes.mixin;

import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlockRule;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3955;
import net.minecraft.class_8566;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1714.class)
abstract class CraftingMenuMixin {

	@ModifyVariable(
		method = "method_17399",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1731;method_5447(ILnet/minecraft/class_1799;)V"),
		ordinal = 0
	)
	private static class_1799 betterCrafting$hideLockedResult(
		class_1799 result,
		class_1703 menu,
		class_1937 level,
		class_1657 player,
		class_8566 craftInput,
		class_1731 resultContainer,
		class_8786<class_3955> recipeHolder
	) {
		// Empty results, and players that are not class_3222, are returned unchanged.
		if(result.method_7960() || !(player instanceof class_3222 serverPlayer)) {
			return result;
		}
		// The rule comes from the holder stored in resultContainer, not from the recipeHolder
		// argument. When nothing is stored, the result is kept.
		class_8786<?> currentHolder = resultContainer.method_7663();
		if(currentHolder == null){
			return result;
		}
		class_2960 recipeId = currentHolder.comp_1932();
		RecipeUnlockRule rule = RecipeUnlock.forRecipe(recipeId);
		// A null rule means the recipe is ungated, and a met rule also keeps the result.
		if(rule != null && !rule.isUnlocked(serverPlayer)){
			return class_1799.field_8037;
		}
		return result;
	}

	
}
