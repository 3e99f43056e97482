// Stand-in for Minecraft 1.21.1 (not the game): ByteBufCodecs, the var-int and list codecs the mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
	/** Seven bits a byte, low bits first; the high bit says another byte follows. */
	public static final class_9139<ByteBuf, Integer> field_48550 = new class_9139<>() {
		@Override
		public Integer decode(ByteBuf buffer) {
			int value = 0;
			int shift = 0;
			byte next;
			do {
				// The game throws once a var-int passes five bytes, but this loop reads on without
				// limit.
				next = buffer.readByte();
				value |= (next & 0x7F) << shift;
				shift += 7;
			} while ((next & 0x80) != 0);
			return value;
		}

		@Override
		public void encode(ByteBuf buffer, Integer value) {
			int rest = value;
			while ((rest & ~0x7F) != 0) {
				buffer.writeByte((rest & 0x7F) | 0x80);
				rest >>>= 7;
			}
			buffer.writeByte(rest);
		}
	};

	private class_9135() {
	}

	/** A var-int count, then each element. */
	public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
		return element -> new class_9139<B, List<V>>() {
			@Override
			public List<V> decode(B buffer) {
				int size = field_48550.decode(buffer);
				List<V> values = new ArrayList<>(size);
				for (int index = 0; index < size; index++) {
					values.add(element.decode(buffer));
				}
				return values;
			}

			@Override
			public void encode(B buffer, List<V> values) {
				field_48550.encode(buffer, values.size());
				for (V value : values) {
					element.encode(buffer, value);
				}
			}
		};
	}
}
