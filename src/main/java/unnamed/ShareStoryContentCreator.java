/*
 * Rebuilds ShareStoryContent by handing the whole parcel to its Parcel constructor; newArray gives
 * a null-filled array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareStoryContent;

/**
 * Implementation of the Parcelable.Creator interface for ShareStoryContent
 */
public final class ShareStoryContentCreator implements Parcelable.Creator<ShareStoryContent> {
    @Override
    public ShareStoryContent createFromParcel(Parcel parcel) {
        return new ShareStoryContent(parcel);
    }

    @Override
    public ShareStoryContent[] newArray(int size) {
        return new ShareStoryContent[size];
    }
}
