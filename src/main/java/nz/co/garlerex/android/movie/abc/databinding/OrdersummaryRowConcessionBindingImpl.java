/*
 * Fills the concession row views from an OrderSummaryRowModelConcession and its concession, and
 * wires a row click to the controller. setModel and setController each set their own dirty bit,
 * and the controller's otherButtonsEnabled ObservableBoolean, observed through slot 0, sets a
 * third bit when it changes. executeBindings splits the work by mask: model-driven text, prices
 * and visibilities refresh under 0xa, while the click listener and clickability refresh under 0xd,
 * so a model change never touches click state and a controller change never touches the texts.
 * Clicks go through mCallback82 to _internalCallbackOnClick, which reads the current model and
 * controller at click time.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import unnamed.StringBuilders;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrdersummaryRowConcessionBindingImpl extends OrdersummaryRowConcessionBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Puts the views found by id into array slots 5 to 8, after the root and the four bound
        // text views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ordersummary_concession_icon, 5);
        sViewsWithIds.put(R.id.ordersummary_concession_icon_deal, 6);
        sViewsWithIds.put(R.id.ordersummary_barrier, 7);
        sViewsWithIds.put(R.id.order_summary_concession_edit_button, 8);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback82;

    public OrdersummaryRowConcessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots in total: 0 to 4 for the root and the bound text views, 5 to 8 for the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public OrdersummaryRowConcessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for controller.otherButtonsEnabled.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.orderSummaryConcession.setTag(null);
        this.orderSummaryConcessionDescription.setTag(null);
        this.orderSummaryConcessionNoteDescription.setTag(null);
        this.orderSummaryConcessionPrice.setTag(null);
        this.orderSummaryConcessionPrice2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-bits value with 0x8 alone; both masks (0xa and 0xd)
                // include that bit, so the first pass fills every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 selects the model and id 48 the controller; any other id returns false.
        if (13 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession) variable);
        }
        else if (48 == variableId) {
            setController((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is only in mask 0xa, so a new model refreshes texts and visibilities but not
            // the click wiring.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xd, so a new controller re-reads otherButtonsEnabled and
            // the click state but leaves the model views alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeControllerOtherButtonsEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControllerOtherButtonsEnabled(ObservableBoolean controllerOtherButtonsEnabled, int fieldId) {
        // Field id 0 sets bit 0x1, which is in mask 0xd, so clickability follows the boolean;
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // model
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession model = mModel;
        // controller
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        boolean controllerJavaLangObjectNull = false;



        // sourceId is not checked, since this binding creates only one callback. The model is
        // passed even when null; only a missing controller suppresses the call, so clicks before
        // setController do nothing.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
            controller.onEditConcessionClick(model);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits under the lock lets changes that arrive mid-pass
            // schedule a fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelGetTextToDisplay = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel.OrderSummaryConcession modelGetConcession = null;
        java.lang.String modelConcessionConcessionPrice = null;
        boolean controllerOtherButtonsEnabledGet = false;
        // These locals keep their defaults when the model or concession is null: visibilities stay
        // 0 (View.VISIBLE), quantity stays 0, strings stay null and the clickable flag stays
        // false.
        int modelSmallsizePriceVisibility = 0;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession model = mModel;
        java.lang.String modelConcessionSecondaryPrice = null;
        java.lang.String modelQuantityTextToDisplay = null;
        int modelModifiersVisibility = 0;
        java.lang.String modelConcessionConcessionDetails = null;
        ObservableBoolean controllerOtherButtonsEnabled = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        int modelConcessionQuantity = 0;

        // 0xa is the model bit 0x2 plus the full-refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {


                if (model != null) {
                    // read model.smallsizePriceVisibility
                    modelSmallsizePriceVisibility = model.getSmallsizePriceVisibility();
                    // read model.concession
                    modelGetConcession = model.getConcession();
                    // read model.textToDisplay
                    modelGetTextToDisplay = model.getTextToDisplay();
                    // read model.modifiersVisibility
                    modelModifiersVisibility = model.getModifiersVisibility();
                }


                // A model without a concession leaves quantity at 0 and the price and detail
                // strings null.
                if (modelGetConcession != null) {
                    // read model.concession.secondaryPrice
                    modelConcessionSecondaryPrice = modelGetConcession.getSecondaryPrice();
                    // read model.concession.concessionDetails
                    modelConcessionConcessionDetails = modelGetConcession.getConcessionDetails();
                    // read model.concession.quantity
                    modelConcessionQuantity = modelGetConcession.getQuantity();
                    // read model.concession.concessionPrice
                    modelConcessionConcessionPrice = modelGetConcession.getConcessionPrice();
                }


                // read concat(concat(String.valueOf(model.concession.quantity), "x "), model.textToDisplay)
                modelQuantityTextToDisplay = StringBuilders.concat(StringBuilders.concat(String.valueOf(modelConcessionQuantity), "x "), modelGetTextToDisplay);
        }
        // 0xd is the otherButtonsEnabled bit 0x1, the controller bit 0x4 and the full-refresh bit
        // 0x8.
        if ((dirtyFlags & 0xdL) != 0) {



                if (controller != null) {
                    // read controller.otherButtonsEnabled
                    controllerOtherButtonsEnabled = controller.getOtherButtonsEnabled();
                }
                // Runs even with a null field, so slot 0 tracks the current controller's boolean
                // and not one from a replaced controller.
                updateRegistration(0, controllerOtherButtonsEnabled);


                if (controllerOtherButtonsEnabled != null) {
                    // read controller.otherButtonsEnabled.get()
                    controllerOtherButtonsEnabledGet = controllerOtherButtonsEnabled.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setOnClickListener makes the view clickable, so setClickable must come after it for
            // the controller's flag to hold. With no controller the flag is false, and the row
            // ignores clicks.
            this.orderSummaryConcession.setOnClickListener(mCallback82);
            this.orderSummaryConcession.setClickable(controllerOtherButtonsEnabledGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.orderSummaryConcessionDescription, modelQuantityTextToDisplay);
            TextViewBindingAdapter.setText(this.orderSummaryConcessionNoteDescription, modelConcessionConcessionDetails);
            // The detail note and the second price are shown or hidden by integer visibilities
            // taken straight from the model.
            this.orderSummaryConcessionNoteDescription.setVisibility(modelModifiersVisibility);
            TextViewBindingAdapter.setText(this.orderSummaryConcessionPrice, modelConcessionConcessionPrice);
            TextViewBindingAdapter.setText(this.orderSummaryConcessionPrice2, modelConcessionSecondaryPrice);
            this.orderSummaryConcessionPrice2.setVisibility(modelSmallsizePriceVisibility);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller.otherButtonsEnabled
        flag 1 (0x2L): model
        flag 2 (0x4L): controller
        flag 3 (0x8L): null
    flag mapping end*/
}
