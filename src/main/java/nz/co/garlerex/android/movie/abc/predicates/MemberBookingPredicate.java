/*
 * Keeps bookings that have no loyalty member id, or whose member id equals the one given at
 * construction.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Booking;

import com.google.common.base.Predicate;
import unnamed.PredicateBridge;
import unnamed.NullSafeStringUtils;

public class MemberBookingPredicate implements Predicate
{
	public final String memberId;

	public MemberBookingPredicate(final String memberId)
	{
		this.memberId = memberId;
	}

	@Override
	public boolean apply(final Object o)
	{
		return apply((Booking) o);
	}

	public boolean apply(final Booking booking)
	{
		// Bookings without a member id pass whatever memberId is. A null memberId matches only
		// those bookings, since equals returns false for null.
		if (NullSafeStringUtils.isEmpty(booking.loyaltyMemberId))
		{
			return true;
		}

		return booking.loyaltyMemberId.equals(memberId);
	}

	@Override
	public boolean test(final Object o)
	{
		return PredicateBridge.test(this, o);
	}
}
