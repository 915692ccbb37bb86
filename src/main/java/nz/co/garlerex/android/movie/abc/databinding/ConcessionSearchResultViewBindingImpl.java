/*
 * Keeps one concession search-result card in step with a result model and an events handler.
 * setModel and setEvents store their object, set a dirty bit and schedule a rebind.
 * executeBindings later takes and clears the dirty bits under the object's lock. When the model
 * bit or the full-bind bit is set, it copies the model's texts, image address and three show flags
 * onto the card's views. The card's click listener reads the current model and events only at tap
 * time, so a change of events alone needs no view update.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Implementing the listener interface lets the shared OnClickListener object call back into
 * _internalCallbackOnClick with source id 1, the only source in this layout.
 */
public class ConcessionSearchResultViewBindingImpl extends ConcessionSearchResultViewBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, so mapBindings still gives them a
     * slot in the bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline takes slot 7, after the bound views in slots 0 to 6; it must stay inside
        // the 8 slots the constructor asks mapBindings for.
        sViewsWithIds.put(R.id.guideline_left, 7);
    }
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback69;

    /**
     * mapBindings walks the inflated tree once and fills an 8-slot array, indexed 0 to 7, that the
     * next constructor casts into typed view fields.
     */
    public ConcessionSearchResultViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ConcessionSearchResultViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the count of observable fields this binding registers, so
        // onFieldChange never receives a change.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find each bound view, now that the views are held in
        // fields.
        this.TEMPABooking.setTag(null);
        this.concessionSearchResultViewImage.setTag(null);
        this.concessionSearchResultViewPrice.setTag(null);
        this.concessionSearchResultViewSubtext.setTag(null);
        this.concessionSearchResultViewTitle.setTag(null);
        this.textViewBadge.setTag(null);
        this.textViewConcessionLoyaltyPoints.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to this
        // binding.
        setRootTag(root);
        // listeners
        mCallback69 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind, so a model and events set right after construction are drawn
        // in the same pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The full-bind bit 0x4 appears in the masks of both
                // view blocks in executeBindings, so one pass rewrites every view and reattaches
                // the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending, whether from a setter or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 routes to setModel and 17 to setEvents. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (13 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultModel) variable);
        }
        else if (17 == variableId) {
            setEvents((nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultModel Model) {
        // The field is written outside the lock, and only the dirty bit is guarded.
        // executeBindings copies mModel into a local before reading it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding of variable 13, then schedules executeBindings
        // rather than running it now, so several setter calls share one pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEvents(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultEvents Events) {
        // Bit 0x2 is tested by no block in executeBindings. A new events object changes no view,
        // and the click handler picks it up at tap time.
        this.mEvents = Events;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this binding registers no observables, so no field change can dirty a
        // view.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter call that arrives mid-pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence ModelMainText = null;
        nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultModel Model = mModel;
        java.lang.String ModelImageURL = null;
        java.lang.CharSequence ModelSubText = null;
        nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultEvents Events = mEvents;
        boolean ModelIsShowPrice = false;
        java.lang.CharSequence ModelLoyaltyPoints = null;
        int ModelIsShowPriceViewVISIBLEViewGONE = 0;
        boolean ModelIsShowQuantity = false;
        java.lang.CharSequence ModelPrice = null;
        int ModelIsShowQuantityViewVISIBLEViewGONE = 0;
        int ModelIsShowLoyaltyPointViewVISIBLEViewGONE = 0;
        java.lang.CharSequence ModelQuantity = null;
        boolean ModelIsShowLoyaltyPoint = false;

        // Mask 0x5 is the model bit or the full-bind bit. With a null model every local keeps its
        // default: texts null and all three flags false, so every optional row ends up GONE.
        if ((dirtyFlags & 0x5L) != 0) {


            if (Model != null) {
                // read Model.mainText
                ModelMainText = Model.getMainText();
                // read Model.subText
                ModelSubText = Model.getSubText();
                // read Model.showPrice
                ModelIsShowPrice = Model.isShowPrice();
                // read Model.showLoyaltyPoint
                ModelIsShowLoyaltyPoint = Model.isShowLoyaltyPoint();
                // read Model.showQuantity
                ModelIsShowQuantity = Model.isShowQuantity();
                // read Model.price
                ModelPrice = Model.getPrice();
                // read Model.loyaltyPoints
                ModelLoyaltyPoints = Model.getLoyaltyPoints();
                // read Model.imageURL
                ModelImageURL = Model.getImageURL();
                // read Model.quantity
                ModelQuantity = Model.getQuantity();
            }
        if((dirtyFlags & 0x5L) != 0) {
            if(ModelIsShowPrice) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(ModelIsShowLoyaltyPoint) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(ModelIsShowQuantity) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


        // read Model.showPrice ? View.VISIBLE : View.GONE
        ModelIsShowPriceViewVISIBLEViewGONE = ModelIsShowPrice ? View.VISIBLE : View.GONE;
        // read Model.isShowLoyaltyPoint ? View.VISIBLE : View.GONE
        ModelIsShowLoyaltyPointViewVISIBLEViewGONE = ModelIsShowLoyaltyPoint ? View.VISIBLE : View.GONE;
        // read Model.showQuantity ? View.VISIBLE : View.GONE
        ModelIsShowQuantityViewVISIBLEViewGONE = ModelIsShowQuantity ? View.VISIBLE : View.GONE;
        }
        // The click listener is attached only on a full-bind pass, since it reads mModel and
        // mEvents itself when tapped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.TEMPABooking.setOnClickListener(mCallback69);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title text doubles as the image's content description. The guard keeps this call
            // off platform versions below 4.
            if (getBuildSdkInt() >= 4) {
                this.concessionSearchResultViewImage.setContentDescription(ModelMainText);
            }
            // Passes the model's image address, two drawable resources and a theme attribute to
            // Bindings.loadRoundImage, which loads the picture into the round image view.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadRoundImage(this.concessionSearchResultViewImage, ModelImageURL, R.drawable.concession_default_white, R.drawable.concession_default, R.attr.concessionDefaultImage );
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.concessionSearchResultViewPrice, ModelPrice);
            // For example, isShowPrice false gives View.GONE, so the price view is hidden and
            // takes no space, whatever text it was given.
            this.concessionSearchResultViewPrice.setVisibility(ModelIsShowPriceViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.concessionSearchResultViewSubtext, ModelSubText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.concessionSearchResultViewTitle, ModelMainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBadge, ModelQuantity);
            this.textViewBadge.setVisibility(ModelIsShowQuantityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConcessionLoyaltyPoints, ModelLoyaltyPoints);
            this.textViewConcessionLoyaltyPoints.setVisibility(ModelIsShowLoyaltyPointViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Model
        nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultModel Model = mModel;
        // Events
        nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultEvents Events = mEvents;
        // Events != null
        boolean EventsJavaLangObjectNull = false;
        // Model != null
        boolean ModelJavaLangObjectNull = false;



        // Nothing happens unless both an events handler and a model are set when the tap arrives.
        // Tapping before setModel runs is silently ignored.
        EventsJavaLangObjectNull = (Events) != (null);
        ModelJavaLangObjectNull = (Model) != (null);
        if (EventsJavaLangObjectNull) {
            if (ModelJavaLangObjectNull) {

                // Hands the model's purchasable concession, not the model itself, to the events
                // handler.
                Events.onRowTapped(Model.getPurchasableConcession());
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): events
        flag 2 (0x4L): null
        flag 3 (0x8L): model.showPrice ? View.VISIBLE : View.GONE
        flag 4 (0x10L): model.showPrice ? View.VISIBLE : View.GONE
        flag 5 (0x20L): model.isShowLoyaltyPoint ? View.VISIBLE : View.GONE
        flag 6 (0x40L): model.isShowLoyaltyPoint ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.showQuantity ? View.VISIBLE : View.GONE
        flag 8 (0x100L): model.showQuantity ? View.VISIBLE : View.GONE
    flag mapping end*/
}
