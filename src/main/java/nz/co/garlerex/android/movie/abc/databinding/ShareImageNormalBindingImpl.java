/*
 * Binds a ShareImageViewModel to the share_image_normal layout: movie, time, cinema and seat text,
 * a background image and an observable barcode drawable. setViewModel, invalidateAll and the
 * barcode listener each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * the bits and refreshes only what they cover. Only the barcode is watched, so a new drawable
 * alone updates just barcodeImage, while other view model values change on screen only after the
 * model is set again or the binding is invalidated.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ShareImageNormalBindingImpl extends ShareImageNormalBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * brand has an id but no expression. It lands in slot 7, after the root at 0 and the six bound
     * views at 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brand, 7);
    }
    public final ConstraintLayout mboundView0;
    // bit 0: barcode drawable changed, bit 1: view model changed, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public ShareImageNormalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root, six bound views and the brand image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ShareImageNormalBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One listener slot, used by the barcode observable. The casts must follow the indices
        // mapBindings assigned.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        // Clears the layout tags that mapBindings used to locate each view.
        this.backgroundImage.setTag(null);
        this.barcodeImage.setTag(null);
        this.cinema.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movie.setTag(null);
        this.seat.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMovie = null;
        java.lang.String viewModelTime = null;
        int viewModelRadiusBlur = 0;
        java.lang.String viewModelSeats = null;
        ShareImageViewModel viewModel = mViewModel;
        java.lang.String viewModelBgFallbackImageUrl = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBarCodeDrawable = null;
        java.lang.String viewModelBgImageUrl = null;
        java.lang.String viewModelCinema = null;
        android.graphics.drawable.Drawable viewModelBarCodeDrawableGet = null;
        io.reactivex.CompletableEmitter viewModelBgImageLoadCallback = null;

        // Any bit enters here, because the barcode must be read on every kind of change. Example:
        // flags of 1 (barcode only) skip the mask-6 getters below.
        if ((dirtyFlags & 7L) != 0) {



                // Bits 1 and 2 mean a new model or a full rebind, so every plain getter is reread.
                // A null model leaves all values null or 0.
                if ((dirtyFlags & 6L) != 0 && viewModel != null) {
                    // read viewModel.bgFallbackImageUrl
                    viewModelBgFallbackImageUrl = viewModel.getBgFallbackImageUrl();
                    // read viewModel.bgImageUrl
                    viewModelBgImageUrl = viewModel.getBgImageUrl();
                    // read viewModel.cinema
                    viewModelCinema = viewModel.getCinema();
                    // read viewModel.radiusBlur
                    viewModelRadiusBlur = viewModel.getRadiusBlur();
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                    // read viewModel.movie
                    viewModelMovie = viewModel.getMovie();
                    // read viewModel.bgImageLoadCallback
                    viewModelBgImageLoadCallback = viewModel.getBgImageLoadCallback();
                    // read viewModel.seats
                    viewModelSeats = viewModel.getSeats();
                }
                // read viewModel.barCodeDrawable
                viewModelBarCodeDrawable = viewModel != null ? viewModel.getBarCodeDrawable() : null;

                // Moves listener slot 0 to the current barcode observable, so its later changes
                // reach onFieldChange. A null observable leaves nothing watched.
                updateRegistration(0, viewModelBarCodeDrawable);


                if (viewModelBarCodeDrawable != null) {
                    // read viewModel.barCodeDrawable.get()
                    viewModelBarCodeDrawableGet = (Drawable) viewModelBarCodeDrawable.get();
                }
        }
        if ((dirtyFlags & 6L) != 0) {

            // Passes the background and fallback URLs, the landscape default drawable, the load
            // callback and the blur radius.
            Bindings.loadImage(this.backgroundImage, viewModelBgImageUrl, viewModelBgFallbackImageUrl, null, ViewDataBinding.getDrawableFromResource(this.backgroundImage, R.drawable.movie_default_image_landscape), 0, viewModelBgImageLoadCallback, viewModelRadiusBlur);
            TextViewBindingAdapter.setText(this.cinema, viewModelCinema);
            TextViewBindingAdapter.setText(this.movie, viewModelMovie);
            TextViewBindingAdapter.setText(this.seat, viewModelSeats);
            TextViewBindingAdapter.setText(this.time, viewModelTime);
        }
        if ((dirtyFlags & 7L) != 0) {

            // Any bit refreshes the barcode, and a null observable or value sets a null drawable.
            this.barcodeImage.setImageDrawable(viewModelBarCodeDrawableGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 2 alone, which passes both masks, so every view is rewritten.
                mDirtyFlags = 4;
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
        // Same id that setViewModel reports. Other ids return false, and the wrong type throws
        // ClassCastException.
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
            // Bit 1 passes both masks, so all text, the background and the barcode registration
            // are redone.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the barcode observable, the only one registered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBarCodeDrawable((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBarCodeDrawable(ObservableField<android.graphics.drawable.Drawable> ViewModelBarCodeDrawable, int fieldId) {
        // Field id 0 signals a whole-value change. Setting bit 0 and returning true asks the base
        // class for a barcode-only pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
