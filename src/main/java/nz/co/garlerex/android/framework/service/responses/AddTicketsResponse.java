/*
 * Response subtype carrying the updated Order and the seat data returned after tickets are added.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.framework.model.seating.Theatre;

import unnamed.Order;

public class AddTicketsResponse extends Response
{
    public boolean SeatsNotAllocated;
    public Order Order = null;
    public String SeatData = null;
    public String AreaSummaryData = null;
    /**
     * Both counts start at -1, not 0, so a value never filled in differs from a real count of
     * zero.
     */
    public int AvailableSeats = -1;
    public int MaxSeatsPerRow = -1;
    public Theatre SeatLayoutData;
    public int SeatDataLength;
}
