// Stand-in for the server's EntityItem: a dropped item.
package net.minecraft.server.v1_8_R3;

public class EntityItem extends Entity {
}
