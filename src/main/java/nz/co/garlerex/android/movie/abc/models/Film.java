/*
 * Holds one film as read from JSON. Each field carries a Gson SerializedName with a camelCase
 * primary key and a capitalised alternate, so either spelling fills the same field. Three nested
 * value classes hold cinema attribute links, trailer like and view counts, and customer rating
 * figures. equals compares a fixed subset of descriptive fields, while the hash uses the id alone.
 * getFilmIdentifier combines hoCode and hopk into a FilmIdentifier.
 */
package nz.co.garlerex.android.movie.abc.models;

import com.google.gson.annotations.SerializedName;

import nz.co.garlerex.android.movie.abc.utils.EqualsUtil;

import org.joda.time.DateTime;
import unnamed.FilmIdentifier;
import unnamed.NullSafeStringUtils;

public class Film {
    /**
     * value is the name Gson writes and reads first; alternate lets it also read the capitalised
     * key, e.g. either "id" or "ID" fills this field.
     */
    @SerializedName(value = "id", alternate = "ID")
    public String id;

    @SerializedName(value = "hoCode", alternate = "HOFilmCode")
    public String hoCode;

    @SerializedName(value = "hopk", alternate = "Hopk")
    public String hopk;

    @SerializedName(value = "title", alternate = "Title")
    public String title;

    @SerializedName(value = "rating", alternate = "Rating")
    public String rating;

    @SerializedName(value = "ratingDescription", alternate = "RatingDescription")
    public String ratingDescription;

    /**
     * Opening and advance booking dates are Joda DateTime values, and both take part in equals.
     */
    @SerializedName(value = "openingDate", alternate = "OpeningDate")
    public DateTime openingDate;

    @SerializedName(value = "advanceBookingDate", alternate = "AdvanceBookingDate")
    public DateTime advanceBookingDate;

    @SerializedName(value = "runTime", alternate = "RunTime")
    public Integer runTime;

    @SerializedName(value = "genreName", alternate = "GenreName")
    public String genreName;

    @SerializedName(value = "synopsis", alternate = "Synopsis")
    public String synopsis;

    /**
     * The actors, directors and cinemaIds arrays are kept by reference: their getters return the
     * stored array and their setters store the array they are given.
     */
    @SerializedName(value = "actors", alternate = "Actors")
    public String[] actors;

    @SerializedName(value = "directors", alternate = "Directors")
    public String[] directors;

    @SerializedName(value = "websiteUrl", alternate = "WebsiteUrl")
    public String websiteUrl;

    @SerializedName(value = "trailerUrl", alternate = "TrailerUrl")
    public String trailerUrl;

    @SerializedName(value = "twitterTag", alternate = "TwitterTag")
    public String twitterTag;

    @SerializedName(value = "displaySequence", alternate = "DisplaySequence")
    public Integer displaySequence;

    @SerializedName(value = "cinemaIds", alternate = "CinemaIds")
    public String[] cinemaIds;

    /**
     * Each link pairs a cinema id with attribute short names for this film.
     */
    @SerializedName(value = "cinemaAttributeLinks", alternate = "CinemaAttributeLinks")
    public CinemaAttributeLink[] cinemaAttributeLinks;

