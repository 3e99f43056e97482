// Stand-in for Minecraft 1.21.1 (not the game): Font, 6 px a character, which wraps at spaces.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	private static final int CHARACTER_WIDTH = 6;

	public int method_1727(String text) {
		return text.length() * CHARACTER_WIDTH;
	}

	/** The longest start of the text that fits the width. */
	public String method_27523(String text, int maxWidth) {
		return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth) / CHARACTER_WIDTH));
	}

	/** Breaks the text into lines no wider than maxWidth, between words. */
	public List<class_5481> method_1728(class_5348 text, int maxWidth) {
		List<class_5481> lines = new ArrayList<>();
		String line = "";
		// A word wider than maxWidth stays whole; the game breaks it.
		for (String word : text.getString().split(" ")) {
			if (!line.isEmpty() && method_1727(line + " " + word) > maxWidth) {
				lines.add(new class_5481(line));
				line = "";
			}
			line = line.isEmpty() ? word : line + " " + word;
		}
		if (!line.isEmpty()) {
			lines.add(new class_5481(line));
		}
		return lines;
	}
}
