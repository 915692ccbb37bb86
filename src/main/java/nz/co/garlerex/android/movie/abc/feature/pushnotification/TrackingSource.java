/*
 * Records where a destination was opened from, as a Parcelable that survives a Parcel round trip.
 * The factories set type from PushConst.Source, and isPush and isMessage compare against those
 * same constants. writeToParcel and the Parcel constructor must keep the same field order.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a destination was opened from: a push notification or a loyalty message, with their ids
 * and the source type (PushConst.Source) that tracking reports.
 */
public class TrackingSource implements Parcelable {

    public final String messageId;
    public final String notificationId;
    public final String type;

    public TrackingSource(String messageId, String notificationId, String type) {
        this.messageId = messageId;
        this.notificationId = notificationId;
        this.type = type;
    }

    /**
     * Takes notificationId first, while the constructor takes it second.
     */
    public static TrackingSource push(String notificationId, String messageId) {
        return new TrackingSource(messageId, notificationId, PushConst.Source.PUSH);
    }

    /**
     * A message source has no notification, so notificationId is null.
     */
    public static TrackingSource message(String messageId) {
        return new TrackingSource(messageId, null, PushConst.Source.MESSAGE);
    }

    /**
     * Comparing from the constant's side returns false rather than throwing when type is null.
     */
    public boolean isPush() {
        return PushConst.Source.PUSH.equals(type);
    }

    public boolean isMessage() {
        return PushConst.Source.MESSAGE.equals(type);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. Changing either order alone would
     * swap the ids.
     */
    protected TrackingSource(Parcel in) {
        messageId = in.readString();
        notificationId = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(notificationId);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackingSource> CREATOR = new Creator<TrackingSource>() {
        @Override
        public TrackingSource createFromParcel(Parcel in) {
            return new TrackingSource(in);
        }

        @Override
        public TrackingSource[] newArray(int size) {
            return new TrackingSource[size];
        }
    };
}
