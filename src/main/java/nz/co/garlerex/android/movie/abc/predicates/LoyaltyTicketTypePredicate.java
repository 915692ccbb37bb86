/*
 * Filters session ticket types by loyalty category, according to two flags set at construction.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.framework.model.SessionTicketType;

import com.google.common.base.Predicate;
import unnamed.PredicateBridge;
import unnamed.TicketCategory;

/**
 * Predicate to remove loyalty or non-loyalty tickets from view
 */
public class LoyaltyTicketTypePredicate implements Predicate
{
	public boolean mLoyaltyOk;
	public boolean mLoyaltyOnly;

	public LoyaltyTicketTypePredicate(boolean loyaltyOk, boolean loyaltyOnly)
	{
		mLoyaltyOk = loyaltyOk;
		mLoyaltyOnly = loyaltyOnly;
	}

	@Override
	public boolean apply(Object o)
	{
		return apply((SessionTicketType) o);
	}

	/**
	 * With loyaltyOk false, LOYALTY types are rejected, and with loyaltyOnly true, only LOYALTY
	 * types pass. If loyaltyOk is false and loyaltyOnly is true, both checks apply and every type
	 * is rejected.
	 */
	public boolean apply(SessionTicketType type)
	{
		if(!mLoyaltyOk)
		{
			if(type.getTicketCategory() == TicketCategory.LOYALTY)
			{
				return false;
			}
		}

		if(mLoyaltyOnly)
		{
			if(type.getTicketCategory() != TicketCategory.LOYALTY)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean test(Object o)
	{
		return PredicateBridge.test(this, o);
	}
}
