// Stand-in for Minecraft's ClientLevel: mirrors the server's entities each tick, as the network would, ticks and draws them, and counts their particles.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private final Map<Integer, Entity> mirrors = new HashMap<>();
    public final Map<EntityType<?>, Map<String, Integer>> particles = new HashMap<>();
    private Entity ticking;

    public ClientLevel(ServerLevel server) {
        super(true, server.placed());
        this.server = server;
    }

    @Override
    public void tick() {
        for (Entity source : server.getEntities()) {
            if (source.isRemoved() || source instanceof Player) {
                continue;
            }
            Entity mirror = mirrors.computeIfAbsent(source.getId(), id -> {
                Entity created = source.getType().create(this);
                addFreshEntity(created);
                return created;
            });
            mirror.moveTo(source.getX(), source.getY(), source.getZ(), source.getYRot(), source.getXRot());
            source.getEntityData().copyTo(mirror.getEntityData());
        }
        mirrors.entrySet().removeIf(entry -> {
            boolean gone = server.getEntities().stream().noneMatch(e -> e.getId() == entry.getKey() && !e.isRemoved());
            if (gone) {
                entry.getValue().discard();
            }
            return gone;
        });
        super.tick();
    }

    @Override
    protected void tickEntity(Entity entity) {
        ticking = entity;
        entity.tick();
        ticking = null;
        EntityRenderer<Entity> renderer = EntityRenderers.get(entity.getType());
        if (renderer != null) {
            renderer.render(entity, 0F);
        }
    }

    /**
     * Unlike the real ClientLevel, which hands particles to the particle engine to be drawn, this
     * one draws nothing. It only counts particles by name per entity type and drops any added
     * outside an entity's tick.
     */
    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        if (ticking != null) {
            particles.computeIfAbsent(ticking.getType(), type -> new TreeMap<>()).merge(particle.toString(), 1, Integer::sum);
        }
    }
}
