/*
 * Binds a film header row to a FilmRowImageViewModel. The film image takes its picture and content
 * description from the view model, and four session tiles show the first four entries of the view
 * model's session list. Setters only record dirty bits and request a rebind. executeBindings
 * snapshots the bits and, when the view model changed, pushes film data, tile models and tile
 * visibility; when the listener changed, it pushes the SessionAdapterListener to every tile; it
 * then runs each tile's own binding. A tap on the film image reaches _internalCallbackOnClick,
 * which forwards it to the view model's film info tap event.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class SessionFilmImageHeaderBindingImpl extends SessionFilmImageHeaderBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The root ConstraintLayout at slot 0 holds four session_tile
        // includes, captured at slots 2 to 5, and the film image is slot 1. There are no id-only
        // views, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"session_tile", "session_tile", "session_tile", "session_tile"}, 
            new int[] {2, 3, 4, 5}, 
            new int[] {R.layout.session_tile, R.layout.session_tile, R.layout.session_tile, R.layout.session_tile});
        sViewsWithIds = null;
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.view.View.OnClickListener mCallback78;

    public SessionFilmImageHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SessionFilmImageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as follows: bindings[2] is tile zero, [3] tile one, [4] tile two and
        // [5] tile three, so each tile's name matches the list index it shows. Four local
        // observable slots are reserved, one per tile, as handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding) bindings[3]
            , (nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding) bindings[5]
            , (nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding) bindings[4]
            , (nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding) bindings[2]
            );
        // The tags on the image and the root are cleared once both have been captured.
        this.filmImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is the full-invalidate bit. Every mask in executeBindings that
                // applies bindings includes it, so this forces a complete pass, and each tile is
                // invalidated as well.
                mDirtyFlags = 0x40L;
        }
        sessionTileZero.invalidateAll();
        sessionTileOne.invalidateAll();
        sessionTileTwo.invalidateAll();
        sessionTileThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when this binding or any of the four tiles still has work queued. The
            // tile checks run in order and stop at the first one that is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sessionTileZero.hasPendingBindings()) {
            return true;
        }
        if (sessionTileOne.hasPendingBindings()) {
            return true;
        }
        if (sessionTileTwo.hasPendingBindings()) {
            return true;
        }
        if (sessionTileThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 29 routes to the listener setter and id 30 to the view model setter, and any other id
        // returns false.
        if (29 == variableId) {
            setSessionListener((nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener) variable);
        }
        else if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSessionListener(nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener SessionListener) {
        this.mSessionListener = SessionListener;
        synchronized(this) {
            // 0x10 marks the listener, and only the 0x50 mask in executeBindings reads it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks the view model, which drives the 0x60 block covering the image, the title
            // and all tiles.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to every tile so they all observe under the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        sessionTileZero.setLifecycleOwner(lifecycleOwner);
        sessionTileOne.setLifecycleOwner(lifecycleOwner);
        sessionTileTwo.setLifecycleOwner(lifecycleOwner);
        sessionTileThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are tiles two, one, three and zero in that order, matching bits 0x1 to
        // 0x8 of the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeSessionTileTwo((nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding) object, fieldId);
            case 1 :
                return onChangeSessionTileOne((nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding) object, fieldId);
            case 2 :
                return onChangeSessionTileThree((nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding) object, fieldId);
            case 3 :
                return onChangeSessionTileZero((nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSessionTileTwo(nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding SessionTileTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSessionTileOne(nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding SessionTileOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSessionTileThree(nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding SessionTileThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSessionTileZero(nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding SessionTileZero, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits that another setter sets
            // during the pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFilmTitle = null;
        nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener sessionListener = mSessionListener;
        java.util.List<nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel> viewModelSessions = null;
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel viewModelSessionsSize2SessionsGet3 = null;
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel viewModel = mViewModel;
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel viewModelSessionsSize2SessionsGet0 = null;
        nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl viewModelFilmImageUrl = null;
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel viewModelSessionsSize2SessionsGet1 = null;
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel viewModelSessionsSize2SessionsGet2 = null;
        boolean viewModelSessionsGet0JavaLangObjectNull = false;
        boolean viewModelSessionsGet1JavaLangObjectNull = false;
        boolean viewModelSessionsGet2JavaLangObjectNull = false;
        boolean viewModelSessionsGet3JavaLangObjectNull = false;
        int viewModelSessionsGet0JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        int viewModelSessionsGet1JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        int viewModelSessionsGet2JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        int viewModelSessionsGet3JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;

        // 0x60 means the view model was set or everything was invalidated. With a null view model
        // all reads are skipped, so every tile gets a null model and INVISIBLE.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filmTitle
                    viewModelFilmTitle = viewModel.getFilmTitle();
                    // read viewModel.filmImageUrl
                    viewModelFilmImageUrl = viewModel.getFilmImageUrl();
                    // read viewModel.sessions
                    viewModelSessions = viewModel.getSessions();
                }


                if (viewModelSessions != null) {
                    // read viewModel.sessions[0]
                    viewModelSessionsSize2SessionsGet0 = androidx.databinding.ViewDataBinding.getFromList(viewModelSessions, 0);
                    // read viewModel.sessions[2]
                    viewModelSessionsSize2SessionsGet2 = androidx.databinding.ViewDataBinding.getFromList(viewModelSessions, 2);
                    // read viewModel.sessions[1]
                    viewModelSessionsSize2SessionsGet1 = androidx.databinding.ViewDataBinding.getFromList(viewModelSessions, 1);
                    // read viewModel.sessions[3]
                    viewModelSessionsSize2SessionsGet3 = androidx.databinding.ViewDataBinding.getFromList(viewModelSessions, 3);
                }


                // read viewModel.sessions[0] == null
                viewModelSessionsGet0JavaLangObjectNull = (viewModelSessionsSize2SessionsGet0) == (null);
                // read viewModel.sessions[2] == null
                viewModelSessionsGet2JavaLangObjectNull = (viewModelSessionsSize2SessionsGet2) == (null);
                // read viewModel.sessions[1] == null
                viewModelSessionsGet1JavaLangObjectNull = (viewModelSessionsSize2SessionsGet1) == (null);
                // read viewModel.sessions[3] == null
                viewModelSessionsGet3JavaLangObjectNull = (viewModelSessionsSize2SessionsGet3) == (null);
                // These bits go only into the local dirtyFlags copy and record which side of each
                // null test was taken; mDirtyFlags itself is not touched.
                if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModelSessionsGet0JavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModelSessionsGet2JavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModelSessionsGet1JavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModelSessionsGet3JavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.sessions[0] == null ? View.INVISIBLE : View.VISIBLE
                viewModelSessionsGet0JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((viewModelSessionsGet0JavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.sessions[2] == null ? View.INVISIBLE : View.VISIBLE
                viewModelSessionsGet2JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((viewModelSessionsGet2JavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.sessions[3] == null ? View.INVISIBLE : View.VISIBLE
                viewModelSessionsGet3JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((viewModelSessionsGet3JavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.sessions[1] == null ? View.INVISIBLE : View.VISIBLE
                viewModelSessionsGet1JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((viewModelSessionsGet1JavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 4

            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.filmImage.setContentDescription(viewModelFilmTitle);
            }
            // The same portrait drawable is passed for both trailing arguments, and a null URL is
            // passed through as read.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.filmImage, viewModelFilmImageUrl, R.drawable.movie_default_image_portrait, R.drawable.movie_default_image_portrait);
            // Each tile gets the visibility and the session for its own index, so a missing
            // session yields a null model on an invisible tile.
            this.sessionTileOne.getRoot().setVisibility(viewModelSessionsGet1JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            this.sessionTileOne.setModel(viewModelSessionsSize2SessionsGet1);
            this.sessionTileThree.getRoot().setVisibility(viewModelSessionsGet3JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            this.sessionTileThree.setModel(viewModelSessionsSize2SessionsGet3);
            this.sessionTileTwo.getRoot().setVisibility(viewModelSessionsGet2JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            this.sessionTileTwo.setModel(viewModelSessionsSize2SessionsGet2);
            this.sessionTileZero.getRoot().setVisibility(viewModelSessionsGet0JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            this.sessionTileZero.setModel(viewModelSessionsSize2SessionsGet0);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The click listener depends only on the full-invalidate bit, so it is attached once
            // and not reset when the view model changes. The callback reads mViewModel at tap time
            // instead.
            this.filmImage.setOnClickListener(mCallback78);
        }
        // 0x50 covers the listener bit or a full invalidate, and all four tiles receive the same
        // listener instance, including null.
        if ((dirtyFlags & 0x50L) != 0) {

            this.sessionTileOne.setSessionListener(sessionListener);
            this.sessionTileThree.setSessionListener(sessionListener);
            this.sessionTileTwo.setSessionListener(sessionListener);
            this.sessionTileZero.setSessionListener(sessionListener);
        }
        // The tiles run after their models and listeners were set above, so those values reach the
        // tile views within this pass.
        executeBindingsOn(sessionTileZero);
        executeBindingsOn(sessionTileOne);
        executeBindingsOn(sessionTileTwo);
        executeBindingsOn(sessionTileThree);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.filmInfoTapEvent
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent viewModelFilmInfoTapEvent = null;
        // viewModel.filmInfoTapEvent != null
        boolean viewModelFilmInfoTapEventJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelFilmInfoTapEvent = viewModel.getFilmInfoTapEvent();

            viewModelFilmInfoTapEventJavaLangObjectNull = (viewModelFilmInfoTapEvent) != (null);
            if (viewModelFilmInfoTapEventJavaLangObjectNull) {


                viewModelFilmInfoTapEvent.onInfoTap();
            }
        }
    }
    /**
     * The field starts with every bit set, and the constructor's invalidateAll then narrows it to
     * 0x40.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionTileTwo
        flag 1 (0x2L): sessionTileOne
        flag 2 (0x4L): sessionTileThree
        flag 3 (0x8L): sessionTileZero
        flag 4 (0x10L): sessionListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.sessions[3] == null ? View.INVISIBLE : View.VISIBLE
        flag 8 (0x100L): viewModel.sessions[3] == null ? View.INVISIBLE : View.VISIBLE
        flag 9 (0x200L): viewModel.sessions[0] == null ? View.INVISIBLE : View.VISIBLE
        flag 10 (0x400L): viewModel.sessions[0] == null ? View.INVISIBLE : View.VISIBLE
        flag 11 (0x800L): viewModel.sessions[1] == null ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): viewModel.sessions[1] == null ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): viewModel.sessions[2] == null ? View.INVISIBLE : View.VISIBLE
        flag 14 (0x4000L): viewModel.sessions[2] == null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
