/*
 * Fills the detail block of a selection row from an IDetailRowViewModel. Title, primary detail,
 * secondary detail and additional information each come from an observable field, and each detail
 * text view is shown only when its text is non-empty. The inner container is shown when primary
 * has text, and otherwise only when secondary has text. Field changes and setViewModel OR bits
 * into mDirtyFlags (1 title, 2 primary, 4 secondary, 8 additional, 16 new model, 32 full
 * invalidation) and request a rebind; executeBindings clears them and reapplies only the affected
 * views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class SelectionDetailBindingImpl extends SelectionDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView2;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SelectionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots: 0 root, 1 title, 2 inner LinearLayout, 3 primary, 4
        // secondary, 5 additional. The null tables mean this layout has no includes and no views
        // found only by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SelectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 4 observed fields: 0 title, 1 primary, 2 secondary, 3 additional, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4, (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        this.additional.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.primary.setTag(null);
        this.secondary.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        // Sets bit 32, so the first executeBindings binds every view.
        this.invalidateAll();
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean primaryDetailNotEmpty = false;
        boolean secondaryDetailNotEmpty = false;
        boolean additionalInformationNotEmpty = false;
        boolean detailsVisible = true;
        IDetailRowViewModel viewModel = this.mViewModel;
        CharSequence viewModelTitleGet = null;
        CharSequence viewModelPrimaryDetailGet = null;
        androidx.databinding.ObservableField viewModelSecondaryDetail = null;
        CharSequence viewModelSecondaryDetailGet = null;
        CharSequence viewModelAdditionalInformationGet = null;
        // The masks are 49 = 1|16|32 for title, 54 = 2|4|16|32 for primary, 52 = 4|16|32 for
        // secondary and 56 = 8|16|32 for additional. Primary's mask includes the secondary bit
        // because a secondary change can flip the container's visibility, which depends on both.
        if((63 & dirtyFlags) != 0) {
            if((dirtyFlags & 49) != 0) {
                androidx.databinding.ObservableField viewModelTitle = null;
                if(viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }

                this.updateRegistration(0, viewModelTitle);
                if(viewModelTitle != null) {
                    viewModelTitleGet = (CharSequence)viewModelTitle.get();
                }
            }

            if((54 & dirtyFlags) != 0) {
                androidx.databinding.ObservableField viewModelPrimaryDetail = null;
                if(viewModel != null) {
                    viewModelPrimaryDetail = viewModel.getPrimaryDetail();
                }

                this.updateRegistration(1, viewModelPrimaryDetail);
                if(viewModelPrimaryDetail != null) {
                    viewModelPrimaryDetailGet = (CharSequence)viewModelPrimaryDetail.get();
                }

                // TextUtils.isEmpty is true for null, so a missing model or field counts as empty
                // and hides its view.
                primaryDetailNotEmpty = !TextUtils.isEmpty(viewModelPrimaryDetailGet);
                // bit 64 asks for the secondary detail when the primary one is empty
                if((dirtyFlags & 54) != 0) {
                    if(primaryDetailNotEmpty) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            }

            // Runs only when secondary, the model or everything changed; a primary-only change
            // skips this and relies on bit 64 below.
            if((dirtyFlags & 52) != 0) {
                if(viewModel != null) {
                    viewModelSecondaryDetail = viewModel.getSecondaryDetail();
                }

                this.updateRegistration(2, viewModelSecondaryDetail);
                if(viewModelSecondaryDetail != null) {
                    viewModelSecondaryDetailGet = (CharSequence)viewModelSecondaryDetail.get();
                }

                secondaryDetailNotEmpty = !TextUtils.isEmpty(viewModelSecondaryDetailGet);
            }

            if((dirtyFlags & 56) != 0) {
                androidx.databinding.ObservableField viewModelAdditionalInformation = null;
                if(viewModel != null) {
                    viewModelAdditionalInformation = viewModel.getAdditionalInformation();
                }

                this.updateRegistration(3, viewModelAdditionalInformation);
                if(viewModelAdditionalInformation != null) {
                    viewModelAdditionalInformationGet = (CharSequence)viewModelAdditionalInformation.get();
                }

                additionalInformationNotEmpty = !TextUtils.isEmpty(viewModelAdditionalInformationGet);
            }
        }

        // Example: only primary changes, to empty text. Bit 2 matches mask 54 but not 52, so
        // secondary has not been read yet; bit 64 makes this block read and register it, so
        // secondaryNotEmpty reflects the real text.
        if((dirtyFlags & 64) != 0) {
            if(viewModel != null) {
                viewModelSecondaryDetail = viewModel.getSecondaryDetail();
            }

            this.updateRegistration(2, viewModelSecondaryDetail);
            if(viewModelSecondaryDetail != null) {
                viewModelSecondaryDetailGet = (CharSequence)viewModelSecondaryDetail.get();
            }

            secondaryDetailNotEmpty = !TextUtils.isEmpty(viewModelSecondaryDetailGet);
        }

        // detailsVisible stays true while primary has text; otherwise it follows secondary. With
        // primary empty and secondary "x", the container and secondary show and primary hides;
        // with both empty, the container hides.
        if((54 & dirtyFlags) != 0) {
            if(!primaryDetailNotEmpty) {
                detailsVisible = secondaryDetailNotEmpty;
            }
        } else {
            detailsVisible = false;
        }

        if((dirtyFlags & 56) != 0) {
            Bindings.bindVisibility(this.additional, additionalInformationNotEmpty);
            TextViewBindingAdapter.setText(this.additional, viewModelAdditionalInformationGet);
        }

        if((54 & dirtyFlags) != 0) {
            Bindings.bindVisibility(this.mboundView2, detailsVisible);
        }

        // Mask 50 leaves out the secondary bit, so a secondary-only change still reads primary for
        // the container's visibility but does not reset primary's text.
        if((dirtyFlags & 50) != 0) {
            Bindings.bindVisibility(this.primary, primaryDetailNotEmpty);
            TextViewBindingAdapter.setText(this.primary, viewModelPrimaryDetailGet);
        }

        if((52 & dirtyFlags) != 0) {
            Bindings.bindVisibility(this.secondary, secondaryDetailNotEmpty);
            TextViewBindingAdapter.setText(this.secondary, viewModelSecondaryDetailGet);
        }

        // The title gets text only; its visibility is not changed here.
        if((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }

    public boolean hasPendingBindings() {
        // This layout has no included layouts, so only its own bits count.
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 is in every mask, so this rebinds all views.
            this.mDirtyFlags = 32;
        }

        this.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Each handler sets its bit only for fieldId 0, the whole-value change, and returns false
        // for any other property id.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((ObservableField)observable, fieldId);
            case 1:
                return this.onChangeViewModelPrimaryDetail((ObservableField)observable, fieldId);
            case 2:
                return this.onChangeViewModelSecondaryDetail((ObservableField)observable, fieldId);
            case 3:
                return this.onChangeViewModelAdditionalInformation((ObservableField)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(ObservableField viewModelTitle, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPrimaryDetail(ObservableField viewModelPrimaryDetail, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSecondaryDetail(ObservableField viewModelSecondaryDetail, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAdditionalInformation(ObservableField viewModelAdditionalInformation, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // 30 is the only variable id accepted; any other id returns false.
        if(30 == variableId) {
            this.setViewModel((IDetailRowViewModel)variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(IDetailRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 16 is in every mask, so a new model rereads and re-registers all four fields.
            this.mDirtyFlags |= 16;
        }

        // Notifies property 30, the same id setVariable accepts, before scheduling the rebind.
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }
}
