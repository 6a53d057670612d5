// Stand-in for the game itself: boots the mods, builds a small flat world with one player, runs it and prints what happens.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.loading.DatagenModLoader;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

/**
 * Unlike the real client entry point, which only parses launch options and starts the client, this
 * one does more itself. It boots the mods, builds a flat world with one player, uses every spawn
 * egg, runs a fixed number of ticks and prints a report. The --data option runs data generation
 * instead.
 */
public class Main {
    public ServerLevel server;
    public ClientLevel client;
    public Player player;
    public int tick;

    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>(Map.of("--gameDir", "run", "--ticks", "600", "--biome", "plains", "--gamemode", "survival"));
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        ModLoader.boot(Path.of(options.get("--gameDir")), Dist.CLIENT);
        if (options.containsKey("--data")) {
            DatagenModLoader.runDatagen(Path.of(options.get("--data")));
            return;
        }
        printMods();
        Main game = new Main(options.get("--biome"), GameType.valueOf(options.get("--gamemode").toUpperCase()));
        game.openConfigScreens();
        game.startServer();
        game.useSpawnEggs();
        game.run(Integer.parseInt(options.get("--ticks")));
        game.report();
    }

    static void printMods() {
        for (ModContainer mod : ModList.get().getMods()) {
            System.out.println("mod: " + mod.getModId());
            mod.getConfigs().forEach(config -> System.out.println("config: " + config.getFullPath()));
        }
        for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
            System.out.println("attributes of " + Component.translatable(type.getDescriptionId()).getString() + ": " + DefaultAttributes.getSupplier(type).values());
        }
        for (CreativeModeTab tab : tabs()) {
            System.out.println("creative tab " + tab.getDisplayName().getString() + ": "
                    + tab.buildContents().stream().map(stack -> Component.translatable(stack.getItem().getDescriptionId()).getString()).toList());
        }
    }

    static List<CreativeModeTab> tabs() {
        return BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().map(BuiltInRegistries.CREATIVE_MODE_TAB::get).toList();
    }

    // Flat ground, a 5x5 water pond and a 5x5 lava pool near the spawn, one player at the spawn
    public Main(String biome, GameType gameMode) {
        server = new ServerLevel(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(biome)));
        server.eventListener = message -> System.out.println("[" + tick + "] " + message);
        for (int x = 0; x < 5; x++) {
            for (int z = -2; z <= 2; z++) {
                server.setBlock(new BlockPos(8 + x, 63, z), Blocks.WATER.defaultBlockState());
                server.setBlock(new BlockPos(-12 + x, 63, z), Blocks.LAVA.defaultBlockState());
            }
        }
        client = new ClientLevel(server);
        player = new Player(server);
        player.moveTo(0.5, 64, 0.5, 0, 0);
        player.setGameMode(gameMode);
        server.addFreshEntity(player);
    }

    void openConfigScreens() {
        for (ModContainer mod : ModList.get().getMods()) {
            mod.getCustomExtension(IConfigScreenFactory.class).map(factory -> factory.createScreen(mod, null))
                    .ifPresent(screen -> screen.render().forEach(line -> System.out.println("screen| " + line)));
        }
    }

    public void startServer() {
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        NaturalSpawner.spawnForNewWorld(server, player);
    }

    // The player uses each spawn egg of the tabs a few blocks in front of itself
    public List<Entity> useSpawnEggs() {
        List<Entity> spawned = new ArrayList<>();
        int offset = 0;
        for (CreativeModeTab tab : tabs()) {
            for (ItemStack stack : tab.buildContents()) {
                if (stack.getItem() instanceof SpawnEggItem egg) {
                    egg.useOn(new UseOnContext(server, player, new BlockPos(offset, 63, 4)));
                    Entity entity = server.getEntities().get(server.getEntities().size() - 1);
                    System.out.println("spawn: " + entity + " from egg at " + entity.position() + " " + entity.saveWithoutId(new CompoundTag()));
                    spawned.add(entity);
                    offset += 2;
                }
            }
        }
        return spawned;
    }

    public void run(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick++;
            server.tick();
            client.tick();
            // The real game attacks only on player input. Here the living player hits the nearest
            // creature within 3 blocks for 4 damage every 20 ticks.
            if (tick % 20 == 0 && player.isAlive()) {
                creatures().stream().filter(e -> e.distanceTo(player) <= 3.0).min(Comparator.comparingDouble(e -> e.distanceTo(player)))
                        .ifPresent(target -> target.hurt(DamageSource.attack(player), 4));
            }
            if (tick % 100 == 0) {
                for (Entity creature : creatures()) {
                    System.out.printf("[%d] status: %s at %s, goals %s, in combat %s%n", tick, creature, creature.position(),
                            ((Mob) creature).getGoalSelector().getRunningGoals().stream().map(goal -> goal.getClass().getSimpleName()).toList(), inCombat(creature));
                }
                System.out.printf("[%d] status: player health %.1f%n", tick, player.getHealth());
            }
        }
    }

    public List<Entity> creatures() {
        return server.getEntities().stream().filter(e -> e instanceof Mob).toList();
    }

    static Object inCombat(Entity entity) {
        try {
            return entity.getClass().getMethod("isInCombat").invoke(entity);
        } catch (ReflectiveOperationException e) {
            return "n/a";
        }
    }

    // Particles and drawings per creature type, then every creature saved and loaded into a fresh one, as a world reload
    void report() {
        for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
            EntityRenderer<Entity> renderer = EntityRenderers.get(type);
            System.out.println("client " + id + ": particles " + client.particles.getOrDefault(type, Map.of()) + ", drawn " + (renderer == null ? null : renderer.drawn()));
        }
        for (Entity creature : creatures()) {
            CompoundTag saved = creature.saveWithoutId(new CompoundTag());
            Entity reloaded = creature.getType().create(server);
            reloaded.load(saved);
            CompoundTag again = reloaded.saveWithoutId(new CompoundTag());
            System.out.println("reload: " + creature + " at " + reloaded.position()
                    + (saved.contains("Variant") ? ", variant " + saved.getInt("Variant") + " -> " + again.getInt("Variant") : ""));
        }
    }
}
