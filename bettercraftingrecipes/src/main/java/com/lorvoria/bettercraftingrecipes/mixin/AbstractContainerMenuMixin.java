/*
 * Vetoes a click on a crafting result before method_7593 runs any of its own logic, if the
 * clicking player has not unlocked that recipe. It reads the recipe recorded in the slot's
 * class_1731 container and looks up its RecipeUnlockRule. If the rule is unmet, it tells the
 * player the required count and cancels the call.
 */
package com.lorvoria.bettercraftingrecipes.mixin;

import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;
import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlockRule;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1731;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
abstract class AbstractContainerMenuMixin {
	@Shadow
	@Final
	public class_2371<class_1735> field_7761;

	@Inject(method = "method_7593", at = @At("HEAD"), cancellable = true)
	private void betterCrafting$denyLockedCraftResult(
		int slotId,
		int button,
		class_1713 actionType,
		class_1657 player,
		CallbackInfo callback
	) {
		// Only class_3222 players are checked. An out-of-range slotId, including a negative one,
		// returns before field_7761.get could throw.
		if (!(player instanceof class_3222 serverPlayer) || slotId < 0 || slotId >= this.field_7761.size()) {
			return;
		}

		class_1735 slot = this.field_7761.get(slotId);
		// Only class_1734 slots backed by a class_1731 container are gated. Every other slot
		// passes through.
		if (!(slot instanceof class_1734) || !(slot.field_7871 instanceof class_1731 resultContainer)) {
			return;
		}

		class_8786<?> recipeHolder = resultContainer.method_7663();
		// With no recipe recorded, there is nothing to gate and the click proceeds.
		if (recipeHolder == null) {
			return;
		}

		class_2960 recipeId = recipeHolder.comp_1932();
		RecipeUnlockRule rule = RecipeUnlock.forRecipe(recipeId);
		// A null rule means the recipe is not gated, so the click proceeds unchanged.
		if (rule != null && !rule.isUnlocked(serverPlayer)) {
			serverPlayer.method_7353(class_2561.method_43470("Locked: " + rule.requiredCount() + " required before crafting."), true);
			callback.cancel();
		}
	}
}
