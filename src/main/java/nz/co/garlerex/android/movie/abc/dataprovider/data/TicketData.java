package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;

/**
 * This class caches ticket data requested from various classes.
 *
 */
public class TicketData
{

    /**
     * <p>Cache of current session ticket data, keyed by the session id. The tickets are stored
     * grouped by the session, not by the type of ticket.</p>
     */
    public HashMap<String, List<SessionTicketType>> mTickets;

    /**
     * Stores the tickets in terms of their ticket code over sessionId. Only the first ticket
     * stored for a code is kept.
     */
    public HashMap<String, SessionTicketType> mTicketTypes;

    /**
     * Both maps start empty, so the lookup methods can be called before any tickets are stored.
     */
    public TicketData()
    {
        mTickets = new HashMap<>();
        mTicketTypes = new HashMap<>();
    }

    /**
     * Factory reset functionality for this data structure.
     */
    public void clear()
    {
        mTickets = new HashMap<>();
        mTicketTypes = new HashMap<>();
    }

    /**
     * Finds an instance of a particular SessionTicketType.
     * If no session ticket type is found, this will return null.
     *
     * @param ticketTypeCode the ticket code to find.
     * @return a SessionTicketType instance matching the code, or null.
     */
    public SessionTicketType getSessionTicketType(String ticketTypeCode)
    {
        // This lookup ignores sessions. It returns the first ticket stored for the code, whose
        // pricing may come from a different session.
        return mTicketTypes.get(ticketTypeCode);
    }

    /**
     * Checks that the ticket is currently priced for this session and returns
     * the matching SessionTicketType. If the ticket exists for another session
     * but not this one, then it is not returned.
     *
     * @param sessionId          the current session id
     * @param alternateTicketsId the ticket type code to obtain the data for
     * @return the ticket with the current session pricing applied, or null if it does not
     * exist in the current session pricing.
     */
    public SessionTicketType getTicketType(String sessionId,
                                           String alternateTicketsId)
    {
        // Returns null if the session has never been stored, or if no ticket in its list has this
        // code. The first matching entry in the list wins.
        List<SessionTicketType> sessionTicketTypes = mTickets.get(sessionId);
        if (sessionTicketTypes == null)
        {
            return null;
        }

        for (SessionTicketType sessionTicketType : sessionTicketTypes)
        {
            //find the session ticket type based on the alternate tickets id
            if (sessionTicketType.TicketTypeCode.equals(alternateTicketsId))
            {
                return sessionTicketType;
            }
        }
        return null;
    }

    /**
     * Gets a list of SessionTicketType instances for the specified sessionID.
     *
     * @param sessionID unique ID of the session
     * @return the list of tickets which match that sessionId
     * @throws NoDataAvailableException if no data exists
     */
    public List<SessionTicketType> getTicketsForSession(String sessionID)
        throws NoDataAvailableException
    {
        // The stored list itself is returned, so changes to it alter the cache.
        List<SessionTicketType> data = mTickets.get(sessionID);

        if (data == null)
        {
            throw new NoDataAvailableException();
        }

        return data;
    }

    /**
     * Places a ticket list into the internal cache so that it can be used later on.
     *
     * @param sessionID unique ID of the session
     * @param tickets   list of tickets being stored
     */
    public void putTicketsForSession(String sessionID, List<SessionTicketType> tickets)
    {
        // A second call for the same session replaces its list.
        mTickets.put(sessionID, tickets);

        for (SessionTicketType ticketType : tickets)
        {
            // The code-keyed map keeps the first ticket ever stored for each code. A later session
            // with the same code does not replace it, even after its own list is replaced.
            if (!mTicketTypes.containsKey(ticketType.TicketTypeCode))
                mTicketTypes.put(ticketType.TicketTypeCode, ticketType);
        }
    }
}
