// Stand-in for Minecraft's BuiltInRegistries: the game's registries that mods fill.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    /**
     * A plain list of three, where the real class keeps a registry of registries.
     */
    public static final List<Registry<?>> REGISTRIES = List.of(ENTITY_TYPE, ITEM, CREATIVE_MODE_TAB);
}
