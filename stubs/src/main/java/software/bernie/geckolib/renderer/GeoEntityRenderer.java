// Stand-in for GeckoLib's GeoEntityRenderer: draws an entity with its GeoModel and animations.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

/**
 * Draws nothing, unlike GeckoLib: render loads the model, texture and animation file, requires the
 * geometry JSON to have a minecraft:geometry key and the texture to decode, throws if a controller
 * plays a name missing from the animation file, and records the result as text in lastDrawn.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    // Resources read and parsed once, by location, as the game's caches keep them
    private static final Map<ResourceLocation, Object> LOADED = new HashMap<>();
    private final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public void render(T entity, float partialTick) {
        ResourceLocation geometry = model.getModelResource(entity);
        ResourceLocation texture = model.getTextureResource(entity);
        ResourceLocation animationFile = model.getAnimationResource(entity);
        load(geometry, bytes -> json(bytes).has("minecraft:geometry") ? Boolean.TRUE : null);
        load(texture, bytes -> {
            try {
                return ImageIO.read(new ByteArrayInputStream(bytes));
            } catch (IOException e) {
                return null;
            }
        });
        Set<String> known = load(animationFile, bytes -> {
            JsonObject animations = json(bytes).getAsJsonObject("animations");
            return animations == null ? null : animations.keySet();
        });
        List<String> playing = new ArrayList<>();
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getControllers()) {
            RawAnimation animation = controller.process();
            for (String name : animation == null ? List.<String>of() : animation.getAnimationNames()) {
                if (!known.contains(name)) {
                    throw new IllegalStateException("Controller " + controller.getName() + " plays " + name + ", which " + animationFile + " lacks");
                }
                playing.add(name);
            }
        }
        lastDrawn = "model " + geometry + ", texture " + texture + ", animation " + (playing.isEmpty() ? "none" : String.join(" + ", playing));
    }

    // Reads a resource the first time it is asked for; a missing or unreadable one throws
    @SuppressWarnings("unchecked")
    private <R> R load(ResourceLocation location, Function<byte[], R> reader) {
        Object value = LOADED.get(location);
        if (value == null) {
            value = reader.apply(context.readResource(location));
            if (value == null) {
                throw new IllegalStateException("Unreadable resource " + location);
            }
            LOADED.put(location, value);
        }
        return (R) value;
    }

    private static JsonObject json(byte[] bytes) {
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
