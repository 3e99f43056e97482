// Stand-in for Minecraft 1.21.1 (not the game): DeltaTracker, the frame timing handed to HUD callbacks.
package net.minecraft;

public interface class_9779 {
}
