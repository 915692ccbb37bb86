package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.HashMap;
import java.util.Map;

import unnamed.CustomerRatingType;
import unnamed.RatingType;

/**
 * Rating info keyed by RatingType. setData adds entries without removing earlier ones.
 */
public class CustomerRatingTypeData {

    public Map<RatingType, CustomerRatingType> mData = new HashMap<>();

    /**
     * Returns null for a type with no stored info.
     */
    public CustomerRatingType getInfoForRatingType(final RatingType ratingType) {
        return mData.get(ratingType);
    }

    public void setData(CustomerRatingType[] data) {
        for (CustomerRatingType r : data) {
            mData.put(r.RatingType, r);
        }
    }

}
