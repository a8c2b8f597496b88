/*
 * Drives the plugin that plugin.yml names through the stub server and checks which entity-use
 * packets from players get past its channel filter. Each check goes through server.send, which
 * spawns the target in the sender's world and reports whether the packet came out of the pipeline,
 * so false means the filter swallowed it. The first test sets attacks on items, orbs and arrows
 * against attacks on players and interactions; the second removes the handler installed at join
 * and installs the filter by hand.
 */
package hu.telbemex.ppiue;

import io.netty.channel.ChannelPipeline;

import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.EntityExperienceOrb;
import net.minecraft.server.v1_8_R3.EntityItem;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

import static net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction.ATTACK;
import static net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction.INTERACT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MainTest {
    private final CraftServer server = new CraftServer();

    @Test
    public void joiningPlayersGetAttacksOnItemsOrbsAndArrowsDropped() throws Exception {
        server.enable();
        CraftPlayer alice = server.join("Alice", 0);
        CraftPlayer bob = server.join("Bob", 1);
        for (CraftPlayer p : new CraftPlayer[] {alice, bob}) {
            assertFalse(server.send(p, ATTACK, new EntityItem()));
            assertFalse(server.send(p, ATTACK, new EntityExperienceOrb()));
            assertFalse(server.send(p, ATTACK, new EntityArrow()));
        }
        assertTrue(server.send(alice, ATTACK, bob.getHandle()));
        assertTrue(server.send(bob, INTERACT, new EntityItem()));
    }

    @Test
    public void injectListenerInstallsTheFilterOncePerConnection() throws Exception {
        Main plugin = (Main) server.enable();
        CraftPlayer alice = server.join("Alice", 1);
        ChannelPipeline pipeline = alice.getHandle().playerConnection.networkManager.channel.pipeline();
        // Netty's remove throws when no handler has this name, so the join must already have added
        // one.
        pipeline.remove("PacketInjector");
        plugin.injectListener(alice);
        assertEquals("PPIUE-Channel", pipeline.names().get(1));
        EntityArrow arrow = new EntityArrow();
        assertFalse(server.send(alice, ATTACK, arrow));
        assertTrue(server.send(alice, INTERACT, arrow));
        try {
            plugin.injectListener(alice);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
