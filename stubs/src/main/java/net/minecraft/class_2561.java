// Stand-in for Minecraft 1.21.1 (not the game): Component, a piece of chat or screen text.
package net.minecraft;

public interface class_2561 extends class_5348 {
	static class_5250 method_43470(String text) {
		return new class_5250(text);
	}

	/** No language is loaded here, so the text reads as its key, as the game shows an untranslated key. */
	static class_5250 method_43471(String key) {
		return new class_5250(key);
	}
}
