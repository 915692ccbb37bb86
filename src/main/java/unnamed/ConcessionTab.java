package unnamed;

/**
 * One tab of a cinema's food and drink menu, with the items listed under it.
 */
public class ConcessionTab {

    public Integer Id;
    public String Name;
    public ConcessionItem[] ConcessionItems;
}
