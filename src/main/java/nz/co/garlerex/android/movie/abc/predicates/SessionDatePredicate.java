/*
 * Accepts sessions whose showtime falls in the half-open range from startDate, inclusive, to
 * endDate, exclusive.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import com.google.common.base.Predicate;
import unnamed.PredicateBridge;

public class SessionDatePredicate implements Predicate
{
	public final DateTime startDate;
	public final DateTime endDate;

	public SessionDatePredicate(final DateTime startDate, final DateTime endDate)
	{
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public boolean apply(final Object o)
	{
		return apply((Session) o);
	}

	public boolean apply(final Session session)
	{
		// If either bound is null, every session is rejected.
		if (startDate == null || endDate == null)
		{
			return false;
		}

		final BaseDateTime dt = session.getShowtime();

		// For example, with a start of 18:00 and an end of 21:00, an 18:00 showtime passes and a
		// 21:00 one fails.
		return (dt.isEqual(startDate) || dt.isAfter(startDate)) && dt.isBefore(endDate);
	}

	@Override
	public boolean test(final Object o)
	{
		return PredicateBridge.test(this, o);
	}
}
