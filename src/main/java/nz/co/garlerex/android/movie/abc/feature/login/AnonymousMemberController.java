/*
 * Creates an anonymous loyalty member when loyalty is enabled, no one is logged in and no
 * anonymous member is stored yet. createAnonymousMemberIfNotLoggedIn checks the state held by
 * LoginStateController and then hands over to ensureAnonymousMemberCreated. That method checks
 * settings, storage and running tasks before it calls LoyaltyService. The controller registers
 * itself on the bus when it is constructed, so it also receives CreateAnonymousMemberNotification
 * updates.
 */
package nz.co.garlerex.android.movie.abc.feature.login;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CreateAnonymousMemberNotification;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

import unnamed.LoyaltyMember;
import unnamed.PushNotificationSubscription;
import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

/**
 * The {@link AnonymousMemberController} manages the creation of an anonymous loyalty member.
 */
public class AnonymousMemberController
{

    public final PushService mPushService;
    public final LoyaltyService mLoyaltyService;
    public final LoginStateController mLoginStateController;
    public final IServiceTaskManager mServiceTaskManager;
    public final LoyaltySettings mSettings;
    public final UserSettings mUserSettings;
    public final LoyaltyMemberStorage mLoyaltyMemberStorage;
    public final ISnackbarPresenter snackbarPresenter;

    @Inject
    public AnonymousMemberController(final BusInterface bus,
                                     final LoyaltySettings settings,
                                     final LoyaltyMemberStorage loyaltyMemberStorage,
                                     final UserSettings userSettings,
                                     final IServiceTaskManager serviceTaskManager,
                                     final PushService pushService,
                                     final LoginStateController loginStateController,
                                     final ISnackbarPresenter snackbarPresenter,
                                     final LoyaltyService loyaltyService)
    {
        mSettings = settings;
        mLoyaltyMemberStorage = loyaltyMemberStorage;
        mUserSettings = userSettings;
        mServiceTaskManager = serviceTaskManager;
        mPushService = pushService;
        mLoginStateController = loginStateController;
        mLoyaltyService = loyaltyService;

        this.snackbarPresenter = snackbarPresenter;

        // Registration in the constructor lets the instance receive bus events for its whole life.
        // LoginModule binds it as a singleton, so this happens once per injector.
        bus.register(this);
    }

    public void createAnonymousMemberIfNotLoggedIn()
    {
        // Only INITIAL and NOT_LOGGED_IN lead on. For LOGIN_ATTEMPT, SIGN_UP_ATTEMPT and LOGGED_IN
        // the method returns without doing anything.
        if (mLoginStateController.getCurrent() == LoginState.NOT_LOGGED_IN ||
                mLoginStateController.getCurrent() == LoginState.INITIAL)
        {
            ensureAnonymousMemberCreated();
        }
    }

    /**
     * Make sure an anonymous member is created
     */
    public void ensureAnonymousMemberCreated()
    {
        if (!mSettings.getLoyaltyEnabled())
        {
            /* Don't need anonymous member if loyalty is not enabled. */
            return;
        }

        if (mLoyaltyMemberStorage.getAnonymousLoyaltyMember() != null)
        {
            /* Already created an anonymous loyalty member. */
            return;
        }

        // Returns early while the task manager reports a CreateAnonymousMemberNotification task as
        // running, so calls made in that window do nothing.
        if (!mServiceTaskManager.taskIsRunning(CreateAnonymousMemberNotification.class))
        {
            /* Create an anonymous member. */
            LoyaltyMember member = new LoyaltyMember();
            member.setAnonymous(true);
            member.setClubId(mSettings.getDefaultClubId());

            // getRegistrationId must not return null here, or isEmpty throws. The subscription is
            // attached only for a non-empty id; an empty id leaves the member without one.
            if (!mPushService.getRegistrationId().isEmpty())
            {
                /* Need to create an anonymous member with a registration id. */
                member.setPushNotificationSubscription(new PushNotificationSubscription(mPushService.getRegistrationId()));
            }

            // Both callbacks are empty, so the created member and any error are ignored at this
            // call site.
            mLoyaltyService.createNewAnonymousMemberAndLogin()
                    .subscribe(createdMember -> { }, throwable -> { });
        }
    }

    @Subscribe
    public void onCreateAnonymousLoyaltyMember(final CreateAnonymousMemberNotification notification)
    {
        // The switch reads the state field of the notification's state. Started and Running go
        // straight to break with no effect.
        switch (notification.getState().state)
        {

            case Started:
                break;
            case Running:
                break;
            // Only Finished does anything. It reads the stored anonymous member, which must be
            // non-null by the time this state arrives.
            case Finished:
                new StringBuilder("Anonymous member created: ")
                        .append(mLoyaltyMemberStorage.getAnonymousLoyaltyMember().getMemberId())
                        .toString();
                break;
        }
    }
}
