// Stand-in for Minecraft 1.21.1 (not the game): PoseStack, a stack of translations (the host paints flat).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
	private final Deque<float[]> poses = new ArrayDeque<>();

	public class_4587() {
		poses.push(new float[3]);
	}

	public void method_22903() {
		poses.push(poses.peek().clone());
	}

	public void method_46416(float x, float y, float z) {
		float[] pose = poses.peek();
		pose[0] += x;
		pose[1] += y;
		pose[2] += z;
	}

	public void method_22909() {
		poses.pop();
	}
}
