// Stand-in for the server's CraftPlayer.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
    private final EntityPlayer entity;
    private final String name;
    /**
     * Fixed at construction, where the server's player reports its entity's current world.
     */
    private final CraftWorld world;

    public CraftPlayer(EntityPlayer entity, String name, CraftWorld world) {
        this.entity = entity;
        this.name = name;
        this.world = world;
    }

    public EntityPlayer getHandle() {
        return entity;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public CraftWorld getWorld() {
        return world;
    }
}
