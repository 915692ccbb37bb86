/*
 * Pairs a ticket id with a package id, either of which may be null, as a fixed key that equals and
 * hashCode compare by value.
 */
package nz.co.garlerex.android.movie.abc.models;

public class TicketIdentifier {
    public final Integer ticketId;
    public final Integer packageId;

    public TicketIdentifier(Integer ticketId, Integer packageId) {
        this.ticketId = ticketId;
        this.packageId = packageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Checks for the exact class, so an instance of a subclass is never equal to this one.
        if (o == null || TicketIdentifier.class != o.getClass()) return false;

        TicketIdentifier that = (TicketIdentifier) o;

        if (ticketId != null ? !ticketId.equals(that.ticketId) : that.ticketId != null) return false;
        return packageId != null ? packageId.equals(that.packageId) : that.packageId == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, counting null as 0, so pairs that are equal always
        // get the same hash.
        int result = ticketId != null ? ticketId.hashCode() : 0;
        result = 31 * result + (packageId != null ? packageId.hashCode() : 0);
        return result;
    }
}
