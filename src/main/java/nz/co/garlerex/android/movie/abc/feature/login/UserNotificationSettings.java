package nz.co.garlerex.android.movie.abc.feature.login;

/**
 * Push preferences. SyncMemberPushStatusService sets the synced flag when its update task reaches
 * the state Finished.
 */
public interface UserNotificationSettings
{

    boolean isPushEnabled();

    boolean isPushEnabledBySystem();

    boolean isPushLightEnabled();

    boolean isPushVibrationEnabled();

    boolean isPushSoundEnabled();

    boolean isPushStatusSynced();

    void setPushStatusSynced(boolean synced);

    void checkPushEnabledBySystem();
}
