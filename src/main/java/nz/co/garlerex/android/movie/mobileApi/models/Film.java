/*
 * Holds one film's data in public fields with one getter per field. Nothing is checked or
 * computed, so any field can be null, and each getter hands back exactly what its field holds.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import org.joda.time.DateTime;

/**
 * A film as the mobile API lists it.
 */
public class Film {
	public String id;
	public String hoCode;
	public String hopk;
	public String title;
	public String rating;
	public String ratingDescription;
	/**
	 * Boxed, so it may be null, and assigning a null to an int throws NullPointerException.
	 */
	public Integer runTime;
	/**
	 * Either date may be null, and nothing checks their order.
	 */
	public DateTime openingDate;
	public DateTime advanceBookingDate;
	public String genreName;
	public RatingStatistics customerRating;
	public String[] directors;
	public String[] actors;
	public String synopsis;
	public String trailerUrl;
	public LikeStatistics customerTrailerRating;
	public String twitterTag;
	public String[] cinemaIds;
	public String websiteUrl;
	public Integer displaySequence;
	/**
	 * One link per cinema, matched to a cinema by its cinemaId. Nothing here indexes them, so
	 * finding one cinema's attributes means scanning the array.
	 */
	public CinemaAttributeLink[] cinemaAttributeLinks;

	public String getId() {
		return this.id;
	}

	public String getHoCode() {
		return this.hoCode;
	}

	public String getHopk() {
		return this.hopk;
	}

	public String getTitle() {
		return this.title;
	}

	public String getRating() {
		return this.rating;
	}

	public String getRatingDescription() {
		return this.ratingDescription;
	}

	public Integer getRunTime() {
		return this.runTime;
	}

	public DateTime getOpeningDate() {
		return this.openingDate;
	}

	public DateTime getAdvanceBookingDate() {
		return this.advanceBookingDate;
	}

	public String getGenreName() {
		return this.genreName;
	}

	public RatingStatistics getCustomerRating() {
		return this.customerRating;
	}

	/**
	 * Arrays are returned as the same object the field holds, so changing an element through the
	 * result changes this film.
	 */
	public String[] getDirectors() {
		return this.directors;
	}

	public String[] getActors() {
		return this.actors;
	}

	public String getSynopsis() {
		return this.synopsis;
	}

	public String getTrailerUrl() {
		return this.trailerUrl;
	}

	public LikeStatistics getCustomerTrailerRating() {
		return this.customerTrailerRating;
	}

	public String getTwitterTag() {
		return this.twitterTag;
	}

	public String[] getCinemaIds() {
		return this.cinemaIds;
	}

	public String getWebsiteUrl() {
		return this.websiteUrl;
	}

	public Integer getDisplaySequence() {
		return this.displaySequence;
	}

	public CinemaAttributeLink[] getCinemaAttributeLinks() {
		return this.cinemaAttributeLinks;
	}
}
