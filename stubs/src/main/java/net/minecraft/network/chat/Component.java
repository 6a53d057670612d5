// Stand-in for Minecraft's Component: a literal or translated text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final boolean translated;

    private Component(String key, boolean translated) {
        this.key = key;
        this.translated = translated;
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public String getString() {
        return translated ? Language.translate(key) : key;
    }

    @Override
    public String toString() {
        // Returns the text itself, where the game's toString shows the component's structure.
        return getString();
    }
}
