// Stand-in for Fabric Loader (not the loader): where the game keeps its config files.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** config/ in the game directory, which is the working directory; made on first use. */
	public Path getConfigDir() {
		Path dir = Path.of("config");
		try {
			return Files.createDirectories(dir);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
