package app.events;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Lets a component subscribe to one type of event. */
public interface ComponentRegistrar {
    /** handler receives each event of eventType, run on executor. */
    <T> void register(Class<T> eventType, Executor executor, Consumer<T> handler);
}
