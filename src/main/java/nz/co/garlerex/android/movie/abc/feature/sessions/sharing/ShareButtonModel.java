/*
 * Immutable pair of a description and an integer id, exposed both as public final fields and as
 * getters.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.sharing;

public class ShareButtonModel {
	public final String description;
	public final int attrSessionModelId;

	public ShareButtonModel(String description, int id) {
		this.description = description;
		this.attrSessionModelId = id;
	}

	public int getAttrSessionModelId() {
		return attrSessionModelId;
	}

	public String getDescription() {
		return description;
	}
}
