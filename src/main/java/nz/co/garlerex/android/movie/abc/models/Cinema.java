/*
 * Holds one cinema's details as public fields with matching getters and setters, and implements
 * SearchableModel through isTextMatch, a case-insensitive substring search over name, address
 * lines and city. equals and hashCode cover every field, including the cached location.
 * getLocation builds a Location from Latitude and Longitude on demand and keeps it in the location
 * field. setLatitude and setLongitude clear that field so the next call rebuilds it.
 * getAddressesSingleLine joins the two address lines into one display string.
 */
package nz.co.garlerex.android.movie.abc.models;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import unnamed.NullSafeStringUtils;

/**
 * A model class representing a Cinema.
 */
public class Cinema implements SearchableModel {
    /**
     * The public PascalCase fields are the same ones the getters and setters read and write. Code
     * that assigns Latitude or Longitude directly skips the location reset that the setters
     * perform.
     */
    public String Id;
    public String Name;
    public String NameAlt;
    public String Address1;
    public String Address2;
    public String City;
    public Double Latitude;
    public Double Longitude;
    public String DisplayGroup;
    public String Description;
    public String TimezoneOffset;
    public String DisplayImage;
    public String CurrencyCode;
    public String PhoneNumber;
    public String ParkingInfo;
    public String LoyaltyCode;
    public Boolean HasConcessions;

    /**
     * Cached point built by getLocation from Latitude and Longitude; it is null until first built
     * and again after either coordinate changes through its setter.
     */
    public Location location;
    public Boolean isInTouchEnabled;
    public Boolean isGetHelpEnabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match rather than instanceof, so an instance of a subclass never equals a
        // plain Cinema, even with identical fields.
        if (o == null || Cinema.class != o.getClass()) {
            return false;
        }

        Cinema cinema = (Cinema) o;
        // Every field below uses the same null-aware pattern: two nulls match, a null against a
        // value does not, and otherwise the field's own equals decides; the first mismatch returns
        // false.
        if (Id != null ? !Id.equals(cinema.Id) : cinema.Id != null) {
            return false;
        }
        if (Name != null ? !Name.equals(cinema.Name) : cinema.Name != null) {
            return false;
        }
        if (NameAlt != null ? !NameAlt.equals(cinema.NameAlt) : cinema.NameAlt != null) {
            return false;
        }
        if (Address1 != null ? !Address1.equals(cinema.Address1) : cinema.Address1 != null) {
            return false;
        }
        if (Address2 != null ? !Address2.equals(cinema.Address2) : cinema.Address2 != null) {
            return false;
        }
        if (City != null ? !City.equals(cinema.City) : cinema.City != null) {
            return false;
        }
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different while two NaN
        // values count as equal.
        if (Latitude != null ? !Latitude.equals(cinema.Latitude) : cinema.Latitude != null) {
            return false;
        }
        if (Longitude != null ? !Longitude.equals(cinema.Longitude) : cinema.Longitude != null) {
            return false;
        }
        if (DisplayGroup != null ? !DisplayGroup.equals(cinema.DisplayGroup)
                : cinema.DisplayGroup != null) {
            return false;
        }

        if (Description != null ? !Description.equals(cinema.Description)
                : cinema.Description != null) {
            return false;
        }
        if (TimezoneOffset != null ? !TimezoneOffset.equals(cinema.TimezoneOffset)
                : cinema.TimezoneOffset != null) {
            return false;
        }
        if (DisplayImage != null ? !DisplayImage.equals(cinema.DisplayImage)
                : cinema.DisplayImage != null) {
            return false;
        }
        if (CurrencyCode != null ? !CurrencyCode.equals(cinema.CurrencyCode)
                : cinema.CurrencyCode != null) {
            return false;
        }
        if (PhoneNumber != null ? !PhoneNumber.equals(cinema.PhoneNumber)
                : cinema.PhoneNumber != null) {
            return false;
        }
        if (ParkingInfo != null ? !ParkingInfo.equals(cinema.ParkingInfo)
                : cinema.ParkingInfo != null) {
            return false;
        }
        if (LoyaltyCode != null ? !LoyaltyCode.equals(cinema.LoyaltyCode)
                : cinema.LoyaltyCode != null) {
            return false;
        }
        if (HasConcessions != null ? !HasConcessions.equals(cinema.HasConcessions)
                : cinema.HasConcessions != null) {
            return false;
        }
        if (location != null ? !location.equals(cinema.location) : cinema.location != null) {
            return false;
        }

