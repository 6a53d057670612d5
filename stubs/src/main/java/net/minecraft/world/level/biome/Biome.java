// Stand-in for Minecraft's Biome: the stand-in world only names its biome.
package net.minecraft.world.level.biome;

public class Biome {
}
