/*
 * Keeps the concessions header in step with an IConcessionViewModel whose title, loyalty points
 * and price are ObservableFields. Each field is registered as a local field: 0 is title, 1 is
 * loyalty points and 2 is price. When one changes, onFieldChange sets its bit in mDirtyFlags,
 * while setViewModel and invalidateAll set broader bits. executeBindings takes and clears the mask
 * and re-reads only the groups whose bit, or a broader one, is set. It also re-registers listeners
 * on whatever field objects the model now returns and updates the matching text views. Price and
 * loyalty points visibility follows whether their value is empty.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.IConcessionViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import unnamed.StringBuilders;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewConcessionsFlexibleSpaceHeaderBindingImpl extends ViewConcessionsFlexibleSpaceHeaderBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Only the secondary details view is listed here, at binding index 4. It is found by id rather
    // than through a binding, so it never receives text and its tag is not cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_header_concessions_item_secondary_details, 4);
  }
  @NonNull
  public final LinearLayout mboundView0;

  // dirty flag
  // flag mapping
  //   flag 0 (0x1L): viewModel.title
  //   flag 1 (0x2L): viewModel.loyaltyPoints
  //   flag 2 (0x4L): viewModel.price
  //   flag 3 (0x8L): viewModel
  //   flag 4 (0x10L): invalidateAll
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ViewConcessionsFlexibleSpaceHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five views are mapped: 0 is the root, 1 the title, 2 the price, 3 the loyalty points and 4
    // the secondary details.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ViewConcessionsFlexibleSpaceHeaderBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 3 is the number of observable fields, matching the registration slots 0 to 2 used in
    // executeBindings.
    super(bindingComponent, root, 3
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.viewHeaderConcessionsItemLoyaltyPoints.setTag(null);
    this.viewHeaderConcessionsItemPrice.setTag(null);
    this.viewHeaderConcessionsItemTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the invalidateAll bit. Each of the masks 0x19, 0x1a and 0x1c includes it, so a
        // full invalidation refreshes all three bound views.
        mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 30 is the id of the viewModel variable
    if (30 == variableId) {
      setViewModel((IConcessionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable IConcessionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is the view model bit and is present in all three masks, so a new model re-reads every
      // field.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The unchecked cast holds because slot 0 is only ever registered with the model's title
        // field.
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelLoyaltyPoints((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    // Only fieldId 0 sets the bit and returns true, which tells the base class a rebind is needed;
    // any other id is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelLoyaltyPoints(ObservableField<String> ViewModelLoyaltyPoints, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a change arriving mid-pass sets new bits for
      // another pass.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelLoyaltyPointsGet = null;
    java.lang.String viewModelPriceGet = null;
    boolean viewModelPriceGetJavaLangObjectNullViewModelPriceViewVisibleViewGONE = false;
    boolean viewModelPriceGetJavaLangObjectNull = false;
    ObservableField<String> viewModelLoyaltyPoints = null;
    ObservableField<String> viewModelPrice = null;
    IConcessionViewModel viewModel = mViewModel;
    java.lang.String viewModelTitleGet = null;
    ObservableField<String> viewModelTitle = null;
    java.lang.String viewModelLoyaltyPointsGetJavaLangObjectNull = null;
    java.lang.String viewModelLoyaltyPointsGetJavaLangObjectNullViewModelLoyaltyPointsViewVisibleViewGONE = null;
    boolean viewModelLoyaltyPointsGetEmpty = false;
    boolean viewModelLoyaltyPointsGetJavaLangObjectNullViewModelLoyaltyPointsViewVisibleViewVISIBLE = false;

    // 0x1f is the union of all five bits, so any pending change enters this block.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 means title, view model or invalidateAll. A title change alone (0x1) skips the
        // loyalty points and price reads below.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Called even when the field is null, so a listener on a previous model's title is
                // dropped and slot 0 follows the current object.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // For loyalty points "120", the text becomes " (120)" and the visibility flag is true; for
        // null or "", the visibility flag is false.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loyaltyPoints
                    viewModelLoyaltyPoints = viewModel.getLoyaltyPoints();
                }
                updateRegistration(1, viewModelLoyaltyPoints);

                if (viewModelLoyaltyPoints != null) {
                    // read viewModel.loyaltyPoints.get()
                    viewModelLoyaltyPointsGet = viewModelLoyaltyPoints.get();
                }

                // read (" (") + (viewModel.loyaltyPoints.get())
                viewModelLoyaltyPointsGetJavaLangObjectNull = StringBuilders.concat(" (", viewModelLoyaltyPointsGet);

                // read TextUtils.isEmpty(viewModel.loyaltyPoints.get())
                viewModelLoyaltyPointsGetEmpty = TextUtils.isEmpty(viewModelLoyaltyPointsGet);
                // read ((" (") + (viewModel.loyaltyPoints.get())) + (")")
                viewModelLoyaltyPointsGetJavaLangObjectNullViewModelLoyaltyPointsViewVisibleViewGONE = StringBuilders.concat(viewModelLoyaltyPointsGetJavaLangObjectNull, ")");

                // read !(TextUtils.isEmpty(viewModel.loyaltyPoints.get()))
                viewModelLoyaltyPointsGetJavaLangObjectNullViewModelLoyaltyPointsViewVisibleViewVISIBLE = !(viewModelLoyaltyPointsGetEmpty);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
                updateRegistration(2, viewModelPrice);

                if (viewModelPrice != null) {
                    // read viewModel.price.get()
                    viewModelPriceGet = viewModelPrice.get();
                }

                // read TextUtils.isEmpty(viewModel.price.get())
                viewModelPriceGetJavaLangObjectNullViewModelPriceViewVisibleViewGONE = TextUtils.isEmpty(viewModelPriceGet);

                // read !(TextUtils.isEmpty(viewModel.price.get()))
                viewModelPriceGetJavaLangObjectNull = !(viewModelPriceGetJavaLangObjectNullViewModelPriceViewVisibleViewGONE);
        }
    }

    // Each view is written only when its group's mask matched, using the values computed above;
    // otherwise it keeps its previous content.
    if ((dirtyFlags & 0x1aL) != 0) {
        TextViewBindingAdapter.setText(this.viewHeaderConcessionsItemLoyaltyPoints, viewModelLoyaltyPointsGetJavaLangObjectNullViewModelLoyaltyPointsViewVisibleViewGONE);
        Bindings.bindVisibility(this.viewHeaderConcessionsItemLoyaltyPoints, viewModelLoyaltyPointsGetJavaLangObjectNullViewModelLoyaltyPointsViewVisibleViewVISIBLE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.viewHeaderConcessionsItemPrice, viewModelPriceGet);
        Bindings.bindVisibility(this.viewHeaderConcessionsItemPrice, viewModelPriceGetJavaLangObjectNull);
    }
    // Title has no visibility binding, so a null or empty title is simply set as the text.
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.viewHeaderConcessionsItemTitle, viewModelTitleGet);
    }
  }
}
