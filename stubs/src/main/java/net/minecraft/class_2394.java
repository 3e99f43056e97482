// Stand-in for Minecraft 1.21.1 (not the game): ParticleOptions, what a particle burst shows.
package net.minecraft;

public interface class_2394 {
}
