/*
 * Binds the film details dialog: a ScrollView root whose FrameLayout hosts an included
 * sessions-detail layout, plus two views kept by id only. The only variable, the view model, is
 * passed down to the included binding in executeBindings, and that nested binding is flushed on
 * every pass. State lives in mDirtyFlags under this object's lock: setters and change callbacks
 * set bits and request a rebind, and executeBindings takes and clears them in one locked step.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class FilmDetailsDialogBindingImpl extends FilmDetailsDialogBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in the bindings array: 0 is the root, 1 the content frame, 2 the included
        // binding, and 3 and 4 the views found by id; the include sits inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"film_sessions_detail"},
            new int[] {2},
            new int[] {R.layout.film_sessions_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flexible_space_image_container, 3);
        sViewsWithIds.put(R.id.imageView_close, 4);
    }
    public final android.widget.ScrollView mboundView0;

    public FilmDetailsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the five-slot array that the next
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FilmDetailsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is observed as local field 0, which
        // is how onFieldChange hears about it.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailBinding) bindings[2]
            , (nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.content.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start with the full-invalidate bit 0x4, so the first pass pushes
        // the view model even if it was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        filmDetailsView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filmDetailsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the view model's variable id; any other id returns false so the caller knows it
        // was not taken.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filmDetailsView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilmDetailsView((nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilmDetailsView(nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailBinding FilmDetailsView, int fieldId) {
        // field id 0 stands for any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel viewModel = mViewModel;
        // Runs when the view model changed (0x2) or on a full invalidate (0x4); a bare 0x1 change
        // from the included binding skips this and only flushes it on the next line.
        if ((dirtyFlags & 0x6L) != 0) {
            filmDetailsView.setViewModel(viewModel);
        }
        executeBindingsOn(filmDetailsView);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll sets it to 0x4 before any pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filmDetailsView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
