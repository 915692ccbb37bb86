/*
 * Event whose single final field holds the LoyaltyMemberItems passed at construction; null is not
 * rejected.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import unnamed.LoyaltyMemberItems;

/**
 * Carries the changed loyalty member items
 */
public class LoyaltyMemberItemsChangedEvent {

    public final LoyaltyMemberItems data;

    public LoyaltyMemberItemsChangedEvent(LoyaltyMemberItems data) {
        this.data = data;
    }
}
