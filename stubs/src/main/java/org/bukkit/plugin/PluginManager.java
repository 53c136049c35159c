// Stand-in of the server API, not the real one: registers listeners and fires events to them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    /** Calls each registered @EventHandler method whose one parameter takes this event. */
    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // Bukkit logs a failing handler and continues; this throws.
                        throw new IllegalStateException("Could not pass event to " + listener, e);
                    }
                }
            }
        }
    }
}
