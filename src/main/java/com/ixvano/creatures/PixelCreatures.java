package com.ixvano.creatures;

import com.ixvano.creatures.entites.explodedpixel.ExplodedPixelEntityRenderer;
import com.ixvano.creatures.entites.pixel8b.Pixel8BEntityRenderer;
import com.ixvano.creatures.setup.config.ConfigHolder;
import com.ixvano.creatures.setup.config.SettedConfig;
import com.ixvano.creatures.setup.registration.ModCreativeModTabs;
import com.ixvano.creatures.setup.registration.RegistrationEntity;
import com.ixvano.creatures.setup.registration.RegistrationItem;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// This annotation is used to mark the class as a mod
@Mod(PixelCreatures.MODID)
public class PixelCreatures {

    // This is the unique identifier for the mod
    public static final String MODID = "pixelcreatures";
    // Initialize a logger
    public static final Logger LOGGER = LogManager.getLogger();

    // This is the constructor for the mod
    public PixelCreatures(IEventBus modBus, ModContainer modContainer) {
        // Add a listener for the FMLCommonSetupEvent
        modBus.addListener(this::commonSetup);
        // Register this class with the EventBus
        NeoForge.EVENT_BUS.register(this);
        // Register the modConfigEvent event
        modBus.addListener(this::onModConfigEvent);

        // Register the creative mode tabs
        ModCreativeModTabs.register(modBus);

        // Register the config and the deferred registers
        modContainer.registerConfig(ModConfig.Type.COMMON, ConfigHolder.COMMON_SPEC);
        // Item and entity deferred registers are attached to the mod bus here in the constructor,
        // before the registry events fire; attaching them later would miss registration.
        RegistrationItem.register(modBus);
        RegistrationEntity.register(modBus);

        // Add a listener for the addCreative event
        modBus.addListener(this::addCreative);
        // config screen
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, () -> ConfigurationScreen::new);
    }

    public void onModConfigEvent(final ModConfigEvent configEvent) {
        final var config = configEvent.getConfig();
        // The listener takes the base event type, so it runs on both load and reload. The spec
        // check ignores any other config of this mod, so only the common values are baked.
        if (config.getSpec() == ConfigHolder.COMMON_SPEC) {
            SettedConfig.bake(config);
        }
    }

    // This method is used for common setup
    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    // This method is used to add items to creative tabs
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == ModCreativeModTabs.MODE_TAB_SUPPLIER) {
        }
    }

    // This method is used when the server is starting
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    // This class is used to handle client-side events
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        // This method is used for client setup
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Register the entity renderers
            EntityRenderers.register(RegistrationEntity.PIXEL_8B.get(), Pixel8BEntityRenderer::new);
            // Renderers are bound during client setup, after registration has finished, so get()
            // on the registered entity types resolves. The enclosing class is limited to the
            // client dist, so a dedicated server never loads renderer classes.
            EntityRenderers.register(RegistrationEntity.CREEPER_PIXEL.get(), ExplodedPixelEntityRenderer::new);
        }
    }
}
