package unnamed;

/**
 * A ticket type as the older ticketing model describes it; SessionTicketType can be built from it.
 */
public class TicketType {
    public String TicketTypeId;
    public String Name;
    public int MaxLimitPerOrder;
    public int AreaCategoryId;
    public boolean IsComplementary;
    public boolean IsRedemption;
    public boolean IsLoyaltyOnly;

    public String getTicketTypeId() {
        return TicketTypeId;
    }

    public String getName() {
        return Name;
    }

    public int getMaxLimitPerOrder() {
        return MaxLimitPerOrder;
    }

    public int getmAreaCategoryId() {
        return AreaCategoryId;
    }

    public boolean isComplementary() {
        return IsComplementary;
    }

    public boolean isRedemption() {
        return IsRedemption;
    }

    public boolean isLoyaltyOnly() {
        return IsLoyaltyOnly;
    }
}
