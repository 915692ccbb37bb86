/*
 * Maps each rating type to its info. setData adds to the map without clearing it, and a type
 * repeated in the array keeps its last entry.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.HashMap;
import java.util.Map;

import unnamed.RatingTypeInfo;
import unnamed.RatingType;

public class CustomerRatingTypeData {

    public Map<RatingType, RatingTypeInfo> mData = new HashMap<>();

    public RatingTypeInfo getInfoForRatingType(final RatingType ratingType) {
        return mData.get(ratingType);
    }

    public void setData(RatingTypeInfo[] data) {
        for (RatingTypeInfo r : data) {
            mData.put(r.RatingType, r);
        }
    }

}
