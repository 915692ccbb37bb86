/*
 * Keeps a film list screen in step with an IFilmListViewModel. Setting the view model, or a change
 * in one of its five observables, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits and re-reads only the affected fields. It re-registers
 * observers on them and pushes the values into the list, progress, empty-state and swipe-refresh
 * views. Refresh and message-dismiss events from the views come back through two callback objects
 * to the view model, and the layout's refreshing state is written back into viewModel.refreshing.
 * mDirtyFlags is shared state, and every read or write of it synchronizes on this.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.binding.RecyclerViewBindings;
import nz.co.garlerex.android.movie.abc.binding.SwipeRefreshLayoutBindings;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;

/**
 * Implements both Listener interfaces so that the callback objects built in the constructor can
 * forward events to the _internalCallback methods below, tagged with source id 1 for refresh and 2
 * for message dismissal.
 */
public class FragmentFilmListBindingImpl extends FragmentFilmListBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnMessageDismissedListener.Listener, nz.co.garlerex.android.movie.abc.generated.callback.OnRefreshListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // The two guidelines have no bound expressions but are still collected, into binding slots
        // 6 and 7, so they appear as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 6);
        sViewsWithIds.put(R.id.guideline_right, 7);
    }
    // listeners
    public final WithInAppMessageListAdapter.OnMessageDismissedListener mCallback32;
    /**
     * Both callbacks are built once in the constructor and attached to the views only on a full
     * rebind (bit 0x40).
     */
    public final SwipeRefreshLayout.OnRefreshListener mCallback31;
    // Inverse Binding Event Handlers
    public InverseBindingListener listSwipeRefreshLayoutrefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the layout's refreshing state back to viewModel.refreshing
            boolean listSwipeRefreshLayoutRefreshing = listSwipeRefreshLayout.isRefreshing();
            IFilmListViewModel viewModel = mViewModel;
            // If there is no view model, or it has no refreshing field, the layout's refreshing
            // state is dropped.
            if (viewModel != null) {
                ObservableBoolean viewModelRefreshing = viewModel.getRefreshing();
                if (viewModelRefreshing != null) {
                    viewModelRefreshing.set(listSwipeRefreshLayoutRefreshing);
                }
            }
        }
    };

    public FragmentFilmListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 8 views: slots 0 to 5 are the bound views and slots 6 and 7 are the
        // guidelines from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentFilmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, matching local field ids 0 to 4 used by
        // updateRegistration and onFieldChange; slot 0 is the SwipeRefreshLayout root and slot 1
        // the RecyclerView.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clears the layout tags on each bound view once it has been collected into its field.
        this.emptyStateMessage.setTag(null);
        this.emptyStateTitle.setTag(null);
        this.list.setTag(null);
        this.listEmptyLoadingGenericProgress.setTag(null);
        this.listEmptyLoadingGenericText.setTag(null);
        this.listSwipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new nz.co.garlerex.android.movie.abc.generated.callback.OnMessageDismissedListener(this, 2);
        // Both callbacks must exist before invalidateAll, because the first rebind attaches them.
        mCallback31 = new nz.co.garlerex.android.movie.abc.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 is contained in every mask executeBindings checks
                // (0x7f, 0x6b, 0x63, 0x64, 0x68, 0x70, 0x61, 0x40), so the next pass recomputes
                // everything and attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. mDirtyFlags starts as all ones, so a new
            // instance reports pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the id of the viewModel variable; any other id is rejected with false and nothing
        // changes.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in every field mask, so a new view model makes the next pass re-read all
            // five fields and move observers onto its observables; the listeners are not
            // re-attached because the callbacks read mViewModel when they fire.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateRegistration: 0 loading, 1 empty, 2
        // filmsToDisplay, 3 messageConfigurations, 4 refreshing. The result is true only when a
        // dirty bit was set, and an unknown id gives false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFilmsToDisplay((ObservableList<Film>) object, fieldId);
            case 3 :
                return onChangeViewModelMessageConfigurations((ObservableList<WithInAppMessageListAdapter.MessageConfiguration>) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks the field dirty, and the four handlers below follow the same rule;
        // any other field id is ignored and false is returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.databinding.ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilmsToDisplay(ObservableList<Film> ViewModelFilmsToDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageConfigurations(ObservableList<WithInAppMessageListAdapter.MessageConfiguration> ViewModelMessageConfigurations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IFilmListViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;
        ObservableBoolean viewModelEmpty = null;
        boolean viewModelEmptyGet = false;
        ObservableList<Film> viewModelFilmsToDisplay = null;
        ObservableList<WithInAppMessageListAdapter.MessageConfiguration> viewModelMessageConfigurations = null;
        boolean viewModelRefreshingGet = false;
        boolean viewModelLoadingViewModelEmpty = false;
        boolean notViewModelLoadingViewModelEmpty = false;
        boolean listVisibility = false;
        boolean emptyStateVisibility = false;

        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x6b is full, viewModel, messageConfigurations, empty and loading. Loading is read
            // for any of these, and its value selects bit 0x100 (true) or 0x80 (false).
            if ((dirtyFlags & 0x6bL) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Moves observer slot 0 onto the current ObservableBoolean, so later changes reach
                // onChangeViewModelLoading; a null view model or field leaves viewModelLoadingGet
                // false.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if ((dirtyFlags & 0x6bL) != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }

            // 0x63 is full, viewModel, empty and loading. The empty value selects bit 0x4000
            // (true) or 0x2000 (false), which drives the empty-state views.
            if ((dirtyFlags & 0x63L) != 0) {
                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.getEmpty();
                }
                updateRegistration(1, viewModelEmpty);

                if (viewModelEmpty != null) {
                    // read viewModel.empty.get()
                    viewModelEmptyGet = viewModelEmpty.get();
                }
                if ((dirtyFlags & 0x800L) != 0) {
                    if (viewModelEmptyGet) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x63L) != 0) {
                    if (viewModelEmptyGet) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }

            // 0x64 is full, viewModel and filmsToDisplay.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filmsToDisplay
                    viewModelFilmsToDisplay = viewModel.getFilmsToDisplay();
                }
                updateRegistration(2, viewModelFilmsToDisplay);
            }

            // 0x68 is full, viewModel and messageConfigurations.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.messageConfigurations
                    viewModelMessageConfigurations = viewModel.getMessageConfigurations();
                }
                updateRegistration(3, viewModelMessageConfigurations);
            }

            // 0x70 is full, viewModel and refreshing.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                updateRegistration(4, viewModelRefreshing);

                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
        }

        // Re-reads empty when loading is true because the 0x63 block may not have run. For
        // example, a change to messageConfigurations alone sets 0x8, which matches 0x6b but not
        // 0x63.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // read viewModel.empty
                viewModelEmpty = viewModel.getEmpty();
            }
            updateRegistration(1, viewModelEmpty);

            if (viewModelEmpty != null) {
                viewModelEmptyGet = viewModelEmpty.get();
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (viewModelEmptyGet) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x63L) != 0) {
                if (viewModelEmptyGet) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }

        if ((dirtyFlags & 0x6bL) != 0) {
            // read (viewModel.loading.get()) && (viewModel.empty.get())
            viewModelLoadingViewModelEmpty = viewModelLoadingGet && viewModelEmptyGet;
            notViewModelLoadingViewModelEmpty = !viewModelLoadingViewModelEmpty;
            if ((dirtyFlags & 0x6bL) != 0) {
                if (notViewModelLoadingViewModelEmpty) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }

        // Runs only when loading and empty are both true; it sets 0x400 when empty, which leads to
        // the message-list check.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                // read viewModel.empty
                viewModelEmpty = viewModel.getEmpty();
            }
            updateRegistration(1, viewModelEmpty);

            if (viewModelEmpty != null) {
                viewModelEmptyGet = viewModelEmpty.get();
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (viewModelEmptyGet) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x63L) != 0) {
                if (viewModelEmptyGet) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }

        // Reached only when loading and empty are both true; the list's visibility then depends on
        // the in-app messages alone.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                // read viewModel.messageConfigurations
                viewModelMessageConfigurations = viewModel.getMessageConfigurations();
            }
            updateRegistration(3, viewModelMessageConfigurations);

            // a missing list counts as not empty
            listVisibility = viewModelMessageConfigurations == null || !viewModelMessageConfigurations.isEmpty();
        }

        // Empty-state views show only when empty is true and loading is false.
        emptyStateVisibility = (dirtyFlags & 0x4000L) != 0 && !viewModelLoadingGet;
        // Keeps the message-based value only in the loading-and-empty case; otherwise it is reset
        // before the next step decides.
        if ((dirtyFlags & 0x800L) == 0 || !viewModelEmptyGet) {
            listVisibility = false;
        }
        if ((dirtyFlags & 0x63L) == 0 || !viewModelEmptyGet) {
            emptyStateVisibility = false;
        }
        // Example: loading false gives a visible list. Loading and empty both true with one
        // message gives a visible list, but with an empty message list it is hidden.
        if ((dirtyFlags & 0x6bL) != 0) {
            if (notViewModelLoadingViewModelEmpty) {
                listVisibility = true;
            }
        }
        else {
            listVisibility = false;
        }

        // The progress bar shows only while loading with an empty result, and the empty-state
        // texts only when empty and not loading.
        if ((dirtyFlags & 0x63L) != 0) {
            Bindings.bindVisibility(this.emptyStateMessage, emptyStateVisibility);
            Bindings.bindVisibility(this.emptyStateTitle, emptyStateVisibility);
            Bindings.bindVisibility(this.listEmptyLoadingGenericProgress, viewModelLoadingViewModelEmpty);
        }
        if ((dirtyFlags & 0x6bL) != 0) {
            Bindings.bindVisibility(this.list, listVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            RecyclerViewBindings.bindInAppMessages(this.list, viewModelMessageConfigurations);
        }
        // Listeners are attached only on a full rebind, so a later setViewModel does not attach
        // them again.
        if ((dirtyFlags & 0x40L) != 0) {
            RecyclerViewBindings.setMessageDismissListener(this.list, mCallback32);
            // The inverse listener is passed along so that refreshing started from the layout
            // flows back into viewModel.refreshing.
            SwipeRefreshLayoutBindings.onRefreshListener(this.listSwipeRefreshLayout, mCallback31, listSwipeRefreshLayoutrefreshingAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Sends the current film list to the RecyclerView; the two trailing arguments are
            // passed as null.
            RecyclerViewBindings.setItems(this.list, viewModelFilmsToDisplay, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // 0x61 is full, viewModel and loading; this text follows loading alone, whatever the
            // empty state.
            Bindings.bindVisibility(this.listEmptyLoadingGenericText, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Pushes viewModel.refreshing into the layout; with no view model this pushes false.
            SwipeRefreshLayoutBindings.onRefreshListener(this.listSwipeRefreshLayout, viewModelRefreshingGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnMessageDismissed(int sourceId , nz.co.garlerex.android.movie.abc.models.InAppMessage callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, and with no view model the dismissal is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.dismissMessage(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked; with no view model the swipe is ignored, and no refresh call is
        // made.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.refresh();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.loading
        0x2L: viewModel.empty
        0x4L: viewModel.filmsToDisplay
        0x8L: viewModel.messageConfigurations
        0x10L: viewModel.refreshing
        0x20L: viewModel
        0x40L: full rebind, including listeners
        0x80L / 0x100L: viewModel.loading.get() false / true
        0x200L / 0x400L: viewModel.empty.get() false / true, when 0x800L is set
        0x800L / 0x1000L: (viewModel.loading.get()) && (viewModel.empty.get()) true / false
        0x2000L / 0x4000L: viewModel.empty.get() false / true
    flag mapping end*/
}
