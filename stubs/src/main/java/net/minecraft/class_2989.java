// Stand-in for Minecraft 1.21.1 (not the game): ServerAdvancementManager, the advancements found on the classpath.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Keeps only each advancement's id and its criterion names. The game also parses the parent,
 * display, rewards and any requirements list, so an advancement the game completes with any one of
 * several criteria counts as done here only when all of them are granted.
 */
public class class_2989 {
	private final Map<class_2960, class_8779> advancements = new HashMap<>();

	/** Loads every data/<namespace>/advancement/<path>.json, as the game does from data packs. */
	public class_2989() {
		try {
			Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
			while (roots.hasMoreElements()) {
				URI root = roots.nextElement().toURI();
				if (root.getScheme().equals("jar")) {
					try (FileSystem jar = FileSystems.newFileSystem(root, Map.of())) {
						load(jar.getPath("/data"));
					}
				} else {
					load(Path.of(root));
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		} catch (URISyntaxException exception) {
			throw new IllegalStateException(exception);
		}
	}

	private void load(Path data) throws IOException {
		try (Stream<Path> files = Files.walk(data)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path relative = data.relativize(file);
				if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("advancement") || !file.toString().endsWith(".json")) {
					continue;
				}
				String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
				class_2960 id = class_2960.method_60655(relative.getName(0).toString(), path.substring(0, path.length() - 5));
				var criteria = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("criteria").keySet();
				advancements.put(id, new class_8779(id, Set.copyOf(criteria)));
			}
		}
	}

	public class_8779 method_12896(class_2960 id) {
		return advancements.get(id);
	}
}
