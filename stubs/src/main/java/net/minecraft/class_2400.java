// Stand-in for Minecraft 1.21.1 (not the game): SimpleParticleType, a particle with no options.
package net.minecraft;

public record class_2400(class_2960 id) implements class_2394 {
	@Override
	public String toString() {
		return id.toString();
	}
}
