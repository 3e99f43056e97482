// Stand-in for Minecraft 1.21.1 (not the game): AbstractContainerMenu, a container screen's server side (the gate's mixin shadows its slots).
package net.minecraft;

public abstract class class_1703 {
}
