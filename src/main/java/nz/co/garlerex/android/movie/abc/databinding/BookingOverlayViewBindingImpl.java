/*
 * Fills six text views inside a LinearLayout from a BookingOverlayModel. The model is read through
 * plain getters rather than observables, so no fields are registered and later changes inside the
 * model do not refresh the views. Views update only when setModel or invalidateAll sets a dirty
 * bit and executeBindings runs. executeBindings reads all model values in one block and applies
 * them together. It turns the displayQuantity and displayLoyaltyPoints flags into VISIBLE or GONE
 * for the quantity and loyalty points views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingOverlayModel;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingOverlayViewBindingImpl extends BookingOverlayViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    // 0x1: model, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public BookingOverlayViewBindingImpl(DataBindingComponent bindings, View root) {
        // The 7 is the number of bound views, held in bindingData at indices 0 to 6.
        this(bindings, root, mapBindings(bindings, root, 7, sIncludes, sViewsWithIds));
    }

    public BookingOverlayViewBindingImpl(DataBindingComponent bindings, View root, Object[] bindingData ) {
        // A local field count of 0 means this binding has no observable registration slots.
        super(bindings, root, 0
            );
        mboundView0 = (LinearLayout) bindingData[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindingData[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindingData[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindingData[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindingData[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindingData[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindingData[6];
        mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    public void setModel(BookingOverlayModel model) {
        // Setting bit 0x1 is enough to refresh every view, because the only mask used in
        // executeBindings is 0x3. That mask covers both the model bit and the full-rebind bit 0x2.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 13 is the variable id that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String modelCensorRating = null;
        String modelPrice = null;
        String modelCinemaName = null;
        String modelBookingTitle = null;
        int modelDisplayLoyaltyPointsVisibility = 0;
        String modelLoyaltyPoints = null;
        int modelDisplayQuantityVisibility = 0;
        String modelDateAndTime = null;
        CdnUrl modelCensorRatingCdnUrl = null;
        String modelQuantity = null;
        boolean modelDisplayLoyaltyPoints = false;
        boolean modelDisplayQuantity = false;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setModel call during
            // binding leaves a bit set for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BookingOverlayModel model = this.mModel;

        if (( dirtyFlags & 0x3L ) != 0) {

                // A null model leaves all strings null and both flags false. Every text is then
                // cleared, and the quantity and loyalty views become GONE.
                if (model != null) {
                    // read Model.censorRating
                    modelCensorRating = model.getCensorRating();
                    // read Model.price
                    modelPrice = model.getPrice();
                    // read Model.displayLoyaltyPoints
                    modelDisplayLoyaltyPoints = model.isDisplayLoyaltyPoints();
                    // read Model.bookingTitle
                    modelBookingTitle = model.getBookingTitle();
                    // read Model.cinemaName
                    modelCinemaName = model.getCinemaName();
                    // read Model.loyaltyPoints
                    modelLoyaltyPoints = model.getLoyaltyPoints();
                    // read Model.displayQuantity
                    modelDisplayQuantity = model.isDisplayQuantity();
                    // read Model.dateAndTime
                    modelDateAndTime = model.getDateAndTime();
                    // read Model.censorRatingCdnUrl
                    modelCensorRatingCdnUrl = model.getCensorRatingCdnUrl();
                    // read Model.quantity
                    modelQuantity = model.getQuantity();
                }
                // For example, displayLoyaltyPoints true gives VISIBLE for the loyalty view. False
                // gives GONE, so the view takes no space in the row.
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelDisplayLoyaltyPoints) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read Model.displayLoyaltyPoints ? View.VISIBLE : View.GONE
                modelDisplayLoyaltyPointsVisibility = modelDisplayLoyaltyPoints ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelDisplayQuantity) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read Model.displayQuantity ? View.VISIBLE : View.GONE
                modelDisplayQuantityVisibility = modelDisplayQuantity ? View.VISIBLE : View.GONE;
        }
        if (( dirtyFlags & 0x3L ) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, modelBookingTitle);
            // The title view's text is set first and then passed to Bindings.loadImage along with
            // the title, censor rating and censor rating CdnUrl.
            Bindings.loadImage(this.mboundView1, modelBookingTitle, modelCensorRating, modelCensorRatingCdnUrl);
            TextViewBindingAdapter.setText(this.mboundView2, modelCinemaName);
            TextViewBindingAdapter.setText(this.mboundView3, modelDateAndTime);
            TextViewBindingAdapter.setText(this.mboundView4, modelQuantity);
            // Text is applied before visibility, so a hidden quantity view still holds the current
            // value.
            this.mboundView4.setVisibility(modelDisplayQuantityVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, modelPrice);
            TextViewBindingAdapter.setText(this.mboundView6, modelLoyaltyPoints);
            this.mboundView6.setVisibility(modelDisplayLoyaltyPointsVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 13 belongs to this layout. Any other id leaves the model unchanged and returns
        // false.
        if (13 == variableId) {
            setModel((BookingOverlayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a model change or invalidation has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any earlier bits. This is enough because the single 0x3 mask
            // in executeBindings includes it.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
}
