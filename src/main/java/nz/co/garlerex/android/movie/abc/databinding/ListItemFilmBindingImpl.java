/*
 * Binds one film list row to a FilmViewModel. Each of the nine observables the view model exposes
 * owns one bit in mDirtyFlags: localFieldId 0 to 8 map to 0x1 to 0x100. Setting the view model
 * raises 0x200 and invalidateAll sets 0x400. Change callbacks and setters only raise bits and
 * request a rebind. executeBindings later takes and clears the bits under the lock, re-reads and
 * re-registers only the observables whose masks overlap, and writes them into the text, image and
 * visibility views. A tap on the root frame reaches the view model's onItemClicked through
 * mCallback55.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.films.FilmViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implementing OnClickListener.Listener lets the shared click stub in mCallback55 call back into
 * _internalCallbackOnClick with its source id.
 */
public class ListItemFilmBindingImpl extends ListItemFilmBinding implements OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no views located by id alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout mboundView0;
    /**
     * Its only binding is the bookNowVisible visibility, under mask 0x610.
     */
    public final android.widget.TextView mboundView2;
    /**
     * Its only binding is the overlayVisible visibility, under mask 0x700.
     */
    public final android.widget.LinearLayout mboundView3;
    // listeners
    public final android.view.View.OnClickListener mCallback55;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ListItemFilmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight view slots are mapped, indices 0 to 7, matching the eight casts in the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemFilmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, one slot for each observable this binding listens to
        // (localFieldId 0 to 8 in onFieldChange).
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.filmDetails.setTag(null);
        this.filmRatingScore.setTag(null);
        this.filmRatingStar.setTag(null);
        this.filmTitle.setTag(null);
        this.listFilmRowItemMaterialDesignFilmImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links this binding to root so later lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 1);
        // Raises the 0x400 bit so the first executeBindings reads every value and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x400 is inside every mask that
                // executeBindings tests (0x601, 0x664, 0x610, 0x60a, 0x680, 0x700, 0x620), so this
                // one bit forces a full rebind and no pending bit is lost.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings for later and does not bind now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted. Any other id returns false so the caller knows this
        // binding does not hold that variable.
        if (30 == variableId) {
            // A variable of the wrong type fails this cast with a ClassCastException.
            setViewModel((FilmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FilmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is inside every field mask, so a new view model causes all nine observables to
            // be re-read and re-registered on the next pass.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that variable 30 has changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration, and each id
        // maps to bit 1 << id. For example, id 6 (censorRating) maps to 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilmRating((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFallbackImageUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCensorRatingCdnUrl((ObservableField<CdnUrl>) object, fieldId);
            case 3 :
                return onChangeViewModelImageUrl((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBookNowVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelCensorRating((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelFilmDetails((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelOverlayVisible((ObservableBoolean) object, fieldId);
        }
        // An unknown id returns false, so no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0, the observable's own value change, counts; other ids are ignored. Returning
     * true makes the base class request a rebind. Each helper below follows this pattern with its
     * own bit; this one's 0x1 feeds the rating text and the visibility of both rating views.
     */
    private boolean onChangeViewModelFilmRating(ObservableField<String> ViewModelFilmRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 feeds only the film image load (mask 0x60a).
     */
    private boolean onChangeViewModelFallbackImageUrl(ObservableField<String> ViewModelFallbackImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 feeds only the loadImage call on the title view (mask 0x664).
     */
    private boolean onChangeViewModelCensorRatingCdnUrl(ObservableField<CdnUrl> ViewModelCensorRatingCdnUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 feeds only the film image load (mask 0x60a), together with the fallback URL.
     */
    private boolean onChangeViewModelImageUrl(ObservableField<String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 feeds only the visibility of mboundView2 (mask 0x610).
     */
    private boolean onChangeViewModelBookNowVisible(ObservableBoolean ViewModelBookNowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 feeds both the title text (mask 0x620) and the loadImage call on the title (mask
     * 0x664).
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 feeds only the loadImage call on the title view (mask 0x664).
     */
    private boolean onChangeViewModelCensorRating(ObservableField<String> ViewModelCensorRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x80 feeds only the filmDetails text (mask 0x680).
     */
    private boolean onChangeViewModelFilmDetails(ObservableField<String> ViewModelFilmDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 feeds only the visibility of mboundView3 (mask 0x700).
     */
    private boolean onChangeViewModelOverlayVisible(ObservableBoolean ViewModelOverlayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside the lock. A change that arrives while binding
        // runs therefore raises fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once for the whole pass. When it is null, every value keeps its
        // default, so views receive null text and false visibility.
        FilmViewModel viewModel = mViewModel;
        java.lang.CharSequence filmUtilsFormatScoreViewModelFilmRatingGet = null;
        java.lang.String viewModelCensorRatingGet = null;
        java.lang.String viewModelFilmRatingGet = null;
        boolean viewModelBookNowVisibleGet = false;
        java.lang.String viewModelImageUrlGet = null;
        java.lang.String viewModelFallbackImageUrlGet = null;
        nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl viewModelCensorRatingCdnUrlGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelFilmDetailsGet = null;
        boolean viewModelFilmRatingNotEmpty = false;
        boolean viewModelOverlayVisibleGet = false;

        // 0x7ff covers all eleven bits; when none are set, every read is skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is the rating bit 0x1 plus 0x200 and 0x400. For example, a rating change
            // raises only 0x1, so only this block and the rating views run again.
            if ((dirtyFlags & 0x601L) != 0) {

                    ObservableField<String> viewModelFilmRating = null;
                    if (viewModel != null) {
                        // read ViewModel.filmRating
                        viewModelFilmRating = viewModel.getFilmRating();
                    }
                    // updateRegistration moves listener slot 0 onto the current observable, or
                    // clears the slot when it is null, so the fields of a replaced view model stop
                    // marking this binding dirty.
                    updateRegistration(0, viewModelFilmRating);

                    if (viewModelFilmRating != null) {
                        // read ViewModel.filmRating.get()
                        viewModelFilmRatingGet = viewModelFilmRating.get();
                    }

                    // read android.text.TextUtils.isEmpty(ViewModel.filmRating.get())
                    boolean viewModelFilmRatingEmpty = TextUtils.isEmpty(viewModelFilmRatingGet);
                    // read FilmUtils.formatScore(ViewModel.filmRating.get(), getRoot().getContext())
                    filmUtilsFormatScoreViewModelFilmRatingGet = FilmUtils.formatScore(viewModelFilmRatingGet, getRoot().getContext());
                // read !TextUtils.isEmpty(ViewModel.filmRating.get())
                viewModelFilmRatingNotEmpty = !viewModelFilmRatingEmpty;
            }
            // 0x664 groups censorRatingCdnUrl (0x4), title (0x20) and censorRating (0x40), because
            // the loadImage call on the title takes all three together.
            if ((dirtyFlags & 0x664L) != 0) {

                    ObservableField<CdnUrl> viewModelCensorRatingCdnUrl = null;
                    ObservableField<String> viewModelTitle = null;
                    ObservableField<String> viewModelCensorRating = null;
                    if (viewModel != null) {
                        // read ViewModel.censorRatingCdnUrl
                        viewModelCensorRatingCdnUrl = viewModel.getCensorRatingCdnUrl();
                        // read ViewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read ViewModel.censorRating
                        viewModelCensorRating = viewModel.getCensorRating();
                    }
                    updateRegistration(2, viewModelCensorRatingCdnUrl);
                    updateRegistration(5, viewModelTitle);
                    updateRegistration(6, viewModelCensorRating);

                    if (viewModelCensorRatingCdnUrl != null) {
                        // read ViewModel.censorRatingCdnUrl.get()
                        viewModelCensorRatingCdnUrlGet = viewModelCensorRatingCdnUrl.get();
                    }
                    if (viewModelTitle != null) {
                        // read ViewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                    if (viewModelCensorRating != null) {
                        // read ViewModel.censorRating.get()
                        viewModelCensorRatingGet = viewModelCensorRating.get();
                    }
            }
            // 0x610 covers only bookNowVisible (0x10) plus the view-model and full-rebind bits.
            if ((dirtyFlags & 0x610L) != 0) {

                    ObservableBoolean viewModelBookNowVisible = null;
                    if (viewModel != null) {
                        // read ViewModel.bookNowVisible
                        viewModelBookNowVisible = viewModel.getBookNowVisible();
                    }
                    updateRegistration(4, viewModelBookNowVisible);

                    if (viewModelBookNowVisible != null) {
                        // read ViewModel.bookNowVisible.get()
                        viewModelBookNowVisibleGet = viewModelBookNowVisible.get();
                    }
            }
            // 0x60a reads the fallback URL (0x2) and the image URL (0x8) together, because the
            // image load needs both.
            if ((dirtyFlags & 0x60aL) != 0) {

                    ObservableField<String> viewModelFallbackImageUrl = null;
                    ObservableField<String> viewModelImageUrl = null;
                    if (viewModel != null) {
                        // read ViewModel.fallbackImageUrl
                        viewModelFallbackImageUrl = viewModel.getFallbackImageUrl();
                        // read ViewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
                    updateRegistration(1, viewModelFallbackImageUrl);
                    updateRegistration(3, viewModelImageUrl);

                    if (viewModelFallbackImageUrl != null) {
                        // read ViewModel.fallbackImageUrl.get()
                        viewModelFallbackImageUrlGet = viewModelFallbackImageUrl.get();
                    }
                    if (viewModelImageUrl != null) {
                        // read ViewModel.imageUrl.get()
                        viewModelImageUrlGet = viewModelImageUrl.get();
                    }
            }
            // 0x680 covers only filmDetails (0x80).
            if ((dirtyFlags & 0x680L) != 0) {

                    ObservableField<String> viewModelFilmDetails = null;
                    if (viewModel != null) {
                        // read ViewModel.filmDetails
                        viewModelFilmDetails = viewModel.getFilmDetails();
                    }
                    updateRegistration(7, viewModelFilmDetails);

                    if (viewModelFilmDetails != null) {
                        // read ViewModel.filmDetails.get()
                        viewModelFilmDetailsGet = viewModelFilmDetails.get();
                    }
            }
            // 0x700 covers only overlayVisible (0x100).
            if ((dirtyFlags & 0x700L) != 0) {

                    ObservableBoolean viewModelOverlayVisible = null;
                    if (viewModel != null) {
                        // read ViewModel.overlayVisible
                        viewModelOverlayVisible = viewModel.getOverlayVisible();
                    }
                    updateRegistration(8, viewModelOverlayVisible);

                    if (viewModelOverlayVisible != null) {
                        // read ViewModel.overlayVisible.get()
                        viewModelOverlayVisibleGet = viewModelOverlayVisible.get();
                    }
            }
        }
        // Each write below uses the same mask as the block that read its value, or a subset of it.
        // A view is therefore never overwritten with a default that was merely skipped.
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.filmDetails, viewModelFilmDetailsGet);
        }
        // The score text and the visibility of both rating views depend on whether the raw rating
        // is empty. For example, a null or "" rating gives viewModelFilmRatingNotEmpty false for
        // both views.
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.filmRatingScore, filmUtilsFormatScoreViewModelFilmRatingGet);
            Bindings.bindVisibility(this.filmRatingScore, viewModelFilmRatingNotEmpty);
            Bindings.bindVisibility(this.filmRatingStar, viewModelFilmRatingNotEmpty);
        }
        // 0x620 is a subset of 0x664, so viewModelTitleGet has always been read whenever this
        // write runs.
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.filmTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x664L) != 0) {

            // Passes the title text, the censor rating and its CDN URL to Bindings.loadImage for
            // the title view.
            Bindings.loadImage(this.filmTitle, viewModelTitleGet, viewModelCensorRatingGet, viewModelCensorRatingCdnUrlGet);
        }
        if ((dirtyFlags & 0x60aL) != 0) {

            // Both drawable arguments use the same landscape default resource; the trailing 0,
            // null and 0 are passed as given.
            Bindings.loadImage(this.listFilmRowItemMaterialDesignFilmImage, viewModelImageUrlGet, viewModelFallbackImageUrlGet, ViewDataBinding.getDrawableFromResource(this.listFilmRowItemMaterialDesignFilmImage, R.drawable.movie_default_image_landscape), ViewDataBinding.getDrawableFromResource(this.listFilmRowItemMaterialDesignFilmImage, R.drawable.movie_default_image_landscape), 0, null, 0);
        }
        // mCallback55 never changes, so the listener is attached only on a full invalidate
        // (0x400); setting a new view model does not reattach it.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView0.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView2, viewModelBookNowVisibleGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView3, viewModelOverlayVisibleGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // The view model is read at click time, so a tap always reaches the current one; a tap
        // while none is set does nothing.
        nz.co.garlerex.android.movie.abc.feature.films.FilmViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClicked();
        }
    }
}
