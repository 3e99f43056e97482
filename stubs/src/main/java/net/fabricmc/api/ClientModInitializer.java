// Stand-in for Fabric Loader (not the loader): the entrypoint the loader calls on the client.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
