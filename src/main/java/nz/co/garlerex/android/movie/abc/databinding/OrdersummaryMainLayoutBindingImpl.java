/*
 * Binds the order-summary screen to an OrderSummaryViewController. Thirteen observable properties
 * of the controller set the text, visibility, text color, background and enabled or clickable
 * state of the checkout, delivery, pickup, default-option and chevron views and the bottom
 * spinner. Five click listeners send taps back to the controller. setController and onFieldChange
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose bits are set. Bits 0x1 to 0x1000 track the thirteen
 * observables by local field id, 0x2000 a new controller and 0x4000 a full invalidation, so every
 * read mask includes 0x6000.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.ObservableBackground;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.ObservableBackgroundKt;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

/**
 * Implements OnClickListener.Listener so that each of the five OnClickListener instances built in
 * the constructor ends up in _internalCallbackOnClick with its own source id.
 */
public class OrdersummaryMainLayoutBindingImpl extends OrdersummaryMainLayoutBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings only has to find the views of this one layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found by id rather than by binding tag to their slots in the bindings array: list
     * view 9, reduced layout 10, barrier 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views are only handed to the superclass; nothing in executeBindings updates
        // them.
        sViewsWithIds.put(R.id.ordersummary_listview, 9);
        sViewsWithIds.put(R.id.ordersummary_reduced, 10);
        sViewsWithIds.put(R.id.barrier, 11);
    }

    /**
     * Starting at -1L sets every bit, so hasPendingBindings is true from construction. The
     * constructor then replaces the value through invalidateAll. Reads and writes happen under the
     * lock on this.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout taken from slot 0 of the bindings array.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Each callback pairs this listener with a source id from 1 to 5 that _internalCallbackOnClick
     * switches on. They are built once and the same objects are set again on every relevant pass.
     */
    public final View.OnClickListener mCallback96;
    public final View.OnClickListener mCallback94;
    public final View.OnClickListener mCallback92;
    public final View.OnClickListener mCallback95;
    public final View.OnClickListener mCallback93;

    public OrdersummaryMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 12-slot array. Slots 0 to 8 come
        // from the layout's binding tags and slots 9 to 11 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public OrdersummaryMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local observable fields. It matches onFieldChange cases 0 to 12 and
        // dirty bits 0x1 to 0x1000. The array slots passed next must line up with the superclass's
        // view fields in order.
        super(bindingComponent, root, 13
                , (Barrier) bindings[11]
                , (Button) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[9]
                , (LinearLayout) bindings[10]
                , (ProgressBar) bindings[8]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        // The tags only served to locate the views in mapBindings; clearing them leaves each
        // view's tag free once binding is set up.
        mboundView0.setTag(null);
        orderSummaryCheckOut.setTag(null);
        orderSummaryDefaultOptionButton.setTag(null);
        orderSummaryDefaultOptionTitle.setTag(null);
        orderSummaryDeliveryOptionsDelivery.setTag(null);
        orderSummaryDeliveryOptionsPickup.setTag(null);
        ordersummaryButtons.setTag(null);
        ordersummaryChevron.setTag(null);
        wizardBottomSpinner.setTag(null);
        // Links this binding to the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback96 = new OnClickListener(this, 5);
        mCallback94 = new OnClickListener(this, 3);
        mCallback92 = new OnClickListener(this, 1);
        mCallback95 = new OnClickListener(this, 4);
        mCallback93 = new OnClickListener(this, 2);
        // Runs last, after every field is assigned, so the first pass updates every bound view
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits. That is harmless because
            // every mask in executeBindings includes 0x4000, so this bit alone forces every view
            // to update.
            mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 48 returns false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (48 == variableId) {
            setController((OrderSummaryViewController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(OrderSummaryViewController Controller) {
        // The field is written outside the lock. Only the dirty bit is guarded, and
        // executeBindings reads mController once per pass.
        this.mController = Controller;
        synchronized (this) {
            // 0x2000 appears in every read mask. A new controller therefore re-reads all thirteen
            // observables and moves every registration to the new controller's objects.
            mDirtyFlags |= 0x2000L;
        }
        // Tells anyone observing this binding that variable 48 changed, then schedules the pass
        // that applies it.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, so case N belongs
        // to the observable registered under N. Returning true asks for a rebind; an unknown id
        // returns false and is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeControllerDeliveryButtonBackgroundResource((ObservableBackground) object, fieldId);
            case 1:
                return onChangeControllerPickupButtonTextColor((ObservableInt) object, fieldId);
            case 2:
                return onChangeControllerReducedButtonText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeControllerCheckoutVisibility((ObservableInt) object, fieldId);
            case 4:
                return onChangeControllerDeliveryOptionButtonsVisibility((ObservableInt) object, fieldId);
            case 5:
                return onChangeControllerContinueButtonText((ObservableField<Spanned>) object, fieldId);
            case 6:
                return onChangeControllerReducedButtonVisibility((ObservableInt) object, fieldId);
            case 7:
                return onChangeControllerLoadingVisibility((ObservableInt) object, fieldId);
            case 8:
                return onChangeControllerPickupButtonBackgroundResource((ObservableBackground) object, fieldId);
            case 9:
                return onChangeControllerDeliveryButtonTextColor((ObservableInt) object, fieldId);
            case 10:
                return onChangeControllerOtherButtonsEnabled((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeControllerCheckoutAreaBackground((ObservableBackground) object, fieldId);
            case 12:
                return onChangeControllerCheckoutButtonEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeControllerDeliveryButtonBackgroundResource(ObservableBackground ControllerDeliveryButtonBackgroundResource, int fieldId) {
        // Only fieldId 0, reported when the observable's value as a whole changes, sets the bit
        // (here 0x1). Any other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerPickupButtonTextColor(ObservableInt ControllerPickupButtonTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerReducedButtonText(ObservableField<String> ControllerReducedButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerCheckoutVisibility(ObservableInt ControllerCheckoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerDeliveryOptionButtonsVisibility(ObservableInt ControllerDeliveryOptionButtonsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerContinueButtonText(ObservableField<Spanned> ControllerContinueButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerReducedButtonVisibility(ObservableInt ControllerReducedButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerLoadingVisibility(ObservableInt ControllerLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11 maps to bit 0x800 and local field 8 (next method) to 0x100. These bits follow
     * the field id, not the order of the methods in the source.
     */
    private boolean onChangeControllerCheckoutAreaBackground(ObservableBackground ControllerCheckoutAreaBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerPickupButtonBackgroundResource(ObservableBackground ControllerPickupButtonBackgroundResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerDeliveryButtonTextColor(ObservableInt ControllerDeliveryButtonTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerOtherButtonsEnabled(ObservableBoolean ControllerOtherButtonsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControllerCheckoutButtonEnabled(ObservableBoolean ControllerCheckoutButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock. A change that lands during this pass
        // sets fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the controller or an observable is null. Visibility
        // 0 is View.VISIBLE, text color 0 is a fully transparent ARGB, enabled and clickable are
        // false, and text is null.
        Spanned androidObservableGetContinueButtonText = null;
        ObservableInt deliveryButtonTextColor = null;
        ObservableInt loadingVisibility = null;
        int androidObservableGetDeliveryButtonTextColor = 0;
        boolean androidObservableGetOtherButtonsEnabled = false;
        int androidObservableGetReducedButtonVisibility = 0;
        int androidObservableGetCheckoutVisibility = 0;
        ObservableField<Spanned> continueButtonText = null;
        String androidObservableGetReducedButtonText = null;
        boolean androidObservableGetCheckoutButtonEnabled = false;
        int androidObservableGetDeliveryOptionButtonsVisibility = 0;
        ObservableField<String> reducedButtonText = null;
        ObservableBackground pickupButtonBackgroundResource = null;
        ObservableInt deliveryOptionButtonsVisibility = null;
        ObservableInt reducedButtonVisibility = null;
        ObservableInt checkoutVisibility = null;
        ObservableBoolean otherButtonsEnabled = null;
        int androidObservableGetLoadingVisibility = 0;
        // mController is read once, so a concurrent setController cannot mix two controllers
        // within one pass.
        OrderSummaryViewController controller = mController;
        int androidObservableGetPickupButtonTextColor = 0;
        ObservableBoolean checkoutButtonEnabled = null;
        ObservableInt pickupButtonTextColor = null;
        ObservableBackground deliveryButtonBackgroundResource = null;
        ObservableBackground checkoutAreaBackground = null;

        // 0x7fff covers all fifteen bits, thirteen observables plus 0x2000 and 0x4000, so this
        // skips every read when nothing is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Example: a change to the delivery background alone leaves dirtyFlags at 0x1. 0x1 &
            // 0x6001 is non-zero, so this block runs, but 0x1 & 0x6002 is zero, so the pickup
            // color is not re-read.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (controller != null) {
                    // read controller.deliveryButtonBackgroundResource
                    deliveryButtonBackgroundResource = controller.getDeliveryButtonBackgroundResource();
                }
                // Registers the current observable under local field 0, so its later changes come
                // back to onFieldChange case 0. With a null controller a null is passed here.
                updateRegistration(0, deliveryButtonBackgroundResource);
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                if (controller != null) {
                    // read controller.pickupButtonTextColor
                    pickupButtonTextColor = controller.getPickupButtonTextColor();
                }
                // The observable is registered before its value is read, so later changes reach
                // onFieldChange case 1 and a fresh pass.
                updateRegistration(1, pickupButtonTextColor);

                if (pickupButtonTextColor != null) {
                    // read controller.pickupButtonTextColor.get()
                    androidObservableGetPickupButtonTextColor = pickupButtonTextColor.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (controller != null) {
                    // read controller.reducedButtonText
                    reducedButtonText = controller.getReducedButtonText();
                }
                updateRegistration(2, reducedButtonText);

                if (reducedButtonText != null) {
                    // read controller.reducedButtonText.get()
                    androidObservableGetReducedButtonText = reducedButtonText.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (controller != null) {
                    // read controller.checkoutVisibility
                    checkoutVisibility = controller.getCheckoutVisibility();
                }
                updateRegistration(3, checkoutVisibility);

                if (checkoutVisibility != null) {
                    // read controller.checkoutVisibility.get()
                    androidObservableGetCheckoutVisibility = checkoutVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (controller != null) {
                    // read controller.deliveryOptionButtonsVisibility
                    deliveryOptionButtonsVisibility = controller.getDeliveryOptionButtonsVisibility();
                }
                updateRegistration(4, deliveryOptionButtonsVisibility);

                if (deliveryOptionButtonsVisibility != null) {
                    // read controller.deliveryOptionButtonsVisibility.get()
                    androidObservableGetDeliveryOptionButtonsVisibility = deliveryOptionButtonsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (controller != null) {
                    // read controller.continueButtonText
                    continueButtonText = controller.getContinueButtonText();
                }
                updateRegistration(5, continueButtonText);

                if (continueButtonText != null) {
                    // read controller.continueButtonText.get()
                    androidObservableGetContinueButtonText = continueButtonText.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                if (controller != null) {
                    // read controller.reducedButtonVisibility
                    reducedButtonVisibility = controller.getReducedButtonVisibility();
                }
                updateRegistration(6, reducedButtonVisibility);

                if (reducedButtonVisibility != null) {
                    // read controller.reducedButtonVisibility.get()
                    androidObservableGetReducedButtonVisibility = reducedButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (controller != null) {
                    // read controller.loadingVisibility
                    loadingVisibility = controller.getLoadingVisibility();
                }
                updateRegistration(7, loadingVisibility);

                if (loadingVisibility != null) {
                    // read controller.loadingVisibility.get()
                    androidObservableGetLoadingVisibility = loadingVisibility.get();
                }
            }
            // As with the delivery background, the ObservableBackground itself is kept without a
            // get() call and is passed whole to ObservableBackgroundKt.setBackground.
            if ((dirtyFlags & 0x6100L) != 0) {
                if (controller != null) {
                    // read controller.pickupButtonBackgroundResource
                    pickupButtonBackgroundResource = controller.getPickupButtonBackgroundResource();
                }
                updateRegistration(8, pickupButtonBackgroundResource);
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (controller != null) {
                    // read controller.deliveryButtonTextColor
                    deliveryButtonTextColor = controller.getDeliveryButtonTextColor();
                }
                updateRegistration(9, deliveryButtonTextColor);

                if (deliveryButtonTextColor != null) {
                    // read controller.deliveryButtonTextColor.get()
                    androidObservableGetDeliveryButtonTextColor = deliveryButtonTextColor.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (controller != null) {
                    // read controller.otherButtonsEnabled
                    otherButtonsEnabled = controller.getOtherButtonsEnabled();
                }
                updateRegistration(10, otherButtonsEnabled);

                if (otherButtonsEnabled != null) {
                    // read controller.otherButtonsEnabled.get()
                    androidObservableGetOtherButtonsEnabled = otherButtonsEnabled.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (controller != null) {
                    // read controller.checkoutAreaBackground
                    checkoutAreaBackground = controller.getCheckoutAreaBackground();
                }
                updateRegistration(11, checkoutAreaBackground);
            }
            // 0x7000 is 0x4000 | 0x2000 | 0x1000: a full invalidation, a new controller or a
            // change to checkoutButtonEnabled.
            if ((dirtyFlags & 0x7000L) != 0) {
                if (controller != null) {
                    // read controller.checkoutButtonEnabled
                    checkoutButtonEnabled = controller.getCheckoutButtonEnabled();
                }
                updateRegistration(12, checkoutButtonEnabled);

                if (checkoutButtonEnabled != null) {
                    // read controller.checkoutButtonEnabled.get()
                    androidObservableGetCheckoutButtonEnabled = checkoutButtonEnabled.get();
                }
            }
        }
        // Enabled and clickable both follow checkoutButtonEnabled, so a false value both greys out
        // the checkout button and stops it taking taps.
        if ((dirtyFlags & 0x7000L) != 0) {
            this.orderSummaryCheckOut.setEnabled(androidObservableGetCheckoutButtonEnabled);
            // setOnClickListener makes a view clickable. setClickable must follow it so that a
            // false value still holds; swapping the two lines would leave the button clickable.
            this.orderSummaryCheckOut.setOnClickListener(mCallback96);
            this.orderSummaryCheckOut.setClickable(androidObservableGetCheckoutButtonEnabled);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // continueButtonText holds a Spanned, so styled spans in the controller's text reach
            // the button as they are.
            TextViewBindingAdapter.setText(this.orderSummaryCheckOut, androidObservableGetContinueButtonText);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.orderSummaryCheckOut.setVisibility(androidObservableGetCheckoutVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.orderSummaryDefaultOptionButton, androidObservableGetReducedButtonText);
        }
        // The default-option button and the chevron share one visibility value, so they always
        // show or hide together.
        if ((dirtyFlags & 0x6040L) != 0) {
            this.orderSummaryDefaultOptionButton.setVisibility(androidObservableGetReducedButtonVisibility);
            this.ordersummaryChevron.setVisibility(androidObservableGetReducedButtonVisibility);
        }
        // The four non-checkout views share otherButtonsEnabled. Their listeners are attached only
        // in this block, which runs on the first pass because invalidateAll sets 0x4000.
        if ((dirtyFlags & 0x6400L) != 0) {
            this.orderSummaryDefaultOptionButton.setOnClickListener(mCallback94);
            this.orderSummaryDefaultOptionButton.setClickable(androidObservableGetOtherButtonsEnabled);
            this.orderSummaryDeliveryOptionsDelivery.setOnClickListener(mCallback92);
            this.orderSummaryDeliveryOptionsDelivery.setClickable(androidObservableGetOtherButtonsEnabled);
            this.orderSummaryDeliveryOptionsPickup.setOnClickListener(mCallback93);
            this.orderSummaryDeliveryOptionsPickup.setClickable(androidObservableGetOtherButtonsEnabled);
            this.ordersummaryChevron.setOnClickListener(mCallback95);
            this.ordersummaryChevron.setClickable(androidObservableGetOtherButtonsEnabled);
        }
        // The option title and both delivery option buttons share one visibility value.
        if ((dirtyFlags & 0x6010L) != 0) {
            this.orderSummaryDefaultOptionTitle.setVisibility(androidObservableGetDeliveryOptionButtonsVisibility);
            this.orderSummaryDeliveryOptionsDelivery.setVisibility(androidObservableGetDeliveryOptionButtonsVisibility);
            this.orderSummaryDeliveryOptionsPickup.setVisibility(androidObservableGetDeliveryOptionButtonsVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The delivery button's background comes from the controller's ObservableBackground
            // through ObservableBackgroundKt.setBackground.
            ObservableBackgroundKt.setBackground(this.orderSummaryDeliveryOptionsDelivery, deliveryButtonBackgroundResource);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // With no controller or no observable, the value applied here is 0, a fully
            // transparent text color.
            this.orderSummaryDeliveryOptionsDelivery.setTextColor(androidObservableGetDeliveryButtonTextColor);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ObservableBackgroundKt.setBackground(this.orderSummaryDeliveryOptionsPickup, pickupButtonBackgroundResource);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.orderSummaryDeliveryOptionsPickup.setTextColor(androidObservableGetPickupButtonTextColor);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // The checkout area's container gets its background from the controller's
            // checkoutAreaBackground.
            ObservableBackgroundKt.setBackground(this.ordersummaryButtons, checkoutAreaBackground);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // The bottom spinner's visibility follows loadingVisibility alone.
            this.wizardBottomSpinner.setVisibility(androidObservableGetLoadingVisibility);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // sourceId is the id given to OnClickListener in the constructor. An unknown id matches no
        // case and does nothing.
        switch (sourceId) {
            case 5: {
                // localize variables for thread safety
                OrderSummaryViewController controller = mController;
                boolean controllerJavaLangObjectNull = false;

                // A tap that arrives while no controller is set is dropped instead of throwing.
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    controller.onCheckoutButtonClick();
                }
                break;
            }
            // Case 3 (the default-option button) and case 4 (the chevron) both call
            // onCompactDeliveryButtonClick, so tapping either has the same effect.
            case 3: {
                // localize variables for thread safety
                OrderSummaryViewController controller = mController;
                boolean controllerJavaLangObjectNull = false;
                android.content.Context viewGetContext = null;
                View view = callbackArg_0;
                boolean viewJavaLangObjectNull = false;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    // The controller only gets a Context taken from the tapped view, so a null
                    // view skips the call as well.
                    viewJavaLangObjectNull = (view) != (null);
                    if (viewJavaLangObjectNull) {
                        viewGetContext = view.getContext();

                        controller.onCompactDeliveryButtonClick(viewGetContext);
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                OrderSummaryViewController controller = mController;
                boolean controllerJavaLangObjectNull = false;
                android.content.Context viewGetContext = null;
                View view = callbackArg_0;
                boolean viewJavaLangObjectNull = false;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    viewJavaLangObjectNull = (view) != (null);
                    if (viewJavaLangObjectNull) {
                        viewGetContext = view.getContext();

                        controller.onDeliveryButtonClick(viewGetContext);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                OrderSummaryViewController controller = mController;
                boolean controllerJavaLangObjectNull = false;
                android.content.Context viewGetContext = null;
                View view = callbackArg_0;
                boolean viewJavaLangObjectNull = false;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    viewJavaLangObjectNull = (view) != (null);
                    if (viewJavaLangObjectNull) {
                        viewGetContext = view.getContext();

                        controller.onCompactDeliveryButtonClick(viewGetContext);
                    }
                }
                break;
            }
            // Pickup taps call onPickupButtonClick with the tapped view's Context. As with the
            // other cases, a null controller or view skips the call.
            case 2: {
                // localize variables for thread safety
                OrderSummaryViewController controller = mController;
                boolean controllerJavaLangObjectNull = false;
                View view = callbackArg_0;
                android.content.Context viewGetContext = null;
                boolean viewJavaLangObjectNull = false;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    viewJavaLangObjectNull = (view) != (null);
                    if (viewJavaLangObjectNull) {
                        viewGetContext = view.getContext();

                        controller.onPickupButtonClick(viewGetContext);
                    }
                }
                break;
            }
        }
    }
}
