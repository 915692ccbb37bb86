/*
 * Turns one concession into the display values for a search result row: headline, optional sub
 * text, quantity badge, image, price label and loyalty label. Everything is fixed in the
 * constructor. It first copies the plain fields, then derives the price label and then the loyalty
 * label from the concession, the selected cinema and the member's login state. The getters hand
 * those values to the layout binding that shows the row.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.text.TextUtils;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation.CornerType;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.ui.utils.ConcessionHelperKt;

import unnamed.AlternateItem;
import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionItem;
import unnamed.NullSafeStringUtils;

public class ConcessionSearchResultModel {

    public final boolean restrictedToLoyalty;

    public final String mainText;
    public final boolean showSubText;
    public final String subText;

    public final boolean showQuantity;
    public final String quantity;

    public final String imageURL;

    public final String itemId;
    public final CornerType cornerType;
    public final int maxLinesForSubText;
    public boolean showPrice;
    public CharSequence price;
    public boolean showLoyaltyPoints;
    public String loyaltyPoints;

    public final Concession purchasableConcession;
    public final StringResources stringResources;
    public final AppSettings appSettings;
    public final LoyaltyService loyaltyService;
    public final CurrencyDisplayFormatting currencyDisplayFormatting;
    public final IOrderStateReader orderState;

    public ConcessionSearchResultModel(final String quantity,
                                       final boolean showQuantity,
                                       final String imageURL,
                                       final Concession concession,
                                       final StringResources stringResources,
                                       final AppSettings appSettings,
                                       final LoyaltyService loyaltyService,
                                       final CurrencyDisplayFormatting currencyDisplayFormatting,
                                       final IOrderStateReader orderState) {

        this.itemId = concession.getId();
        this.restrictedToLoyalty = concession.isRestrictToLoyalty();
        this.mainText = concession.getDescription();
        this.subText = concession.getExtendedDescription();
        // The null-safe check means a null extended description hides the sub text instead of
        // throwing; subText itself may still be null.
        this.showSubText = !NullSafeStringUtils.isEmpty(concession.getExtendedDescription());

        // Sub text gets one line fewer when the concession says its price is shown, leaving room
        // for the price: getShowPrice() true gives 2 lines, false gives 3. The check reads the
        // concession's own flag, not the showPrice value worked out later from the label.
        this.maxLinesForSubText = concession.getShowPrice() ? 2 : 3;

        this.quantity = quantity;
        this.showQuantity = showQuantity;

        this.imageURL = imageURL;

        this.cornerType = CornerType.RIGHT;

        // Default for the one branch of updateLoyalty that assigns nothing.
        this.showLoyaltyPoints = false;

        this.purchasableConcession = concession;
        this.stringResources = stringResources;
        this.appSettings = appSettings;
        this.loyaltyService = loyaltyService;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.orderState= orderState;

        // These two calls must come after the services and orderState are assigned, because both
        // read them; moving them earlier would dereference null fields.
        updatePrice(concession);
        updateLoyalty(concession);
    }

    /**
     * Applies only to logged-in members. A discount wins first, then the cheapest alternate's
     * points, then the item's own points. A concession that has no discount and is not a
     * ConcessionItem keeps the constructor's false.
     */
    private void updateLoyalty(Concession concession) {
        if (loyaltyService.isMemberLoggedIn()) {

            // Manage concession with Recognition
            if (concession.hasDiscount()) {

                // The helper picks the discount text for the selected cinema; a null result hides
                // the label instead of showing an empty one.
                loyaltyPoints = ConcessionHelperKt.getBestDiscountText(concession, stringResources, currencyDisplayFormatting, orderState.getSelectedCinemaId());
                showLoyaltyPoints = (loyaltyPoints != null);
            } else if (concession instanceof ConcessionItem) {
                ConcessionItem menuItem = (ConcessionItem) concession;
                // For a parent with alternates, the label shows the cheapest recognition cost
                // among its alternates, so AlternateItems must hold at least one entry or index 0
                // throws.
                if (menuItem.isAlternateParent()) {
                    // Find lowest alternate price
                    Double recognitionPointCost = menuItem.AlternateItems[0].hasRecognition() ?
                            menuItem.AlternateItems[0].getRecognitionPointsCost() : null;

                    // Loop through all the alternate items and find the lowest price.  Note it may
                    // be 0 (free)
                    for (AlternateItem alternateItem : menuItem.AlternateItems) {
                        if (alternateItem.hasRecognition()) {
                            // Example: alternates costing 50, none and 20 points give a seed of
                            // 50, the second is skipped, and 20 replaces it. The first alternate
                            // is checked again here, which changes nothing.
                            if (recognitionPointCost == null || recognitionPointCost > alternateItem.getRecognitionPointsCost()) {
                                recognitionPointCost = alternateItem.getRecognitionPointsCost();
                            }
                        }
                    }

                    // We have one, lets format it for ourself
                    if (recognitionPointCost != null) {
                        // The points text is built first, then wrapped in the parent price-tag
                        // format, so the lowest alternate cost reads as a starting price.
                        CharSequence pointsLabelText = stringResources.getString(R.string.loyalty_points_format, appSettings.getFormattedPoints(recognitionPointCost));
                        loyaltyPoints = String.format(stringResources.getString(R.string.concession_grid_parent_concession_price_tag), pointsLabelText);
                        showLoyaltyPoints = true;
                    } else {
                        // No recognition points found
                        showLoyaltyPoints = false;
                    }
                } else if (menuItem.hasRecognition()) {
                    // In the case that the menuItem is not an Alternate but has Recognition
                    Double recognitionPointCost = concession.getRecognitionPointsCost();
                    // A cost of zero or less counts as free, so the label shows the free quantity
                    // limit instead of a points amount.
                    if (recognitionPointCost > 0) {
                        loyaltyPoints = stringResources.getString(R.string.loyalty_points_format,
                                appSettings.getFormattedPoints(recognitionPointCost));
                    } else {
                        // Its free baby
                        Integer maxQuantityForFree = concession.getRecognitionMaxQuantity();
                        loyaltyPoints = stringResources.getString(R.string.loyalty_free_quantity_format, maxQuantityForFree);
                    }
                    showLoyaltyPoints = true;

                } else {
                    // Hide the points in the case that it is neither
                    showLoyaltyPoints = false;
                }
            }
        } else {
            showLoyaltyPoints = false;
        }
    }

    /**
     * The label is computed once for the selected cinema. TextUtils.isEmpty treats null and ""
     * alike, so either one hides the price.
     */
    private void updatePrice(Concession concession) {

        CharSequence formattedLabel;
        formattedLabel = ConcessionHelperKt.formatPriceLabel(concession, stringResources, currencyDisplayFormatting, orderState.getSelectedCinemaId());
        price = formattedLabel;
        showPrice = !TextUtils.isEmpty(price);
    }

    /**
     * The getters only return what the constructor stored. The price and loyalty fields are public
     * and not final, so a caller can change them after construction.
     */
    public CornerType getCornerType() {
        return cornerType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isRestrictedToLoyalty() {
        return restrictedToLoyalty;
    }

    public CharSequence getMainText() {
        return mainText;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public CharSequence getPrice() {
        return price;
    }

    public boolean isShowSubText() {
        return showSubText;
    }

    public boolean isShowLoyaltyPoint() {
        return showLoyaltyPoints;
    }

    public CharSequence getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public CharSequence getSubText() {
        return subText;
    }

    public CharSequence getQuantity() {
        return quantity;
    }

    public boolean isShowQuantity() {
        return showQuantity;
    }

    public int getMaxLinesForSubText() {
        return maxLinesForSubText;
    }

    public Concession getPurchasableConcession() {
        return purchasableConcession;
    }
}