    /**
     * Here the alternate key differs from the primary by more than case: either "customerRating"
     * or "CustomerRatingStatistics" fills the field.
     */
    @SerializedName(value = "customerRating", alternate = "CustomerRatingStatistics")
    public RatingStatistics customerRating;
    @SerializedName(value = "customerTrailerRating", alternate = "CustomerRatingTrailerStatistics")
    public LikeStatistics customerTrailerRating;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Film)) {
            return false;
        }

        Film film = (Film) o;

        // Only these ten values decide equality, each compared through EqualsUtil.areEqual on the
        // getters. hopk, the arrays, URLs, twitter tag, display sequence and statistics are
        // ignored, so two films that differ only in those are equal.
        if (!EqualsUtil.areEqual(getId(), film.getId()) ||
                !EqualsUtil.areEqual(getHoCode(), film.getHoCode()) ||
                !EqualsUtil.areEqual(getTitle(), film.getTitle()) ||
                !EqualsUtil.areEqual(getRating(), film.getRating()) ||
                !EqualsUtil.areEqual(getRatingDescription(), film.getRatingDescription()) ||
                !EqualsUtil.areEqual(getRunTime(), film.getRunTime()) ||
                !EqualsUtil.areEqual(getOpeningDate(), film.getOpeningDate()) ||
                !EqualsUtil.areEqual(getAdvanceBookingDate(), film.getAdvanceBookingDate()) ||
                !EqualsUtil.areEqual(getGenreName(), film.getGenreName()) ||
                !EqualsUtil.areEqual(getSynopsis(), film.getSynopsis())) {

            return false;
        }

        return true;
    }

    public String[] getActors() {
        return actors;
    }

    public DateTime getAdvanceBookingDate() {
        return advanceBookingDate;
    }

    public CinemaAttributeLink[] getCinemaAttributeLinks() {
        return cinemaAttributeLinks;
    }

    public String[] getCinemaIds() {
        return cinemaIds;
    }

    public RatingStatistics getCustomerRating() {
        return customerRating;
    }

    public LikeStatistics getCustomerTrailerRating() {
        return customerTrailerRating;
    }

    public String[] getDirectors() {
        return directors;
    }

    public Integer getDisplaySequence() {
        return displaySequence;
    }

    /**
     * Builds a new FilmIdentifier from hoCode and hopk on every call rather than caching one.
     */
    public FilmIdentifier getFilmIdentifier() {
        return new FilmIdentifier(hoCode, hopk);
    }

    public String getGenreName() {
        return genreName;
    }

    public String getHoCode() {
        return hoCode;
    }

    public String getHopk() {
        return hopk;
    }

    public String getId() {
        return id;
    }

    public DateTime getOpeningDate() {
        return openingDate;
    }

    public String getRating() {
        return rating;
    }

    public String getRatingDescription() {
        return ratingDescription;
    }

    public Integer getRunTime() {
        return runTime;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTitle() {
        return title;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getTwitterTag() {
        return twitterTag;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    @Override
    public int hashCode() {
        // The hash comes from id alone and is 0 whenever NullSafeStringUtils.isEmpty reports the
        // id as empty.
        return NullSafeStringUtils.isEmpty(id) ? 0 : id.hashCode();
    }

    public void setActors(String[] actors) {
        this.actors = actors;
    }

    public void setAdvanceBookingDate(DateTime advanceBookingDate) {
        this.advanceBookingDate = advanceBookingDate;
    }

    public void setCinemaAttributeLinks(CinemaAttributeLink[] cinemaAttributeLinks) {
        this.cinemaAttributeLinks = cinemaAttributeLinks;
    }

    public void setCinemaIds(String[] cinemaIds) {
        this.cinemaIds = cinemaIds;
    }

    public void setCustomerRating(RatingStatistics customerRating) {
        this.customerRating = customerRating;
    }

    public void setCustomerTrailerRating(LikeStatistics customerTrailerRating) {
        this.customerTrailerRating = customerTrailerRating;
    }

    public void setDirectors(String[] directors) {
        this.directors = directors;
    }

    public void setDisplaySequence(Integer displaySequence) {
        this.displaySequence = displaySequence;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public void setHoCode(String hoCode) {
        this.hoCode = hoCode;
    }

    public void setHopk(String hopk) {
        this.hopk = hopk;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpeningDate(DateTime openingDate) {
        this.openingDate = openingDate;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRatingDescription(String ratingDescription) {
        this.ratingDescription = ratingDescription;
    }

    public void setRunTime(Integer runTime) {
        this.runTime = runTime;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTitle(String title) {
        // Stores the title without leading and trailing whitespace, e.g. "  Up " becomes "Up".
        // Gson writes the field itself without calling this setter, so titles read from JSON keep
        // their whitespace.
        this.title = title == null ? null : title.trim();
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public void setTwitterTag(String twitterTag) {
        this.twitterTag = twitterTag;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    /**
     * Holds one cinema id with its attribute short names. The empty constructor creates the object
     * before its fields are set; the other constructor sets both at once.
     */
    public static class CinemaAttributeLink {
        public String cinemaId;
        public String[] attributeShortNames;

        public CinemaAttributeLink() {
        }

        public CinemaAttributeLink(String cinemaId, String[] attributeShortNames) {
            this.cinemaId = cinemaId;
            this.attributeShortNames = attributeShortNames;
        }

        public String[] getAttributeShortNames() {
            return attributeShortNames;
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public void setAttributeShortNames(String[] attributeShortNames) {
            this.attributeShortNames = attributeShortNames;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }
    }


    /**
     * Trailer like and view counts are primitive ints, so they read as 0 when never set.
     */
    public static class LikeStatistics {
        public int likes;
        public int views;

        public int getLikes() {
            return likes;
        }

        public int getViews() {
            return views;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setViews(int views) {
            this.views = views;
        }
    }

    /**
     * count is a primitive that defaults to 0, while value is a Float that stays null until set,
     * so callers must handle a null value.
     */
    public static class RatingStatistics {
        public int count;
        public Float value;

        public int getCount() {
            return count;
        }

        public Float getValue() {
            return value;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setValue(Float value) {
            this.value = value;
        }
    }
}
