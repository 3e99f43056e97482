// Stand-in for Fabric API (not the API): what sends packets back on a connection (unused by the mod).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
