// Stand-in for Minecraft's SynchedEntityData: an entity's values that the server sends to clients.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) {
        this.values = values;
    }

    // Ids go on from the superclass's, as in the game
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializers.EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> type = owner.getSuperclass(); type != null && id == 0; type = type.getSuperclass()) {
            id = LAST_IDS.getOrDefault(type, 0);
        }
        // Ids start at 1 here; the game's start at 0, and it throws past 254.
        id = Math.max(id, LAST_IDS.getOrDefault(owner, 0)) + 1;
        LAST_IDS.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        // An undefined id gives null here, instead of failing as in the game.
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id());
        }
        values.put(accessor.id(), value);
    }

    // What the network would carry to a client copy
    public void copyTo(SynchedEntityData other) {
        other.values.putAll(values);
    }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.putIfAbsent(accessor.id(), value) != null) {
                throw new IllegalArgumentException("Duplicate data id " + accessor.id());
            }
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
