/*
 * Lets fragments attach callbacks to data-binding Observables and removes all of them when the
 * fragment stops. Both on and subscribeTo register the callback with the field and record the pair
 * in subscriptions. onStop walks that set, unregisters each callback and clears it, so
 * subscriptions have to be made again after each restart.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.observables.Event;

import androidx.databinding.Observable;

/**
 * Use this class for fragments that need to subscribe to observable fields
 */
public abstract class SubscriberFragment extends Fragment {
    public Set<Subscription> subscriptions = new HashSet<Subscription>();

    /**
     * Wraps the listener so that on every change it receives the Event's current value; which
     * property id fired is ignored.
     */
    public final <T> void on(final Event<T> field, final Event.Listener<T> listener) {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                listener.onEvent(field.get());
            }
        };

        field.addOnPropertyChangedCallback(callback);
        subscriptions.add(new Subscription(field, callback));
    }

    @Override
    public void onStop() {
        super.onStop();

        for (Subscription subscription : subscriptions) {
            subscription.field.removeOnPropertyChangedCallback(subscription.callback);
        }

        subscriptions.clear();
    }

    public final void subscribeTo(final Observable field, final Observable.OnPropertyChangedCallback callback) {
        field.addOnPropertyChangedCallback(callback);
        subscriptions.add(new Subscription(field, callback));
    }

    /**
     * Has no equals override, so each registration is its own set entry, even for a repeated field
     * and callback, and each is removed separately.
     */
    private static class Subscription {
        public final Observable field;
        public final Observable.OnPropertyChangedCallback callback;

        public Subscription(Observable field, Observable.OnPropertyChangedCallback callback) {
            this.field = field;
            this.callback = callback;
        }
    }
}
