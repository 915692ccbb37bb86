/*
 * Keeps the tickets chosen for an order, grouped into one TicketTracker per ticket type code,
 * together with a map from voucher barcode to PIN. Tickets come in either as bare counts against a
 * SessionTicketType or as OrderTicket objects, which setFromOrder feeds in session by session. For
 * an OrderTicket whose type has no tracker yet, the type is looked up in TicketData by session key
 * and type code, or else built locally as a plain, third-party or voucher type. Most methods that
 * change the selection end by notifying the registered TicketChangeListeners. Counts, loyalty
 * totals and discount items are all derived by walking the trackers.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;

import unnamed.Discount;
import unnamed.Order;
import com.google.common.collect.ImmutableMap;
import com.google.common.base.Function;
import unnamed.OrderSession;
import com.google.common.collect.Lists;
import unnamed.OrderTicket;
import unnamed.TicketCategory;
import unnamed.DiscountItem;
import unnamed.NullSafeStringUtils;

/**
 * Mutable and unsynchronised; every map and list here is a plain java.util collection.
 */
public class SelectedTickets  {

	public interface TicketChangeListener {
		void onTicketChange();
	}

	public final TicketData mTicketData;

	/**
	 * Keyed by ticket type code, so there is at most one tracker per code; the field is public and
	 * may be replaced, which is why getModifiableTicketsMap guards against null.
	 */
	public Map<String, TicketTracker> mSelectedTickets;

	/**
	 * Holds an entry only when both the barcode and the PIN are non-empty, as storeVoucherPin
	 * enforces.
	 */
	public Map<String, String> mBarcodeToPinMap;

	public SelectedTickets(final TicketData ticketData) {
		mTicketData = ticketData;
		mSelectedTickets = new HashMap<>();
		mBarcodeToPinMap = new HashMap<>();
	}

	/**
	 * A HashSet, so a listener registered twice is stored and notified once, and listeners are
	 * called in no fixed order.
	 */
	public HashSet<TicketChangeListener> changeListeners = new HashSet<>();

	/**
	 * Empty or null barcodes are ignored rather than used as keys.
	 */
	private void clearVoucherPin(final String barcode) {
		if (!NullSafeStringUtils.isEmpty(barcode)) {
			if (mBarcodeToPinMap.containsKey(barcode))
				mBarcodeToPinMap.remove(barcode);
		}
	}

	/**
	 * Mutators and getSelectedTickets go through here so that a null field is replaced with a
	 * fresh empty map instead of failing.
	 */
	private Map<String, TicketTracker> getModifiableTicketsMap () {
		if ( mSelectedTickets == null ) {
			mSelectedTickets = new HashMap<>();
		}

		return mSelectedTickets;
	}

	/**
	 * Sums the stored ticketCount of each tracker, not the size of its ticket list; with 2 adult
	 * and 1 voucher ticket, true gives 3 and false gives 2.
	 */
	private int getTotalCount(final boolean includingVouchers) {
		int count = 0;
		if (includingVouchers) {
			for (TicketTracker t : mSelectedTickets.values()) {
				count += t.getTicketCount();
			}
		} else {
			for (TicketTracker t : mSelectedTickets.values()) {
				if (!(t.getType().getTicketCategory() == TicketCategory.VOUCHER)) {
					count += t.getTicketCount();
				}
			}
		}
		return count;
	}

	/**
	 * Listeners run synchronously on the caller's thread; adding or removing a listener from
	 * inside onTicketChange changes the set mid-iteration, which HashSet's iterator reports with
	 * ConcurrentModificationException.
	 */
	private void notifyChange() {
		for (TicketChangeListener t : changeListeners)
			t.onTicketChange();
	}

	/**
	 * An empty PIN removes any PIN stored earlier for the barcode, so a stale PIN never outlives a
	 * re-entry.
	 */
	private void storeVoucherPin(final String barcode, final String voucherPin) {
		if (NullSafeStringUtils.isEmpty(barcode))
			return;
		if (NullSafeStringUtils.isEmpty(voucherPin)) {
			if (mBarcodeToPinMap.containsKey(barcode)) {
				mBarcodeToPinMap.remove(barcode);
			}
		} else {
			mBarcodeToPinMap.put(barcode, voucherPin);
		}
	}

