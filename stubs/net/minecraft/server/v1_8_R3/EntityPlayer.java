// Stand-in for the server's EntityPlayer.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends Entity {
    public PlayerConnection playerConnection;

    /**
     * Ignores every argument, unlike the server's EntityPlayer, which keeps its world and profile.
     */
    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
    }
}
