/*
 * Fills the linked concession card from a LinkedConcessionBookingViewModel. The barcode view gets
 * the model's barcode string and format, sized by three dimension resources, and two text views
 * get the title and subtitle. These values come from plain getters rather than observables, so the
 * binding tracks no local fields; only setViewModel (bit 0x1) or invalidateAll (bit 0x2) schedules
 * a refresh. A click on the card root calls the model's openBooking through a single callback.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import com.google.zxing.BarcodeFormat;

public class BookingInfoLinkedConcessionCardViewBindingImpl extends BookingInfoLinkedConcessionCardViewBinding implements OnClickListener.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places the guideline_left view in slot 4 of the 5-slot array built by mapBindings; it is
        // handed to the parent but never tag-cleared or updated here.
        sViewsWithIds.put(R.id.guideline_left, 4);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback51;
    // dirty flags
    public long mDirtyFlags = -1L;

    public BookingInfoLinkedConcessionCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BookingInfoLinkedConcessionCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.TEMPABooking.setTag(null);
        this.deliveredConcessionsBarcodeImage.setTag(null);
        this.deliveredConcessionsSubtitleTextView.setTag(null);
        this.deliveredConcessionsTitleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new OnClickListener(this, 1);
        // Source id 1 is the only callback; the 0x2 bit set by invalidateAll makes the first pass
        // attach it to the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies in both the listener test and the value mask 0x3, so a full pass
                // does everything.
                mDirtyFlags = 0x2L;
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
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model sets 0x1, which reruns the value section but not the listener section.
            // The listener reads mViewModel at click time, so it still reaches the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered observables, a change inside the model's values is not
        // seen until setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a model set during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel viewModel = mViewModel;
        java.lang.String viewModelSubtitle = null;
        BarcodeFormat viewModelFormat = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelBarcode = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four values stay null and are still pushed to the views,
                // so the texts are cleared and setBarcode receives a null barcode and format.
                if (viewModel != null) {
                    // read viewModel.barcode
                    viewModelBarcode = viewModel.getBarcode();
                    // read viewModel.format
                    viewModelFormat = viewModel.getFormat();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.TEMPABooking.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Width, height and QR height are read from resources as pixel floats on every pass,
            // then the subtitle and title texts are set in the same block.
            nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView.setBarcode(this.deliveredConcessionsBarcodeImage, viewModelBarcode, this.deliveredConcessionsBarcodeImage.getResources().getDimension(R.dimen.booking_detail_deliveries_barcode_width), this.deliveredConcessionsBarcodeImage.getResources().getDimension(R.dimen.booking_detail_deliveries_barcode_height), this.deliveredConcessionsBarcodeImage.getResources().getDimension(R.dimen.booking_detail_deliveries_qrcode_height), viewModelFormat);
            TextViewBindingAdapter.setText(this.deliveredConcessionsSubtitleTextView, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.deliveredConcessionsTitleTextView, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel viewModel = mViewModel;

        // sourceId is not checked because only one callback exists; with no model set, a click
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openBooking();
        }
    }

}
