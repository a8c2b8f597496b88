// Stand-in for the server's PacketPlayInUseEntity: a client's use of an entity, by id.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity implements Packet<PlayerConnection> {
    private final int id;
    private final EnumEntityUseAction action;

    public PacketPlayInUseEntity(Entity target, EnumEntityUseAction action) {
        this.id = target.id;
        this.action = action;
    }

    public Entity a(WorldServer world) {
        return world.entities.get(id);
    }

    public EnumEntityUseAction a() {
        return action;
    }

    public enum EnumEntityUseAction {
        INTERACT, ATTACK, INTERACT_AT
    }
}
