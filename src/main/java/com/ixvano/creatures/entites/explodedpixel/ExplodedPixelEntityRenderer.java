/*
 * Draws the exploded pixel with GeckoLib, taking its geometry, texture and animation files from
 * ExplodedPixelGeoModel.
 */
package com.ixvano.creatures.entites.explodedpixel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ExplodedPixelEntityRenderer extends GeoEntityRenderer<ExplodedPixelEntity> {

    public ExplodedPixelEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new ExplodedPixelGeoModel());
    }
}
