// Stand-in for Minecraft's VoxelShape: a block's collision shape, either a full cube or nothing.
package net.minecraft.world.phys.shapes;

public enum VoxelShape {
    EMPTY,
    BLOCK;

    public boolean isEmpty() {
        return this == EMPTY;
    }
}
