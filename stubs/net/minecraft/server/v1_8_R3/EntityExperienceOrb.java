// Stand-in for the server's EntityExperienceOrb: an experience orb.
package net.minecraft.server.v1_8_R3;

public class EntityExperienceOrb extends Entity {
}