	/**
	 * Only the count changes here and no ticket object is stored, so the count can exceed the
	 * ticket list until an add or remove by OrderTicket resets it to the list size.
	 */
	public void addTicket(SessionTicketType ticket) {

		TicketTracker tickets;
		Map<String, TicketTracker> selectedTickets = getModifiableTicketsMap();

		// The tracker is created on first use and keyed by the type's code, matching the lookups
		// in removeTicket and addTicket(OrderTicket).
		if (selectedTickets.containsKey(ticket.TicketTypeCode))
			tickets = selectedTickets.get(ticket.TicketTypeCode);
		else {
			tickets = new TicketTracker(ticket);
			selectedTickets.put(ticket.TicketTypeCode, tickets);
		}

		// MaxNumberOfTicketsPerOrder is not consulted here; the count just grows by one.
		tickets.setTicketCount(tickets.getTicketCount() + 1);
		notifyChange();
	}

	public void addTicketChangeListener(TicketChangeListener tc) {
		changeListeners.add(tc);
	}

	public void addTickets(SessionTicketType ticket, int count) {

		TicketTracker tickets;

		Map<String, TicketTracker> selectedTickets = getModifiableTicketsMap();

		if (selectedTickets.containsKey(ticket.TicketTypeCode))
			tickets = selectedTickets.get(ticket.TicketTypeCode);
		else {
			tickets = new TicketTracker(ticket);
			selectedTickets.put(ticket.TicketTypeCode, tickets);
		}

		// The count is added as given, so the same call shifts the count in either direction
		// depending on its sign.
		tickets.setTicketCount(tickets.getTicketCount() + count);
		notifyChange();
	}

	/**
	 * addTicket notifies listeners before the PIN is stored, so a listener reading getVoucherPin
	 * during that notification does not yet see it.
	 */
	public void addVoucher(OrderTicket voucher, String voucherPin, String sessionKey){
		addTicket(voucher, sessionKey);
		storeVoucherPin(voucher.Barcode,voucherPin);
	}

	/**
	 * Trackers and their ticketCount survive; only identifiers and ticket objects are dropped, so
	 * totals stay the same after this call.
	 */
	public void clearAllTicketIds()
	{
		for (TicketTracker tt : getModifiableTicketsMap ().values () )
		{
			tt.clearTicketIds();
			tt.getTickets().clear();
		}
		notifyChange();
	}

	public void clearStoredVoucherPins(){
		mBarcodeToPinMap.clear();
	}

	/**
	 * Unlike clearAllTicketIds, identifiers are kept and no listener is notified.
	 */
	public void clearTicketObjectsFromTrackers(){

		for (TicketTracker tt : getModifiableTicketsMap ().values () )
		{
			tt.getTickets().clear();
		}
	}


	/**
	 * Builds a redemption type from the ticket with fixed codes; it differs from the third-party
	 * type only in area code and the redemption and third-party flags.
	 */
	public SessionTicketType createVoucherType(final OrderTicket ticket){
		final SessionTicketType voucherType = new SessionTicketType(ticket);

		voucherType.PriceGroupCode = "8";
		voucherType.MaxNumberOfTicketsPerOrder = -1;
		voucherType.AreaCategoryCode = "0000000000";
		voucherType.IsAvailableForLoyaltyMembersOnly = false;
		voucherType.IsRedemptionTicket = true;
		voucherType.IsComplimentaryTicket = false;
		voucherType.IsThirdPartyMemberTicket = false;
		return voucherType;
	}

	public SessionTicketType createThirdPartyTicketType(final OrderTicket ticket){
		final SessionTicketType thirdPartyTicketType = new SessionTicketType(ticket);

		thirdPartyTicketType.PriceGroupCode = "8";
		thirdPartyTicketType.MaxNumberOfTicketsPerOrder = -1;
		thirdPartyTicketType.AreaCategoryCode = "0000000001";
		thirdPartyTicketType.IsAvailableForLoyaltyMembersOnly = false;
		thirdPartyTicketType.IsRedemptionTicket = false;
		thirdPartyTicketType.IsComplimentaryTicket = false;
		thirdPartyTicketType.IsThirdPartyMemberTicket = true;
		return thirdPartyTicketType;
	}

	/**
	 * Unlike the voucher and third-party builders, PriceGroupCode and IsThirdPartyMemberTicket
	 * keep whatever the SessionTicketType constructor set.
	 */
	public SessionTicketType createTicketType(final OrderTicket ticket){
		final SessionTicketType type = new SessionTicketType(ticket);

		type.MaxNumberOfTicketsPerOrder = -1;
		type.AreaCategoryCode = "0000000000";
		type.IsAvailableForLoyaltyMembersOnly = false;
		type.IsRedemptionTicket = false;
		type.IsComplimentaryTicket = false;
		return type;
	}

