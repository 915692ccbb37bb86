/*
 * Draws one concession cell in the grid and reports taps on it. The constructor looks up the child
 * views once and styles the badge. bind then fills the name, a price label, a loyalty line, a
 * badge count from SelectedConcessions, and a square image sized to one column and loaded through
 * Picasso from a CDN URL. The loyalty line is chosen from the member's login state and the item's
 * discount or recognition data. bind also stores the concession in item, which onClick hands to
 * the callback with the current login state, so a tap reports whatever was bound last.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.ui.utils.ConcessionHelperKt;
import nz.co.garlerex.android.movie.abc.ui.utils.TextViewUtils;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import unnamed.AlternateItem;
import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionItem;

public class ConcessionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final OrderState orderState;
    public final CurrencyDisplayFormatting currencyDisplayFormatting;
    public final ConcessionGridItemCallback concessionGridItemCallback;
    public final LoyaltyService loyaltyService;
    public final StringResources stringResources;
    public final AppSettings appSettings;
    public final SelectedConcessions selectedConcessions;
    public final Picasso picasso;
    public final ICdnUrlFactory cdnUrlFactory;
    public final int numColumnsConcessionGrid;
    public final TextView textViewConcessionLoyaltyPoints;

    public ImageView imageViewConcession;
    public TextView textViewConcessionName;
    public TextView textViewConcessionPrice;
    public TextView textViewBadge;
    public Concession item;

    public ConcessionItemViewHolder(View itemView,
                             OrderState orderState,
                             CurrencyDisplayFormatting currencyDisplayFormatting,
                             ConcessionGridItemCallback concessionGridItemCallback,
                             LoyaltyService loyaltyService,
                             StringResources stringResources,
                             AppSettings appSettings,
                             SelectedConcessions selectedConcessions,
                             Picasso picasso,
                             ICdnUrlFactory cdnUrlFactory,
                             int numColumnsConcessionGrid)
    {
        super(itemView);
        this.orderState = orderState;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.concessionGridItemCallback = concessionGridItemCallback;
        this.loyaltyService = loyaltyService;
        this.stringResources = stringResources;
        this.appSettings = appSettings;
        this.selectedConcessions = selectedConcessions;
        this.picasso = picasso;
        this.cdnUrlFactory = cdnUrlFactory;
        this.numColumnsConcessionGrid = numColumnsConcessionGrid;

        // The whole cell is the click target, and onClick forwards the tap to the callback.
        itemView.setOnClickListener(this);

        imageViewConcession = itemView.findViewById(R.id.image_view_concession);
        textViewConcessionName = itemView.findViewById(R.id.text_view_concession_name);
        textViewConcessionPrice = itemView.findViewById(R.id.text_view_concession_price);
        textViewConcessionLoyaltyPoints = itemView.findViewById(R.id.text_view_concession_loyalty_points);
        textViewBadge = itemView.findViewById(R.id.text_view_badge);
        // Badge elevation and the circle background are set once here, not on each bind, since
        // they do not depend on the item.
        textViewBadge.setElevation(itemView.getContext().getResources().getDimension(R.dimen.concession_grid_item_badge_elevation));
        textViewBadge.setBackgroundResource(R.drawable.circle);
    }

    /**
     * Returns the width of one column's image. It takes the screen width, removes the recycler
     * margin on both sides and both item margins for every column, then divides by the column
     * count. For example, a 1080 px screen with a 16 px recycler margin, an 8 px item margin and 2
     * columns gives 1080 - 32 = 1048, then 1048 - 32 = 1016, then 1016 / 2 = 508. Integer division
     * drops any remainder, and a column count of 0 throws ArithmeticException.
     */
    private int calculateFinalImageWidthInPixels()
    {
        final Resources contextResources = itemView.getResources();
        final DisplayMetrics displayMetrics = contextResources.getDisplayMetrics();
        final int displayWidthInPixels = displayMetrics.widthPixels;
        // getDimension returns float pixels, and the int cast truncates them.
        final int concessionGridItemMarginInPixels = (int) contextResources.getDimension(R.dimen.concession_grid_item_margin);
        final int concessionGridRecyclerViewMarginInPixels = (int) contextResources.getDimension(R.dimen.concession_grid_recycler_view_margin);
        final int imageWidthInOneDimensionInPixels = displayWidthInPixels - (concessionGridRecyclerViewMarginInPixels * 2);  // The recycler view has its margin on both sides
        final int imagePaddedWidthInPixels = imageWidthInOneDimensionInPixels - (numColumnsConcessionGrid * 2 * concessionGridItemMarginInPixels);  // All columns need margins on both sides excluding the margins of the view the recyclerView is in to its parent
        final int finalImageWidthInPixels = imagePaddedWidthInPixels / numColumnsConcessionGrid;
        return finalImageWidthInPixels;
    }

    /**
     * Sets the price text, then picks one loyalty line. It shows nothing when no member is logged
     * in, and the best discount text when the item has a discount. An alternate parent shows the
     * cheapest child point cost, and any other ConcessionItem shows its own points or free
     * quantity. The price view uses GONE when its text is empty, which collapses it, while the
     * loyalty view uses INVISIBLE and keeps its space.
     */
    private void setPriceAndLoyaltyPoints(ConcessionItemWithQuantity concessionItemWithQuantity)
    {
        final Concession concessionItem = concessionItemWithQuantity.concessionItem;
        CharSequence priceLabel = ConcessionHelperKt.formatPriceLabel(concessionItem, stringResources, currencyDisplayFormatting, orderState.getCinemaId().getValue());
        textViewConcessionPrice.setText(priceLabel);
        textViewConcessionPrice.setVisibility(TextUtils.isEmpty(priceLabel)
                ? View.GONE
                : View.VISIBLE);

        if (loyaltyService.isMemberLoggedIn())
        {
            // A discount takes priority over recognition points, even for an alternate parent.
            if (concessionItem.hasDiscount())
            {
                String bestDiscountText = ConcessionHelperKt.getBestDiscountText(concessionItem, stringResources, currencyDisplayFormatting, orderState.getCinemaId().getValue());
                textViewConcessionLoyaltyPoints.setText(bestDiscountText);
                textViewConcessionLoyaltyPoints.setVisibility(TextUtils.isEmpty(bestDiscountText) ? View.INVISIBLE : View.VISIBLE);
            }
            else if (concessionItem instanceof ConcessionItem)
            {
                if (((ConcessionItem) concessionItem).isAlternateParent())
                {
                    // Display the lowest point value of the children
                    Double loyaltyPointsCost = ((ConcessionItem) concessionItem).AlternateItems[0].hasRecognition()
                            ? ((ConcessionItem) concessionItem).AlternateItems[0].getRecognitionPointsCost()
                            : null;
                    // The minimum is seeded from the first child, or null if that child has no
                    // recognition, so the array must hold at least one item. The loop checks the
                    // first child again, which leaves the minimum unchanged, and skips children
                    // without recognition. For children [none, 30, 20] the value goes null, then
                    // 30, then 20.
                    for (AlternateItem itemChildCheck : ((ConcessionItem) concessionItem).AlternateItems)
                    {
                        if (itemChildCheck.hasRecognition() && (loyaltyPointsCost == null || loyaltyPointsCost > itemChildCheck.getRecognitionPointsCost()))
                        {
                            loyaltyPointsCost = itemChildCheck.getRecognitionPointsCost();
                        }
                    }

                    // Stays null only when no child has recognition, and then the line is hidden.
                    if (loyaltyPointsCost != null)
                    {
                        String formattedRecognitionPoints = stringResources.getString(R.string.loyalty_points_format, appSettings.getFormattedPoints(loyaltyPointsCost));
                        // The formatted points text is placed inside the parent price-tag
                        // template.
                        String priceTag = String.format(stringResources.getString(R.string.concession_grid_parent_concession_price_tag), formattedRecognitionPoints);
                        textViewConcessionLoyaltyPoints.setText(priceTag);
                        textViewConcessionLoyaltyPoints.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        textViewConcessionLoyaltyPoints.setVisibility(View.INVISIBLE);
                    }
                }
                else
                {
                    if (((ConcessionItem) concessionItem).hasRecognition())
                    {
                        Double loyaltyPointsCost = concessionItem.getRecognitionPointsCost();
                        // A positive point cost shows as points. Zero or less means the reward is
                        // free, so the line shows the maximum free quantity instead.
                        if (loyaltyPointsCost > 0)
                        {
                            String formattedRecognitionPoints = stringResources.getString(R.string.loyalty_points_format, appSettings.getFormattedPoints(loyaltyPointsCost));
                            textViewConcessionLoyaltyPoints.setText(formattedRecognitionPoints);
                        }
                        else
                        {
                            Integer maxRecognitionQuantity = concessionItem.getRecognitionMaxQuantity();
                            textViewConcessionLoyaltyPoints.setText((stringResources.getString(R.string.loyalty_free_quantity_format, maxRecognitionQuantity)));
                        }

                        textViewConcessionLoyaltyPoints.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        textViewConcessionLoyaltyPoints.setVisibility(View.INVISIBLE);
                    }
                }
            }
            else
            {
                // Items that are not a ConcessionItem and have no discount show no loyalty line.
                textViewConcessionLoyaltyPoints.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            textViewConcessionLoyaltyPoints.setVisibility(View.INVISIBLE);
        }
    }

    public void bind(ConcessionItemWithQuantity concessionItemWithQuantity)
    {
        // Stored first, so a tap after this bind reports this concession.
        this.item = concessionItemWithQuantity.concessionItem;

        setPriceAndLoyaltyPoints(concessionItemWithQuantity);

        textViewConcessionName.setText(concessionItemWithQuantity.concessionItem.getDescription());

        // The badge count comes from the shared SelectedConcessions, not from the quantity carried
        // in concessionItemWithQuantity.
        int quantity = selectedConcessions.getBadgeCount(concessionItemWithQuantity.concessionItem);
        TextViewUtils.setTextAndVisibility(textViewBadge, quantity);

        // Computed on each bind from the current display metrics, and requested from the CDN as a
        // square of that width.
        int imageWidthInPixels = calculateFinalImageWidthInPixels();
        final Drawable placeHolderDrawable = ViewUtils.getDrawableFromAttribute(R.attr.concessionDefaultImage, itemView.getContext());
        final String concessionImageUri = cdnUrlFactory.createUrlForConcessionImage(concessionItemWithQuantity.concessionItem)
                .setSize(imageWidthInPixels, imageWidthInPixels)
                .toString();
        // The theme's default concession image shows while loading and also when loading fails.
        // HIGH priority asks Picasso to run this request ahead of normal ones.
        picasso
                .load(concessionImageUri)
                .placeholder(placeHolderDrawable)
                .error(placeHolderDrawable)
                .priority(Picasso.Priority.HIGH)
                .into(imageViewConcession);
    }

    @Override
    public void onClick(View v)
    {
        // Login state is read at tap time, not at bind time, so it reflects any login or logout
        // since the cell was bound.
        concessionGridItemCallback.onConcessionItemSelected(item, loyaltyService.isMemberLoggedIn());
    }
}
