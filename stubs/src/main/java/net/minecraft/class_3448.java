// Stand-in for Minecraft 1.21.1 (not the game): StatType, a family of statistics keyed by T.
package net.minecraft;

public record class_3448<T>(class_2960 id) {
}