	/**
	 * Equality looks only at the tracker maps; PINs, listeners and TicketData play no part.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof SelectedTickets)) {
			return false;
		}
		SelectedTickets other = (SelectedTickets) o;
		if (mSelectedTickets == null) {
			if (other.mSelectedTickets != null) {
				return false;
			}
		} else if (!mSelectedTickets.equals(other.mSelectedTickets)) {
			return false;
		}
		return true;
	}

	/**
	 * Yields one DiscountItem per stored ticket id rather than per counted ticket; a discounted
	 * type with count 3 but no identifiers contributes nothing. Types payable with points, or with
	 * a non-zero points cost, are skipped entirely.
	 */
	public List<DiscountItem> getDiscounts() {
		List<DiscountItem> discounts = new ArrayList<DiscountItem>();
		for (TicketTracker tt : mSelectedTickets.values()) {
			if (tt.getType().isPayWithPointsEligible()
					|| (tt.getType().LoyaltyPointsCost != null && tt.getType().LoyaltyPointsCost.doubleValue() != 0.0)) {
				continue;
			}
			Discount mTemp = tt.getType().getDiscount();

			if(mTemp!=null) {
				for (Integer ticketId : tt.getTicketIds()) {
					DiscountItem discountItem = new DiscountItem();
					discountItem.DiscountCode = mTemp.getCode();
					discountItem.ItemId = ticketId;
					discounts.add(discountItem);
				}
			}
		}
		return discounts;
	}

	/**
	 * A type built here as a fallback is not written back to TicketData, so each call without a
	 * match builds a new instance.
	 */
	public SessionTicketType getOrCreateThirdPartyTicketType(final OrderTicket ticket, final String sessionKey) {
		SessionTicketType sessionTicketType = mTicketData.getTicketType(sessionKey, ticket.TicketTypeCode);
		return sessionTicketType != null ? sessionTicketType : createThirdPartyTicketType(ticket);
	}

	public SessionTicketType getOrCreateTicketType(final OrderTicket ticket, final String sessionKey) {
		SessionTicketType sessionTicketType = mTicketData.getTicketType(sessionKey, ticket.TicketTypeCode);
		return sessionTicketType != null ? sessionTicketType : createTicketType(ticket);
	}

	public SessionTicketType getOrCreateVoucherType(final OrderTicket ticket, final String sessionKey) {
		SessionTicketType sessionTicketType = mTicketData.getTicketType(sessionKey, ticket.TicketTypeCode);
		return sessionTicketType != null ? sessionTicketType : createVoucherType(ticket);
	}

	/**
	 * @return an immutable copy of the current ticket selections
	 */
	public ImmutableMap<String, TicketTracker> getSelectedTickets() {
		// The map is a fresh copy, but its trackers are the live objects, so changes made through
		// them show up here.
		return ImmutableMap.copyOf(getModifiableTicketsMap());
	}

	/**
	 * The map is keyed by ticket type code, so the argument is matched against type codes; null
	 * comes back when there is no tracker.
	 */
	public TicketTracker getTicketTracker(String barcode) {

		Map<String, TicketTracker> selectedTickets = getModifiableTicketsMap();

		if (selectedTickets.containsKey(barcode)) {
			return selectedTickets.get(barcode);
		} else {
			return null;
		}
	}

	public int getTotalCountExcludingVouchers() {
		return getTotalCount(false);
	}

	public int getTotalCountIncludingVouchers() {
		return getTotalCount(true);
	}

	/**
	 * Counts only loyalty-only or recognition-only types whose balance type matches; two empty ids
	 * also match, so a null argument counts a type whose LoyaltyBalanceTypeId is "" as well.
	 */
	public int getTotalLoyaltyCount(String loyaltyBalanceTypeId) {
		int count = 0;
		for (TicketTracker t : mSelectedTickets.values()) {
			SessionTicketType type = t.getType();
			if (type.IsAvailableAsLoyaltyRecognitionOnly || type.IsAvailableForLoyaltyMembersOnly) {
				if (NullSafeStringUtils.isEmpty(loyaltyBalanceTypeId) && NullSafeStringUtils.isEmpty(type.LoyaltyBalanceTypeId)) {
					count += t.getTicketCount();
				} else if (loyaltyBalanceTypeId != null && loyaltyBalanceTypeId.equals(type.LoyaltyBalanceTypeId)) {
					count += t.getTicketCount();
				}
			}
		}
		return count;
	}

