/*
 * Names a group of cinemas and holds their ids. It passes between Android components by
 * serialising the whole object to one JSON string in a Parcel. writeToParcel and CREATOR must stay
 * mirror images, because reading expects exactly the single string that writing produced.
 */
package nz.co.garlerex.android.movie.abc.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.HashSet;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import com.google.common.collect.ImmutableSet;

public class SiteGroup implements Parcelable {
    public static final String ALL_REGIONS_ID = "";

    public static final Creator<SiteGroup> CREATOR = new Creator<SiteGroup>() {
        @Override
        public SiteGroup createFromParcel(Parcel source) {
            // Reads back the one JSON string written by writeToParcel and rebuilds the group with
            // Json.parse.
            String jsonString = source.readString();
            return Json.parse(jsonString, SiteGroup.class);
        }

        @Override
        public SiteGroup[] newArray(int size) {
            return new SiteGroup[size];
        }
    };

    // unmodifiable
    public final String id;

    // unmodifiable
    public final String name;

    /**
     * A HashSet, so adding an id twice keeps one copy. The field is public and can be changed
     * directly, unlike id and name.
     */
    public HashSet<String> cinemaIds;

    public SiteGroup(final String id, final String name) {
        this.cinemaIds = new HashSet<String>();
        this.id = id;
        this.name = name;
    }

    public void addCinemaId(String cinemaId) {
        cinemaIds.add(cinemaId);
    }

    public void addCinemaIds(Collection<String> cinemaIds) {
        this.cinemaIds.addAll(cinemaIds);
    }

    public ImmutableSet<String> getCinemaIds() {
        // Returns a copy, so ids added to the group later do not appear in a set already handed
        // out.
        return ImmutableSet.copyOf(cinemaIds);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Everything, including the cinema id set, goes through Json.serialize, so a field that
        // the JSON mapping does not carry is lost across the Parcel.
        final String jsonString = Json.serialize(this);
        dest.writeString(jsonString);
    }

    @Override
    public String toString() {
        return "SiteGroup{" +
                "cinemaIds=" + cinemaIds +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
