/*
 * Accepts sessions that carry any of a given list of attribute strings, and leaves the matching to
 * Session.hasAnyAttributes.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Session;

import com.google.common.base.Predicate;
import unnamed.PredicateBridge;

public class SessionAttributesPredicate implements Predicate
{
	public final List<String> mAttributes;

	public SessionAttributesPredicate(final List<String> attributes)
	{
		// The list is stored by reference, not copied.
		mAttributes = attributes;
	}

	@Override
	public boolean apply(final Object o)
	{
		return apply((Session) o);
	}

	public boolean apply(final Session session)
	{
		// Null sessions are rejected here and never passed to the static check.
		return session != null && Session.hasAnyAttributes(mAttributes, session);
	}

	@Override
	public boolean test(final Object o)
	{
		return PredicateBridge.test(this, o);
	}
}
