// Stand-in for the server's CraftWorld.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.World;

public class CraftWorld implements World {
    /**
     * Starts empty, where the server's CraftWorld wraps a loaded world.
     */
    private final WorldServer world = new WorldServer();

    public WorldServer getHandle() {
        return world;
    }
}
