package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * The attributes a film has at one cinema, by short name.
 */
public class CinemaAttributeLink {
	public String cinemaId;

	public String[] attributeShortNames;

	public String getCinemaId() {
		return this.cinemaId;
	}

	public String[] getAttributeShortNames() {
		return this.attributeShortNames;
	}
}
