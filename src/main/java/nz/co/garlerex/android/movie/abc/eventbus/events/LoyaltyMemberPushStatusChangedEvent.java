/*
 * Event carrying a LoyaltyMember; its field is not final, so any holder of the event can reassign
 * it.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import unnamed.LoyaltyMember;

public class LoyaltyMemberPushStatusChangedEvent {

    public LoyaltyMember member;

    public LoyaltyMemberPushStatusChangedEvent(LoyaltyMember member) {
        this.member = member;
    }
}
