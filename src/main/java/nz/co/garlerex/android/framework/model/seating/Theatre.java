/*
 * Describes a theatre's seating layout: area categories, areas, boundary coordinates and screen
 * position, held as nullable lists and boxed Doubles. equals and hashCode both cover all seven
 * fields and treat null as a value, so two layouts match only when each field matches or both are
 * null. getAreaByNumber searches Areas one by one. The whole object goes through a Parcel as one
 * JSON string and is rebuilt by the creator in CREATOR.
 */
package nz.co.garlerex.android.framework.model.seating;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.Area;
import unnamed.AreaCategory;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.TheatreCreator;

public class Theatre implements Parcelable
{
    public ArrayList<AreaCategory> AreaCategories;
    public ArrayList<Area> Areas;
    /**
     * These are boxed Doubles, so a missing value stays null instead of becoming 0.0. Equality
     * uses Double.equals, which treats 0.0 and -0.0 as different and treats NaN as equal to
     * itself.
     */
    public Double BoundaryLeft;
    public Double BoundaryRight;
    public Double BoundaryTop;
    public Double ScreenStart;
    public Double ScreenWidth;

    public static final Creator<Theatre> CREATOR = new TheatreCreator();


    @Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Theatre))
            return false;
        Theatre other = (Theatre) obj;
        // Every field follows the same pattern: both null passes, one null fails, and otherwise
        // the field's own equals decides. List equality compares elements pairwise in order, so
        // the same areas in a different order do not match.
        if (this.AreaCategories == null) {
            if (other.AreaCategories != null) {

                return false;
            }
        }
        else if (!this.AreaCategories.equals(other.AreaCategories)) {

            return false;
        }
        if (this.Areas == null) {
            if (other.Areas != null) {

                return false;
            }
        }
        else if (!this.Areas.equals(other.Areas)) {

            return false;
        }
        if (this.BoundaryLeft == null) {
            if (other.BoundaryLeft != null) {

                return false;
            }
        }
        else if (!this.BoundaryLeft.equals(other.BoundaryLeft)) {

            return false;
        }
        if (this.BoundaryRight == null) {
            if (other.BoundaryRight != null) {

                return false;
            }
        }
        else if (!this.BoundaryRight.equals(other.BoundaryRight)) {

            return false;
        }
        if (this.BoundaryTop == null) {
            if (other.BoundaryTop != null) {

                return false;
            }
        }
        else if (!this.BoundaryTop.equals(other.BoundaryTop)) {

            return false;
        }
        if (this.ScreenStart == null) {
            if (other.ScreenStart != null) {

                return false;
            }
        }
        else if (!this.ScreenStart.equals(other.ScreenStart)) {

            return false;
        }
        if (this.ScreenWidth == null) {
            if (other.ScreenWidth != null) {

                return false;
            }
        }
        else if (!this.ScreenWidth.equals(other.ScreenWidth)) {

            return false;
        }

        return true;
    }



    /**
     * Returns the first area whose Number matches, or null when Areas is null or nothing matches,
     * so duplicates after the first are never reached.
     */
    public Area getAreaByNumber(int number){
        if(Areas == null) return null;
        for(Area a : Areas){
            if(a.Number == number) return a;
        }
        return null;
    }

    @Override
	public int hashCode() {
        // This is a 31-multiplier hash over the same seven fields that equals compares, with null
        // adding 0, so equal theatres hash equally. When a field is added, keep this method and
        // equals in step.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.AreaCategories == null) ? 0 : this.AreaCategories.hashCode());
        result = prime * result + ((this.Areas == null) ? 0 : this.Areas.hashCode());
        result = prime * result + ((this.BoundaryLeft == null) ? 0 : this.BoundaryLeft.hashCode());
        result = prime * result + ((this.BoundaryRight == null) ? 0 : this.BoundaryRight.hashCode());
        result = prime * result + ((this.BoundaryTop == null) ? 0 : this.BoundaryTop.hashCode());
        result = prime * result + ((this.ScreenStart == null) ? 0 : this.ScreenStart.hashCode());
        result = prime * result + ((this.ScreenWidth == null) ? 0 : this.ScreenWidth.hashCode());

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(Json.serialize(this));
    }
}
