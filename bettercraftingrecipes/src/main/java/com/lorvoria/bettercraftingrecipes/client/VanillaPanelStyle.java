/*
 * Draws rounded, bevelled rectangles in three steps: a black rounded outline, a fill inset by one
 * pixel whose corner radius is one smaller, then two-pixel bands along each inner edge. panel puts
 * the light band on the top and left and the dark band on the bottom and right. groove swaps them.
 * Both use fillRounded for the rounded shapes.
 */
package com.lorvoria.bettercraftingrecipes.client;

import net.minecraft.class_332;

final class VanillaPanelStyle {
	static final int OUTLINE = 0xFF000000;
	static final int FRAME_LIGHT = 0xFFC6C6C6;
	static final int PANEL_HIGHLIGHT = 0xFFFFFFFF;
	static final int PANEL_SHADOW = 0xFF555555;
	private static final int CORNER_RADIUS = 3;

	private VanillaPanelStyle() {
	}

	static void panel(class_332 graphics, int left, int top, int right, int bottom, int fillColor) {
		int radius = CORNER_RADIUS;
		int fillRadius = Math.max(0, radius - 1);
		fillRounded(graphics, left, top, right, bottom, OUTLINE, radius);
		fillRounded(graphics, left + 1, top + 1, right - 1, bottom - 1, fillColor, fillRadius);

		// Each band is two pixels thick and starts fillRadius in from each corner, so it stays off
		// the fill's rounded corners. With fillRadius 2, the top band runs from left + 3 to right
		// - 3.
		graphics.method_25294(left + 1 + fillRadius, top + 1, right - 1 - fillRadius, top + 3, PANEL_HIGHLIGHT);
		graphics.method_25294(left + 1, top + 1 + fillRadius, left + 3, bottom - 1 - fillRadius, PANEL_HIGHLIGHT);
		graphics.method_25294(left + 1 + fillRadius, bottom - 3, right - 1 - fillRadius, bottom - 1, PANEL_SHADOW);
		graphics.method_25294(right - 3, top + 1 + fillRadius, right - 1, bottom - 1 - fillRadius, PANEL_SHADOW);
	}

	static void groove(class_332 graphics, int left, int top, int right, int bottom, int fillColor) {
		int radius = CORNER_RADIUS;
		int fillRadius = Math.max(0, radius - 1);
		fillRounded(graphics, left, top, right, bottom, OUTLINE, radius);
		fillRounded(graphics, left + 1, top + 1, right - 1, bottom - 1, fillColor, fillRadius);

		graphics.method_25294(left + 1 + fillRadius, top + 1, right - 1 - fillRadius, top + 3, PANEL_SHADOW);
		graphics.method_25294(left + 1, top + 1 + fillRadius, left + 3, bottom - 1 - fillRadius, PANEL_SHADOW);
		graphics.method_25294(left + 1 + fillRadius, bottom - 3, right - 1 - fillRadius, bottom - 1, PANEL_HIGHLIGHT);
		graphics.method_25294(right - 3, top + 1 + fillRadius, right - 1, bottom - 1 - fillRadius, PANEL_HIGHLIGHT);
	}

	private static void fillRounded(class_332 graphics, int left, int top, int right, int bottom, int color, int radius) {
		// A span too small to round falls back to a plain rectangle. With radius 3, a width or
		// height of 6 or less would leave no middle band.
		if (radius <= 0 || right - left <= radius * 2 || bottom - top <= radius * 2) {
			graphics.method_25294(left, top, right, bottom, color);
			return;
		}

		// Each of the first and last radius rows is inset by radius - i. For radius 3, the top
		// rows are inset 3, 2 and 1 pixels, which gives a stepped corner.
		for (int i = 0; i < radius; i++) {
			int inset = radius - i;
			graphics.method_25294(left + inset, top + i, right - inset, top + i + 1, color);
			graphics.method_25294(left + inset, bottom - i - 1, right - inset, bottom - i, color);
		}
		// The middle band covers every full-width row between the stepped rows.
		graphics.method_25294(left, top + radius, right, bottom - radius, color);
	}
}
