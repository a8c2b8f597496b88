// Stand-in for the server's PlayerList.
package net.minecraft.server.v1_8_R3;

public class PlayerList {
    private final MinecraftServer server = new MinecraftServer();

    public MinecraftServer getServer() {
        return server;
    }
}
