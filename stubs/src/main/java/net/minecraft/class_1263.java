// Stand-in for Minecraft 1.21.1 (not the game): Container, anything that holds item stacks.
package net.minecraft;

public interface class_1263 {
}
