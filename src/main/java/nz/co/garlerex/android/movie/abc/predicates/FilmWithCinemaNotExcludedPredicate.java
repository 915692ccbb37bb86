/*
 * Decides whether a film stays in a list by checking that at least one of its cinemas is not
 * excluded. The constructor first injects cinemaData and connectivitySettings. It then builds the
 * cinema filter from the excluded cinema ids. A film with no cinema ids is always kept.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;
import javax.inject.Inject;
import unnamed.PredicateBridge;

public class FilmWithCinemaNotExcludedPredicate implements Predicate
{
	@Inject
	public CinemaData cinemaData;

	@Inject
	public ConnectivitySettings connectivitySettings;

	public final CinemaNotExcludedPredicate cinemaNotExcludedPredicate;

	public FilmWithCinemaNotExcludedPredicate()
	{
		// This must run first, because the next statement reads connectivitySettings, which stays
		// null until it is injected.
		Injection.getInjector().injectMembers(this);

		cinemaNotExcludedPredicate = new CinemaNotExcludedPredicate(connectivitySettings.getExcludedCinemaIds());

	}

	@Override
	public boolean apply(final Object o)
	{
		return apply((Film) o);
	}

	public boolean apply(final Film film)
	{
		// A film with a null or empty id array passes without consulting cinemaData.
		if (film.getCinemaIds() == null)
		{
			return true;
		}

		if (film.getCinemaIds().length == 0)
		{
			return true;
		}

		// Returns true at the first cinema the exclusion predicate accepts, and false if every
		// cinema is excluded or the list is empty.
		for (final Cinema cinema : cinemaData.getCinemasForFilm(film))
		{
			if (!cinemaNotExcludedPredicate.apply(cinema))
			{
				continue;
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean test(final Object o)
	{
		return PredicateBridge.test(this, o);
	}

}
