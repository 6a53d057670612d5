// Stand-in for Minecraft's EntityRenderer: draws the entities of one type.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererProvider.Context context;
    // One line saying what the last render drew, for the game to print
    protected String lastDrawn;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.context = context;
    }

    public abstract void render(T entity, float partialTick);

    public String drawn() {
        return lastDrawn;
    }
}
