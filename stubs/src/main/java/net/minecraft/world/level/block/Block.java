// Stand-in for Minecraft's Block: a kind of block, whether it is solid, collides, and the fluid it holds.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block {
    final String name;
    final boolean solid;
    final boolean collides;
    final Fluid fluid;
    private final BlockState defaultState;

    Block(String name, boolean solid, boolean collides, Fluid fluid, boolean waterloggable) {
        this.name = name;
        this.solid = solid;
        this.collides = collides;
        this.fluid = fluid;
        // The default state carries only the waterlogged property, whereas vanilla states can hold
        // several, such as a campfire's lit and facing.
        this.defaultState = new BlockState(this, waterloggable ? Boolean.FALSE : null);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean hasCollision() {
        return collides;
    }

    public Fluid getFluid() {
        return fluid;
    }

    @Override
    public String toString() {
        return name;
    }
}
