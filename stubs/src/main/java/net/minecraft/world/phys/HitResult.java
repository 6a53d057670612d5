// Stand-in for Minecraft's HitResult: whether a ray was stopped by a block.
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;

    public HitResult(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Only two kinds here; Minecraft's HitResult also has ENTITY.
     */
    public enum Type {
        MISS,
        BLOCK
    }
}
