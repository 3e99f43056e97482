/*
 * Calls the mod's mixin handlers through reflection with hand-built arguments. It checks three
 * gates on a locked recipe: crafting gives no result, a click on the result slot is refused with
 * an action-bar message, and the crafter never finds it. The lock follows the blaze kill count
 * against 30 on a class_3222 player. A class_746 player, another recipe id or a null recipe passes
 * through unchanged.
 */
package com.lorvoria.bettercraftingrecipes.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvoria.bettercraftingrecipes.unlock.RecipeUnlock;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1731;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1299;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_3955;
import net.minecraft.class_746;
import net.minecraft.class_8786;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class GateTest {
	/**
	 * Only the first recipe id is gated; the chest recipe uses a vanilla id and must never be
	 * blocked.
	 */
	private static final class_8786<class_3955> SHULKER_BOX = new class_8786<>(RecipeUnlock.recipe("early_logistics_shulker_box"));
	private static final class_8786<class_3955> CHEST = new class_8786<>(class_2960.method_60656("chest"));

	private final class_3222 player = new class_3222(new MinecraftServer());
	private final class_1731 result = new class_1731();

	private static Object handle(Class<?> mixin, Object target, Object... arguments) throws Exception {
		// Picks the first declared method whose name starts with "betterCrafting$".
		// getDeclaredMethods has no fixed order, so this relies on each mixin class declaring one
		// such method; setAccessible allows private handlers.
		Method handler = Arrays.stream(mixin.getDeclaredMethods())
			.filter(method -> method.getName().startsWith("betterCrafting$")).findFirst().orElseThrow();
		handler.setAccessible(true);
		return handler.invoke(target, arguments);
	}

	/**
	 * Returns this so a kill count can be chained in front of the call it affects.
	 */
	private GateTest blazeKills(int count) {
		player.method_14248().set(class_3468.field_15403, class_1299.field_6099, count);
		return this;
	}

	private class_1799 craftingResult(class_1799 stack, class_1657 crafter, class_8786<class_3955> recipeUsed) throws Exception {
		// Stores the recipe on the shared result object as well as passing it, so both carry the
		// same recipe.
		result.setRecipeUsed(recipeUsed);
		return (class_1799) handle(CraftingMenuMixin.class, null, stack, null, null, crafter, null, result, recipeUsed);
	}

	@Test
	void craftingShowsNoResultForALockedRecipeOnly() throws Exception {
		class_1799 box = new class_1799(class_1802.field_8545);
		// Five kills is below 30, so the locked recipe's result becomes class_1799.field_8037.
		// Every other case returns the very stack passed in.
		assertSame(class_1799.field_8037, blazeKills(5).craftingResult(box, player, SHULKER_BOX));
		assertSame(box, craftingResult(box, new class_746(), SHULKER_BOX));
		assertSame(box, craftingResult(box, player, CHEST));
		assertSame(box, craftingResult(box, player, null));
		assertSame(class_1799.field_8037, craftingResult(class_1799.field_8037, player, SHULKER_BOX));
		assertSame(box, blazeKills(30).craftingResult(box, player, SHULKER_BOX));
	}

	private boolean clickCancelled(int slotId, class_1657 clicker) throws Exception {
		AbstractContainerMenuMixin menu = new AbstractContainerMenuMixin() { };
		menu.field_7761 = new class_2371<>();
		menu.field_7761.addAll(List.of(new class_1734(result), new class_1735(new class_1263() { })));
		CallbackInfo callback = new CallbackInfo("method_7593", true);
		// The menu's slots are the result slot at index 0 and one ordinary slot at index 1.
		// Indexes -999 and 2 fall outside the list.
		handle(AbstractContainerMenuMixin.class, menu, slotId, 0, class_1713.field_7790, clicker, callback);
		return callback.isCancelled();
	}

	@Test
	void takingALockedResultIsRefusedWithAnActionBarMessage() throws Exception {
		result.setRecipeUsed(SHULKER_BOX);
		// 29 kills is one short of 30, so taking the result is cancelled and the message reports
		// the requirement.
		assertTrue(blazeKills(29).clickCancelled(0, player));
		assertEquals(List.of("[action bar] Locked: 30 required before crafting."), player.messages);
		for (int slotId : new int[] {1, -999, 2}) {
			assertFalse(clickCancelled(slotId, player), "slot " + slotId);
		}
		assertFalse(clickCancelled(0, new class_746()));
		assertFalse(blazeKills(30).clickCancelled(0, player));
		// Only the first refused click added a message; clicks that go through send none.
		assertEquals(1, player.messages.size());
	}

	private static Optional<?> crafterFinds(Optional<class_8786<class_3955>> found) throws Exception {
		// The callback starts with the found recipe as its return value, and the handler may
		// replace it.
		var callback = new CallbackInfoReturnable<>("method_54475", true, found);
		handle(CrafterBlockMixin.class, null, null, null, callback);
		return callback.getReturnValue();
	}

	@Test
	void theCrafterNeverCraftsAGatedRecipe() throws Exception {
		// The gated recipe comes back empty, while an ungated recipe and an empty result pass
		// through as they were.
		assertEquals(Optional.empty(), crafterFinds(Optional.of(SHULKER_BOX)));
		assertEquals(Optional.of(CHEST), crafterFinds(Optional.of(CHEST)));
		assertEquals(Optional.empty(), crafterFinds(Optional.empty()));
	}
}
