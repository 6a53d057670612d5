/*
 * Generates item model files for the two spawn eggs, under the pixelcreatures namespace.
 */
package com.ixvano.creatures.setup.datagen;

import com.ixvano.creatures.setup.registration.RegistrationItem;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {

    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "pixelcreatures", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Spawn eggs
        withExistingParent(RegistrationItem.PIXEL_8B_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(RegistrationItem.EXPLODED_PIXEL_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
    }

}
