/*
 * Fills in the linked-ticket card binding and uses a dirty-bit word to decide which views to
 * refresh. Bit 0x1 means the view model was replaced and bit 0x2 means the whole binding was
 * invalidated. executeBindings copies and clears the bits under a lock, then pushes the view
 * model's title, subtitle and image URLs into the views. A click on the card is routed through
 * mCallback4 to _internalCallbackOnClick, which calls openBooking on whatever view model is
 * current at that moment.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingInfoLinkedTicketCardViewBindingImpl extends BookingInfoLinkedTicketCardViewBinding implements OnClickListener.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the guideline's id to slot 4 of the bindings array, so mapBindings can locate the
        // guideline by its id.
        sViewsWithIds.put(R.id.guideline_left, 4);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll call then replaces this with
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;

    public BookingInfoLinkedTicketCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: 0 is the card, 1 the image, 2 the title text, 3 the subtitle text and 4
        // the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BookingInfoLinkedTicketCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Slot 3 fills the subtitle parameter and slot 2
        // fills the title parameter.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (Guideline) bindings[4]
            );
        // Clears the tags on the mapped views once they have been resolved.
        this.TEMPABooking.setTag(null);
        this.deliveredConcessionsBarcodeImage.setTag(null);
        this.deliveredConcessionsSubtitleTextView.setTag(null);
        this.deliveredConcessionsTitleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Queues a first full bind, which attaches the click listener even before any view model
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone already passes both 0x3 checks, so any
                // pending 0x1 is covered.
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
        // Only id 30 is accepted, and it is the same id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (30 == variableId) {
            setViewModel((LinkedTicketBookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LinkedTicketBookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in the bit so that a pending 0x2 survives. For example, after the constructor
            // the flags are 0x2, and this makes them 0x3, so the next bind does both the listener
            // and the content work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
            // Copies and clears the flags under the lock, so a setViewModel call during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        LinkedTicketBookingViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelFallbackImageUrl = null;
        java.lang.String viewModelSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the view model is null, all four strings stay null and are passed on as
                // null to the text views and the image loader.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.fallbackImageUrl
                    viewModelFallbackImageUrl = viewModel.getFallbackImageUrl();
                }
        }
        // Runs only on full invalidation. A later setViewModel leaves the flags at 0x1, and since
        // 0x1 & 0x2 is 0 the listener is not set again, though 0x1 & 0x3 still refreshes the
        // content. Leaving the listener in place works because the click handler reads mViewModel
        // when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.TEMPABooking.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes both URLs and the same landscape default drawable twice, followed by the
            // arguments 0, null and 0.
            Bindings.loadImage(this.deliveredConcessionsBarcodeImage, viewModelImageUrl, viewModelFallbackImageUrl, getDrawableFromResource(deliveredConcessionsBarcodeImage, R.drawable.movie_default_image_landscape), getDrawableFromResource(deliveredConcessionsBarcodeImage, R.drawable.movie_default_image_landscape), 0, null, 0);
            TextViewBindingAdapter.setText(this.deliveredConcessionsSubtitleTextView, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.deliveredConcessionsTitleTextView, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        LinkedTicketBookingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Because mViewModel is read when the click happens, a click before any view model is set,
        // or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openBooking();
        }
    }
}
