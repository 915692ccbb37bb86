/*
 * Holds one row of the search list: a historic or suggestion entry with its display text, a
 * drawable chosen from its type, the string to search with, and a flag for the last row. As a
 * Parcelable, the Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package nz.co.garlerex.android.movie.abc.search.searchview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import nz.co.garlerex.android.movie.abc.R;

public class SearchItem implements Parcelable {
    public static final Creator<SearchItem> CREATOR = new Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel in) {
            return new SearchItem(in);
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };
    public final String searchText;
    public final Type type;
    public final int icon;
    public final CharSequence text;
    public final boolean isLast;

    /**
     * The icon comes from the type: HISTORIC gets the clock drawable, and SUGGESTION or any other
     * value gets the search drawable. The type must not be null, because switching on a null enum
     * throws NullPointerException.
     */
    public SearchItem(Type type, CharSequence text, boolean isLast, String searchText) {
        this.type = type;
        switch (type) {
            case HISTORIC:
                icon = R.drawable.ic_clock;
                break;
            case SUGGESTION:
                icon = R.drawable.ic_search_black_24dp;
                break;
            default:
                icon = R.drawable.ic_search_black_24dp;
        }
        this.text = text;
        this.isLast = isLast;
        this.searchText = searchText;
    }

    /**
     * The read order matches writeToParcel: searchText, type, icon, text, isLast. The icon is read
     * back as stored rather than worked out again from the type.
     */
    public SearchItem(Parcel in) {
        this.searchText = in.readString();
        this.type = (Type) in.readSerializable();
        this.icon = in.readInt();
        // Read back with the counterpart of TextUtils.writeToParcel used in writeToParcel
        this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        // isLast travels as a byte, 1 or 0, and any non-zero byte reads back as true.
        this.isLast = in.readByte() != 0;

    }

    public int getIcon() {
        return icon;
    }

    public String getSearchText() {
        return searchText;
    }

    public CharSequence getText() {
        return text;
    }

    public Type getType() {
        return type;
    }

    public boolean isLast() {
        return isLast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchText);
        dest.writeSerializable(this.type);
        dest.writeInt(this.icon);
        TextUtils.writeToParcel(this.text, dest, flags);
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
    }

    public enum Type {
        HISTORIC,
        SUGGESTION
    }
}
