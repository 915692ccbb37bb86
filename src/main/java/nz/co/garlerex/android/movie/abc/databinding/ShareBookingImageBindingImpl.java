/*
 * Binds a ShareImageViewModel to a booking share layout: it fills movie, time and
 * cinema-with-seats text, a background image and an observable barcode drawable. setViewModel,
 * invalidateAll and the barcode listener record changes as bits in mDirtyFlags, and each asks for
 * a rebind. executeBindings later takes and clears those bits and refreshes only the views they
 * cover. The barcode is the one value watched for changes, so a new drawable alone refreshes just
 * barcodeImage.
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

public class ShareBookingImageBindingImpl extends ShareBookingImageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression. The brand image goes in slot 6 of the
     * array built by mapBindings, after the root at 0 and the bound views at 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brand, 6);
    }
    public final ConstraintLayout mboundView0;
    // bit 0: barcode drawable changed, bit 1: view model changed, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public ShareBookingImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, five bound views and the brand image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ShareBookingImageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 reserves one listener slot, which the barcode observable uses. The array indices
        // must match the order of the base constructor's view parameters.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the layout tags that mapBindings used to locate these views.
        this.backgroundImage.setTag(null);
        this.barcodeImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movie.setTag(null);
        this.seat.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is written once the binding runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMovie = null;
        int viewModelRadiusBlur = 0;
        ShareImageViewModel viewModel = mViewModel;
        java.lang.String viewModelBgFallbackImageUrl = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBarCodeDrawable = null;
        java.lang.String viewModelBgImageUrl = null;
        java.lang.String viewModelCinemaWithSeats = null;
        android.graphics.drawable.Drawable viewModelBarCodeDrawableGet = null;
        io.reactivex.CompletableEmitter viewModelBgImageLoadCallback = null;
        java.lang.String viewModelTime = null;

        // Mask 7 means any bit is set. Example: after only a barcode change the flags are 1, so
        // this block runs, but the mask-6 test below fails and the text and background values stay
        // unread.
        if ((dirtyFlags & 7L) != 0) {



                // Only a new view model or a full rebind (bits 1 and 2) need the plain getters.
                // With a null view model every value stays null or 0, so the text views receive
                // null.
                if ((dirtyFlags & 6L) != 0 && viewModel != null) {
                    // read viewModel.bgFallbackImageUrl
                    viewModelBgFallbackImageUrl = viewModel.getBgFallbackImageUrl();
                    // read viewModel.bgImageUrl
                    viewModelBgImageUrl = viewModel.getBgImageUrl();
                    // read viewModel.cinemaWithSeats
                    viewModelCinemaWithSeats = viewModel.getCinemaWithSeats();
                    // read viewModel.radiusBlur
                    viewModelRadiusBlur = viewModel.getRadiusBlur();
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                    // read viewModel.movie
                    viewModelMovie = viewModel.getMovie();
                    // read viewModel.bgImageLoadCallback
                    viewModelBgImageLoadCallback = viewModel.getBgImageLoadCallback();
                }
                // read viewModel.barCodeDrawable
                viewModelBarCodeDrawable = viewModel != null ? viewModel.getBarCodeDrawable() : null;

                // Points listener slot 0 at the current barcode observable, so a later change to
                // it reaches onFieldChange. A null observable leaves the slot with nothing to
                // watch.
                updateRegistration(0, viewModelBarCodeDrawable);


                if (viewModelBarCodeDrawable != null) {
                    // read viewModel.barCodeDrawable.get()
                    viewModelBarCodeDrawableGet = (Drawable) viewModelBarCodeDrawable.get();
                }
        }
        if ((dirtyFlags & 6L) != 0) {

            // Passes the background and fallback URLs, the landscape default drawable, the load
            // callback and the view model's blur radius.
            Bindings.loadImage(this.backgroundImage, viewModelBgImageUrl, viewModelBgFallbackImageUrl, null, ViewDataBinding.getDrawableFromResource(this.backgroundImage, R.drawable.movie_default_image_landscape), 0, viewModelBgImageLoadCallback, viewModelRadiusBlur);
            TextViewBindingAdapter.setText(this.movie, viewModelMovie);
            TextViewBindingAdapter.setText(this.seat, viewModelCinemaWithSeats);
            TextViewBindingAdapter.setText(this.time, viewModelTime);
        }
        if ((dirtyFlags & 7L) != 0) {

            // Runs whenever any bit is set, so the barcode refreshes on its own change as well as
            // on a new view model. A null observable or value sets a null drawable.
            this.barcodeImage.setImageDrawable(viewModelBarCodeDrawableGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 2 alone passes both the 7 and 6 masks, so every
                // view is rewritten.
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
        // 30 is the id this binding uses for its view model, the same id setViewModel reports. Any
        // other id returns false, and a value of the wrong type throws ClassCastException.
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
            // Bit 1 makes the next pass reread every getter and re-register the barcode
            // observable.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the barcode drawable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBarCodeDrawable((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBarCodeDrawable(ObservableField<android.graphics.drawable.Drawable> ViewModelBarCodeDrawable, int fieldId) {
        // Field id 0 signals that the whole value changed. Setting bit 0 and returning true lets
        // the base class schedule a pass that refreshes only barcodeImage.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
