// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    public void callEvent(Event event) { HandlerList.of(event.getClass()).call(event); }

    /**
     * Ignores plugin; Bukkit throws for a disabled one.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) HandlerList.of(method.getParameterTypes()[0]).register(listener, method);
        }
    }
}
