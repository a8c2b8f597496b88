// Stand-in for the server's Entity: each has its own id.
package net.minecraft.server.v1_8_R3;

public abstract class Entity {
    private static int entityCount;
    final int id = entityCount++;
}
