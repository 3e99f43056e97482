/*
 * Holds a fixed list of ten RecipeDefinition entries and answers queries over it: the whole list,
 * the distinct category names in first-seen order, the entries of one category, and a lookup by
 * string id. ALL is built with List.of, so the list itself cannot be changed. Every query either
 * returns ALL directly or builds an unmodifiable list from it, so callers can share results
 * without copying. All lookups are linear scans over ALL in declaration order.
 */
package com.lorvoria.bettercraftingrecipes.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

public final class RecipeCatalog {
	/**
	 * filter treats this name as "no filtering". No entry uses it as its category, so categories()
	 * does not return it, and a caller that wants an "All" option must add it itself.
	 */
	public static final String ALL_CATEGORY = "All";
	/**
	 * The order here is the order that all(), filter and categories() report. Each grid uses
	 * Arrays.asList rather than List.of because some slots are null, which List.of would reject
	 * with a NullPointerException. RecipeDefinition still requires exactly nine entries.
	 * requirementText is written by hand and not derived from requiredCount, so the two must
	 * change together ("Kill 30 Blazes" goes with 30). Some entries reuse their output inside
	 * their own grid; for example, the wet sponge entry has class_1802.field_8554 as both output
	 * and centre slot.
	 */
	private static final List<RecipeDefinition> ALL = List.of(
		new RecipeDefinition(
			"early_logistics_shulker_box",
			"Early Logistics Shulker Box",
			"Logistics",
			"Kill Blazes",
			"Kill 30 Blazes",
			30,
			"Unlocks: Craft Shulker Boxes at a Crafting Table",
			"Shulker boxes trivialize early inventory management. Tying them to a Blaze grind means you've already secured a Nether outpost before getting that convenience for free.",
			class_1802.field_8545,
			Arrays.asList(
				class_1802.field_8118, class_1802.field_8118, class_1802.field_8118,
				class_1802.field_8118, class_1802.field_8449, class_1802.field_8118,
				class_1802.field_8118, class_1802.field_8118, class_1802.field_8118
			)
		),

		new RecipeDefinition(
			"monument_wet_sponge_replication",
			"Monument Wet Sponge Replication",
			"Ocean",
			"Defeat Elder Guardians",
			"Defeat 6 Elder Guardians",
			6,
			"Unlocks: Craft Wet Sponges at a Crafting Table",
			"Wet sponges are meant to be a reward for draining an Ocean Monument, not a free early tool. Clearing real Elder Guardians proves you've actually done that first.",
			class_1802.field_8554,
			Arrays.asList(
				class_1802.field_8434, class_1802.field_8434, class_1802.field_8434,
				class_1802.field_8434, class_1802.field_8554, class_1802.field_8434,
				class_1802.field_8434, class_1802.field_8434, class_1802.field_8434
			)
		),

		new RecipeDefinition(
			"saddle",
			"Saddle",
			"Recovery",
			"Tame Horses",
			"Tame 1 Horse",
			1,
			"Unlocks: Craft Saddles at a Crafting Table",
			"Saddles let you cross the world fast very early. Gating one behind actually taming a horse keeps horseback travel tied to real animal husbandry instead of a chest loot roll.",
			class_1802.field_8175,
			Arrays.asList(
				class_1802.field_8745, class_1802.field_8745, class_1802.field_8745,
				class_1802.field_8745, class_1802.field_8276, class_1802.field_8745,
				null, class_1802.field_8620, class_1802.field_8620
			)
		),

		new RecipeDefinition(
			"name_tag",
			"Name Tag",
			"Recovery",
			"Catch Fish",
			"Catch 25 Fish",
			25,
			"Unlocks: Craft Name Tags at a Crafting Table",
			"Name tags are one of the rarest fishing-loot items in vanilla. Catching a real batch of fish here keeps that rarity meaningful instead of skipping straight to crafting one.",
			class_1802.field_8448,
			Arrays.asList(
				null, class_1802.field_8407, class_1802.field_8794,
				null, class_1802.field_8745, class_1802.field_8276,
				null, null, null
			)
		),

		new RecipeDefinition(
			"diamond_horse_armor",
			"Diamond Horse Armor",
			"Recovery",
			"Tame Horses",
			"Tame 1 Horse",
			1,
			"Unlocks: Craft Diamond Horse Armor at a Crafting Table",
			"Diamond Horse Armor is decorative end-game gear for a mount you already own, so it unlocks the moment you've actually got a tamed horse to put it on.",
			class_1802.field_8807,
			Arrays.asList(
				class_1802.field_8477, null, class_1802.field_8477,
				class_1802.field_8477, class_1802.field_8745, class_1802.field_8477,
				class_1802.field_8477, null, class_1802.field_8477
			)
		),

		new RecipeDefinition(
			"trident",
			"Trident",
			"Ocean",
			"Defeat Drowned",
			"Defeat 40 Drowned",
			40,
			"Unlocks: Craft Tridents at a Crafting Table",
			"Tridents are normally a rare Drowned-exclusive drop. Fighting enough Drowned yourself first earns you the right to just craft your own instead of relying on that drop chance.",
			class_1802.field_8547,
			Arrays.asList(
				class_1802.field_8662, class_1802.field_8864, class_1802.field_8662,
				class_1802.field_8864, class_1802.field_8140, class_1802.field_8864,
				class_1802.field_8662, class_1802.field_8207, class_1802.field_8662
			)
		),

		new RecipeDefinition(
			"totem_of_undying",
			"Totem of Undying",
			"Endgame",
			"Defeat Evokers",
			"Defeat 10 Evokers",
			10,
			"Unlocks: Craft Totems of Undying at a Crafting Table",
			"A totem is one of the strongest safety nets in the game. Requiring real Evoker kills, a dangerous mansion/raid mob, keeps it from trivializing survival too early.",
			class_1802.field_8288,
			Arrays.asList(
				class_1802.field_8733, class_1802.field_8494, class_1802.field_8733,
				class_1802.field_8494, class_1802.field_8463, class_1802.field_8494,
				class_1802.field_8733, class_1802.field_38746, class_1802.field_8733
			)
		),

		new RecipeDefinition(
			"elytra",
			"Elytra",
			"Endgame",
			"Obtain an Elytra",
			"Obtain an Elytra",
			1,
			"Unlocks: Craft Elytra at a Crafting Table",
			"Elytra normally come from End City loot. Already owning one through legitimate play is the proof of progress needed before you're trusted to craft spares.",
			class_1802.field_8833,
			Arrays.asList(
				class_1802.field_8614, class_1802.field_8056, class_1802.field_8614,
				class_1802.field_8137, class_1802.field_8058, class_1802.field_8137,
				class_1802.field_8614, class_1802.field_8712, class_1802.field_8614
			)
		),

		new RecipeDefinition(
			"crying_obsidian",
			"Crying Obsidian",
			"Nether",
			"Find a Bastion",
			"Find a Bastion",
			1,
			"Unlocks: Craft Crying Obsidian at a Crafting Table",
			"Crying Obsidian is a Bastion-exclusive resource. Visiting a real Bastion first keeps that structure worth exploring instead of making the material trivially craftable.",
			class_1802.field_22421,
			Arrays.asList(
				class_1802.field_8281, class_1802.field_8070, class_1802.field_8281,
				class_1802.field_8070, class_1802.field_22421, class_1802.field_8070,
				class_1802.field_8281, class_1802.field_8070, class_1802.field_8281
			)
		),

		new RecipeDefinition(
			"spore_blossom",
			"Spore Blossom",
			"Builder",
			"Find a Lush Cave",
			"Find a Lush Cave",
			1,
			"Unlocks: Craft Spore Blossoms at a Crafting Table",
			"Spore Blossoms only grow naturally in Lush Caves. Discovering one for real keeps that biome worth exploring instead of skipping straight to crafting the decoration.",
			class_1802.field_28652,
			Arrays.asList(
				class_1802.field_17523, class_1802.field_28649, class_1802.field_17523,
				class_1802.field_28649, class_1802.field_28652, class_1802.field_28649,
				class_1802.field_28657, class_1802.field_28654, class_1802.field_28657
			)
		)
	);

