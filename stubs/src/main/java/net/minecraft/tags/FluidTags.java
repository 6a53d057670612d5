// Stand-in for Minecraft's FluidTags: the water and lava tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final TagKey<Fluid> WATER = new TagKey<>(ResourceLocation.withDefaultNamespace("water"));
    public static final TagKey<Fluid> LAVA = new TagKey<>(ResourceLocation.withDefaultNamespace("lava"));
}
