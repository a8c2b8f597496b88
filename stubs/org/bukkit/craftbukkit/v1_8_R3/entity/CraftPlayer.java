// Stand-in for the server's CraftPlayer.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
    private final EntityPlayer entity;
    private final String name;

    public CraftPlayer(EntityPlayer entity, String name) {
        this.entity = entity;
        this.name = name;
    }

    public EntityPlayer getHandle() {
        return entity;
    }

    @Override
    public String getName() {
        return name;
    }
}
