// Stand-in for Minecraft's Fluid: a kind of fluid and the tag it belongs to.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final TagKey<Fluid> tag;
    private final FluidState state = new FluidState(this);

    Fluid(TagKey<Fluid> tag) {
        this.tag = tag;
    }

    public boolean is(TagKey<Fluid> tagKey) {
        return tag == tagKey;
    }

    public FluidState defaultFluidState() {
        return state;
    }
}
