// Stand-in for Fabric API (not the API): called each frame while the game draws its HUD.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
	Event<HudRenderCallback> EVENT = new Event<HudRenderCallback>(listeners -> (graphics, tickCounter) -> listeners.forEach(listener -> listener.onHudRender(graphics, tickCounter)));

	void onHudRender(class_332 graphics, class_9779 tickCounter);
}
