package unnamed;

/**
 * One print stream of an order, as the order details response carries it: the text the cinema
 * prints for the booking, with its fields marked by name (see PrintStreamFieldReader).
 */
public class OrderPrintStream {

    public String PrintStream;
}
