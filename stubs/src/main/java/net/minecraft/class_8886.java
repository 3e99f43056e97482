// Stand-in for Minecraft 1.21.1 (not the game): CrafterBlock (the gate's mixin filters its recipe lookup).
package net.minecraft;

public class class_8886 {
}
