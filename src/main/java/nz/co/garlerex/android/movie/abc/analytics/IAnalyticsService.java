/*
 * Analytics backend contract: opt-in setup, tracking of launches, screens, revenue, events and
 * loyalty logins, and a flow set as StateMachineFlowType but read back as a String.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import unnamed.LoyaltyMember;

public interface IAnalyticsService {

    void setupAnalyticsService(Boolean existingOptIn);

    void trackLaunch();

    void trackScreen(String screenName);

    void trackRevenue(double price, String item);

    void setFlow(StateMachineFlowType flow);

    String getFlow();

    void trackEvent(VistaAnalyticsEvent event);

    void trackLoyaltyMemberLogin(LoyaltyMember member);
}
