/*
 * Carries no data; subscribers react to the event's type alone.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

public class FeedBackShownEvent {
}
