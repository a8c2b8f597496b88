// Stand-in for the server's WorldServer: its entities by id.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class WorldServer {
    final Map<Integer, Entity> entities = new HashMap<>();

    public void addEntity(Entity entity) {
        entities.put(entity.id, entity);
    }
}
