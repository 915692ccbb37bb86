/*
 * Implements the concession popup binding. It maps eight views, the badge and total layouts among
 * them, and keeps a six-bit dirty mask. Changes come from setViewModel, from two
 * ObservableField<String> values under viewModel.headerModel (discount badge text and image URL),
 * and from the two child bindings. Each bit feeds a group of outputs. executeBindings snapshots
 * the mask, re-reads only the model paths whose bits are set and pushes them out. It sets the
 * badge text and visibility, loads the header image and passes the footer model to the total
 * layout, then runs both children's bindings in the same pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.header.IHeaderViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.RelativeSizeCollapsingToolbarLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;

public class FragmentConcessionPopupBindingImpl extends FragmentConcessionPopupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    static {
        // Eight mapped slots: 0 root CoordinatorLayout, 1 collapsingToolbar, 2 flexibleSpaceImage,
        // 3 badge, 4 totalLayout, 5 appbar, 6 toolbar, 7 list.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The total layout is included directly in root view 0, while the badge is included inside
        // view 1, the collapsing toolbar.
        sIncludes.setIncludes(0, new String[]{"layout_concession_popup_total"}, new int[]{4},
                new int[]{R.layout.layout_concession_popup_total});
        sIncludes.setIncludes(1, new String[]{"layout_badge"}, new int[]{3}, new int[]{R.layout.layout_badge});

        // Views with no binding expressions are found by id and given fixed slots 5 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.list, 7);
    }

    public final CoordinatorLayout mboundView0;

    public FragmentConcessionPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentConcessionPopupBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Local field count 4 covers the four observed ids 0 to 3 handled in onFieldChange. The
        // array indices passed here follow the slot table above.
        super(bindingComponent, root, 4,
                (AppBarLayout) bindings[5],
                (LayoutBadgeBinding) bindings[3],
                (RelativeSizeCollapsingToolbarLayout) bindings[1],
                (ImageView) bindings[2],
                (RecyclerView) bindings[7],
                (Toolbar) bindings[6],
                (LayoutConcessionPopupTotalBinding) bindings[4]);
        collapsingToolbar.setTag(null);
        flexibleSpaceImage.setTag(null);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        /* flag mapping
        flag 0 (0x1L): viewModel.headerModel.discountBadgeText
        flag 1 (0x2L): totalLayout
        flag 2 (0x4L): badge
        flag 3 (0x8L): viewModel.headerModel.imageUrl
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag mapping end*/
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit; every group mask checked in executeBindings includes
            // it, so all outputs are recomputed.
            mDirtyFlags = 0x20L;
        }
        badge.invalidateAll();
        totalLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (badge.hasPendingBindings()) {
            return true;
        }
        if (totalLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the same id that setViewModel passes to notifyPropertyChanged; any other id is
        // rejected with false.
        if (30 == variableId) {
            setViewModel((IConcessionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IConcessionDetailViewModel ViewModel) {
        // Only the reference and bit 0x10 change here. Observation of the model's fields is set up
        // later by updateRegistration inside executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        badge.setLifecycleOwner(lifecycleOwner);
        totalLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 3 are the header model's discount text and image URL fields; 1 and 2 are
        // the child bindings. Each handler marks its own bit only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHeaderModelDiscountBadgeText((ObservableField<String>) object,
                        fieldId);
            case 1:
                return onChangeTotalLayout((LayoutConcessionPopupTotalBinding) object, fieldId);
            case 2:
                return onChangeBadge((LayoutBadgeBinding) object, fieldId);
            case 3:
                return onChangeViewModelHeaderModelImageUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHeaderModelDiscountBadgeText(
            ObservableField<String> ViewModelHeaderModelDiscountBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalLayout(LayoutConcessionPopupTotalBinding TotalLayout,
                                        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadge(LayoutBadgeBinding Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaderModelImageUrl(
            ObservableField<String> ViewModelHeaderModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass set bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHeaderModelDiscountBadgeTextIsNotEmpty = false;
        String viewModelHeaderModelDiscountBadgeText = null;
        String viewModelHeaderModelImageUrl = null;
        IConcessionFooterViewModel viewModel = null;
        ObservableField<String> viewModelHeaderModelImageUrl1 = null;
        ObservableField<String> viewModelHeaderModelDiscountBadgeText1 = null;
        IHeaderViewModel headerModel = null;

        IConcessionDetailViewModel viewModel2 = mViewModel;

        // 0x39 is discount text, image URL, viewModel and full refresh, every bit that needs
        // headerModel. For example, if only the discount text changed, dirtyFlags is 0x1: this
        // block and the 0x31 block run, while 0x1 & 0x38 and 0x1 & 0x30 are zero, so the image and
        // footer are skipped.
        if ((dirtyFlags & 0x39L) != 0) {
            if (viewModel2 != null) {
                // read viewModel.headerModel
                headerModel = viewModel2.getHeaderModel();
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (headerModel != null) {
                    // read viewModel.headerModel.discountBadgeText
                    viewModelHeaderModelDiscountBadgeText1 = headerModel.getDiscountBadgeText();
                }
                // Moves observation id 0 onto the current field object, or drops it when null, so
                // a replaced header model stops driving this binding.
                updateRegistration(0, viewModelHeaderModelDiscountBadgeText1);

                if (viewModelHeaderModelDiscountBadgeText1 != null) {
                    // read viewModel.headerModel.discountBadgeText.value
                    viewModelHeaderModelDiscountBadgeText = viewModelHeaderModelDiscountBadgeText1.get();
                }
                // the badge is only shown when there is discount text
                viewModelHeaderModelDiscountBadgeTextIsNotEmpty = !TextUtils.isEmpty(viewModelHeaderModelDiscountBadgeText);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (headerModel != null) {
                    // read viewModel.headerModel.imageUrl
                    viewModelHeaderModelImageUrl1 = headerModel.getImageUrl();
                }
                // Same re-registration as above, under id 3, for the image URL field.
                updateRegistration(3, viewModelHeaderModelImageUrl1);

                if (viewModelHeaderModelImageUrl1 != null) {
                    // read viewModel.headerModel.imageUrl.value
                    viewModelHeaderModelImageUrl = viewModelHeaderModelImageUrl1.get();
                }
            }

            // The footer model is needed only when the view model itself changed or on a full
            // refresh; the local named viewModel holds it.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.footerModel
                    viewModel = viewModel2.getFooterModel();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs under the same 0x31 mask that computed the values above, so text and visibility
            // are always set from one consistent read.
            badge.setText(viewModelHeaderModelDiscountBadgeText);
            badge.setVisible(viewModelHeaderModelDiscountBadgeTextIsNotEmpty);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Loads whenever the URL, the view model or a full refresh is flagged. The landscape
            // default drawable is passed for both drawable parameters; a null URL is passed
            // through unchanged.
            Bindings.loadImage(this.flexibleSpaceImage, viewModelHeaderModelImageUrl, null, getDrawableFromResource(this.flexibleSpaceImage,
                    R.drawable.concession_default_image_landscape), getDrawableFromResource(this.flexibleSpaceImage,
                    R.drawable.concession_default_image_landscape), 0, null, 0
            );
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Receives null when no view model or footer model is present.
            totalLayout.setViewModel(viewModel);
        }
        // Children run after their inputs were set above, so the new text, visibility and footer
        // model apply in this same pass.
        ViewDataBinding.executeBindingsOn(badge);
        ViewDataBinding.executeBindingsOn(totalLayout);
    }
}
