/*
 * Applies a film predicate to sessions by resolving each session's film id through filmService.
 * This lets film-level rules, such as the cinema exclusion check, filter sessions.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

import com.google.common.base.Predicate;
import unnamed.PredicateBridge;

public class SessionFilmPredicate implements Predicate
{
	public final FilmService filmService;
	public final Predicate<Film> filmPredicate;

	public SessionFilmPredicate(final FilmService filmService, final Predicate<Film> filmPredicate)
	{
		this.filmService = filmService;
		this.filmPredicate = filmPredicate;
	}

	@Override
	public boolean apply(final Object o)
	{
		return apply((Session) o);
	}

	public boolean apply(final Session session)
	{
		// Null sessions are rejected without calling the film predicate, and so are sessions whose
		// film id resolves to no film.
		if (session == null)
		{
			return false;
		}

		final Film filmForId = filmService.getFilmForId(session.getFilmId());

		if (filmForId == null)
		{
			return false;
		}

		// The result is whatever the wrapped predicate decides for the film that was found.
		return filmPredicate.apply(filmForId);
	}

	@Override
	public boolean test(final Object o)
	{
		return PredicateBridge.test(this, o);
	}
}
