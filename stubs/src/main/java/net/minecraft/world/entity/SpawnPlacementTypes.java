// Stand-in for Minecraft's SpawnPlacementTypes: on the ground means a solid block below and room without fluid.
package net.minecraft.world.entity;

public class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = (level, pos, type) -> level.getBlockState(pos.below()).isSolid()
            && !level.getBlockState(pos).getBlock().hasCollision() && level.getBlockState(pos).getFluidState().isEmpty()
            && !level.getBlockState(pos.above()).getBlock().hasCollision();
}
