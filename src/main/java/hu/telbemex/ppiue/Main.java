/*
 * Keeps players from attacking dropped items, experience orbs and arrows by filtering their
 * incoming packets. On enable the plugin registers itself for events, and on each join it builds a
 * PacketController for the joining player and calls inject. That puts a decoder into the player's
 * Netty pipeline. The decoder forwards every inbound packet except a use-entity packet whose
 * action is ATTACK and whose target is one of those three kinds. injectListener installs the same
 * filter under its own handler name.
 */
package hu.telbemex.ppiue;

import com.mojang.authlib.GameProfile;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.EntityExperienceOrb;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.PlayerList;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    Logger logger = getLogger();

    @Override
    public void onEnable() {
        // Passing this as both listener and plugin is what lets onJoin receive PlayerJoinEvent.
        getServer().getPluginManager().registerEvents(this, this);

        logger.info("Startup is finished.");
    }

    @EventHandler
    private void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        logger.info("Player (" + p.getName() + ") has been added injected");

        // Each join gets its own controller; the handler that inject adds to the pipeline reads
        // the controller's player field.
        PacketController pc = new PacketController(p, this);
        pc.inject();
    }

    public void injectListener(Player player) {
        try {
            PlayerList playerList = ((CraftServer) getServer()).getHandle();
            WorldServer worldServer = ((CraftWorld) getServer().getWorlds().get(0)).getHandle();
            new EntityPlayer(playerList.getServer(), worldServer, new GameProfile(UUID.randomUUID(), player.getName()), new PlayerInteractManager(worldServer));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        CraftPlayer cPlayer = (CraftPlayer) player;
        Channel channel = cPlayer.getHandle().playerConnection.networkManager.channel;
        // Placing the handler right after "decoder" means decode receives parsed Packet objects,
        // not raw bytes; Netty's addAfter throws if "PPIUE-Channel" is already in the pipeline.
        channel.pipeline().addAfter("decoder", "PPIUE-Channel", new MessageToMessageDecoder<Packet<?>>() {
            @Override
            protected void decode(ChannelHandlerContext channelHandlerContext, Packet<?> packet, List<Object> list) throws Exception {
                // Adding first makes forwarding the default; clearing the list afterwards is the
                // only way a packet is dropped.
                list.add(packet);
                if (packet.getClass().getSimpleName().equalsIgnoreCase("PacketPlayInUseEntity")) {
                    PacketPlayInUseEntity entityUse = (PacketPlayInUseEntity) packet;
                    // The target is resolved against the player's own world.
                    WorldServer worldServer = ((CraftWorld) player.getWorld()).getHandle();
                    // If this lookup yields null, every instanceof test below is false, so the
                    // packet is kept.
                    Entity entity = entityUse.a(worldServer);
                    // Drop attacks aimed at items, experience orbs and arrows
                    if (entityUse.a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
                        if (entity instanceof EntityItem || entity instanceof EntityExperienceOrb || entity instanceof EntityArrow) {
                            // For example, a left-click on a dropped item leaves the output list
                            // empty, so the server's own handler never sees that attack.
                            list.clear();
                        }
                    }
                }
            }
        });
    }
}
