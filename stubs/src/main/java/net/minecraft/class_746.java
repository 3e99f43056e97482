// Stand-in for Minecraft 1.21.1 (not the game): LocalPlayer, the client's own player.
package net.minecraft;

public class class_746 extends class_1657 {
}
