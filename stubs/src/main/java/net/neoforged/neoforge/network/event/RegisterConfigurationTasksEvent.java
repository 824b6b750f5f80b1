/** Stand-in for NeoForge's RegisterConfigurationTasksEvent. */
package net.neoforged.neoforge.network.event;

import java.util.*;
import net.minecraft.server.network.ConfigurationTask;
import net.neoforged.bus.api.Event;

/**
 * Holds no packet listener, unlike NeoForge's event.
 */
public class RegisterConfigurationTasksEvent extends Event {
    private final List<ConfigurationTask> tasks = new ArrayList<>();

    public void register(ConfigurationTask task) { tasks.add(task); }

    public List<ConfigurationTask> getTasks() { return tasks; }
}
