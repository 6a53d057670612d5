// Stand-in for NeoForge's ItemModelProvider: writes assets/<modid>/models/item/<name>.json.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final Map<String, JsonObject> models = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modid;

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    public void withExistingParent(String name, ResourceLocation parent) {
        // The parent is written without checking that it exists, whereas NeoForge's provider asks
        // the ExistingFileHelper and fails on a missing parent model.
        models.computeIfAbsent(name, n -> new JsonObject()).addProperty("parent", parent.toString());
    }

    public ResourceLocation mcLoc(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }

    @Override
    public void run() {
        registerModels();
        for (var model : models.entrySet()) {
            DataProvider.saveStable(output, model.getValue(), "assets/" + modid + "/models/item/" + model.getKey() + ".json");
        }
    }
}
