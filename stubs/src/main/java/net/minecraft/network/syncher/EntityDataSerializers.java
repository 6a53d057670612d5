// Stand-in for Minecraft's EntityDataSerializers: the kinds of synced values in use.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>();
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>();

    public static final class EntityDataSerializer<T> {
    }
}
