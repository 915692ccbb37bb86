/*
 * Carries a session identifier, reply address, subject, message and a string-to-string property
 * map for a feedback submission. equals and hashCode are value-based over all five fields. The
 * fields are public, and the setters store the given references directly.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import java.util.Map;

/**
 * Simple container class for a request to send feedback
 *
 */
public class SendFeedbackRequest {
	public String userSessionId;
	public String replyToAddress;
	public String subject;
	public String message;
	/**
	 * setProperties keeps the caller's map itself, so later changes to that map alter equals and
	 * hashCode; mutating it while the request sits in a hash-based collection leaves it in the
	 * wrong bucket.
	 */
	public Map<String, String> properties;

	@Override
	public boolean equals( Object obj ) {
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( !( obj instanceof SendFeedbackRequest ) )
			return false;
		SendFeedbackRequest other = (SendFeedbackRequest)obj;
		// Each field is compared null-safely: null matches only null, and otherwise String.equals
		// or Map.equals decides.
		if( this.userSessionId == null ) {
			if( other.userSessionId != null )
				return false;
		} else if( !this.userSessionId.equals( other.userSessionId ) )
			return false;
		if( this.replyToAddress == null ) {
			if( other.replyToAddress != null )
				return false;
		} else if( !this.replyToAddress.equals( other.replyToAddress ) )
			return false;
		if( this.subject == null ) {
			if( other.subject != null )
				return false;
		} else if( !this.subject.equals( other.subject ) )
			return false;
		if( this.message == null ) {
			if( other.message != null )
				return false;
		} else if( !this.message.equals( other.message ) )
			return false;
		// Map.equals compares entries, so two maps with the same key-value pairs match regardless
		// of map class or iteration order.
		if( this.properties == null ) {
			if( other.properties != null )
				return false;
		} else if( !this.properties.equals( other.properties ) )
			return false;
		return true;
	}

	public String getMessage() {
		return this.message;
	}

	public Map<String, String> getProperties() {
		return this.properties;
	}

	public String getReplyToAddress() {
		return this.replyToAddress;
	}

	public String getSubject() {
		return this.subject;
	}

	public String getUserSessionId() {
		return this.userSessionId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same five fields that equals checks, with null contributing 0, so equal
		// requests always produce equal hashes.
		result = prime * result + ( ( this.userSessionId == null ) ? 0 : this.userSessionId.hashCode() );
		result = prime * result + ( ( this.replyToAddress == null ) ? 0 : this.replyToAddress.hashCode() );
		result = prime * result + ( ( this.subject == null ) ? 0 : this.subject.hashCode() );
		result = prime * result + ( ( this.message == null ) ? 0 : this.message.hashCode() );
		result = prime * result + ( ( this.properties == null ) ? 0 : this.properties.hashCode() );
		return result;
	}

	public void setMessage( String message ) {
		this.message = message;
	}

	public void setProperties( Map<String, String> properties ) {
		this.properties = properties;
	}

	public void setReplyToAddress( String replyToAddress ) {
		this.replyToAddress = replyToAddress;
	}

	public void setSubject( String subject ) {
		this.subject = subject;
	}

	public void setUserSessionId( String userSessionId ) {
		this.userSessionId = userSessionId;
	}
}
