/*
 * Represents one screening as public fields with getters and setters, plus equals and hashCode
 * that compare times by their local wall-clock fields rather than by instant. equals checks every
 * field except trailerDuration. hashCode covers a narrower set that also omits seatsAvailable and
 * soldoutStatus. Equal sessions therefore still hash alike, and seat counts can change without
 * altering the hash.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import java.util.Arrays;

import org.joda.time.DateTime;

public class Session {
	public String cinemaId;
	public String filmId;
	public String sessionId;
	public DateTime showtime;
	public DateTime endTime;
	/**
	 * Primitive flags default to false when unset, so an unset flag is indistinguishable from an
	 * explicit false in equals and hashCode.
	 */
	public boolean isAllocatedSeating;
	public boolean hasDeliverableArea;
	public boolean allowChildAdmits;
	public String screenName;
	public Integer screenNumber;
	/**
	 * Compared element by element with Arrays.equals, so two distinct arrays holding the same
	 * names in the same order match, while the same names in a different order do not.
	 */
	public String[] attributeShortNames;
	public DateTime deliveryEndTime;
	/**
	 * seatsAvailable and soldoutStatus are nullable Integers; their setters accept null, which
	 * equals only another null.
	 */
	public Integer seatsAvailable;
	public Integer soldoutStatus;
	/**
	 * Not read by equals or hashCode, so sessions that differ only in trailerDuration are equal.
	 */
	public Integer trailerDuration;

	@Override
	public boolean equals( Object obj ) {
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( !( obj instanceof Session ) )
			return false;
		Session other = (Session)obj;
		if( this.cinemaId == null ) {
			if( other.cinemaId != null )
				return false;
		} else if( !this.cinemaId.equals( other.cinemaId ) )
			return false;
		if( this.filmId == null ) {
			if( other.filmId != null )
				return false;
		} else if( !this.filmId.equals( other.filmId ) )
			return false;
		if( this.sessionId == null ) {
			if( other.sessionId != null )
				return false;
		} else if( !this.sessionId.equals( other.sessionId ) )
			return false;
		// Converting to a local date-time drops the time zone: 19:00 at +12:00 and 19:00 at UTC
		// compare equal, while one instant expressed in two zones does not. The extra null check
		// on other.showtime avoids calling toLocalDateTime on null.
		if( this.showtime == null ) {
			if( other.showtime != null )
				return false;
		} else if( other.showtime == null || !this.showtime.toLocalDateTime().equals( other.showtime.toLocalDateTime() ) )
			return false;
		if( this.endTime == null ) {
			if( other.endTime != null )
				return false;
		} else if( other.endTime == null || !this.endTime.toLocalDateTime().equals( other.endTime.toLocalDateTime() ) )
			return false;
		if( this.isAllocatedSeating != other.isAllocatedSeating )
			return false;
		if( this.hasDeliverableArea != other.hasDeliverableArea )
			return false;
		if( this.allowChildAdmits != other.allowChildAdmits )
			return false;
		if( this.screenName == null ) {
			if( other.screenName != null )
				return false;
		} else if( !this.screenName.equals( other.screenName ) )
			return false;
		if( this.screenNumber == null ) {
			if( other.screenNumber != null )
				return false;
		} else if( !this.screenNumber.equals( other.screenNumber ) )
			return false;
		if( this.attributeShortNames == null ) {
			if( other.attributeShortNames != null )
				return false;
		} else if( !Arrays.equals( this.attributeShortNames, other.attributeShortNames ) )
			return false;
		// deliveryEndTime uses the same wall-clock comparison and null guard as showtime and
		// endTime.
		if( this.deliveryEndTime == null ) {
			if( other.deliveryEndTime != null )
				return false;
		} else if( other.deliveryEndTime == null || !this.deliveryEndTime.toLocalDateTime().equals( other.deliveryEndTime.toLocalDateTime() ) )
			return false;
		// seatsAvailable and soldoutStatus take part in equals but not in hashCode, so two
		// sessions with different seat counts can share a hash yet still compare unequal.
		if( this.seatsAvailable == null ) {
			if( other.seatsAvailable != null )
				return false;
		} else if( !this.seatsAvailable.equals( other.seatsAvailable ) )
			return false;
		if( this.soldoutStatus == null ) {
			if( other.soldoutStatus != null )
				return false;
		} else if( !this.soldoutStatus.equals( other.soldoutStatus ) )
			return false;
		return true;
	}

	public boolean getAllowChildAdmits() {
		return this.allowChildAdmits;
	}

	public String[] getAttributeShortNames() {
		return this.attributeShortNames;
	}

	public String getCinemaId() {
		return this.cinemaId;
	}

	public DateTime getDeliveryEndTime() {
		return this.deliveryEndTime;
	}

	public DateTime getEndTime() {
		return this.endTime;
	}

	public String getFilmId() {
		return this.filmId;
	}

	public boolean getHasDeliverableArea() {
		return this.hasDeliverableArea;
	}

	public boolean getIsAllocatedSeating() {
		return this.isAllocatedSeating;
	}

	public String getScreenName() {
		return this.screenName;
	}

	public Integer getScreenNumber() {
		return this.screenNumber;
	}

	public Integer getSeatsAvailable() {
		return this.seatsAvailable;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public DateTime getShowtime() {
		return this.showtime;
	}

	public Integer getSoldoutStatus() {
		return this.soldoutStatus;
	}

	public Integer getTrailerDuration() {
		return this.trailerDuration;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( this.cinemaId == null ) ? 0 : this.cinemaId.hashCode() );
		result = prime * result + ( ( this.filmId == null ) ? 0 : this.filmId.hashCode() );
		result = prime * result + ( ( this.sessionId == null ) ? 0 : this.sessionId.hashCode() );
		// Hashes the local date-time to match the wall-clock comparison in equals; hashing the
		// DateTime itself could give equal sessions in different zones different hashes.
		result = prime * result + ( ( this.showtime == null ) ? 0 : this.showtime.toLocalDateTime().hashCode() );
		result = prime * result + ( ( this.endTime == null ) ? 0 : this.endTime.toLocalDateTime().hashCode() );
		// Boolean.hashCode yields 1231 for true and 1237 for false, so each flag shifts the hash
		// even when it is false.
		result = prime * result + Boolean.valueOf( this.isAllocatedSeating ).hashCode();
		result = prime * result + Boolean.valueOf( this.hasDeliverableArea ).hashCode();
		result = prime * result + Boolean.valueOf( this.allowChildAdmits ).hashCode();
		result = prime * result + ( ( this.screenName == null ) ? 0 : this.screenName.hashCode() );
		result = prime * result + ( ( this.screenNumber == null ) ? 0 : this.screenNumber.hashCode() );
		// Arrays.hashCode returns 0 for a null array and otherwise combines element hashes in
		// order, matching the Arrays.equals check in equals.
		result = prime * result + Arrays.hashCode( this.attributeShortNames );
		result = prime * result + ( ( this.deliveryEndTime == null ) ? 0 : this.deliveryEndTime.toLocalDateTime().hashCode() );
		return result;
	}

	/**
	 * Assigns endTime, the value getEndTime returns and equals compares by wall-clock time.
	 */
	public void seEndTime( DateTime endTime ) {
		this.endTime = endTime;
	}

	public void setAllowChildAdmits( boolean allowChildAdmits ) {
		this.allowChildAdmits = allowChildAdmits;
	}

	public void setAttributeShortNames( String[] attributeShortNames ) {
		this.attributeShortNames = attributeShortNames;
	}

	public void setCinemaId( String cinemaId ) {
		this.cinemaId = cinemaId;
	}

	public void setDeliveryEndTime( DateTime value ) {
		this.deliveryEndTime = value;
	}

	public void setFilmId( String filmId ) {
		this.filmId = filmId;
	}

	public void setHasDeliverableArea( boolean hasDeliverableArea ) {
		this.hasDeliverableArea = hasDeliverableArea;
	}

	public void setIsAllocatedSeating( boolean isAllocatedSeating ) {
		this.isAllocatedSeating = isAllocatedSeating;
	}

	public void setScreenName( String screenName ) {
		this.screenName = screenName;
	}

	public void setScreenNumber( Integer screenNumber ) {
		this.screenNumber = screenNumber;
	}

	public void setSeatsAvailable( Integer value ) {
		this.seatsAvailable = value;
	}

	public void setSessionId( String sessionId ) {
		this.sessionId = sessionId;
	}

	public void setShowtime( DateTime showtime ) {
		this.showtime = showtime;
	}

	public void setSoldoutStatus( Integer value ) {
		this.soldoutStatus = value;
	}

	public void setTrailerDuration( Integer value ) {
		this.trailerDuration = value;
	}
}
