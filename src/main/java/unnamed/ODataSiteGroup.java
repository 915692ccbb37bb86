package unnamed;

/**
 * A site group as the OData feed lists it: a named group of cinemas, each given by its id.
 */
public class ODataSiteGroup {
    public String ID;
    public String Name;
    public Cinema[] Cinemas;

    public static class Cinema {
        public String ID;
    }
}
