// Stand-in for Minecraft's Screen: a titled screen whose render() gives the lines it draws.
package net.minecraft.client.gui.screens;

import java.util.List;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public abstract List<String> render();
}