	private RecipeCatalog() {
	}

	/**
	 * Returns the shared ALL list itself, not a copy. Because it is unmodifiable, callers cannot
	 * alter the catalog through it.
	 */
	public static List<RecipeDefinition> all() {
		return ALL;
	}

	/**
	 * Walks ALL in order and keeps each category the first time it appears. With the current data
	 * the result is Logistics, Ocean, Recovery, Endgame, Nether, Builder. The contains check makes
	 * repeats, such as the three Recovery entries, count once.
	 */
	public static List<String> categories() {
		List<String> categories = new ArrayList<>();
		for (RecipeDefinition recipe : ALL) {
			if (!categories.contains(recipe.category())) {
				categories.add(recipe.category());
			}
		}
		// List.copyOf hands back an unmodifiable snapshot, so the working list is never exposed.
		return List.copyOf(categories);
	}

	/**
	 * null and ALL_CATEGORY both mean no filtering and return ALL itself. Any other name must
	 * match a category exactly, including case.
	 */
	public static List<RecipeDefinition> filter(String category) {
		if (category == null || category.equals(ALL_CATEGORY)) {
			return ALL;
		}
		// Keeps catalog order, so "Ocean" yields the wet sponge entry and then the trident entry.
		// An unknown name such as "ocean" yields an empty list, not an error. Stream.toList
		// returns an unmodifiable list.
		return ALL.stream().filter(recipe -> recipe.category().equals(category)).toList();
	}

	/**
	 * Returns the first entry whose id equals the argument. The ids in ALL are distinct, so that
	 * is the only match. An unknown id, or null, throws IllegalArgumentException with the id in
	 * the message instead of returning null.
	 */
	public static RecipeDefinition byId(String id) {
		return ALL.stream()
			.filter(recipe -> recipe.id().equals(id))
			.findFirst()
			.orElseThrow(() -> new IllegalArgumentException("Unknown recipe id: " + id));
	}
}
