/*
 * Event holding the LoyaltyMember given at construction in a final field, without a null check.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import unnamed.LoyaltyMember;

public class LoyaltyMemberUpdatedEvent {

    public final LoyaltyMember member;

    public LoyaltyMemberUpdatedEvent(LoyaltyMember member) {
        this.member = member;
    }
}
