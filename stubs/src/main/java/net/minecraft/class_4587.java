// Stand-in for Minecraft 1.21.1 (not the game): PoseStack; the host paints flat, so a pose changes nothing drawn.
package net.minecraft;

public class class_4587 {
	public void method_22903() {
	}

	public void method_46416(float x, float y, float z) {
	}

	public void method_22909() {
	}
}
