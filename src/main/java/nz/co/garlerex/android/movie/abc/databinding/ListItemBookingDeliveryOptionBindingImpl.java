/*
 * Concrete booking-item binding that copies plain values from BookingItemContract.ViewModel into
 * the row's text and image views and routes a click on the root to the view model. The view model
 * is not observed here, so only two dirty bits exist: 0x1 set by setViewModel and 0x2 set by
 * invalidateAll. executeBindings re-reads every value whenever either bit is set. The click
 * listener is created once in the constructor and installed only on an invalidateAll pass; it
 * reads the current view model at click time.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemBookingDeliveryOptionBindingImpl extends ListItemBookingDeliveryOptionBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.guidelineStart, 6);
        sViewsWithIds.put(R.id.guidelineEnd, 7);
    }
    // views
    public final FrameLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback79;

    public ListItemBookingDeliveryOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemBookingDeliveryOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable slots, so onFieldChange has nothing to map and
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.cinemaNameView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quantityView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 1);
        // Sets 0x2, which matches both the data mask 0x3 and the listener mask, so the first pass
        // writes all values and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1 only, so the next pass re-reads values but does not reinstall the click
            // listener, which does not depend on the view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCinemaNameIsNullOrEmpty = false;
        java.lang.String viewModelCinemaName = null;
        nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel viewModel = mViewModel;
        boolean cinemaNameVisible = false;
        java.lang.String stringUtilsJoinJavaLangStringViewCinemaNameViewDateAndTime = null;
        java.lang.String viewModelFallbackImageUrl = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDateAndTime = null;
        java.lang.String viewModelQuantity = null;
        nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl viewModelCensorRatingCdnUrl = null;
        java.lang.String viewModelCensorRating = null;
        java.lang.String viewModelImageUrl = null;

        // Either bit re-reads all eight getters together; with a null view model each stays null,
        // and the views get null text and null image urls.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.cinemaName
                viewModelCinemaName = viewModel.getCinemaName();
                // read viewModel.dateAndTime
                viewModelDateAndTime = viewModel.getDateAndTime();
                // read viewModel.fallbackImageUrl
                viewModelFallbackImageUrl = viewModel.getFallbackImageUrl();
                // read viewModel.censorRatingCdnUrl
                viewModelCensorRatingCdnUrl = viewModel.getCensorRatingCdnUrl();
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.getImageUrl();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.censorRating
                viewModelCensorRating = viewModel.getCensorRating();
                // read viewModel.quantity
                viewModelQuantity = viewModel.getQuantity();
            }


                // read android.text.TextUtils.isEmpty(viewModel.cinemaName)
                viewModelCinemaNameIsNullOrEmpty = android.text.TextUtils.isEmpty(viewModelCinemaName);
                // read StringUtils.join(", ", viewModel.cinemaName, viewModel.dateAndTime)
                stringUtilsJoinJavaLangStringViewCinemaNameViewDateAndTime = nz.co.garlerex.android.movie.abc.utils.StringUtils.join(", ", viewModelCinemaName, viewModelDateAndTime);
                // the cinema line is shown only when a cinema name is present
                cinemaNameVisible = !viewModelCinemaNameIsNullOrEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.cinemaNameView, stringUtilsJoinJavaLangStringViewCinemaNameViewDateAndTime);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.cinemaNameView, cinemaNameVisible);
            // The same landscape default drawable is given for both drawable parameters of
            // Bindings.loadImage.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.imageView, viewModelImageUrl, viewModelFallbackImageUrl,getDrawableFromResource(imageView, R.drawable.movie_default_image_landscape), getDrawableFromResource(imageView, R.drawable.movie_default_image_landscape), 0, null, 0);
            TextViewBindingAdapter.setText(this.quantityView, viewModelQuantity);
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            // The title view gets its text first and is then handed to a second Bindings.loadImage
            // overload with the title, censor rating and its CDN url.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.titleView, viewModelTitle, viewModelCensorRating, viewModelCensorRatingCdnUrl);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Reached only on invalidateAll passes, never on setViewModel alone; the listener
            // still works after a view model change because it looks up mViewModel when clicked.
            this.mboundView0.setOnClickListener(mCallback79);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked because this binding has one click source; the view model is
        // read at click time, and a null view model makes the click a no-op.
        nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.bookingClicked();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
