// Stand-in for the server's PlayerInteractManager.
package net.minecraft.server.v1_8_R3;

public class PlayerInteractManager {
    public PlayerInteractManager(WorldServer world) {
    }
}
