// Stand-in for Minecraft's Holder: a reference to a registry entry, naming its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    // Null where the stand-in world only names the entry (biomes)
    T value();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
