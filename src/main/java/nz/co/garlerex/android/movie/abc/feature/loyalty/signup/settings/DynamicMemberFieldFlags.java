/*
 * Holds one on/off flag for each member profile field and exposes them through the
 * MemberFieldFlags getters. Each setter writes one field, and the matching getter returns it
 * unchanged. setDefaults, called from the constructor, has an empty body, so every flag starts
 * false until a setter changes it.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup.settings;

public class DynamicMemberFieldFlags implements MemberFieldFlags {

	public boolean mFirstName;
	public boolean mLastName;
	public boolean mEmail;
	public boolean mHomeNumber;
	public boolean mMobileNumber;
	public boolean mBirthday;
	public boolean mGender;
	public boolean mAddress;
	public boolean mFavouriteGenres;
	public boolean mPreferredCinema;
	public boolean mUserName;

	/**
	 * Because setDefaults is public and not final, an override of it runs here, before any
	 * subclass field initializers.
	 */
	public DynamicMemberFieldFlags() {
		setDefaults();
	}

	@Override public boolean firstName() {
		return mFirstName;
	}

	@Override public boolean lastName() {
		return mLastName;
	}

	@Override public boolean email() {
		return mEmail;
	}

	@Override public boolean mobileNumber() {
		return mMobileNumber;
	}

	@Override public boolean homeNumber() {
		return mHomeNumber;
	}

	@Override public boolean birthday() {
		return mBirthday;
	}

	@Override public boolean gender() {
		return mGender;
	}

	@Override public boolean address() {
		return mAddress;
	}

	@Override public boolean favouriteGenres() {
		return mFavouriteGenres;
	}

	@Override
	public boolean preferredCinema() {
		return mPreferredCinema;
	}

    @Override
    public boolean userName() {
        return mUserName;
    }

    /**
     * The body is empty, so the flags keep Java's default false.
     */
    public void setDefaults() {
	}

	/**
	 * The value is stored as given and returned by firstName(); the other setters below follow the
	 * same pattern for their own fields.
	 */
	public void setFirstName(boolean required) {
		mFirstName = required;
	}

	public void setLastName(boolean required) {
		mLastName = required;
	}

	public void setEmail(boolean required) {
		mEmail = required;
	}

	public void setHomeNumber(boolean required) {
		mHomeNumber = required;
	}

	public void setMobileNumber(boolean required) {
		mMobileNumber = required;
	}

	public void setBirthday(boolean required) {
		mBirthday = required;
	}

	public void setGender(boolean required) {
		mGender = required;
	}

	public void setAddress(boolean required) {
		mAddress = required;
	}

	public void setFavouriteGenres(boolean required) {
		mFavouriteGenres = required;
	}

	public void setPreferredCinema(boolean required) {
		mPreferredCinema = required;
	}

	public void setUserName(boolean required) {
		mUserName = required;
	}
}
