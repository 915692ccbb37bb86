/*
 * Drives the splash screen's single text view from the view model's observable loading text.
 * setViewModel, and changes to the observed ObservableField, set bits in mDirtyFlags and request a
 * rebind. executeBindings reads the model, re-registers its field as local observed field 0,
 * writes the text, and calls Bindings.bindVisibility with whether the text is empty. Registration
 * runs on each pass that sees a change, so swapping the model moves the listener to the new
 * model's field.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

  /**
   * There are no includes and no id-mapped views; both slots are found by tag, so both tables are
   * null.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  // views
  public final FrameLayout mboundView0;
  public final TextView mboundView1;

  public ActivitySplashBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the loading-text ObservableField, watched through updateRegistration(0,
    // ...).
    super(bindingComponent, root, 1
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 marks a full refresh, and the 0x7 mask in executeBindings covers it.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 30 is the viewModel variable id, the same id passed to notifyPropertyChanged in the
    // setter.
    if (30 == variableId) {
      setViewModel((nz.co.garlerex.android.movie.abc.feature.splash.SplashViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(nz.co.garlerex.android.movie.abc.feature.splash.SplashViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelLoadingText((ObservableField<java.lang.String>) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoadingText(
      ObservableField<java.lang.String> ViewModelLoadingText, int fieldId) {
    // Only the whole-field notice (id 0) marks the text dirty; other ids return false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    nz.co.garlerex.android.movie.abc.feature.splash.SplashViewModel viewModel = mViewModel;

    java.lang.String viewModelLoadingTextGet = null;
    boolean viewModelTextIsEmpty = false;
    ObservableField<java.lang.String> viewModelLoadingText = null;

    // 0x7 covers the loading text (0x1), the model (0x2) and a full refresh (0x4), so any of them
    // recomputes. For example, a text change alone gives 0x1 & 0x7 = 1.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.loadingText
        viewModelLoadingText = viewModel.getLoadingText();
      }
      // Runs even when the field is null, which drops the listener left on any previous field.
      updateRegistration(0, viewModelLoadingText);

      if (viewModelLoadingText != null) {
        // read viewModel.loadingText.get()
        viewModelLoadingTextGet = viewModelLoadingText.get();
      }

      // A null model, null field or null text all leave the string null, so the view gets null
      // text and isEmpty is true.
      viewModelTextIsEmpty = TextUtils.isEmpty(viewModelLoadingTextGet);
    }
    // Uses the same mask as above, so the view is written exactly when the values were recomputed.
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1,
          viewModelLoadingTextGet);
      nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView1,
          viewModelTextIsEmpty);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loadingText
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
