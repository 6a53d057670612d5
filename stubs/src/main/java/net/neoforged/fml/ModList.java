// Stand-in for FML's ModList: the mods the loader found.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    final List<ModContainer> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public List<ModContainer> getMods() {
        return mods;
    }

    public List<String> getModIds() {
        return mods.stream().map(ModContainer::getModId).toList();
    }
}
