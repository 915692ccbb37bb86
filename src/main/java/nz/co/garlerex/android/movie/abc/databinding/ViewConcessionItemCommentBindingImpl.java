/*
 * Binds one concession item's comment row in both directions. View model values flow into the
 * layout when executeBindings runs, and text typed into the edit text flows back through an
 * inverse listener. The bit mask mDirtyFlags records what changed: setViewModel sets 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the mask under the object's lock before
 * choosing which views to update. The text watcher is attached only on a pass that carries the
 * invalidateAll bit, and the constructor makes sure the first pass does.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.MultilineDoneButtonEditText;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionDeliveryViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewConcessionItemCommentBindingImpl extends ViewConcessionItemCommentBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout mboundView0;
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, so the
   * first pass attaches the watcher.
   */
  public long mDirtyFlags = -1L;

  public ViewConcessionItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views are mapped: index 0 is the root LinearLayout and index 1 is the comment edit text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ViewConcessionItemCommentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MultilineDoneButtonEditText) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.viewConcessionItemCommentEditText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
      setViewModel((IConcessionDeliveryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable IConcessionDeliveryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Sets only the view model bit, so the watcher is not attached again; that needs 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so a field change never requests
    // a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the mask under the lock means a change made during binding sets fresh
      // bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    boolean viewModelDeliveryAvailable = false;
    java.lang.String viewModelComment = null;
    IConcessionDeliveryViewModel viewModel = mViewModel;

    // 0x3 covers the view model bit and the invalidateAll bit. With a null view model, the root's
    // visibility is bound with false and the text with null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          // read viewModel.deliveryAvailable
          viewModelDeliveryAvailable = viewModel.getDeliveryAvailable();
          // read viewModel.comment
          viewModelComment = viewModel.getComment();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      Bindings.bindVisibility(this.mboundView0, viewModelDeliveryAvailable);
      TextViewBindingAdapter.setText(this.viewConcessionItemCommentEditText, viewModelComment);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // attach the listener that writes edited text back to the view model
      TextViewBindingAdapter.setTextWatcher(this.viewConcessionItemCommentEditText, null, null, null, viewConcessionItemCommentEditTextandroidTextAttrChanged);
    }
  }
  public InverseBindingListener viewConcessionItemCommentEditTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.comment
      //         is viewModel.setComment((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(viewConcessionItemCommentEditText);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      IConcessionDeliveryViewModel viewModel = mViewModel;
      // viewModel != null
      viewModelJavaLangObjectNull = (viewModel) != (null);
      // Typed text is written back only when a view model is present; edits made while there is
      // none are not stored anywhere.
      if (viewModelJavaLangObjectNull) {
        viewModel.setComment(((java.lang.String) callbackArg_0));
      }
    }
  };
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
