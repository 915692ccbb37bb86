package unnamed;

/**
 * A ticket category's seating rules on a seat plan: how many seats its tickets still have to
 * place, and whether food can be delivered to its seats.
 */
public class AreaCategory {

    public String AreaCategoryCode;
    public int SeatsToAllocate;
    public boolean IsInSeatDeliveryEnabled;
}
