/*
 * Menu concession model whose public fields hold the item data and whose methods derive behaviour
 * from which of those fields are filled in. getType classifies the item, and getShowPrice and
 * getSearchablePlaces branch on that type. When DiscountAvailable is present, its DiscountType
 * picks the source: a non-zero type swaps in PriceToUseInCents as the price, and zero swaps in the
 * discount's MaxQuantity and PointsCost for the recognition getters. The isChildren methods
 * compare the alternates with each other and with the parent's effective price or points.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.Concession;

public class ConcessionItem extends Concession {
   
    public AlternateItem[] AlternateItems;
    public Boolean CanGetBarcode;
    public String Description;
    public String DescriptionAlt;
    public ConcessionDiscountInfo DiscountAvailable;
    public String ExtendedDescription;
    public String ExtendedDescriptionAlt;
    public String HOPK;
    public String HeadOfficeItemCode;
    public String Id;
    public Boolean IsAvailableForInSeatDelivery;
    public Boolean IsAvailableForPickupAtCounter;
    public Boolean IsRecognitionOnly;
    public String LoyaltyDiscountCode;
    public ModifierGroup[] ModifierGroups;
    public ConcessionPackageChildItem[] PackageChildItems;
    public Integer PriceInCents;
    public org.joda.time.DateTime RecognitionExpiryDate;
    public Integer RecognitionId;
    public Integer RecognitionMaxQuantity;
    public Double RecognitionPointsCost;
    public Integer RecognitionSequenceNumber;
    public Integer RedeemableType;
    public Boolean RequiresPickup;
    public Boolean RestrictToLoyalty;
    public String ShippingMethod;

    /**
     * Expects PackageChildItems to be non-null, which holds because getType calls it only after
     * isPackageItem confirms a non-empty array; it stops at the first child with at least one
     * alternate.
     */
    private boolean hasAlternatesInPackage() {
        boolean hasAlternates = false;
        ConcessionPackageChildItem[] packageChildren = this.PackageChildItems;
        int length = packageChildren.length;
        int i = 0;
        while (i < length) {
            ConcessionPackageChildItem packageChild = packageChildren[i];
            if (packageChild.AlternateItems == null || packageChild.AlternateItems.length <= 0) {
                i++;
            } else {
                hasAlternates = true;
                break;
            }
        }
        return hasAlternates;
    }

    private boolean hasModifierGroups() {
        ModifierGroup[] modifierGroupArr = this.ModifierGroups;
        return modifierGroupArr != null && modifierGroupArr.length > 0;
    }

    private boolean isPackageItem() {
        ConcessionPackageChildItem[] concessionPackageChildItemArr = this.PackageChildItems;
        return concessionPackageChildItemArr != null && concessionPackageChildItemArr.length > 0;
    }

    @Override
    public boolean canApplyDiscount() {
        return DiscountAvailable != null;
    }

    @Override
    public String getDescription() {
        return this.Description;
    }

    @Override
    public ConcessionDiscountInfo getDiscountInfo() {
        return this.DiscountAvailable;
    }

    @Override
    public String getExtendedDescription() {
        return this.ExtendedDescription;
    }

    @Override
    public String getHOPK() {
        return this.HOPK;
    }

    @Override
    public String getId() {
        return this.Id;
    }

    /**
     * Starts from the first alternate's price field and folds in each alternate's getPriceInCents
     * with Math.min, so alternates priced 450, 300 and 500 give 300; an item without alternates
     * returns 0 rather than null.
     */
    public Integer getLowestAlternatePrice() {
        if (!isAlternateParent()) {
            return 0;
        }
        AlternateItem[] alternateItemArr = this.AlternateItems;
        Integer num = alternateItemArr[0].PriceInCents;
        for (AlternateItem alternateItem : alternateItemArr) {
            num = Math.min(alternateItem.getPriceInCents().intValue(), num.intValue());
        }
        return num;
    }

    @Override
    public String getLoyaltyDiscountCode() {
        return this.LoyaltyDiscountCode;
    }

    /**
     * Effective price: a discount with a non-zero DiscountType replaces the base price with
     * PriceToUseInCents, so base 800 with such a discount priced 650 returns 650, while a type 0
     * discount or no discount returns 800.
     */
    @Override
    public Integer getPriceInCents() {
        ConcessionDiscountInfo concessionDiscount = this.DiscountAvailable;
        return (concessionDiscount != null && concessionDiscount.DiscountType != 0) ? concessionDiscount.PriceToUseInCents : this.PriceInCents;
    }

    @Override
    public org.joda.time.DateTime getRecognitionExpiryDate() {
        return this.RecognitionExpiryDate;
    }

    @Override
    public Integer getRecognitionId() {
        return this.RecognitionId;
    }

    /**
     * Uses the discount's MaxQuantity only when a discount exists with DiscountType 0, and
     * otherwise the item's own RecognitionMaxQuantity; this is the inverse of the test in
     * getPriceInCents.
     */
    @Override
    public Integer getRecognitionMaxQuantity() {
        ConcessionDiscountInfo concessionDiscount = this.DiscountAvailable;
        return (concessionDiscount == null || concessionDiscount.DiscountType != 0) ? this.RecognitionMaxQuantity : concessionDiscount.MaxQuantity;
    }

    /**
     * Same selection as getRecognitionMaxQuantity: PointsCost comes from a type 0 discount, and
     * RecognitionPointsCost is used otherwise.
     */
    @Override
    public Double getRecognitionPointsCost() {
        ConcessionDiscountInfo concessionDiscount = this.DiscountAvailable;
        return (concessionDiscount == null || concessionDiscount.DiscountType != 0) ? this.RecognitionPointsCost : concessionDiscount.PointsCost;
    }

    @Override
    public Integer getRecognitionSequenceNumber() {
        return this.RecognitionSequenceNumber;
    }

    @Override
    public Integer getRedeemableType() {
        return this.RedeemableType;
    }

    @Override
    public Integer getRetailPriceInCents() {
        return this.PriceInCents;
    }

    /**
     * Non-empty descriptions come first, then the searchable places of alternates and package
     * children, so a PARENT item yields its own text followed by its alternates' entries and any
     * children's entries.
     */
    @Override
    public List<String> getSearchablePlaces() {
        List<String> list = new ArrayList();
        if (!NullSafeStringUtils.isEmpty(this.Description)) {
            list.add(this.Description);
        }
        if (!NullSafeStringUtils.isEmpty(this.ExtendedDescription)) {
            list.add(this.ExtendedDescription);
        }
        // Only PARENT, PACKAGE and PACKAGE_SIMPLE items reach the package-child loop.
        ItemType type = getType();
        if (type != ItemType.PARENT) {
            if (type != ItemType.PACKAGE && type != ItemType.PACKAGE_SIMPLE) {
                return list;
            }
        } else {
            // Parent items add their alternates, then continue with the package children
            for (AlternateItem alternateItem : this.AlternateItems) {
                list.addAll(alternateItem.getSearchablePlaces());
            }
        }
        // PARENT items also reach this point and may have no package children, hence the null
        // check.
        if (this.PackageChildItems != null) {
            for (ConcessionPackageChildItem packageChild : this.PackageChildItems) {
                list.addAll(packageChild.getSearchablePlaces());
            }
        }
        return list;
    }

    @Override
    public boolean getShowPrice() {
        // SIMPLE and any type other than PARENT or MODIFIER always show the price.
        ItemType type = getType();
        if (type == ItemType.SIMPLE) {
            return true;
        }
        if (type != ItemType.PARENT) {
            if (type != ItemType.MODIFIER) {
                return true;
            }
            if (!hasModifierGroups()) {
                return true;
            }
            // A required modifier group without any free modifier hides the price
            for (ModifierGroup modifierGroup : this.ModifierGroups) {
                // Only groups with a positive MinimumQuantity matter, and a group whose Modifiers
                // array is null is skipped; a required group with modifiers costing 0 and 150
                // keeps the price shown, while one with 100 and 150 hides it.
                if (modifierGroup.MinimumQuantity.intValue() > 0) {
                    ConcessionModifier[] concessionModifierArr = modifierGroup.Modifiers;
                    if (concessionModifierArr != null) {
                        boolean hasFreeModifier = false;
                        for (ConcessionModifier concessionModifier : concessionModifierArr) {
                            if (concessionModifier.PriceInCents.intValue() == 0) {
                                hasFreeModifier = true;
                                break;
                            }
                        }
                        if (!hasFreeModifier) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else if (this.PriceInCents == null) {
            return false;
        } else {
            for (AlternateItem alternateItem : this.AlternateItems) {
                Integer price = alternateItem.PriceInCents;
                if (!(price == null || this.PriceInCents.equals(price))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Checks run in priority order: any alternates make the item PARENT, even if it also has
     * package children or modifier groups; otherwise a non-empty package is PACKAGE when any child
     * has alternates and PACKAGE_SIMPLE if not; otherwise the item is MODIFIER when modifier
     * groups exist, else SIMPLE.
     */
    @Override
    public ItemType getType() {
        if (isAlternateParent()) {
            return ItemType.PARENT;
        }
        if (!isPackageItem()) {
            return hasModifierGroups() ? ItemType.MODIFIER : ItemType.SIMPLE;
        } else {
            if (hasAlternatesInPackage()) {
                return ItemType.PACKAGE;
            }
            return ItemType.PACKAGE_SIMPLE;
        }
    }

    /**
     * True when any alternate reports a discount, or when the item's own discount has a non-zero
     * DiscountType; a type 0 discount alone counts toward hasRecognition instead.
     */
    @Override
    public boolean hasDiscount() {
        AlternateItem[] alternateItemArr = this.AlternateItems;
        boolean z = false;
        boolean alternatesHaveDiscount = false;
        if (alternateItemArr != null) {
            for (AlternateItem alternateItem : alternateItemArr) {
                if (alternateItem.hasDiscount()) {
                    alternatesHaveDiscount = true;
                    break;
                }
            }
        }
        if ((isAlternateParent() && alternatesHaveDiscount) || (DiscountAvailable != null && DiscountAvailable.DiscountType != 0)) {
            z = true;
        }
        return z;
    }

    @Override
    public boolean hasRecognition() {
        AlternateItem[] alternateItemArr = this.AlternateItems;
        boolean z = false;
        boolean alternateItemsHaveRecognition = false;
        if (alternateItemArr != null) {
            for (AlternateItem alternateItem : alternateItemArr) {
                if (alternateItem.hasRecognition()) {
                    alternateItemsHaveRecognition = true;
                    break;
                }
            }
        }
        // Any alternate with recognition, or a type 0 discount, is enough; RecognitionId counts
        // only when there is no discount at all, so RecognitionId 7 with a type 2 discount and no
        // recognised alternates gives false.
        if ((alternateItemsHaveRecognition || (this.DiscountAvailable != null && this.DiscountAvailable.DiscountType == 0)) || (this.DiscountAvailable == null && this.RecognitionId != null && this.RecognitionId.intValue() != 0)) {
            z = true;
        }
        return z;
    }

    /**
     * Non-empty AlternateItems is the PARENT test, and it guards every method here that indexes
     * AlternateItems[0].
     */
    public boolean isAlternateParent() {
        return this.AlternateItems != null && this.AlternateItems.length > 0;
    }

    @Override
    public boolean isAvailableForInSeatDelivery() {
        // A null flag counts as false; the same rule applies to pickup and RestrictToLoyalty.
        return this.IsAvailableForInSeatDelivery != null && this.IsAvailableForInSeatDelivery.booleanValue();
    }

    @Override
    public boolean isAvailableForPickUp() {
        return this.IsAvailableForPickupAtCounter != null && this.IsAvailableForPickupAtCounter.booleanValue();
    }

    /**
     * Compares the first alternate's price field with each alternate's getPriceInCents, the first
     * alternate included; returns false for items without alternates and ignores the parent's own
     * price.
     */
    public boolean isChildrenHaveSamePrice() {
        if (!isAlternateParent()) {
            return false;
        }
        Integer itemPrice = this.AlternateItems[0].PriceInCents;
        for (AlternateItem child : this.AlternateItems) {
            if (!itemPrice.equals(child.getPriceInCents())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every alternate must have recognition and the same points cost as the first, and that cost
     * must also equal this item's getRecognitionPointsCost, which may come from a type 0 discount.
     */
    public boolean isChildrenParentSameLoyaltyPoints() {
        if (!isAlternateParent()) {
            return false;
        }
        Double pPoints = this.AlternateItems[0].getRecognitionPointsCost();
        for (AlternateItem child : this.AlternateItems) {
            if (!child.hasRecognition() || !pPoints.equals(child.getRecognitionPointsCost())) {
                return false;
            }
        }
        if (pPoints.equals(getRecognitionPointsCost())) {
            return true;
        }
        return false;
    }

    /**
     * Once the alternates agree, the shared price is compared with this item's effective
     * getPriceInCents, so a discount with a non-zero type on the parent can make the result false.
     */
    public boolean isChildrenParentSamePrice() {
        if (!isAlternateParent()) {
            return false;
        }
        Integer itemPrice = this.AlternateItems[0].PriceInCents;
        for (AlternateItem child : this.AlternateItems) {
            if (!itemPrice.equals(child.getPriceInCents())) {
                return false;
            }
        }
        if (itemPrice.equals(getPriceInCents())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isRestrictToLoyalty() {
        return this.RestrictToLoyalty != null && this.RestrictToLoyalty.booleanValue();
    }

    /**
     * Orders by description, ignoring case through toLowerCase, so "apple" sorts before "Banana";
     * both descriptions must be non-null.
     */
    @Override
    public int compareTo(Concession concession) {
        return getDescription().toLowerCase().compareTo(concession.getDescription().toLowerCase());
    }
}
