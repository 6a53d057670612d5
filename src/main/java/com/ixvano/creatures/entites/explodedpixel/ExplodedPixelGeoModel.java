/*
 * Points GeckoLib at the exploded pixel's geometry, texture and animation files in the
 * pixelcreatures namespace. Each getter returns the same constant whatever entity it is given, so
 * every instance shares one model, one texture and one animation file. The clip names the entity
 * sets are looked up in that animation file.
 */
package com.ixvano.creatures.entites.explodedpixel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ExplodedPixelGeoModel extends GeoModel<ExplodedPixelEntity> {

    private static final ResourceLocation MODEL_RESOURCE =
            ResourceLocation.fromNamespaceAndPath("pixelcreatures", "geo/exploded_pixel.geo.json");

    private static final ResourceLocation TEXTURE_RESOURCE =
            ResourceLocation.fromNamespaceAndPath("pixelcreatures", "textures/entity/exploded_pixel.png");

    private static final ResourceLocation ANIMATION_RESOURCE =
            ResourceLocation.fromNamespaceAndPath("pixelcreatures", "animations/exploded_pixel.animation.json");

    @Override
    public ResourceLocation getModelResource(ExplodedPixelEntity animatable) {
        return MODEL_RESOURCE;
    }

    @Override
    public ResourceLocation getTextureResource(ExplodedPixelEntity animatable) {
        return TEXTURE_RESOURCE;
    }

    @Override
    public ResourceLocation getAnimationResource(ExplodedPixelEntity animatable) {
        return ANIMATION_RESOURCE;
    }
}
