// Stand-in for Minecraft's Fluids: no fluid, water and lava, still and flowing.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public class Fluids {
    public static final Fluid EMPTY = new Fluid(null);
    public static final Fluid WATER = new Fluid(FluidTags.WATER);
    public static final Fluid FLOWING_WATER = new Fluid(FluidTags.WATER);
    public static final Fluid LAVA = new Fluid(FluidTags.LAVA);
    public static final Fluid FLOWING_LAVA = new Fluid(FluidTags.LAVA);
}
