package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * A cinema as the mobile API lists it; its fields are copied by name onto the app's Cinema.
 */
public class MobileCinema {
	public String id;
	public String name;
	public String nameAlt;
	public String address1;
	public String address2;
	public String city;
	public Double latitude;
	public Double longitude;
	public String displayGroup;
	public String description;
	public String timezoneOffset;
	public String displayImage;
	public String currencyCode;
	public String phoneNumber;
	public String parkingInfo;
	public String loyaltyCode;
	public Boolean hasConcessions;
	public Boolean isInTouchEnabled;
	public Boolean isGetHelpEnabled;
}
