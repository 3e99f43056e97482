// Stand-in for Minecraft 1.21.1 (not the game): Window, sized in scaled GUI pixels.
package net.minecraft;

public class class_1041 {
	/** Host side: the GUI-scaled size. */
	public int width = 854;
	public int height = 480;

	public int method_4486() {
		return width;
	}
}
