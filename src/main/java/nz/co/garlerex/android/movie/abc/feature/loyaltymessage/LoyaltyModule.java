/*
 * Binds the loyalty message and loyalty rewards controllers as singletons, so every injection
 * point shares one instance and its cached state.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsController;

public class LoyaltyModule extends AbstractModule {
    @Override
    public void configure() {
        bind(LoyaltyMessageController.class).in(Singleton.class);
        bind(LoyaltyRewardsController.class).in(Singleton.class);
    }
}
