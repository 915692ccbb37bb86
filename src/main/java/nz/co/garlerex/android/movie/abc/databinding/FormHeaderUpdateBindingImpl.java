/*
 * Copies a HeadingFormElement's title and description into the two TextViews of the
 * form_header_update layout. setViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll, run at the end of construction, sets bit 0x2. executeBindings takes
 * and clears the bits under the lock; if either is set, it reads both strings and writes them to
 * the views. No model field is observed (zero local fields, onFieldChange returns false), so later
 * edits inside the model reach the views only after another setViewModel or invalidateAll.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FormHeaderUpdateBindingImpl extends FormHeaderUpdateBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  public final ConstraintLayout mboundView0;
  // dirty flags
  public long mDirtyFlags = -1L;

  public FormHeaderUpdateBindingImpl(DataBindingComponent bindingComponent,
                                     View root) {
    // Three slots: root at 0, title at 1 and description at 2, the indices the next constructor
    // casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public FormHeaderUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.formDescription.setTag(null);
    this.formTitle.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is replaced. Mask 0x3 in executeBindings still
        // matches 0x2 and rebinds both texts.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (30 == variableId) {
      setViewModel((HeadingFormElement) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(HeadingFormElement ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of id 30, the same id setVariable maps to this setter.
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HeadingFormElement viewModel = mViewModel;
    String viewModelDescription = null;
    String androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = null;
    // Mask 0x3 covers both the new-model bit and the full-refresh bit. With a null model both
    // strings stay null and are still written, so old text is not kept by skipping the write.
    if ((dirtyFlags & 0x3L) != 0) {

      if (viewModel != null) {
        // read viewModel.getTitle()
        androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = viewModel.getTitle();
        // read viewModel.getDescription()
        viewModelDescription = viewModel.getDescription();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.formDescription, viewModelDescription);
      TextViewBindingAdapter.setText(this.formTitle, androidxDatabindingViewDataBindingSafeUnboxViewModelTitle);
    }
  }
}
