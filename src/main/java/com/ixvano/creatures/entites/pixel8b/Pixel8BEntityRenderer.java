/*
 * Renders the pixel entity through GeckoLib's GeoEntityRenderer, giving it a new Pixel8BGeoModel
 * for its model, texture and animation lookups.
 */
package com.ixvano.creatures.entites.pixel8b;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Pixel8BEntityRenderer extends GeoEntityRenderer<Pixel8BEntity> {

    public Pixel8BEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new Pixel8BGeoModel());
    }
}
