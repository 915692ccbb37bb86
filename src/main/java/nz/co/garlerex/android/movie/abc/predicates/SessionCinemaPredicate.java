package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.FilterPredicate;
import unnamed.PredicateBridge;

public class SessionCinemaPredicate implements FilterPredicate
{
	public final CinemaData cinemaData;
	public final FilterPredicate<Cinema> cinemaPredicate;

	public SessionCinemaPredicate(final CinemaData cinemaData, final FilterPredicate<Cinema> cinemaPredicate)
	{
		this.cinemaData = cinemaData;
		this.cinemaPredicate = cinemaPredicate;
	}

	@Override
	public boolean apply(final Object o)
	{
		return apply((Session) o);
	}

	/**
	 * Rejects a null session and a session whose cinema id has no cinema in cinemaData. Only a
	 * resolved cinema reaches cinemaPredicate.
	 */
	public boolean apply(final Session session)
	{
		if (session == null)
		{
			return false;
		}

		// Looked up on every call, so results follow the current cinema data.
		final Cinema cinemaForId = cinemaData.getCinemaForId(session.getCinemaId());

		if (cinemaForId == null)
		{
			return false;
		}

		return cinemaPredicate.apply(cinemaForId);
	}

	@Override
	public boolean test(final Object o)
	{
		return PredicateBridge.test(this, o);
	}

}
