// Stand-in for Forge's IEventBus, as the bus itself: post calls the listeners of the event's class
// and superclasses, highest priority first, and answers whether the event was cancelled.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> handler) {}

    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), EventPriority.NORMAL,
            (Consumer<Event>) listener);
    }

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) continue;
            add(method.getParameterTypes()[0], subscribe.priority(), event -> {
                try {
                    method.invoke(target, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    public boolean post(Event event) {
        for (Listener listener : listeners) {
            // Listeners still run after a cancel here; Forge skips them unless they ask to receive
            // cancelled events.
            if (listener.type.isInstance(event)) listener.handler.accept(event);
        }
        return event.isCanceled();
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> handler) {
        listeners.add(new Listener(type, priority, handler));
        listeners.sort(Comparator.comparing(Listener::priority));
    }
}
