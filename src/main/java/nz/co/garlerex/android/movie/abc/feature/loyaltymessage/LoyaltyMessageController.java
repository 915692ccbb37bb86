/*
 * Coordinates viewing and replying to loyalty messages. It caches the latest loyalty data pushed
 * by the repository and asks any attached content fragment to refresh its list. Opening a message
 * clears its pending notification, records an open event, pushes a chooser screen matched to the
 * message's response type, and marks unread messages as read. The chooser registers itself through
 * setCurrentChooser and then calls respond, which builds a reply from the selected message and
 * sends it. All of this shares state through mutable fields, so showResponseChooser and
 * setCurrentChooser must run before respond.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.ListLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.NoneLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.NumberLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.TextLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.NotificationUpdater;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PendingNotificationStorage;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFragment;

import io.reactivex.internal.functions.Functions;
import com.google.inject.Inject;
import unnamed.LoyaltyMessage;
import unnamed.LoyaltyMessageResponse;

public class LoyaltyMessageController {

    public TrackingService mTrackingService;
    public INavigationController navigationController;
    public LoyaltyRepository loyaltyRepository;

    public IServiceTaskManager mServiceTaskManager;
    public PendingNotificationStorage mPendingNotificationStorage;
    public NotificationUpdater mNotificationUpdater;
    /**
     * Holds the chooser currently on screen; respond shows and hides progress on it.
     */
    public VistaFragment mCurrentChooser;
    public LoyaltyMessageContentFragment mLoyaltyMessageContentFragment;

    /**
     * Latest data from the repository stream; it is null until the first emission, and until then
     * getMessages returns null.
     */
    public LoyaltyRepository.LoyaltyData mCurrentLoyaltyData;

    /**
     * Set by showResponseChooser and read by respond and getSelectedMessage; it stays null until a
     * message is opened.
     */
    public LoyaltyMessage mSelectedMessage;
    public LoyaltyMessageResponse mResponse;

    @Inject
    public LoyaltyMessageController(INavigationController navigationController, IServiceTaskManager serviceTaskManager,
                                    PendingNotificationStorage pendingNotificationStorage, NotificationUpdater notificationUpdater,
                                    BusInterface bus, TrackingService trackingService, LoyaltyRepository loyaltyRepository) {
        this.navigationController = navigationController;
        this.loyaltyRepository = loyaltyRepository;
        mServiceTaskManager = serviceTaskManager;
        mPendingNotificationStorage = pendingNotificationStorage;
        mNotificationUpdater = notificationUpdater;
        mTrackingService = trackingService;

        bus.register(this);

        // Each emission replaces the cached data and refreshes the content fragment if one is
        // attached. Errors go to Functions.ERROR_CONSUMER, which hands them to
        // RxJavaPlugins.onError.
        loyaltyRepository.getLoyaltyDataObservable().subscribe(loyaltyData -> {
            mCurrentLoyaltyData = loyaltyData;
            if (mLoyaltyMessageContentFragment != null) {
                mLoyaltyMessageContentFragment.refreshMessageList();
            }
        }, Functions.ERROR_CONSUMER);
    }

    private void clearNotificationForMessageIfAny(LoyaltyMessage message) {
        // The notification display is updated only when the storage actually held an entry for
        // this message id.
        if (mPendingNotificationStorage.remove(message.MessageId)) {
            mNotificationUpdater.update();
        }
    }

    private void refreshLoyaltyData(LoyaltyRepository.LoyaltyData loyaltyData) {
        mCurrentLoyaltyData = loyaltyData;
        if (mLoyaltyMessageContentFragment != null) {
            mLoyaltyMessageContentFragment.refreshMessageList();
        }
    }

    public void clearCurrentChooser() {
    }

    public void clearLoyaltyMessageContentFragment() {
        // Once this is cleared, later data emissions no longer try to refresh a fragment that has
        // gone.
        mLoyaltyMessageContentFragment = null;
    }

    public LoyaltyMessage[] getMessages() {
        if (mCurrentLoyaltyData != null) {
            return mCurrentLoyaltyData.getMessages();
        }
        return null;
    }

    public LoyaltyMessage getSelectedMessage() {
        return mSelectedMessage;
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    public void respond(String responseString) {
        mResponse = new LoyaltyMessageResponse();
        // The message id is a String on the message but an int on the response, so a non-numeric
        // id throws NumberFormatException before any request is sent.
        mResponse.MessageId = Integer.parseInt(mSelectedMessage.MessageId);
        mResponse.MessageData = responseString;
        mResponse.RecognitionId = mSelectedMessage.RecognitionId;

        // Progress appears on subscribe. On success the chooser is popped and the toast depends on
        // the reply text: an empty string shows the deleted text, while "7" shows the replied
        // text. On error, progress is hidden with a retry label and an alert is shown.
        loyaltyRepository.replyToLoyaltyMessage(mResponse)
        .doOnSubscribe(disposable -> mCurrentChooser.showProgress())
        .subscribe(() -> {
            mCurrentChooser.hideProgress(0);
            navigationController.popFragment();
            navigationController.showToast(TextUtils.isEmpty(mResponse.MessageData) ? R.string.loyalty_messages_response_deleted : R.string.loyalty_messages_response_replied);
        }, error -> {
            mCurrentChooser.hideProgress(R.string.label_retry);
            navigationController.showCroutonAlert(R.string.loyalty_messages_response_error);
        });
    }

    public void setCurrentChooser(VistaFragment chooser) {
        mCurrentChooser = chooser;
    }

    public void setLoyaltyMessageContentFragment(LoyaltyMessageContentFragment fragment) {
        mLoyaltyMessageContentFragment = fragment;
    }

    public void showResponseChooser(LoyaltyMessage loyaltyMessage) {
        // Defaults the tracking source to one built from the message id.
        showResponseChooser(loyaltyMessage, TrackingSource.message(loyaltyMessage.MessageId));
    }
    public void showResponseChooser(LoyaltyMessage loyaltyMessage, TrackingSource trackingSource) {
        clearNotificationForMessageIfAny(loyaltyMessage);

        mSelectedMessage = loyaltyMessage;

        // Throws IllegalArgumentException for a null or unrecognised type. By then
        // mSelectedMessage is already set and the notification cleared, but nothing has been
        // tracked, pushed or marked read.
        LoyaltyMessageType messageType = LoyaltyMessageType.fromString(mSelectedMessage.ResponseDataType);

        mTrackingService.trackMessageOpened(mSelectedMessage.MessageId, trackingSource);

        // Each type pushes a new chooser fragment. The List case tags it with the class's simple
        // name, while the others use the class's TAG constant.
        switch (messageType) {
            case None:
                navigationController.pushFragment(new NoneLoyaltyMessageChooserFragment(), NoneLoyaltyMessageChooserFragment.TAG);
                break;
            case List:
                navigationController.pushFragment(new ListLoyaltyMessageChooserFragment(), ListLoyaltyMessageChooserFragment.class.getSimpleName());
                break;
            case Number:
                navigationController.pushFragment(new NumberLoyaltyMessageChooserFragment(), NumberLoyaltyMessageChooserFragment.TAG);
                break;
            case Text:
                navigationController.pushFragment(new TextLoyaltyMessageChooserFragment(), TextLoyaltyMessageChooserFragment.TAG);
                break;
        }

        // Only messages without a read date are sent to be marked as read.
        if (loyaltyMessage.MessageReadDate == null) {
            mServiceTaskManager.markMessageAsRead(loyaltyMessage);
        }
    }

    /**
     * Maps a response data type string to the chooser to show.
     */
    enum LoyaltyMessageType {
        None("None"),
        List("List"),
        Number("Number"),
        Text("Text");

        public String mText;

        LoyaltyMessageType(final String text) {
            this.mText = text;
        }

        public static LoyaltyMessageType fromString(String text) {
            if (text != null) {
                for (LoyaltyMessageType type : LoyaltyMessageType.values()) {
                    // Matching ignores case, so "number" or "NUMBER" both give Number.
                    if (text.equalsIgnoreCase(type.mText)) {
                        return type;
                    }
                }
            }
            throw new IllegalArgumentException("No constant with text " + text + " found");
        }

    }
}
