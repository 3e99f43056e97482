// Stand-in for Minecraft 1.21.1 (not the game): MutableComponent, the component the factories build.
package net.minecraft;

public record class_5250(String text) implements class_2561 {
	@Override
	public String getString() {
		return text;
	}
}
