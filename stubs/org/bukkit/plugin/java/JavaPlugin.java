// Stand-in for the server's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public abstract class JavaPlugin {
    private CraftServer server;

    public final void init(CraftServer server) {
        this.server = server;
    }

    public CraftServer getServer() {
        return server;
    }

    /**
     * A plain logger named by class, not Bukkit's per-plugin logger.
     */
    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public void onEnable() {
    }
}
