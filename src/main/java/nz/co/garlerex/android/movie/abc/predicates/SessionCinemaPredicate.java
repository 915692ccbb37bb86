/*
 * Applies a cinema predicate to sessions by looking up each session's cinema in cinemaData, so
 * sessions can be filtered by any Cinema-level rule. Null sessions are rejected, and so are
 * sessions whose cinema cannot be found.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;

import com.google.common.base.Predicate;
import unnamed.PredicateBridge;

public class SessionCinemaPredicate implements Predicate
{
	public final CinemaData cinemaData;
	public final Predicate<Cinema> cinemaPredicate;

	public SessionCinemaPredicate(final CinemaData cinemaData, final Predicate<Cinema> cinemaPredicate)
	{
		this.cinemaData = cinemaData;
		this.cinemaPredicate = cinemaPredicate;
	}

	@Override
	public boolean apply(final Object o)
	{
		return apply((Session) o);
	}

	public boolean apply(final Session session)
	{
		if (session == null)
		{
			return false;
		}

		// The lookup runs on every apply call, because this class keeps no cache.
		final Cinema cinemaForId = cinemaData.getCinemaForId(session.getCinemaId());

		if (cinemaForId == null)
		{
			return false;
		}

		// The result is whatever the wrapped predicate decides for the cinema that was found.
		return cinemaPredicate.apply(cinemaForId);
	}

	@Override
	public boolean test(final Object o)
	{
		return PredicateBridge.test(this, o);
	}

}
