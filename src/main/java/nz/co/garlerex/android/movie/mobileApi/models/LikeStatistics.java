package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * How many viewers watched a trailer and how many liked it.
 */
public class LikeStatistics {
	public int likes;

	public int views;

	public int getLikes() {
		return this.likes;
	}

	public int getViews() {
		return this.views;
	}
}
