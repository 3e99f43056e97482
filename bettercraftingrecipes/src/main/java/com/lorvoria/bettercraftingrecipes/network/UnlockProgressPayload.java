/*
 * Carries a list of integers as a class_8710 identified by better_crafting:unlock_progress. CODEC
 * encodes progress as a collection of class_9135.field_48550 elements through method_56363 and
 * rebuilds the record with its constructor. method_56479 returns TYPE.
 */
package com.lorvoria.bettercraftingrecipes.network;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UnlockProgressPayload(List<Integer> progress) implements class_8710 {
	public static final class_8710.class_9154<UnlockProgressPayload> TYPE = new class_8710.class_9154<>(
		class_2960.method_60655("better_crafting", "unlock_progress")
	);
	public static final class_9139<class_9129, UnlockProgressPayload> CODEC = class_9139.method_56434(
		class_9135.field_48550.method_56433(class_9135.method_56363()), UnlockProgressPayload::progress, UnlockProgressPayload::new
	);

	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
