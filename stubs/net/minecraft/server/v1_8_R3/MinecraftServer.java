// Stand-in for the server's MinecraftServer.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
}
