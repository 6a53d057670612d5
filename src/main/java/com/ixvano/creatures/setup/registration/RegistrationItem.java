/*
 * Registers one spawn egg item for each of the mod's entity types. Each egg takes the entity's
 * deferred supplier rather than the type itself, so the item can be built before the entity type
 * resolves. Each egg also fixes its translation key with an overriding method.
 */
package com.ixvano.creatures.setup.registration;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RegistrationItem {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("pixelcreatures");

    public static final DeferredItem<Item> PIXEL_8B_SPAWN_EGG = ITEMS.register(
            "8b_pixel_spawn_egg", () -> new DeferredSpawnEggItem(RegistrationEntity.PIXEL_8B, 0xDEBD47, 0xCCBFBE, new Item.Properties()) {
                @Override
                public String getDescriptionId() {
                    // The key follows the item.namespace.id pattern, so the language file needs an
                    // entry under exactly this string.
                    return "item.pixelcreatures.8b_pixel_spawn_egg";
                }
            });

    public static final DeferredItem<Item> EXPLODED_PIXEL_SPAWN_EGG = ITEMS.register(
            "exploded_pixel_spawn_egg", () -> new DeferredSpawnEggItem(RegistrationEntity.CREEPER_PIXEL, 0xDEBD47, 0xCCBFBE, new Item.Properties()) {
                @Override
                public String getDescriptionId() {
                    return "item.pixelcreatures.exploded_pixel_spawn_egg";
                }
            });


    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
