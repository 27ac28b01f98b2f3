// Stand-in for Forge: an event bus. register(Object) takes the @SubscribeEvent methods (static ones when
// handed a Class, instance ones for an object) and dispatches by parameter type; a listener added with
// addListener is tried with every event, and passed over when its cast does not take the event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(event -> {
            try {
                ((Consumer<Event>) consumer).accept(event);
            } catch (ClassCastException e) {
                if (e.getStackTrace().length == 0 || !e.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) {
                    throw e; // thrown inside the listener, not by the cast of its event
                }
            }
        });
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics
                    && method.getParameterCount() == 1) {
                method.setAccessible(true);
                Class<?> eventType = method.getParameterTypes()[0];
                Object receiver = statics ? null : target;
                listeners.add(event -> {
                    if (eventType.isInstance(event)) {
                        invoke(method, receiver, event);
                    }
                });
            }
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean post(Event event) {
        for (Consumer<Event> listener : new ArrayList<>(listeners)) {
            listener.accept(event);
        }
        return event.isCanceled();
    }
}