        if (isInTouchEnabled != null ? !isInTouchEnabled.equals(cinema.isInTouchEnabled)
                : cinema.isInTouchEnabled != null) {
            return false;
        }
        return isGetHelpEnabled != null ? isGetHelpEnabled.equals(cinema.isGetHelpEnabled)
                : cinema.isGetHelpEnabled == null;

    }

    public String getAddress1() {
        return Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    /**
     * Joins the address lines that NullSafeStringUtils.isEmpty does not reject, e.g. "1 Queen St"
     * and "Level 2" give "1 Queen St, Level 2", one usable line gives just that line, and none
     * gives "".
     */
    public String getAddressesSingleLine() {
        // Address1 is added before Address2, which fixes their order in the joined string.
        List<String> addressLines = new ArrayList<>();
        if (!NullSafeStringUtils.isEmpty(getAddress1())) {
            addressLines.add(getAddress1());
        }
        if (!NullSafeStringUtils.isEmpty(getAddress2())) {
            addressLines.add(getAddress2());
        }

        // Join the non-empty address lines with ", "
        String[] lines = addressLines.toArray(new String[addressLines.size()]);
        if (lines == null) {
            return null;
        }
        if (lines.length == 0) {
            return "";
        }
        if (lines.length == 1) {
            return lines[0];
        }
        // The builder starts from the first line and puts ", " before each later one, so no
        // separator trails; with two lines the loop runs once.
        StringBuilder builder = new StringBuilder(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            builder.append(", ");
            builder.append(lines[i]);
        }
        return builder.toString();
    }

    public String getCity() {
        return City;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getDescription() {
        return Description;
    }

    public String getDisplayGroup() {
        return DisplayGroup;
    }

    public String getDisplayImage() {
        return DisplayImage;
    }

    public Boolean getGetHelpEnabled() {
        return isGetHelpEnabled;
    }

    public Boolean getHasConcessions() {
        return HasConcessions;
    }

    public String getId() {
        return Id;
    }

    public Boolean getInTouchEnabled() {
        return isInTouchEnabled;
    }

    public Double getLatitude() {
        return Latitude;
    }

    /**
     * Returns the cached point if there is one. Otherwise it returns null without caching when
     * hasLocation rejects the coordinates, so a valid pair set later is still picked up.
     */
    public Location getLocation() {
        if (location != null) {
            return location;
        } else if (!hasLocation()) {
            return null;
        } else {
            location = new Location(Latitude, Longitude);
            return location;
        }
    }

    public Double getLongitude() {
        return Longitude;
    }

    public String getLoyaltyCode() {
        return LoyaltyCode;
    }

    public String getName() {
        return Name;
    }

    public String getNameAlt() {
        return NameAlt;
    }

    public String getParkingInfo() {
        return ParkingInfo;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getTimezoneOffset() {
        return TimezoneOffset;
    }

    /**
     * Requires both coordinates present and not NaN, and treats the pair (0, 0) as no location;
     * e.g. (0, 174.7) passes but (0.0, 0.0) fails. The null checks run first, so the unboxing in
     * the comparisons with 0 never sees null.
     */
    public boolean hasLocation() {
        return Latitude != null && Longitude != null && !Double.isNaN(Latitude)
                && !Double.isNaN(Longitude) && (Latitude != 0 || Longitude != 0);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, in the same order, using a 31 multiplier and 0
        // for null, so cinemas that are equal get equal hashes.
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + (Name != null ? Name.hashCode() : 0);
        result = 31 * result + (NameAlt != null ? NameAlt.hashCode() : 0);
        result = 31 * result + (Address1 != null ? Address1.hashCode() : 0);
        result = 31 * result + (Address2 != null ? Address2.hashCode() : 0);
        result = 31 * result + (City != null ? City.hashCode() : 0);
        result = 31 * result + (Latitude != null ? Latitude.hashCode() : 0);
        result = 31 * result + (Longitude != null ? Longitude.hashCode() : 0);
        result = 31 * result + (DisplayGroup != null ? DisplayGroup.hashCode() : 0);
        result = 31 * result + (Description != null ? Description.hashCode() : 0);
        result = 31 * result + (TimezoneOffset != null ? TimezoneOffset.hashCode() : 0);
        result = 31 * result + (DisplayImage != null ? DisplayImage.hashCode() : 0);
        result = 31 * result + (CurrencyCode != null ? CurrencyCode.hashCode() : 0);
        result = 31 * result + (PhoneNumber != null ? PhoneNumber.hashCode() : 0);
        result = 31 * result + (ParkingInfo != null ? ParkingInfo.hashCode() : 0);
        result = 31 * result + (LoyaltyCode != null ? LoyaltyCode.hashCode() : 0);
        result = 31 * result + (HasConcessions != null ? HasConcessions.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (isInTouchEnabled != null ? isInTouchEnabled.hashCode() : 0);
        result = 31 * result + (isGetHelpEnabled != null ? isGetHelpEnabled.hashCode() : 0);
        return result;
    }

    /**
     * toLowerCase runs in the device's default locale, which the DefaultLocale lint check flags
     * and this annotation silences. An empty term list matches any cinema. Name is read without a
     * null check, while null address lines and a null city are skipped; e.g. the terms "queen" and
     * "auck" match Name "Queen St" with City "Auckland".
     */
    @SuppressLint("DefaultLocale")
    @Override
    public boolean isTextMatch(List<String> searchTerms) {
        for (String term : searchTerms) {
            // Every term must match the cinema name, an address line or the city
            term = term.toLowerCase();
            if (!Name.toLowerCase().contains(term) && (Address1 == null ||
                    !Address1.toLowerCase().contains(term)) && (Address2 == null ||
                    !Address2.toLowerCase().contains(term)) && (City == null ||
                    !City.toLowerCase().contains(term)
            )) {
                return false;
            }
        }

        return true;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDisplayGroup(String displayGroup) {
        DisplayGroup = displayGroup;
    }

    public void setDisplayImage(String displayImage) {
        DisplayImage = displayImage;
    }

    public void setGetHelpEnabled(Boolean getHelpEnabled) {
        isGetHelpEnabled = getHelpEnabled;
    }

    public void setHasConcessions(Boolean hasConcessions) {
        HasConcessions = hasConcessions;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInTouchEnabled(Boolean inTouchEnabled) {
        isInTouchEnabled = inTouchEnabled;
    }

    public void setLatitude(Double latitude) {
        // Clearing location makes getLocation rebuild it from the new coordinate on its next call.
        Latitude = latitude;
        location = null;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
        // Same cache reset as in setLatitude.
        location = null;
    }

    public void setLoyaltyCode(String loyaltyCode) {
        LoyaltyCode = loyaltyCode;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNameAlt(String nameAlt) {
        NameAlt = nameAlt;
    }

    public void setParkingInfo(String parkingInfo) {
        ParkingInfo = parkingInfo;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setTimezoneOffset(String timezoneOffset) {
        TimezoneOffset = timezoneOffset;
    }
}
