// Stand-in for Minecraft 1.21.1 (not the game): Item, with its registry id and English name.
package net.minecraft;

public record class_1792(class_2960 id, String name) {
}
