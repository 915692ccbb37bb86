/*
 * Filters selected ticket trackers by the category of their ticket type. It follows the type-level
 * loyalty filter but adds cases for vouchers and third-party member tickets.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

import com.google.common.base.Predicate;
import unnamed.PredicateBridge;
import unnamed.TicketCategory;

/**
 * Predicate to remove loyalty or non-loyalty tickets from view
 */
public class LoyaltyTicketsPredicate implements Predicate
{
	public boolean mLoyaltyOk;
	public boolean mLoyaltyOnly;

	public LoyaltyTicketsPredicate(boolean loyaltyOk, boolean loyaltyOnly)
	{
		mLoyaltyOk = loyaltyOk;
		mLoyaltyOnly = loyaltyOnly;
	}

	@Override
	public boolean apply(Object o)
	{
		return apply((SelectedTickets.TicketTracker) o);
	}

	public boolean apply(SelectedTickets.TicketTracker ticket)
	{
		SessionTicketType type = ticket.getType();

		// Voucher trackers always pass, before either flag is checked.
		if (ticket instanceof  TicketListAdapter.VoucherTicketTracker)
		{
			return true;
		}

		// With loyaltyOk false, LOYALTY tickets are rejected here, even in loyalty-only mode.
		if(!mLoyaltyOk)
		{
			if(type.getTicketCategory() == TicketCategory.LOYALTY)
			{
				return false;
			}
		}

		// In loyalty-only mode, only LOYALTY, VOUCHER and THIRD_PARTY_MEMBER_TICKETS categories
		// get past this check.
		if(mLoyaltyOnly)
		{
			if(type.getTicketCategory() != TicketCategory.LOYALTY && type.getTicketCategory() != TicketCategory.VOUCHER)
			{
				if (type.getTicketCategory() != TicketCategory.THIRD_PARTY_MEMBER_TICKETS)
				{
					return false;
				}
			}
		}

		// Third-party member tickets that got through then pass only if
		// IsAvailableForLoyaltyMembersOnly is set. For example, such a ticket with that field
		// false is rejected in loyalty-only mode.
		if(mLoyaltyOnly)
		{
			if(type.getTicketCategory() == TicketCategory.THIRD_PARTY_MEMBER_TICKETS)
			{
				if(!type.IsAvailableForLoyaltyMembersOnly)
				{
					return false;
				}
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
