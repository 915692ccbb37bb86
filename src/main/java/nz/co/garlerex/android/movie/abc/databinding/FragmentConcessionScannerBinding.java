/*
 * Declares the binding for the concession scanner layout. It covers the camera preview with
 * graphic overlay, a permission request overlay with an allow button, a scan result overlay with
 * undo controls, and a concession list with an empty-state message. Views are handed in once by a
 * subclass constructor and kept as final fields. A ConcessionScannerViewModel reference is held
 * for the subclass to set. Static inflate and bind factories create or attach the binding for
 * R.layout.fragment_concession_scanner. Unlike the popup binding, no included layouts are
 * registered as children here.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.CameraSourcePreview;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.GraphicOverlay;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentConcessionScannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton allowCameraButton;

  @NonNull
  public final TextView allowCameraTitle;

  @NonNull
  public final LinearLayout buttonKeepScan;

  @NonNull
  public final RecyclerView concessionList;

  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final GraphicOverlay fireFaceOverlay;

  @NonNull
  public final CameraSourcePreview firePreview;

  @NonNull
  public final ConstraintLayout fireTopLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView lastConcessionTitle;

  @NonNull
  public final ConstraintLayout permissionRequestOverlay;

  @NonNull
  public final ImageView scanCompleteIcon;

  @NonNull
  public final TextView scanCompleteText;

  @NonNull
  public final ConstraintLayout scanResultOverlay;

  @NonNull
  public final ImageView scanSuccessfullyConcessionImage;

  @NonNull
  public final ImageView undoIcon;

  @NonNull
  public final TextView undoText;

  /**
   * Stays null until the subclass's setViewModel stores a model; getViewModel returns it
   * unchanged.
   */
  public ConcessionScannerViewModel mViewModel;

  /**
   * Parameter order must match the subclass call that supplies each view. The constructor only
   * assigns fields and never calls setContainedBinding, because no included binding is passed in.
   */
  public FragmentConcessionScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton allowCameraButton, TextView allowCameraTitle,
      LinearLayout buttonKeepScan, RecyclerView concessionList, TextView emptyStateMessage,
      GraphicOverlay fireFaceOverlay, CameraSourcePreview firePreview,
      ConstraintLayout fireTopLayout, FrameLayout frameLayout2, TextView lastConcessionTitle,
      ConstraintLayout permissionRequestOverlay, ImageView scanCompleteIcon,
      TextView scanCompleteText, ConstraintLayout scanResultOverlay,
      ImageView scanSuccessfullyConcessionImage, ImageView undoIcon, TextView undoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowCameraButton = allowCameraButton;
    this.allowCameraTitle = allowCameraTitle;
    this.buttonKeepScan = buttonKeepScan;
    this.concessionList = concessionList;
    this.emptyStateMessage = emptyStateMessage;
    this.fireFaceOverlay = fireFaceOverlay;
    this.firePreview = firePreview;
    this.fireTopLayout = fireTopLayout;
    this.frameLayout2 = frameLayout2;
    this.lastConcessionTitle = lastConcessionTitle;
    this.permissionRequestOverlay = permissionRequestOverlay;
    this.scanCompleteIcon = scanCompleteIcon;
    this.scanCompleteText = scanCompleteText;
    this.scanResultOverlay = scanResultOverlay;
    this.scanSuccessfullyConcessionImage = scanSuccessfullyConcessionImage;
    this.undoIcon = undoIcon;
    this.undoText = undoText;
  }

  /**
   * Implementations are expected to store the model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ConcessionScannerViewModel viewModel);

  @Nullable
  public ConcessionScannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConcessionScannerBinding inflate(
      @NonNull LayoutInflater inflater) {
            // overloads without a component fall back to DataBindingUtil.getDefaultComponent().
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConcessionScannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and attachToParent false; the caller must add the root
    // to a view hierarchy.
    return ViewDataBinding.<FragmentConcessionScannerBinding>inflateInternal(inflater, R.layout.fragment_concession_scanner, null, false, component);
  }

  @NonNull
  public static FragmentConcessionScannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
            // Delegates to the four-argument form with the default component.
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConcessionScannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated layout is added to parent as part of inflation.
    return ViewDataBinding.<FragmentConcessionScannerBinding>inflateInternal(inflater, R.layout.fragment_concession_scanner, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentConcessionScannerBinding bind(@NonNull View root) {
            // Attaches to an already inflated root using the default component.
            return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConcessionScannerBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The root must come from fragment_concession_scanner for the cast to this binding type to
    // hold.
    return (FragmentConcessionScannerBinding) ViewDataBinding.bind(component, root, R.layout.fragment_concession_scanner);
  }
}
