/*
 * Accepts sessions whose delivery end time is still in the future. When no delivery end time is
 * set, it falls back to the session's end time.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.base.BaseDateTime;
import com.google.common.base.Predicate;
import unnamed.PredicateBridge;

public class SessionDeliveryEndTimePredicate implements Predicate
{

	@Override
	public boolean apply(final Object o)
	{
		return apply((Session) o);
	}

	public boolean apply(final Session session)
	{
		BaseDateTime deliveryEndTime = session.getDeliveryEndTime();

		if (deliveryEndTime == null)
		{
			deliveryEndTime = session.getEndTime();
		}

		// If neither time is available, the session is rejected.
		if (deliveryEndTime == null)
		{
			return false;
		}

		// The time is compared with the clock when this is called, so the same session can pass
		// now and fail later.
		return deliveryEndTime.isAfterNow();
	}

	@Override
	public boolean test(final Object o)
	{
		return PredicateBridge.test(this, o);
	}

}
