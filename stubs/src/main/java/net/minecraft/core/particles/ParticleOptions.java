// Stand-in for Minecraft's ParticleOptions: a kind of particle.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
    @Override
    public String toString() {
        return name;
    }
}
