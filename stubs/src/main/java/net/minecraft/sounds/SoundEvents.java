// Stand-in for Minecraft's SoundEvents: the vanilla sounds in use.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent ALLAY_AMBIENT_WITH_ITEM = new SoundEvent("entity.allay.ambient_with_item");
    public static final SoundEvent ALLAY_AMBIENT_WITHOUT_ITEM = new SoundEvent("entity.allay.ambient_without_item");
    public static final SoundEvent ALLAY_HURT = new SoundEvent("entity.allay.hurt");
    public static final SoundEvent ALLAY_DEATH = new SoundEvent("entity.allay.death");
    public static final SoundEvent GENERIC_HURT = new SoundEvent("entity.generic.hurt");
    public static final SoundEvent GENERIC_DEATH = new SoundEvent("entity.generic.death");
    public static final SoundEvent GENERIC_EXPLODE = new SoundEvent("entity.generic.explode");
}