	/**
	 * Adds count times per-ticket points cost for matching types; 2 tickets at 150.0 points give
	 * 300.0. Types whose cost is null or not positive add nothing.
	 */
	public double getTotalLoyaltyPoints(String loyaltyBalanceTypeId) {
		double points = 0.0;
		for (TicketTracker t : mSelectedTickets.values()) {
			SessionTicketType type = t.getType();
			if (type.LoyaltyPointsCost != null && type.LoyaltyPointsCost.doubleValue() > 0.0) {
				if (NullSafeStringUtils.isEmpty(loyaltyBalanceTypeId) && NullSafeStringUtils.isEmpty(type.LoyaltyBalanceTypeId)) {
					points += t.getTicketCount() * type.LoyaltyPointsCost;
				} else if (loyaltyBalanceTypeId != null && loyaltyBalanceTypeId.equals(type.LoyaltyBalanceTypeId)) {
					points += t.getTicketCount() * type.LoyaltyPointsCost;
				}
			}
		}
		return points;
	}

	public String getVoucherPin (final String barcode){
		return mBarcodeToPinMap.get(barcode);
	}

	/**
	 * Hashes the same field that equals compares, keeping the two consistent.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( mSelectedTickets == null ) ? 0 : mSelectedTickets.hashCode() );
		return result;
	}

	/**
	 * Voucher PINs are kept; clearStoredVoucherPins clears them separately.
	 */
	public void removeAllTickets() {
		getModifiableTicketsMap().clear();
		notifyChange();
	}

	/**
	 * Lowers only the stored count and leaves ticket objects untouched; at zero nothing changes,
	 * but listeners are still notified.
	 */
	public void removeTicket(SessionTicketType ticket) {

		Map<String, TicketTracker> selectedTickets = getModifiableTicketsMap();

		if (selectedTickets.containsKey(ticket.TicketTypeCode) && selectedTickets.get(ticket.TicketTypeCode).getTicketCount() > 0) {
			TicketTracker tickets = selectedTickets.get(ticket.TicketTypeCode);
			tickets.setTicketCount(tickets.getTicketCount() - 1);
		}
		notifyChange();
	}

	public void removeTicketChangeListener(TicketChangeListener tc) {
		changeListeners.remove(tc);
	}

	public void removeTickets(SessionTicketType ticket, int count) {

		Map<String, TicketTracker> selectedTickets = getModifiableTicketsMap();

		// The guard tests only that the current count is positive before subtracting the whole of
		// count.
		if (selectedTickets.containsKey(ticket.TicketTypeCode) && selectedTickets.get(ticket.TicketTypeCode).getTicketCount() > 0) {
			TicketTracker tickets = selectedTickets.get(ticket.TicketTypeCode);
			tickets.setTicketCount(tickets.getTicketCount() - count);
		}
		notifyChange();
	}

	/**
	 * PINs stored earlier are kept. The session key is CinemaId and SessionId joined by a hyphen,
	 * so cinema "12" with session 34 gives "12-34", the key TicketData is searched with.
	 */
	public void setFromOrder(Order order) {

		mSelectedTickets.clear();

		for (OrderSession session : order.Sessions) {
			for (OrderTicket ticket : session.Tickets)
				addTicket(ticket, String.format("%s-%d", session.CinemaId, session.SessionId));
		}
	}

	@Override
	public SelectedTickets clone(){
		return new SelectedTickets(mTicketData, this);
	}

	/**
	 * Each tracker is copied with copyOf, so the lists are new but the OrderTicket, type and
	 * identifier objects are shared; listeners are not copied.
	 */
	public SelectedTickets(final TicketData ticketData, final SelectedTickets selectedTickets){

		this(ticketData);

		for ( Map.Entry<String, TicketTracker> e: selectedTickets.getSelectedTickets().entrySet()){
			mSelectedTickets.put(e.getKey(), TicketTracker.copyOf(e.getValue()));
		}

		for (Map.Entry<String, String> e: selectedTickets.mBarcodeToPinMap.entrySet()){
			mBarcodeToPinMap.put(e.getKey(), e.getValue());
		}
	}

