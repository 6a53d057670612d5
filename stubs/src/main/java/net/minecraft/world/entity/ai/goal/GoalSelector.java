// Stand-in for Minecraft's GoalSelector: runs goals by priority; a running goal keeps its flags until a goal with a lower number that shares one takes over.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locked = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.canContinueToUse()) {
                stop(entry);
            }
        }
        for (Entry entry : goals) {
            // A running goal here cannot refuse to be interrupted and no flag can be disabled,
            // while Minecraft's selector honours a goal's isInterruptable and disabled control
            // flags.
            if (!entry.running && entry.goal.getFlags().stream().allMatch(flag -> !locked.containsKey(flag) || locked.get(flag).priority > entry.priority)
                    && entry.goal.canUse()) {
                Set<Entry> replaced = new LinkedHashSet<>();
                entry.goal.getFlags().forEach(flag -> replaced.add(locked.get(flag)));
                replaced.remove(null);
                replaced.forEach(this::stop);
                entry.goal.getFlags().forEach(flag -> locked.put(flag, entry));
                entry.running = true;
                entry.goal.start();
            }
        }
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.tick();
            }
        }
    }

    private void stop(Entry entry) {
        entry.running = false;
        entry.goal.stop();
        locked.values().removeIf(owner -> owner == entry);
    }

    public List<Goal> getRunningGoals() {
        return goals.stream().filter(entry -> entry.running).map(entry -> entry.goal).toList();
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
