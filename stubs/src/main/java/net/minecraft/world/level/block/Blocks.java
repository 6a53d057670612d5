// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-in world name.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /**
     * Each block here is only a name with solid, collision and fluid flags, while vanilla blocks
     * also carry properties such as hardness, sound and light.
     */
    public static final Block AIR = block("air", false, false, Fluids.EMPTY);
    public static final Block STONE = block("stone", true, true, Fluids.EMPTY);
    public static final Block GRASS_BLOCK = block("grass_block", true, true, Fluids.EMPTY);
    public static final Block WATER = block("water", false, false, Fluids.WATER);
    public static final Block LAVA = block("lava", false, false, Fluids.LAVA);
    public static final Block SHORT_GRASS = block("short_grass", false, false, Fluids.EMPTY);
    public static final Block TALL_GRASS = block("tall_grass", false, false, Fluids.EMPTY);
    public static final Block FERN = block("fern", false, false, Fluids.EMPTY);
    public static final Block LARGE_FERN = block("large_fern", false, false, Fluids.EMPTY);
    public static final Block FIRE = block("fire", false, false, Fluids.EMPTY);
    public static final Block SOUL_FIRE = block("soul_fire", false, false, Fluids.EMPTY);
    public static final Block CAMPFIRE = new Block("campfire", true, true, Fluids.EMPTY, true);
    public static final Block SOUL_CAMPFIRE = new Block("soul_campfire", true, true, Fluids.EMPTY, true);
    public static final Block MAGMA_BLOCK = block("magma_block", true, true, Fluids.EMPTY);
    public static final Block CACTUS = block("cactus", true, true, Fluids.EMPTY);
    public static final Block SWEET_BERRY_BUSH = block("sweet_berry_bush", false, false, Fluids.EMPTY);
    public static final Block WITHER_ROSE = block("wither_rose", false, false, Fluids.EMPTY);

    private static Block block(String name, boolean solid, boolean collides, Fluid fluid) {
        return new Block(name, solid, collides, fluid, false);
    }
}
