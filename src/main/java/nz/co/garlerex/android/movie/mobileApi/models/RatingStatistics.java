/*
 * Holds an integer count and a nullable Float value, with value-based equals and hashCode, so two
 * instances holding the same pair compare equal and hash alike.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

public class RatingStatistics {
	public int count;

	public Float value;

	@Override
	public boolean equals( Object obj ) {
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( !( obj instanceof RatingStatistics ) )
			return false;
		RatingStatistics other = (RatingStatistics)obj;
		if( this.count != other.count )
			return false;
		// Float.equals compares bit patterns, so two NaN values count as equal while 0.0f and
		// -0.0f do not; a null value matches only another null.
		if( this.value == null ) {
			if( other.value != null )
				return false;
		} else if( !this.value.equals( other.value ) )
			return false;
		return true;
	}

	public int getCount() {
		return this.count;
	}

	public Float getValue() {
		return this.value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Integer.valueOf( this.count ).hashCode();
		result = prime * result + ( ( this.value == null ) ? 0 : this.value.hashCode() );
		return result;
	}

	public void setCount( int count ) {
		this.count = count;
	}

	public void setValue( Float value ) {
		this.value = value;
	}
}
