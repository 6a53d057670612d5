// Stand-in for NeoForge's ConfigurationScreen: lists each config section and value with its translated label.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable(mod.getModId() + ".configuration.title"));
        this.mod = mod;
    }

    @Override
    public List<String> render() {
        List<String> lines = new ArrayList<>();
        lines.add(title.getString());
        for (ModConfig config : mod.getConfigs()) {
            addSection(lines, config.getSpec().getValues(), "  ");
        }
        return lines;
    }

    @SuppressWarnings("unchecked")
    private void addSection(List<String> lines, Map<String, Object> section, String indent) {
        String prefix = mod.getModId() + ".configuration.";
        for (Map.Entry<String, Object> entry : section.entrySet()) {
            if (entry.getValue() instanceof ModConfigSpec.ConfigValue<?> value) {
                String key = value.getTranslationKey() != null ? value.getTranslationKey() : prefix + entry.getKey();
                lines.add(indent + Component.translatable(key).getString() + ": " + value.get());
            } else {
                lines.add(indent + Component.translatable(prefix + entry.getKey()).getString());
                addSection(lines, (Map<String, Object>) entry.getValue(), indent + "  ");
            }
        }
    }
}
