/*
 * Event carrying a LoyaltyMessage array, stored as given rather than copied, so later changes to
 * the array show through.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import unnamed.LoyaltyMessage;

public class LoyaltyMemberMessagesChangedEvent {

    public final LoyaltyMessage[] data;

    public LoyaltyMemberMessagesChangedEvent(LoyaltyMessage[] data) {
        this.data = data;
    }
}