	/**
	 * Removes at most one matching ticket, the first found; the tracker's count then becomes its
	 * list size and any PIN for the removed barcode is dropped.
	 */
	public void removeTicket(OrderTicket ticket) {

		Map<String, TicketTracker> selectedTickets = getModifiableTicketsMap();

		if (selectedTickets.containsKey(ticket.TicketTypeCode) && selectedTickets.get(ticket.TicketTypeCode).getTicketCount() > 0) {

			final TicketTracker tracker = selectedTickets.get(ticket.TicketTypeCode);
			OrderTicket ticketToBeRemove = null;

			for (final OrderTicket t : tracker.getTickets()) {

				//Third party tickets are matched by barcode,
				//other tickets by ID and, if one is given, by barcode
				if (tracker.getType().IsThirdPartyMemberTicket
						?t.Barcode.equals(ticket.Barcode)
						:t.Id.equals(ticket.Id) && (NullSafeStringUtils.isEmpty(ticket.Barcode) || ticket.Barcode.equals(t.Barcode))) {
					ticketToBeRemove = t;
					break;
				}
			}

			if (ticketToBeRemove != null) {
				tracker.removeTicket(ticketToBeRemove);
				clearVoucherPin(ticketToBeRemove.Barcode);
			}
		}
		notifyChange();
	}

	/**
	 * The type for a new tracker is chosen by the ticket: no barcode gives a plain type,
	 * AltDescription "ThirdPartyTicket" a third-party type, and any other barcoded ticket a
	 * voucher type.
	 */
	public void addTicket(OrderTicket ticket, String sessionKey) {

		TicketTracker tracker;
		Map<String, TicketTracker> selectedTickets = getModifiableTicketsMap();

		if (selectedTickets.containsKey(ticket.TicketTypeCode)) {
			tracker = selectedTickets.get(ticket.TicketTypeCode);
			//Refuse to add the ticket to a tracker of another type.
			if (!ticket.TicketTypeCode.equals(tracker.getType().TicketTypeCode)) {
				throw new IllegalStateException(String.format("Can not add ticket of type %s to tracker for type %s", ticket.TicketTypeCode, tracker.getType().TicketTypeCode));
			}
		} else {
			if (NullSafeStringUtils.isEmpty(ticket.Barcode)) {
				tracker = new TicketTracker(getOrCreateTicketType(ticket, sessionKey));
			} else if (ticket.AltDescription.equals("ThirdPartyTicket")) {
				tracker = new TicketTracker(getOrCreateThirdPartyTicketType(ticket, sessionKey));
			} else {
				tracker = new TicketTracker(getOrCreateVoucherType(ticket, sessionKey));
			}
			selectedTickets.put(ticket.TicketTypeCode, tracker);
		}

		// This writes to the caller's OrderTicket, and the type's price is narrowed to int.
		if (tracker.getType().PriceInCents > 0 && ticket.PriceCents <= 0) {
			//If the ticket doesn't have a price in cents and the ticket type has a
			//monetary value assigned, take the price from the type.
			ticket.PriceCents = (int) tracker.getType().PriceInCents;
		}

		// The count is reset to the list size, so counts added earlier through addTickets are
		// replaced: a count of 3 with an empty list becomes 1 here.
		tracker.addTicket(ticket);
		notifyChange();
	}

	/**
	 * Holds one ticket type with its OrderTicket objects, ticket identifiers and a count; the
	 * count follows the list only through addTicket and removeTicket, and setTicketCount changes
	 * it freely.
	 */
	public static class TicketTracker{
		public List<OrderTicket> tickets;
		public final List<TicketIdentifier> mTicketIdentifiers;
		public SessionTicketType ticketType;
		public int ticketCount;

		public TicketTracker(SessionTicketType ticket) {
			mTicketIdentifiers = new ArrayList<>();
			this.ticketType = ticket;
			this.tickets = new ArrayList<OrderTicket>();
		}

		/**
		 * The new tracker has its own lists but shares their elements and the type with the
		 * source.
		 */
		public static TicketTracker copyOf(TicketTracker ticketTracker){

			TicketTracker ret = new TicketTracker(ticketTracker.getType());

			for (final OrderTicket t: ticketTracker.getTickets()){
				ret.tickets.add(t);
			}

			for (final TicketIdentifier t: ticketTracker.getTicketIdentifiers()){
				ret.mTicketIdentifiers.add(t);
			}

			ret.ticketCount = ticketTracker.ticketCount;

			return ret;
		}

		public void addTicket(final OrderTicket ticket) {
			this.tickets.add(ticket);
			this.ticketCount = this.tickets.size();
		}

		public void addTicketIdentifier(final Integer ticketId, final Integer ticketTypeCode) {
			addTicketIdentifier(new TicketIdentifier(ticketId, ticketTypeCode));
		}

