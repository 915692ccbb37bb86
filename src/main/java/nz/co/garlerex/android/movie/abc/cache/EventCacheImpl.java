/*
 * Keeps otto dead events (posts no subscriber received) for event classes registered beforehand,
 * and replays them later. Callers register a class with registerEvent, and onDeadEvent then queues
 * at most one dead event per registered class. postCachedEvents reposts the queue in order and
 * drops each posted class from the register. unregisterEvent removes the class and discards its
 * queued events.
 */
package nz.co.garlerex.android.movie.abc.cache;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;

import com.squareup.otto.Subscribe;
import javax.inject.Inject;
import timber.log.Timber;
import com.squareup.otto.DeadEvent;

public class EventCacheImpl implements EventCache {

    public final BusInterface bus;
    public final Set<Class<?>> eventRegister;
    public final Queue<DeadEvent> eventQueue;

    @Inject
    public EventCacheImpl(BusInterface eventBus) {
        bus = eventBus;
        // Subscribes this object so onDeadEvent receives each DeadEvent the bus emits.
        bus.register(this);
        eventRegister = new HashSet<>();
        eventQueue = new LinkedList<>();
    }

    public Queue<DeadEvent> getEventQueue() {
        return eventQueue;
    }

    public Set<Class<?>> getEventRegister() {
        return eventRegister;
    }

    @Subscribe
    public void onDeadEvent(DeadEvent event) {
        // Only the first dead event of a class is kept; e.g. two unanswered posts of the same
        // class leave one queue entry, the earlier one.
        if (!queueContainsDeadEvent(event) && eventIsRegistered(event.event.getClass())) {
            eventQueue.add(event);
            Timber.d("Dead Event Caught for: %s. Cache size: %d", event.event.getClass().getSimpleName(), eventQueue.size());
        }
    }

    private boolean queueContainsDeadEvent(DeadEvent deadEvent) {
        return queueContainsDeadEventsForEvent(deadEvent.event.getClass());
    }

    private boolean eventIsRegistered(Class<?> eventClass) {
        return eventRegister.contains(eventClass);
    }

    @Override
    public void postCachedEvents() {
        Timber.d("postCachedEvents called.  Cache size: %d", eventQueue.size());
        while (!eventQueue.isEmpty()) {
            DeadEvent event = eventQueue.poll();
            bus.post(event.event);
            Timber.d("Event posted from EventCache: %s", event.event.getClass().getSimpleName());
            // The class leaves the register after posting, so later dead events of that class are
            // ignored until it is registered again.
            eventRegister.remove(event.event.getClass());
        }
    }

    public boolean queueContainsDeadEventsForEvent(Class<?> className) {
        if (eventQueue.isEmpty()) {
            return false;
        }
        for (DeadEvent event : eventQueue) {
            if (className.equals(event.event.getClass())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean registerEvent(Class<?> eventClass) {
        if (!eventRegister.contains(eventClass)) {
            Timber.d("Event registered with cache: %s", eventClass.getSimpleName());
            // Returns true only when the class was newly added; a duplicate registration does
            // nothing and returns false.
            return eventRegister.add(eventClass);
        }
        return false;
    }

    public void removeEventFromQueue(Class<?> eventClass) {
        if (eventQueue.isEmpty()) {
            return;
        }
        // Rebuilds the queue without the given class, keeping the original order of the other
        // events.
        Queue<DeadEvent> remainingEvents = new LinkedList<>();
        while (!eventQueue.isEmpty()) {
            DeadEvent event = eventQueue.poll();
            if (!event.event.getClass().equals(eventClass)) {
                remainingEvents.add(event);
            }
        }
        eventQueue.addAll(remainingEvents);
    }

    @Override
    public void unregisterEvent(Class<?> eventClass) {
        if (eventRegister.contains(eventClass)) {
            eventRegister.remove(eventClass);
            if (queueContainsDeadEventsForEvent(eventClass)) {
                Timber.d("Event unregistered from cache: %s", eventClass.getSimpleName());
                removeEventFromQueue(eventClass);
            }
        }
    }
}
