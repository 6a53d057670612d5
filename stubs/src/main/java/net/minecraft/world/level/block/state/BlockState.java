// Stand-in for Minecraft's BlockState: a block, waterlogged or not where it can be.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Boolean waterlogged;

    public BlockState(Block block, Boolean waterlogged) {
        this.block = block;
        this.waterlogged = waterlogged;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean isSolid() {
        return block.isSolid();
    }

    public VoxelShape getCollisionShape(Level level, BlockPos pos) {
        // Any colliding block gets a full cube here, unlike vanilla, where shapes such as cactus
        // and campfire are smaller than a block.
        return block.hasCollision() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public boolean hasProperty(Property<?> property) {
        // Only waterlogged is known here; vanilla states answer for every property their block
        // defines.
        return property == BlockStateProperties.WATERLOGGED && waterlogged != null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!hasProperty(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.name() + " of " + block);
        }
        return (T) waterlogged;
    }

    public <T extends Comparable<T>> BlockState setValue(Property<T> property, T value) {
        getValue(property);
        return new BlockState(block, (Boolean) value);
    }

    public FluidState getFluidState() {
        return Boolean.TRUE.equals(waterlogged) ? Fluids.WATER.defaultFluidState() : block.getFluid().defaultFluidState();
    }
}
