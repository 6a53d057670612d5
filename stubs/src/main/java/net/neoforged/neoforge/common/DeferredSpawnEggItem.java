// Stand-in for NeoForge's DeferredSpawnEggItem: a spawn egg whose entity type is registered later.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.SpawnEggItem;

public class DeferredSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        // Both colours are dropped, whereas NeoForge passes them on so the egg can be tinted.
        super(properties);
        this.type = type;
    }

    @Override
    public EntityType<?> getType() {
        return type.get();
    }
}
