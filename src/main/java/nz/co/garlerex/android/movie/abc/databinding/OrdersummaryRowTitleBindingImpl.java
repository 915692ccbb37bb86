/*
 * Binds the order summary header row and routes its close button to a controller. setModel sets
 * dirty bit 0x1 and setController sets bit 0x2, each then requesting a rebind. invalidateAll sets
 * bit 0x4. executeBindings writes the model's four texts and three visibilities when bit 0x1 or
 * 0x4 is set, and attaches the click listener only when bit 0x4 is set. A click passes through
 * mCallback30 to _internalCallbackOnClick, which reads the controller at that moment, so setting
 * or replacing the controller needs no rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrdersummaryRowTitleBindingImpl extends OrdersummaryRowTitleBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The close arrow carries no binding tag, so it is found by view id and stored in slot 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_summary_close_arrow, 5);
    }
    /**
     * Created once in the constructor and reattached on every full rebind, so repeated binds reuse
     * the same listener object.
     */
    public final android.view.View.OnClickListener mCallback30;

    public OrdersummaryRowTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are six slots: 0 close-button container, 1 title, 2 film, 3 cinema, 4 screen
        // seats, and 5 close arrow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public OrdersummaryRowTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.orderSummaryCinema.setTag(null);
        this.orderSummaryCloseButton.setTag(null);
        this.orderSummaryFilm.setTag(null);
        this.orderSummaryScreenSeats.setTag(null);
        this.orderSummaryTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void     invalidateAll() {
        synchronized(this) {
            // The full-rebind bit passes both masks in executeBindings: 0x4 & 0x5 for the texts
            // and 0x4 & 0x4 for the listener.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 13 and 48 are the same ids that setModel and setController pass to
            // notifyPropertyChanged. Any other id returns false.
            if (13 == variableId) {
                setModel((OrderSummaryRowModelHeader) variable);
            }
            else if (48 == variableId) {
                setController((OrderSummaryViewController) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(OrderSummaryRowModelHeader Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setController(OrderSummaryViewController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x2 is in neither mask of executeBindings, so a controller change alone updates
            // no view. For flags 0x2, 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0. The new controller still
            // takes effect because a click reads mController when it happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelFilmTitleVisibility = 0;
        java.lang.String modelTitle = null;
        int modelCinemaVisibility = 0;
        java.lang.String modelSeats = null;
        java.lang.String modelCinema = null;
        java.lang.String modelFilmTitle = null;
        int modelSeatsVisibility = 0;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader model = mModel;

        // Mask 0x5 combines the model bit 0x1 and the full-rebind bit 0x4. A controller-only
        // change, 0x2, skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model, the four texts stay null and all three visibilities stay 0,
                // which is View.VISIBLE.
                if (model != null) {
                    // read model.filmTitleVisibility
                    modelFilmTitleVisibility = model.getFilmTitleVisibility();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.cinemaVisibility
                    modelCinemaVisibility = model.getCinemaVisibility();
                    // read model.seats
                    modelSeats = model.getSeats();
                    // read model.cinema
                    modelCinema = model.getCinema();
                    // read model.filmTitle
                    modelFilmTitle = model.getFilmTitle();
                    // read model.seatsVisibility
                    modelSeatsVisibility = model.getSeatsVisibility();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.orderSummaryCinema, modelCinema);
            this.orderSummaryCinema.setVisibility(modelCinemaVisibility);
            TextViewBindingAdapter.setText(this.orderSummaryFilm, modelFilmTitle);
            this.orderSummaryFilm.setVisibility(modelFilmTitleVisibility);
            TextViewBindingAdapter.setText(this.orderSummaryScreenSeats, modelSeats);
            this.orderSummaryScreenSeats.setVisibility(modelSeatsVisibility);
            TextViewBindingAdapter.setText(this.orderSummaryTitle, modelTitle);
        }
        // Only bit 0x4 attaches the listener. It happens after construction and after any
        // invalidateAll, not on each setModel.
        if ((dirtyFlags & 0x4L) != 0) {

            this.orderSummaryCloseButton.setOnClickListener(mCallback30);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The controller is fetched at click time, so the one called is the controller present
        // then, not the one present at bind time.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        controllerJavaLangObjectNull = (controller) != (null);
        // A null controller makes the click do nothing. sourceId is not checked, and mCallback30
        // is the only callback this row creates.
        if (controllerJavaLangObjectNull) {




            controller.onCollapseDrawerClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): controller
        flag 2 (0x4L): null
    flag mapping end*/
}
