/*
 * Lets the mod's two monster entity types spawn naturally by handling the mod-bus spawn placement
 * event. Both get the same ground placement, heightmap and vanilla monster spawn check, so a
 * different rule for one creature means editing only its own call.
 */
package com.ixvano.creatures.setup.event;

import com.ixvano.creatures.setup.registration.RegistrationEntity;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "pixelcreatures", bus = EventBusSubscriber.Bus.MOD)
public class RegisrationEvent {
    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event){
        // REPLACE overwrites any placement already set for this type, and get() works here because
        // entity registration has finished before this event fires.
        event.register(RegistrationEntity.PIXEL_8B.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(RegistrationEntity.CREEPER_PIXEL.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
