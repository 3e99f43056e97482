// Stand-in for Minecraft 1.21.1 (not the game): Items, the item constants the mod uses.
package net.minecraft;

/**
 * Item constants built as plain records that carry a fixed English name and are put in no
 * registry. In the game, Items registers each item and an item's shown name comes from a
 * translation key, so here the language setting changes nothing.
 */
public final class class_1802 {
	public static final class_1792 field_8118 = item("oak_planks", "Oak Planks");
	public static final class_1792 field_8449 = item("ender_eye", "Eye of Ender");
	public static final class_1792 field_8545 = item("shulker_box", "Shulker Box");
	public static final class_1792 field_8434 = item("prismarine_crystals", "Prismarine Crystals");
	public static final class_1792 field_8554 = item("wet_sponge", "Wet Sponge");
	public static final class_1792 field_8745 = item("leather", "Leather");
	public static final class_1792 field_8276 = item("string", "String");
	public static final class_1792 field_8620 = item("iron_ingot", "Iron Ingot");
	public static final class_1792 field_8175 = item("saddle", "Saddle");
	public static final class_1792 field_8407 = item("paper", "Paper");
	public static final class_1792 field_8794 = item("ink_sac", "Ink Sac");
	public static final class_1792 field_8448 = item("name_tag", "Name Tag");
	public static final class_1792 field_8477 = item("diamond", "Diamond");
	public static final class_1792 field_8807 = item("diamond_horse_armor", "Diamond Horse Armor");
	public static final class_1792 field_8662 = item("prismarine_shard", "Prismarine Shard");
	public static final class_1792 field_8864 = item("nautilus_shell", "Nautilus Shell");
	public static final class_1792 field_8140 = item("conduit", "Conduit");
	public static final class_1792 field_8207 = item("heart_of_the_sea", "Heart of the Sea");
	public static final class_1792 field_8547 = item("trident", "Trident");
	public static final class_1792 field_8733 = item("emerald_block", "Block of Emerald");
	public static final class_1792 field_8494 = item("gold_block", "Block of Gold");
	public static final class_1792 field_8463 = item("golden_apple", "Golden Apple");
	public static final class_1792 field_38746 = item("echo_shard", "Echo Shard");
	public static final class_1792 field_8288 = item("totem_of_undying", "Totem of Undying");
	public static final class_1792 field_8614 = item("phantom_membrane", "Phantom Membrane");
	public static final class_1792 field_8056 = item("end_rod", "End Rod");
	public static final class_1792 field_8137 = item("nether_star", "Nether Star");
	public static final class_1792 field_8058 = item("diamond_chestplate", "Diamond Chestplate");
	public static final class_1792 field_8712 = item("dragon_head", "Dragon Head");
	public static final class_1792 field_8833 = item("elytra", "Elytra");
	public static final class_1792 field_8281 = item("obsidian", "Obsidian");
	public static final class_1792 field_8070 = item("ghast_tear", "Ghast Tear");
	public static final class_1792 field_22421 = item("crying_obsidian", "Crying Obsidian");
	public static final class_1792 field_17523 = item("vine", "Vines");
	public static final class_1792 field_28649 = item("flowering_azalea_leaves", "Flowering Azalea Leaves");
	public static final class_1792 field_28652 = item("spore_blossom", "Spore Blossom");
	public static final class_1792 field_28657 = item("big_dripleaf", "Big Dripleaf");
	public static final class_1792 field_28654 = item("moss_block", "Moss Block");
	public static final class_1792 field_8361 = item("knowledge_book", "Knowledge Book");

	private class_1802() {
	}

	private static class_1792 item(String path, String name) {
		return new class_1792(class_2960.method_60656(path), name);
	}
}
