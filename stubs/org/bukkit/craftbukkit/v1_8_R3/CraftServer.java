// Stand-in for the server: enables the plugin that plugin.yml names, lets players join and delivers their packets.
package org.bukkit.craftbukkit.v1_8_R3;

import com.mojang.authlib.GameProfile;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.PlayerList;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer {
    private final PluginManager pluginManager = new PluginManager();
    /**
     * Always two fixed, empty worlds picked by index, where the server's list holds the worlds it
     * has loaded.
     */
    private final List<CraftWorld> worlds = Arrays.asList(new CraftWorld(), new CraftWorld());
    private final PlayerList playerList = new PlayerList();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public List<CraftWorld> getWorlds() {
        return worlds;
    }

    public PlayerList getHandle() {
        return playerList;
    }

    public JavaPlugin enable() throws Exception {
        Properties yml = new Properties();
        // Read as a Properties file, so only flat key: value lines such as main are understood,
        // unlike Bukkit's YAML parsing of plugin.yml.
        yml.load(CraftServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
        plugin.init(this);
        plugin.onEnable();
        return plugin;
    }

    public CraftPlayer join(String name, int world) throws ReflectiveOperationException {
        EmbeddedChannel channel = new EmbeddedChannel(new ChannelInboundHandlerAdapter());
        // The stub pipeline holds only this placeholder named decoder, not the server's real
        // handlers.
        channel.pipeline().replace(channel.pipeline().first(), "decoder", new ChannelInboundHandlerAdapter());
        WorldServer handle = worlds.get(world).getHandle();
        EntityPlayer entity = new EntityPlayer(playerList.getServer(), handle, new GameProfile(UUID.randomUUID(), name), new PlayerInteractManager(handle));
        entity.playerConnection = new PlayerConnection(new NetworkManager(channel));
        handle.addEntity(entity);
        CraftPlayer player = new CraftPlayer(entity, name, worlds.get(world));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    // Spawns the target in the player's world; true if its use reached the server.
    public boolean send(CraftPlayer player, PacketPlayInUseEntity.EnumEntityUseAction action, Entity target) {
        player.getWorld().getHandle().addEntity(target);
        EmbeddedChannel channel = (EmbeddedChannel) player.getHandle().playerConnection.networkManager.channel;
        channel.writeInbound(new PacketPlayInUseEntity(target, action));
        return channel.readInbound() != null;
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        server.enable();
        Map<String, CraftPlayer> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            if (!line.matches("\\S+ (ATTACK|INTERACT) (Item|ExperienceOrb|Arrow|Player)")) {
                System.out.println("Expected: PLAYER ATTACK|INTERACT Item|ExperienceOrb|Arrow|Player");
                continue;
            }
            if (!players.containsKey(words[0])) {
                players.put(words[0], server.join(words[0], 0));
            }
            Entity target = words[2].equals("Player") ? server.join("Target", 0).getHandle()
                    : (Entity) Class.forName(Entity.class.getName() + words[2]).newInstance();
            boolean reached = server.send(players.get(words[0]), PacketPlayInUseEntity.EnumEntityUseAction.valueOf(words[1]), target);
            System.out.println(line + ": " + (reached ? "reached the server" : "dropped"));
        }
    }
}
