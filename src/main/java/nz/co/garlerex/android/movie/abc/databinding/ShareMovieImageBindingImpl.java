/*
 * Binds a ShareImageViewModel onto a constraint layout that holds three text views and three image
 * views, two of which show images from the view model. The constructor maps the views from the
 * root, clears their tags and calls invalidateAll so that a first bind is scheduled. setViewModel
 * and invalidateAll set bits in mDirtyFlags under the object lock and then request a rebind.
 * executeBindings later takes and clears those bits, reads every property from the current view
 * model and pushes them to the views. No view-model property is observed, so the views change only
 * after setViewModel or invalidateAll is called again.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import io.reactivex.CompletableEmitter;

public class ShareMovieImageBindingImpl extends ShareMovieImageBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // R.id.brand is listed here because that view has an id but no binding expression.
        // mapBindings finds it by id and puts it in slot 6, which the constructor passes to the
        // superclass as the brand ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.brand, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks a full invalidation. The start value of -1
     * has every bit set, so hasPendingBindings reports true even before the constructor reaches
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;


    public ShareMovieImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a seven-slot array, indexed the same way the next constructor casts
        // it: 0 is the root and 1 to 6 are the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ShareMovieImageBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Once mapBindings has located these views, their tags have no further use here, so they
        // are cleared.
        this.backgroundImage.setTag(null);
        this.cinema.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movie.setTag(null);
        this.time.setTag(null);
        this.trailImage.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because bit 0x2 alone already makes
                // executeBindings re-read everything through its 0x3 mask.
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
        // Only variable id 30 is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that variable 30 changed before the rebind is
        // requested.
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
        // Taking the flags and clearing them under the same lock means any bit set while the views
        // are being updated survives and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBgFallbackImageUrl = null;
        java.lang.String viewModelBgImageUrl = null;
        java.lang.String viewModelCinema = null;
        java.lang.String viewModelPosterImageUrl = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelMovie = null;
        int viewModelRadiusBlur = 0;
        CompletableEmitter viewModelBgImageLoadCallback = null;
        CompletableEmitter viewModelPosterImageLoadCallback = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel viewModel = mViewModel;

        // Either bit selects the full read. With a null view model every local keeps its null or 0
        // default, so the text views get null text and the image loads get null URLs.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.bgFallbackImageUrl
                    viewModelBgFallbackImageUrl = viewModel.getBgFallbackImageUrl();
                    // read ViewModel.bgImageUrl
                    viewModelBgImageUrl = viewModel.getBgImageUrl();
                    // read ViewModel.cinema
                    viewModelCinema = viewModel.getCinema();
                    // read ViewModel.radiusBlur
                    viewModelRadiusBlur = viewModel.getRadiusBlur();
                    // read ViewModel.posterImageUrl
                    viewModelPosterImageUrl = viewModel.getPosterImageUrl();
                    // read ViewModel.time
                    viewModelTime = viewModel.getTime();
                    // read ViewModel.movie
                    viewModelMovie = viewModel.getMovie();
                    // read ViewModel.bgImageLoadCallback
                    viewModelBgImageLoadCallback = viewModel.getBgImageLoadCallback();
                    // read ViewModel.posterImageLoadCallback
                    viewModelPosterImageLoadCallback = viewModel.getPosterImageLoadCallback();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background image gets the background URL, its fallback URL, the landscape
            // default drawable, the background load callback and the view model's blur radius.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.backgroundImage, viewModelBgImageUrl, viewModelBgFallbackImageUrl, null, getDrawableFromResource(backgroundImage, R.drawable.movie_default_image_landscape), 0, viewModelBgImageLoadCallback, viewModelRadiusBlur);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cinema, viewModelCinema);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movie, viewModelMovie);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, viewModelTime);
            // The poster URL is passed as both the main and the fallback URL, and the blur radius
            // is fixed at 0, so only the background image is ever blurred.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.trailImage, viewModelPosterImageUrl, viewModelPosterImageUrl, null, getDrawableFromResource(trailImage, R.drawable.movie_default_image_landscape), 0, viewModelPosterImageLoadCallback, 0);
        }
    }
}
