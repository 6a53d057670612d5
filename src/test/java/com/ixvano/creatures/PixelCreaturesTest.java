/*
 * Checks what booting the mod registers, read directly from the game's registries and mod list
 * instead of through play. Referencing TestGame triggers the boot. MOD takes the first loaded mod,
 * which the first test shows is the only one. ids keeps only this mod's registry paths, in
 * registry order, so the expected lists fix both names and order. The attribute test expects the
 * 8B max health that TestGame writes to the config file, and defaults everywhere else.
 */
package com.ixvano.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvano.creatures.setup.config.ConfigHolder;
import com.ixvano.creatures.setup.registration.ModCreativeModTabs;
import com.ixvano.creatures.setup.registration.RegistrationEntity;
import com.ixvano.creatures.setup.registration.RegistrationItem;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

class PixelCreaturesTest {
    // Touching TestGame boots the mod
    static final Path GAME_DIR = TestGame.GAME_DIR;
    static final ModContainer MOD = ModList.get().getMods().get(0);

    static List<String> ids(Registry<?> registry) {
        return registry.keySet().stream().filter(k -> k.getNamespace().equals(PixelCreatures.MODID)).map(ResourceLocation::getPath).toList();
    }

    @Test
    void bootRegistersTheModsParts() {
        assertEquals(GAME_DIR, ModLoader.getGameDir());
        assertEquals(List.of(PixelCreatures.MODID), ModList.get().getModIds());
        // The exploded pixel's entity is registered as creeper_pixel, while its egg is
        // exploded_pixel_spawn_egg.
        assertEquals(List.of("8b_pixel", "creeper_pixel"), ids(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(List.of("8b_pixel_spawn_egg", "exploded_pixel_spawn_egg"), ids(BuiltInRegistries.ITEM));
        assertEquals(List.of("mod_tab"), ids(BuiltInRegistries.CREATIVE_MODE_TAB));
        // There is one common config backed by ConfigHolder's spec, with the 8B attack damage left
        // at its default of 5.0. A config screen factory is registered as an extension.
        ModConfig config = MOD.getConfigs().get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertEquals(ConfigHolder.COMMON_SPEC, config.getSpec());
        assertEquals(5.0, ConfigHolder.COMMON.ATTACK_DAMAGE_CONFIG_8B.get());
        assertTrue(MOD.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void attributesComeFromTheConfig() {
        AttributeSupplier pixel = DefaultAttributes.getSupplier(RegistrationEntity.PIXEL_8B.get());
        // The edited value replaces the default, which shows the config file was read before the
        // attributes were built.
        assertEquals(TestGame.EDITED_MAX_HEALTH_8B, pixel.getValue(Attributes.MAX_HEALTH));
        assertEquals(5.0, pixel.getValue(Attributes.ATTACK_DAMAGE));
        assertEquals(1.2, pixel.getValue(Attributes.FLYING_SPEED));
        assertEquals(38.0, pixel.getValue(Attributes.FOLLOW_RANGE));
        // The exploded pixel uses its own config entries, here 30 health and 2 armour.
        AttributeSupplier exploded = DefaultAttributes.getSupplier(RegistrationEntity.CREEPER_PIXEL.get());
        assertEquals(30.0, exploded.getValue(Attributes.MAX_HEALTH));
        assertEquals(5.0, exploded.getValue(Attributes.ATTACK_DAMAGE));
        assertEquals(1.2, exploded.getValue(Attributes.FLYING_SPEED));
        assertEquals(2.0, exploded.getValue(Attributes.ARMOR));
    }

    @Test
    void creativeTabListsBothEggsTranslated() {
        CreativeModeTab tab = ModCreativeModTabs.MODE_TAB_SUPPLIER.get();
        List<ItemStack> items = tab.buildContents();
        // The tab holds the two eggs in this order. The tab name and item names are resolved
        // through translations.
        assertEquals(List.of(RegistrationItem.PIXEL_8B_SPAWN_EGG.get(), RegistrationItem.EXPLODED_PIXEL_SPAWN_EGG.get()), items.stream().map(ItemStack::getItem).toList());
        assertEquals("Pixel Creatures", tab.getDisplayName().getString());
        assertEquals(List.of("8B PIXEL Spawn Egg", "Exploded PIXEL Spawn Egg"),
                items.stream().map(s -> Component.translatable(s.getItem().getDescriptionId()).getString()).toList());
    }
}
