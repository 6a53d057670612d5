/*
 * Builds the mod's single creative inventory tab through a deferred register and lists the spawn
 * eggs from RegistrationItem in it. The tab exists only after register is called with the mod
 * event bus, and the display lambda runs later, when the tab is filled, by which time the eggs are
 * registered.
 */
package com.ixvano.creatures.setup.registration;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "pixelcreatures");

    public static final Supplier<CreativeModeTab> MODE_TAB_SUPPLIER = CREATIVE_MODE_TAB.register("mod_tab", () -> CreativeModeTab.builder().icon(() -> new ItemStack(Items.CHICKEN_SPAWN_EGG))
            .title(Component.translatable("pixelcreatures.modtab"))
            .displayItems((itemDisplayParameters, output) -> {

                // Entries appear in the order they are accepted, so a new spawn egg must be added
                // here to show up in the tab.
                output.accept(RegistrationItem.PIXEL_8B_SPAWN_EGG);

                output.accept(RegistrationItem.EXPLODED_PIXEL_SPAWN_EGG);

            }).build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
