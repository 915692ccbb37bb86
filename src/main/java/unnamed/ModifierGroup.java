package unnamed;

/**
 * A group of modifiers a menu item offers (e.g. "Flavour", "Remove"), with how many of its
 * modifiers must, may and can be had free of charge.
 */
public class ModifierGroup {
    public String Id;
    public String Description;
    public Integer FreeQuantity;
    public Integer MaximumQuantity;
    public Integer MinimumQuantity;
    public ConcessionModifier[] Modifiers;

    /** Whether the group may hold this many modifiers in all; a group without a maximum has no limit. */
    public boolean validateMaximumQuantity(int quantity) {
        return MaximumQuantity == null || quantity <= MaximumQuantity;
    }
}