		/**
		 * Duplicates are detected with TicketIdentifier.equals and rejected with an exception,
		 * leaving the list unchanged.
		 */
		public void addTicketIdentifier(final TicketIdentifier v) {
			if ( mTicketIdentifiers.contains ( v ) )
			{
				throw new IllegalArgumentException ( "Ticket identifier is already in list" );
			}
			mTicketIdentifiers.add ( v );
		}

		/**
		 * Throws when identifiers and count disagree, for example a count of 2 with one
		 * identifier.
		 */
		public void checkTicketIds() {
			if ( mTicketIdentifiers != null && mTicketIdentifiers.size() != ticketCount )
			{
				throw new IllegalArgumentException ( "Number of ticket ids should be same as ticket count" );
			}
		}

		public void clearTicketIds()
		{
			mTicketIdentifiers.clear();
		}

		/**
		 * Compares all four fields, including list order.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TicketTracker that = (TicketTracker) o;

			if (ticketCount != that.ticketCount) return false;
			if (ticketType != null ? !ticketType.equals(that.ticketType) : that.ticketType != null)
				return false;
			if (tickets != null ? !tickets.equals(that.tickets) : that.tickets != null)
				return false;
			return !(mTicketIdentifiers != null ? !mTicketIdentifiers.equals(that.mTicketIdentifiers) : that.mTicketIdentifiers != null);
		}

		/**
		 * Returns null rather than throwing when no ticket objects are held.
		 */
		public OrderTicket getLastTicket(){
			if ( tickets.isEmpty () )
			{
				return null;
			}
			return tickets.get(tickets.size()-1);
		}

		/**
		 * @return the number of tickets of this type that have deal definitions.
		 */
		public int getNumberOfTicketsWithDeals() {
			int ret = 0;
			for (OrderTicket tt: tickets) {
				// Both null and empty deal ids count as no deal.
				if (tt.DealDefinitionId != null && !tt.DealDefinitionId.isEmpty()) {
					ret ++;
				}
			}
			return ret;
		}

		public int getTicketCount() {
			return this.ticketCount;
		}

		public List<TicketIdentifier> getTicketIdentifiers() {
			return mTicketIdentifiers;
		}

		public List<Integer> getTicketIds ()
		{
			// Live view of the ticket ids of the identifiers
			return Lists.transform(mTicketIdentifiers, toTicketId);
		}

		/**
		 * Sums the prices of the held ticket objects, skipping zero or negative ones, so it
		 * ignores ticketCount.
		 */
		public long getTicketSubtotalInCents(){
			int ticketSubtotalInCents = 0;

			for (OrderTicket ticket2 : tickets){
				if (ticket2.PriceCents > 0) ticketSubtotalInCents += ticket2.PriceCents;
			}

			return ticketSubtotalInCents;
		}

		public List<OrderTicket> getTickets() {
			return tickets;
		}

		/**
		 * Uses the stored count, not the list: a count of 3 with a surcharge of 150 gives 450. A
		 * null or non-positive surcharge gives 0.
		 */
		public long getTotalTicketSurcharge() {

			if (ticketType.SurchargeAmount != null && ticketType.SurchargeAmount > 0) {
				long vistaSurchargePerTicket = ticketType.SurchargeAmount;
				long vistaSurcharge = getTicketCount() * vistaSurchargePerTicket;
				return vistaSurcharge;
			}
			return 0;
		}

		public SessionTicketType getType() {
			return this.ticketType;
		}

		@Override
		public int hashCode() {
			int result = ticketType != null ? ticketType.hashCode() : 0;
			result = 31 * result + (tickets != null ? tickets.hashCode() : 0);
			result = 31 * result + ticketCount;
			result = 31 * result + (mTicketIdentifiers != null ? mTicketIdentifiers.hashCode() : 0);
			return result;
		}

		/**
		 * List.remove drops only the first element equal to the ticket, then the count is reset to
		 * the list size.
		 */
		public void removeTicket(final OrderTicket ticket) {
			this.tickets.remove(ticket);
			this.ticketCount = this.tickets.size();
		}

		public void setTicketCount(final int ticketCount) {
			this.ticketCount = ticketCount;
		}

		//region Statics

		private final static Function < TicketIdentifier, Integer > toTicketId
				= new Function < TicketIdentifier, Integer > () {
					@Override
					public Integer apply ( TicketIdentifier v ) {
						return v.ticketId;
					}
				};

		//endregion
	}
}
