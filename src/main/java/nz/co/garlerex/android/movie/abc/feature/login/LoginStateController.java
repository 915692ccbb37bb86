package nz.co.garlerex.android.movie.abc.feature.login;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;

import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

/**
 * <p>
 * Controller keeping track of {@link LoginState} changes.
 * <br>- Only allows changes from one state to another that are legal.
 * <br>- Updates the state on LoyaltyMember login/out events and posts state changes onto the event bus.
 * </p>
 */
public class LoginStateController
{
    public final BusInterface mBus;
    public LoginState mCurrent;
    /**
     * Set when a ChangesLoginState fragment is pushed and cleared on login. While it is set, an
     * ordinary fragment push means the login flow was left.
     */
    public boolean mLastPushedFragmentChangedLoginState;

    @Inject
    public LoginStateController(final BusInterface bus, LoyaltyMemberStorage storage){

        // Starts at INITIAL and goes straight to LOGGED_IN if a member is stored. This bypasses
        // setCurrent, so no change event is posted for it.
        mCurrent = LoginState.INITIAL;
        mBus = bus;
        mBus.register(this);
        if (storage.getLoyaltyMember() != null) {
            mCurrent = LoginState.LOGGED_IN;
        }
    }

    public LoginState getCurrent()
    {
        return mCurrent;
    }


    /**
     * Call this for every pushed fragment. A login-state fragment requests its own state. The next
     * ordinary fragment requests NOT_LOGGED_IN, which setCurrent refuses from INITIAL.
     */
    public void onFragmentPushed(Fragment addedFragment)
    {
        if (addedFragment instanceof ChangesLoginState){
            mLastPushedFragmentChangedLoginState = true;

            /*
            * A fragment that changes the login state sets its own state. Pushing any other
            * fragment afterwards moves the state to NOT_LOGGED_IN.
            */
            setCurrent(((ChangesLoginState) addedFragment).getNewState());

        } else if (mLastPushedFragmentChangedLoginState){
            setCurrent(LoginState.NOT_LOGGED_IN);
        }
    }

    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(final LoyaltyMemberLoggedInEvent event){
        setCurrent(LoginState.LOGGED_IN);
        // Cleared so that a later ordinary fragment push does not move a logged-in user back to
        // NOT_LOGGED_IN.
        mLastPushedFragmentChangedLoginState = false;
    }

    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(final LoyaltyMemberLoggedOutEvent event){
        setCurrent(LoginState.NOT_LOGGED_IN);
    }

    /**
     * Sets the current login state if the transition is allowed and posts a
     * {@link LoginStateChangedEvent} when the state changed.
     *
     * @param newState the requested state
     * @return the new {@link LoginState}
     */
    public LoginState setCurrent(LoginState newState)
    {
        LoginState old = mCurrent;

        // A disallowed request leaves mCurrent unchanged without error. For example, INITIAL to
        // LOGGED_IN is refused and the caller gets INITIAL back. A logout event while INITIAL is
        // ignored as well.
        switch (mCurrent){

            case INITIAL:
                if (newState == LoginState.INITIAL ||
                        newState == LoginState.LOGIN_ATTEMPT) mCurrent = newState;
                break;

            case LOGIN_ATTEMPT:
                if (newState == LoginState.LOGIN_ATTEMPT ||
                        newState == LoginState.SIGN_UP_ATTEMPT ||
                        newState == LoginState.NOT_LOGGED_IN ||
                        newState == LoginState.LOGGED_IN) mCurrent = newState;
                break;

            case SIGN_UP_ATTEMPT:
                if (newState == LoginState.LOGIN_ATTEMPT ||
                        newState == LoginState.SIGN_UP_ATTEMPT ||
                        newState == LoginState.NOT_LOGGED_IN ||
                        newState == LoginState.LOGGED_IN) mCurrent = newState;
                break;

            case NOT_LOGGED_IN:
                if (newState == LoginState.LOGIN_ATTEMPT ||
                        newState == LoginState.NOT_LOGGED_IN) mCurrent = newState;
                break;

            case LOGGED_IN:
                if (newState == LoginState.NOT_LOGGED_IN ||
                        newState == LoginState.LOGGED_IN) mCurrent = newState;
                break;
        }

        // A request for the current state is allowed but posts nothing.
        if (mCurrent != old){
            mBus.post(new LoginStateChangedEvent(mCurrent));
        }
        return mCurrent;
    }

}
