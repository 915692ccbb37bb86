/*
 * Binds a ShareImageViewModel to the share_image layout: movie, time, cinema and invitation text,
 * a blurred background image and a poster image in trailImage. No observable inside the view model
 * is watched, so only setViewModel and invalidateAll mark the binding dirty, and each requests a
 * rebind. executeBindings then takes the flags and rewrites every bound view at once. Values are
 * read once per pass, so later changes inside the view model stay unseen until the model is set
 * again or the binding is invalidated.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ShareImageBindingImpl extends ShareImageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // brand has an id but no expression. It goes in slot 7, after the root at 0 and the six
        // bound views at 1 to 6.
        sViewsWithIds.put(R.id.brand, 7);
    }
    public final ConstraintLayout mboundView0;
    // bit 0: view model changed, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public ShareImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root, six bound views and the brand image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ShareImageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 listener slots, since nothing inside the view model is observed.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (TextView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the layout tags that mapBindings used to find each view.
        this.backgroundImage.setTag(null);
        this.cinema.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movie.setTag(null);
        this.time.setTag(null);
        this.trailImage.setTag(null);
        this.welcome.setTag(null);
        setRootTag(root);
        // Schedules the first bind so every view is filled.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel call during the pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMovie = null;
        java.lang.String viewModelTime = null;
        int viewModelRadiusBlur = 0;
        ShareImageViewModel viewModel = mViewModel;
        java.lang.String viewModelPosterImageUrl = null;
        io.reactivex.CompletableEmitter viewModelPosterImageLoadCallback = null;
        java.lang.String viewModelBgFallbackImageUrl = null;
        java.lang.String viewModelInvitation = null;
        java.lang.String viewModelBgImageUrl = null;
        java.lang.String viewModelCinema = null;
        io.reactivex.CompletableEmitter viewModelBgImageLoadCallback = null;

        // Both bits lead to the same work, so mask 3 means any change reads every getter. With a
        // null view model all values stay null or 0.
        if ((dirtyFlags & 3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.movie
                    viewModelMovie = viewModel.getMovie();
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                    // read viewModel.radiusBlur
                    viewModelRadiusBlur = viewModel.getRadiusBlur();
                    // read viewModel.posterImageUrl
                    viewModelPosterImageUrl = viewModel.getPosterImageUrl();
                    // read viewModel.posterImageLoadCallback
                    viewModelPosterImageLoadCallback = viewModel.getPosterImageLoadCallback();
                    // read viewModel.bgFallbackImageUrl
                    viewModelBgFallbackImageUrl = viewModel.getBgFallbackImageUrl();
                    // read viewModel.invitation
                    viewModelInvitation = viewModel.getInvitation();
                    // read viewModel.bgImageUrl
                    viewModelBgImageUrl = viewModel.getBgImageUrl();
                    // read viewModel.cinema
                    viewModelCinema = viewModel.getCinema();
                    // read viewModel.bgImageLoadCallback
                    viewModelBgImageLoadCallback = viewModel.getBgImageLoadCallback();
                }
        }
        if ((dirtyFlags & 3L) != 0) {

            // The background gets its own fallback URL and the view model's blur radius.
            Bindings.loadImage(this.backgroundImage, viewModelBgImageUrl, viewModelBgFallbackImageUrl, null, ViewDataBinding.getDrawableFromResource(this.backgroundImage, R.drawable.movie_default_image_landscape), 0, viewModelBgImageLoadCallback, viewModelRadiusBlur);
            TextViewBindingAdapter.setText(this.cinema, viewModelCinema);
            TextViewBindingAdapter.setText(this.movie, viewModelMovie);
            TextViewBindingAdapter.setText(this.time, viewModelTime);
            // The poster URL doubles as its own fallback, and blur is fixed at 0. Example: a view
            // model blur radius of 8 reaches only backgroundImage.
            Bindings.loadImage(this.trailImage, viewModelPosterImageUrl, viewModelPosterImageUrl, null, ViewDataBinding.getDrawableFromResource(this.trailImage, R.drawable.movie_default_image_landscape), 0, viewModelPosterImageLoadCallback, 0);
            TextViewBindingAdapter.setText(this.welcome, viewModelInvitation);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1, which passes mask 3, so every view is rewritten.
                mDirtyFlags = 2;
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
        // Same id that setViewModel reports. Other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (30 == variableId) {
            setViewModel((ShareImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ShareImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 alone also passes mask 3, so a new model rewrites everything, just like a full
            // rebind.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can require a rebind.
        return false;
    }
}
