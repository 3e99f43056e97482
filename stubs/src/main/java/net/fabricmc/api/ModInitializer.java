// Stand-in for Fabric Loader (not the loader): the entrypoint the loader calls on both sides.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
