// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

public class Items {
    /**
     * A plain Item here; Minecraft's is a SpawnEggItem.
     */
    public static final Item CHICKEN_SPAWN_EGG = new Item(new Item.Properties()) {
        @Override
        public String getDescriptionId() {
            return "item.minecraft.chicken_spawn_egg";
        }
    };
}
