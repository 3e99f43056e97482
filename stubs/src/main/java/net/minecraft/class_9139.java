// Stand-in for Minecraft 1.21.1 (not the game): StreamCodec, which writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
	/** Host side: reads one value. */
	V decode(B buffer);

	/** Host side: writes one value. */
	void encode(B buffer, V value);

	static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec, Function<C, T1> getter, Function<T1, C> factory) {
		return new class_9139<>() {
			@Override
			public C decode(B buffer) {
				return factory.apply(codec.decode(buffer));
			}

			@Override
			public void encode(B buffer, C value) {
				codec.encode(buffer, getter.apply(value));
			}
		};
	}

	default <O> class_9139<B, O> method_56433(class_9140<B, V, O> operation) {
		return operation.apply(this);
	}

	/** CodecOperation: turns a codec of S into a codec of T. */
	interface class_9140<B, S, T> {
		class_9139<B, T> apply(class_9139<B, S> codec);
	}
}
