// Stand-in for Minecraft's RegistrySetBuilder: bootstraps of datapack registries.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<RegistryBootstrap<Object>> bootstraps = new ArrayList<>();

    /**
     * Ignores the registry key, unlike the real builder, which keeps each bootstrap with its
     * registry.
     */
    @SuppressWarnings("unchecked")
    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> registry, RegistryBootstrap<T> bootstrap) {
        bootstraps.add((RegistryBootstrap<Object>) (RegistryBootstrap<?>) bootstrap);
        return this;
    }

    // Runs every bootstrap into the context
    public void build(BootstrapContext<Object> context) {
        bootstraps.forEach(bootstrap -> bootstrap.run(context));
    }

    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }
}
