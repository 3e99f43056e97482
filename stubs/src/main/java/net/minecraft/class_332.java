// Stand-in for Minecraft 1.21.1 (not the game): GuiGraphics, painting plain shapes into an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** Text is drawn with a system font, an item as a plain square and a sprite as a plain box. */
public class class_332 {
	/** Host side: the picture painted so far. */
	public final BufferedImage image;
	/** Host side: every string drawn, tooltips included, in order. */
	public final List<String> texts = new ArrayList<>();
	/** Host side: every item drawn, in order. */
	public final List<class_1792> items = new ArrayList<>();
	private final Graphics2D canvas;
	private final class_4587 pose = new class_4587();

	public class_332(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		canvas = image.createGraphics();
		canvas.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		canvas.setColor(new Color(color, true));
		canvas.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_51427(class_1799 stack, int x, int y) {
		// An empty stack throws here; the game draws nothing.
		items.add(stack.item());
		box(stack.item().id(), x, y, 16, 16);
	}

	public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
		box(sprite, x, y, width, height);
	}

	public void method_52708(class_2960 sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) {
		box(sprite, x, y, width, height);
	}

	public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
		texts.add(text);
		if (shadow) {
			canvas.setColor(new Color(0xFF3F3F3F, true));
			canvas.drawString(text, x + 1, y + 9);
		}
		canvas.setColor(new Color(color, true));
		canvas.drawString(text, x, y + 8);
		return x + font.method_1727(text);
	}

	public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
		return method_51433(font, text.getString(), x, y, color, shadow);
	}

	public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
		return method_51433(font, text.text(), x, y, color, shadow);
	}

	public void method_51438(class_327 font, class_2561 text, int mouseX, int mouseY) {
		int x = mouseX + 12;
		int y = mouseY - 12;
		method_25294(x - 3, y - 3, x + font.method_1727(text.getString()) + 3, y + 11, 0xF0100010);
		method_51433(font, text.getString(), x, y, 0xFFFFFFFF, true);
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		// This replaces the clip; the game intersects nested ones.
		canvas.setClip(x1, y1, x2 - x1, y2 - y1);
	}

	public void method_44380() {
		canvas.setClip(null);
	}

	public class_4587 method_51448() {
		// Pose changes don't move drawing here; the game's do.
		return pose;
	}

	private void box(class_2960 id, int x, int y, int width, int height) {
		method_25294(x, y, x + width, y + height, 0xFF000000 | id.hashCode());
	}
}
