/*
 * Names four colour variants with ids 0 to 3 and maps an id back to its variant through BY_ID, a
 * table sorted by id. byId wraps the id with a modulo, so byId(5) returns LIGHT_BLUE.
 */
package com.ixvano.creatures.entites.pixel8b;

import java.util.Arrays;
import java.util.Comparator;

public enum Pixel8BVariant {
    BLUE(0),
    LIGHT_BLUE(1),
    ORANGE(2),
    PURPLE(3);

    private static final Pixel8BVariant[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(Pixel8BVariant::getId)).toArray(Pixel8BVariant[]::new);
    private final int id;

    Pixel8BVariant(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public static Pixel8BVariant byId(int id) {
        return BY_ID[id % BY_ID.length];
    }

}
