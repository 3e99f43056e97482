// Stand-in for Minecraft 1.21.1 (not the game): CraftingMenu, the crafting table's menu (the gate's mixin runs inside its result update).
package net.minecraft;

public class class_1714 extends class_1703 {
}
