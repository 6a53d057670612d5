/*
 * Declares the mod's two entity types and gives them their attribute sets. Both are deferred: the
 * suppliers resolve only after register has been called with the mod event bus and registration
 * has run. The spawn placement, spawn egg and attribute handlers all depend on that.
 * initializeAttributes is found automatically on the mod bus and pairs each type with the
 * attributes built by its entity class.
 */
package com.ixvano.creatures.setup.registration;

import com.ixvano.creatures.entites.explodedpixel.ExplodedPixelEntity;
import com.ixvano.creatures.entites.pixel8b.Pixel8BEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "pixelcreatures", bus = EventBusSubscriber.Bus.MOD)
public class RegistrationEntity {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPE =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "pixelcreatures");

    /**
     * The hitbox is 0.7 blocks wide and 0.7 tall. The monster category puts it under the hostile
     * mob spawning rules and cap.
     */
    public static final Supplier<EntityType<Pixel8BEntity>> PIXEL_8B =
            ENTITY_TYPE.register("8b_pixel", () -> EntityType.Builder.of(Pixel8BEntity::new, MobCategory.MONSTER)
                    .sized(0.7F, 0.7F).build("8b_pixel"));

    /**
     * The stored registry id is creeper_pixel, not the class name. Saves and commands refer to
     * this id, so renaming it breaks existing worlds.
     */
    public static final Supplier<EntityType<ExplodedPixelEntity>> CREEPER_PIXEL =
            ENTITY_TYPE.register("creeper_pixel", () -> EntityType.Builder.of(ExplodedPixelEntity::new, MobCategory.MONSTER)
                    .sized(0.7F, 0.7F).build("creeper_pixel"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPE.register(eventBus);
    }

    @SubscribeEvent
    public static void initializeAttributes(final EntityAttributeCreationEvent event){
        // Each type needs exactly one attribute entry, and each entity class builds its set with
        // its own static method.
        event.put(PIXEL_8B.get(), Pixel8BEntity.bakeAttributes().build());
        event.put(CREEPER_PIXEL.get(), ExplodedPixelEntity.createAttributes().build());
    }
}
