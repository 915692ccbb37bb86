package nz.co.garlerex.android.movie.abc.eventbus;

/**
 * The app's event bus: registered objects receive the events posted to it.
 */
public interface BusInterface {

    void post(Object event);

    void register(Object object);

    void unregister(Object object);
}
