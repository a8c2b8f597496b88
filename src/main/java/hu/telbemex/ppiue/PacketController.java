/*
 * Holds one player and inserts a per-connection Netty decoder that discards attack packets aimed
 * at dropped items, experience orbs or arrows. The constructor stores the player and plugin and
 * also builds an EntityPlayer in the first loaded world. inject must run once the player's
 * connection exists, as it does from the join handler. From then on every inbound packet passes
 * through decode, which forwards it unless it is such an attack.
 */
package hu.telbemex.ppiue;

import com.mojang.authlib.GameProfile;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.EntityExperienceOrb;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.PlayerList;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketController {
    EntityPlayer playerE;
    Player player;
    Channel channel;
    Main plugin;
    MinecraftServer minecraftServer;

    public PacketController(Player player, Main pl) {
        this.player = player;
        try {
            PlayerList playerList = ((CraftServer) pl.getServer()).getHandle();
            WorldServer worldServer = ((CraftWorld) pl.getServer().getWorlds().get(0)).getHandle();
            // Built with a random UUID and the player's name; if any step throws, the message is
            // printed and playerE stays null.
            playerE = new EntityPlayer(playerList.getServer(), worldServer, new GameProfile(UUID.randomUUID(), this.player.getName()), new PlayerInteractManager(worldServer));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        // Assigned after the try block, so plugin is set even when building playerE failed.
        this.plugin = pl;
    }

    public void inject() {
        CraftPlayer cPlayer = (CraftPlayer) player;
        // The channel is kept in a field so the controller still refers to the pipeline it
        // changed.
        this.channel = cPlayer.getHandle().playerConnection.networkManager.channel;
        // The handler sits right after "decoder" so it sees decoded packets; a second inject on
        // the same channel makes Netty throw because "PacketInjector" is already registered.
        this.channel.pipeline().addAfter("decoder", "PacketInjector", new MessageToMessageDecoder<Packet<?>>() {
            @Override
            protected void decode(ChannelHandlerContext channelHandlerContext, Packet<?> packet, List<Object> list) throws Exception {
                // The packet is queued for forwarding first; clearing the list below is what
                // removes it.
                list.add(packet);
                if (packet.getClass().getSimpleName().equalsIgnoreCase("PacketPlayInUseEntity")) {
                    PacketPlayInUseEntity entityUse = (PacketPlayInUseEntity) packet;
                    // The target is searched in the player's own world.
                    WorldServer worldServer = ((CraftWorld) player.getWorld()).getHandle();
                    // A null result fails every instanceof check below, so the packet goes
                    // through.
                    Entity entity = entityUse.a(worldServer);
                    // Drop attacks aimed at items, experience orbs and arrows
                    if (entityUse.a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
                        if (entity instanceof EntityItem || entity instanceof EntityExperienceOrb || entity instanceof EntityArrow) {
                            // Emptying the output list means nothing is passed downstream, and the
                            // attack is lost.
                            list.clear();
                        }
                    }
                }
            }
        });
    }
}
