/*
 * Supplies GeckoLib with the resources for the pixel entity: the same geometry file and animation
 * file for every animatable, and a texture chosen per animatable from four colour variants. The
 * texture is found by taking the animatable's hash code, turning it into a variant with
 * Pixel8BVariant.byId, and looking that variant up in an enum map.
 */
package com.ixvano.creatures.entites.pixel8b;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class Pixel8BGeoModel extends GeoModel {

    /**
     * Util.make fills the new EnumMap and returns it. All four variants are mapped, so any variant
     * that byId returns finds a texture here.
     */
    private static final Map<Pixel8BVariant, ResourceLocation> LOCATION_MAP = Util.make(
            Maps.newEnumMap(Pixel8BVariant.class), (locationMap) -> {
                locationMap.put(Pixel8BVariant.BLUE, ResourceLocation.fromNamespaceAndPath("pixelcreatures", "textures/entity/8b_pixel_blue.png"));
                locationMap.put(Pixel8BVariant.ORANGE, ResourceLocation.fromNamespaceAndPath("pixelcreatures", "textures/entity/8b_pixel_orange.png"));
                locationMap.put(Pixel8BVariant.LIGHT_BLUE, ResourceLocation.fromNamespaceAndPath("pixelcreatures", "textures/entity/8b_pixel_light_blue.png"));
                locationMap.put(Pixel8BVariant.PURPLE, ResourceLocation.fromNamespaceAndPath("pixelcreatures", "textures/entity/8b_pixel_purple.png"));
            });

    private static final ResourceLocation MODEL_RESOURCE =
            ResourceLocation.fromNamespaceAndPath("pixelcreatures", "geo/8bpixel.geo.json");

    private static final ResourceLocation TEXTURE_RESOURCE =
            ResourceLocation.fromNamespaceAndPath("pixelcreatures", "textures/entity/texture128x.png");


    private static final ResourceLocation ANIMATION_RESOURCE =
            ResourceLocation.fromNamespaceAndPath("pixelcreatures", "animations/8bpixel.animation.json");

    @Override
    public ResourceLocation getModelResource(GeoAnimatable animatable) {
        return MODEL_RESOURCE;
    }

    // The texture variant is picked from the animatable's hash code
    @Override
    public ResourceLocation getTextureResource(GeoAnimatable animatable) {
        int hash = animatable.hashCode();
        // For example, a hash of 10 gives 10 % 4 = 2, byId(2) gives ORANGE, and the lookup returns
        // 8b_pixel_orange.png. The result depends only on the hash, so an object whose hash code
        // stays the same keeps the same texture on every frame.
        Pixel8BVariant entityVariant = Pixel8BVariant.byId(Math.abs(hash) % 4);
        return LOCATION_MAP.get(entityVariant);
    }

    @Override
    public ResourceLocation getAnimationResource(GeoAnimatable animatable) {
        return ANIMATION_RESOURCE;
    }
}
