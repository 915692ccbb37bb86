package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of a package item (e.g. the drink of a combo): how many of it come in the package,
 * and the alternates the member may choose between for it.
 */
public class ConcessionPackageChildItem {

    public String Id;
    public AlternateItem[] AlternateItems;
    public String Description;
    public String DescriptionAlt;
    public String ExtendedDescription;
    public String ExtendedDescriptionAlt;
    public String HeadOfficeItemCode;
    public String PackageKey;
    public Integer Quantity;

    public String getId() {
        return Id;
    }

    /** The descriptions of this part and of each of its alternates, leaving out empty ones. */
    public List<String> getSearchablePlaces() {
        List<String> list = new ArrayList<>();
        if (Description != null && !Description.isEmpty()) {
            list.add(Description);
        }
        if (ExtendedDescription != null && !ExtendedDescription.isEmpty()) {
            list.add(ExtendedDescription);
        }
        if (AlternateItems != null) {
            for (AlternateItem alternateItem : AlternateItems) {
                list.addAll(alternateItem.getSearchablePlaces());
            }
        }
        return list;
    }
}
