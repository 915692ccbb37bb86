/*
 * Pushes a CinemaButtonsViewModel and an isPopup flag onto the cinema buttons layout and its two
 * included bindings. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits, reads the model's observables,
 * re-registers them under listener slots 0, 2 and 4, and updates only the views whose input bits
 * are set. Bit 64, from invalidateAll, is part of every mask, so a full invalidation refreshes
 * every view. The header and expandable description bindings are invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.views.CinemaButtonsViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.FavouriteView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CinemaButtonsViewBindingImpl extends CinemaButtonsViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The layout maps to 13 binding slots. Slots 0 to 6 are tagged views, 7 and 8 are the
        // title_header and expandable_description bindings included under views 0 and 5, and 9 to
        // 12 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"title_header"}, new int[]{7},
                new int[]{R.layout.title_header});
        sIncludes.setIncludes(5, new String[]{"expandable_description"}, new int[]{8},
                new int[]{R.layout.expandable_description});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator_line, 9);
        sViewsWithIds.put(R.id.location, 10);
        sViewsWithIds.put(R.id.favourite, 11);
        sViewsWithIds.put(R.id.favourite_view, 12);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final View mboundView3;
    @NonNull
    public final LinearLayout mboundView4;
    @NonNull
    public final LinearLayout mboundView5;
    @NonNull
    public final ExpandableDescriptionBinding mboundView51;
    @NonNull
    public final TextView mboundView6;
    public long mDirtyFlags = -1L;

    public CinemaButtonsViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public CinemaButtonsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches the five listener slots handled in onFieldChange. The
        // call row comes from tagged slot 2, and the other rows come from the id slots.
        super(bindingComponent, root, 5, (LinearLayout) bindings[2], (LinearLayout) bindings[11],
                (FavouriteView) bindings[12], (TitleHeaderBinding) bindings[7], (LinearLayout) bindings[10],
                (View) bindings[9]);
        this.call.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (ExpandableDescriptionBinding) bindings[8];
        // Registers the expandable description include as a child, as the parent constructor does
        // for the header.
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is this binding's full-refresh bit.
            this.mDirtyFlags = 64L;
        }
        this.headerContainer.invalidateAll();
        this.mboundView51.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either included binding also counts as pending for this one.
        if (this.headerContainer.hasPendingBindings()) {
            return true;
        } else if (this.mboundView51.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (53 == variableId) {
            // The unboxing cast needs a Boolean; a null variable throws NullPointerException here.
            this.setIsPopup((boolean) variable);
        } else if (30 == variableId) {
            this.setViewModel((CinemaButtonsViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setIsPopup(boolean isPopup) {
        this.mIsPopup = isPopup;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CinemaButtonsViewModel viewModel) {
        // Registers the model itself under slot 3, so its own change notifications with field id 0
        // reach onChangeViewModel and set bit 8 again.
        this.updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerContainer.setLifecycleOwner(lifecycleOwner);
        this.mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each listener slot sets one dirty bit: slot 0 for messageVisible sets 1, slot 1 for the
        // header sets 2, slot 2 for the message sets 4, slot 3 for the view model sets 8 and slot
        // 4 for callVisible sets 16. In every handler only field id 0 counts as a change; any
        // other id returns false and sets nothing.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelMessageVisible((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeHeaderContainer((TitleHeaderBinding) object, fieldId);
            case 2:
                return this.onChangeViewModelMessage((ObservableField) object, fieldId);
            case 3:
                return this.onChangeViewModel((CinemaButtonsViewModel) object, fieldId);
            case 4:
                return this.onChangeViewModelCallVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelMessageVisible(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onChangeHeaderContainer(TitleHeaderBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    private boolean onChangeViewModelMessage(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    private boolean onChangeViewModel(CinemaButtonsViewModel object, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    private boolean onChangeViewModelCallVisible(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean isPopup = this.mIsPopup;
        boolean booleanGetVisibilityMboundView3 = false;
        boolean booleanGetVisibilityMboundView4 = false;
        boolean booleanGetVisibilityMboundView5 = false;
        int inverseIntGetVisibilityIsPopup = 0;
        int intGetVisibilityIsPopup = 0;
        int intGetVisibilityCall = 0;
        int intGetVisibilityMboundView1 = 0;
        String stringVmMessageGet = null;

        CinemaButtonsViewModel viewModel = this.mViewModel;
        // Mask 96 is the isPopup bit 32 plus the full-refresh bit 64.
        if ((dirtyFlags & 96L) != 0L) {
            if ((dirtyFlags & 96L) != 0L) {
                if (isPopup) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 8192L;
                }
            }

            // In a popup the message is shown as plain text instead of the expandable description
            if (isPopup) {
                inverseIntGetVisibilityIsPopup = 8;
            } else {
                inverseIntGetVisibilityIsPopup = 0;
            }

            if (isPopup) {
                intGetVisibilityIsPopup = 0;
            } else {
                intGetVisibilityIsPopup = 8;
            }
        }

        // Mask 93 is the union of the three model-driven masks below, 73, 76 and 88, so this block
        // runs only when at least one of them needs a new value.
        if ((dirtyFlags & 93L) != 0L) {
            // 73 is 64 + 8 + 1: a new model or a change to its messageVisible flag. A null model
            // or observable leaves the flag false, so both message views get GONE (8); true gives
            // VISIBLE (0).
            if ((dirtyFlags & 73L) != 0L) {
                ObservableBoolean messageVisible = null;
                if (viewModel != null) {
                    messageVisible = viewModel.getMessageVisible();
                }

                // Ties slot 0 to whichever ObservableBoolean the current model returns, so a later
                // change to it comes back through onFieldChange as case 0.
                this.updateRegistration(0, messageVisible);
                if (messageVisible != null) {
                    booleanGetVisibilityMboundView3 = messageVisible.get();
                }

                if (booleanGetVisibilityMboundView3) {
                    dirtyFlags |= 1024L;
                    intGetVisibilityMboundView1 = 0;
                } else {
                    dirtyFlags |= 512L;
                    intGetVisibilityMboundView1 = 8;
                }
            }

            // 76 is 64 + 8 + 4: a new model or a changed message string. With no model or no
            // field, the text stays null.
            if ((dirtyFlags & 76L) != 0L) {
                ObservableField<String> message = null;
                if (viewModel != null) {
                    message = viewModel.getMessage();
                }

                this.updateRegistration(2, message);
                if (message != null) {
                    stringVmMessageGet = message.get();
                }
            }

            // The mboundView1 row is shown only when a view model is present. Because 72 is 64 +
            // 8, this is recomputed only when the model itself changes or on a full refresh.
            booleanGetVisibilityMboundView4 = (dirtyFlags & 72L) != 0L && viewModel != null;

            // 88 is 64 + 16 + 8: a new model or a changed callVisible flag. A false or missing
            // flag hides the call row with GONE.
            if ((dirtyFlags & 88L) != 0L) {
                ObservableBoolean callVisible = null;
                if (viewModel != null) {
                    callVisible = viewModel.getCallVisible();
                }

                this.updateRegistration(4, callVisible);
                if (callVisible != null) {
                    booleanGetVisibilityMboundView5 = callVisible.get();
                }

                if (booleanGetVisibilityMboundView5) {
                    dirtyFlags |= 4096L;
                    intGetVisibilityCall = 0;
                } else {
                    dirtyFlags |= 2048L;
                    intGetVisibilityCall = 8;
                }
            }
        }

        if ((dirtyFlags & 88L) != 0L) {
            this.call.setVisibility(intGetVisibilityCall);
        }

        if ((dirtyFlags & 72L) != 0L) {
            // The header gets the same view model here and is executed at the end of this pass by
            // executeBindingsOn.
            this.headerContainer.setViewModel(viewModel);
            Bindings.bindVisibility(this.mboundView1, booleanGetVisibilityMboundView4);
        }

        if ((dirtyFlags & 73L) != 0L) {
            this.mboundView3.setVisibility(intGetVisibilityMboundView1);
            this.mboundView4.setVisibility(intGetVisibilityMboundView1);
        }

        if ((dirtyFlags & 96L) != 0L) {
            this.mboundView5.setVisibility(inverseIntGetVisibilityIsPopup);
            this.mboundView6.setVisibility(intGetVisibilityIsPopup);
        }

        if ((dirtyFlags & 76L) != 0L) {
            // The same string feeds both the expandable description and the plain TextView;
            // isPopup only decides which of the two is visible.
            this.mboundView51.setDescription(stringVmMessageGet);
            TextViewBindingAdapter.setText(this.mboundView6, stringVmMessageGet);
        }

        // The children run after this binding has handed them their inputs, so the header sees the
        // model set above within the same pass.
        executeBindingsOn(this.headerContainer);
        executeBindingsOn(this.mboundView51);
    }
}
