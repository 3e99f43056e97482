// Stand-in for Minecraft 1.21.1 (not the game): RegistryFriendlyByteBuf, the buffer play packets are written to.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_9129 extends UnpooledHeapByteBuf {
	/**
	 * This buffer holds no registry access, unlike the game's.
	 */
	public class_9129() {
		super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
	}
}
