/*
 * Fills the title_header views from a TitleHeaderViewModel whose title, censor rating,
 * censor-rating CDN URL and subtitle are each an ObservableField. Each field has its own
 * registration slot and dirty bit, so a change in one field rebinds only the views that depend on
 * it. A new view model or invalidateAll rebinds everything. filmTitle gets the title text and is
 * also handed the title, censor rating and CDN URL through Bindings.loadImage. subtitle is hidden
 * whenever its value is null or empty.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderViewModel;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleHeaderBindingImpl extends TitleHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 title, 0x2 censor rating, 0x4 subtitle, 0x8 CDN URL, 0x10 new view model and
     * 0x20 full invalidate. Bits 0x40 to 0x200 appear only in the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public TitleHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 is filmTitle and 2 is subtitle. All are found by
        // tag, since no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TitleHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, numbered as in onFieldChange: 0 title, 1 censor rating, 2
        // subtitle, 3 CDN URL.
        super(bindingComponent, root, 4
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.filmTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone passes every mask tested in executeBindings (0x3f, 0x3b, 0x34 and 0x31),
            // so one pass refreshes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings. An unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelCensorRating((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelCensorRatingCdnUrl((ObservableField<CdnUrl>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle
            (@Nullable ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole value changed; other field ids are ignored and return
            // false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the title handler, marking bit 0x2.
     */
    private boolean onChangeViewModelCensorRating
            (@Nullable ObservableField<String> ViewModelCensorRating, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x4, which only the subtitle block and the subtitle view updates test.
     */
    private boolean onChangeViewModelSubtitle
            (@Nullable ObservableField<String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x8, which feeds only the loadImage call.
     */
    private boolean onChangeViewModelCensorRatingCdnUrl
            (@Nullable ObservableField<CdnUrl> ViewModelCensorRatingCdnUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 30 is the only accepted variable id and maps to the view model.
        if (30 == variableId) {
            setViewModel((TitleHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TitleHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 matches every mask in executeBindings, so all four fields are read again
            // and registered for the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        CdnUrl viewModelCensorRatingCdnUrlGet = null;
        java.lang.String viewModelSubtitleGet = null;
        TitleHeaderViewModel viewModel = mViewModel;
        boolean viewModelSubtitleGetJavaLangObjectNull = false;
        boolean viewModelSubtitleGetIsEmpty = false;
        int viewModelSubtitleEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelCensorRatingGet = null;
        ObservableField<String> viewModelCensorRating = null;
        ObservableField<String> viewModelSubtitle = null;
        boolean viewModelSubtitleEmptyJavaLangBooleanTrue = false;
        ObservableField<String> viewModelTitle = null;
        ObservableField<CdnUrl> viewModelCensorRatingCdnUrl = null;

        // 0x3f covers every bit set from outside; with none set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x3b covers title, censor rating, CDN URL, a new model or an invalidate. These three
            // fields are read together because loadImage takes all of them, so a change to any one
            // rereads the others.
            if ((dirtyFlags & 0x3bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();

                    // read viewModel.censorRating
                    viewModelCensorRating = viewModel.getCensorRating();

                    // read viewModel.censorRatingCdnUrl
                    viewModelCensorRatingCdnUrl = viewModel.getCensorRatingCdnUrl();
                }
                // Registers each field in its slot. With a null view model the fields stay null
                // and null is passed to each registration.
                updateRegistration(0, viewModelTitle);
                updateRegistration(1, viewModelCensorRating);
                updateRegistration(3, viewModelCensorRatingCdnUrl);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
                if (viewModelCensorRating != null) {
                    // read viewModel.censorRating.get()
                    viewModelCensorRatingGet = viewModelCensorRating.get();
                }
                if (viewModelCensorRatingCdnUrl != null) {
                    // read viewModel.censorRatingCdnUrl.get()
                    viewModelCensorRatingCdnUrlGet = viewModelCensorRatingCdnUrl.get();
                }
            }
            // 0x34 covers only the subtitle, a new model or an invalidate. A title change (0x1)
            // skips this block and leaves the subtitle untouched.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }


                // read viewModel.subtitle.get() == null
                viewModelSubtitleGetJavaLangObjectNull = (viewModelSubtitleGet) == (null);
                // Records null versus non-null in local bits: 0x80 when the subtitle value is
                // null, 0x40 otherwise. The 0x40 bit gates the isEmpty call below.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelSubtitleGetJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }

        // the emptiness check is only needed when the subtitle is not null
        viewModelSubtitleGetIsEmpty = ((dirtyFlags & 0x40L) != 0) ? ((viewModelSubtitleGet) != (null) ? viewModelSubtitleGet.isEmpty() : false) : false;
        // Example: a subtitle of "" is non-null, so 0x40 is set, isEmpty is true and the view
        // becomes GONE. A null subtitle skips isEmpty and is also GONE. "Part 2" gives VISIBLE.
        if ((dirtyFlags & 0x34L) != 0) {

            // read viewModel.subtitle.get() == null ? true : viewModel.subtitle.get().isEmpty()
            viewModelSubtitleEmptyJavaLangBooleanTrue = ((viewModelSubtitleGetJavaLangObjectNull) ? (true) : (viewModelSubtitleGetIsEmpty));
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelSubtitleEmptyJavaLangBooleanTrue) {
                    // The local bits 0x200 (empty) and 0x100 (not empty) are not read again in
                    // this method.
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read viewModelSubtitleEmpty ? View.GONE : View.VISIBLE
            viewModelSubtitleEmptyViewGONEViewVISIBLE = ((viewModelSubtitleEmptyJavaLangBooleanTrue) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x31 covers the title, a new model or an invalidate. A censor rating change alone (0x2)
        // does not reset the title text.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.filmTitle, viewModelTitleGet);
        }
        // Runs on a change to the title, censor rating or CDN URL, or on a new model or an
        // invalidate. Values are passed as null when the view model or a field is null.
        if ((dirtyFlags & 0x3bL) != 0) {

            Bindings.loadImage(this.filmTitle, viewModelTitleGet, viewModelCensorRatingGet, viewModelCensorRatingCdnUrlGet);
        }
        // Text and visibility are set together, so an empty subtitle gets empty text and is also
        // hidden.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
            this.subtitle.setVisibility(viewModelSubtitleEmptyViewGONEViewVISIBLE);
        }
    }
}
