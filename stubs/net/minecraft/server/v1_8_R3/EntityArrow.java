// Stand-in for the server's EntityArrow: an arrow.
package net.minecraft.server.v1_8_R3;

public class EntityArrow extends Entity {
}
