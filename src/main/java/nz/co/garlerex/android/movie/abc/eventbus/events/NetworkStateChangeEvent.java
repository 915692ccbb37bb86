/*
 * Event reporting a network state, ACTIVE or QUIET, fixed in a final field at construction.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

public class NetworkStateChangeEvent {

    public final NetworkState state;

    public NetworkStateChangeEvent(NetworkState state) {
        this.state = state;
    }

    public enum NetworkState {
        ACTIVE,
        QUIET,
    }
}
