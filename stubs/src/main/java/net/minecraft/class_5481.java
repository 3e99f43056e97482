// Stand-in for Minecraft 1.21.1 (not the game): FormattedCharSequence, one line of wrapped text.
package net.minecraft;

public record class_5481(String text) {
}
