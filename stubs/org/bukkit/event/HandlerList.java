// Stand-in for Bukkit's HandlerList.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.*;

public class HandlerList {
    private static final Map<Class<?>, HandlerList> lists = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public static HandlerList of(Class<?> eventClass) { return lists.computeIfAbsent(eventClass, c -> new HandlerList()); }
    public static void unregisterAll() { lists.clear(); }
    public void register(Listener listener, Method method) { handlers.add(Map.entry(listener, method)); }
    public void unregister(Listener listener) { handlers.removeIf(handler -> handler.getKey() == listener); }

    /**
     * A failing handler throws here and stops the rest; Bukkit logs the error and goes on.
     */
    public void call(Event event) {
        for (Map.Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
