// Stand-in for the server's Player.
package org.bukkit.entity;

import org.bukkit.World;

public interface Player {
    String getName();

    World getWorld();
}
