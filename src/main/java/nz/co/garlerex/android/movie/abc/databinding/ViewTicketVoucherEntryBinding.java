/*
 * Exposes the views of the voucher entry layout (barcode and PIN inputs with their layouts, add
 * and scan buttons, a list, a progress bar and a title), plus a nullable view model and a progress
 * flag, to the code that shows that layout. The static `inflate` and `bind` factories hand the
 * layout resource to the data binding runtime and cast what it returns to this type. The setters
 * are abstract, so a subclass decides how a new value reaches the views. The getters only return
 * the last value stored in the two fields.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl;

import androidx.databinding.DataBindingUtil;

public abstract class ViewTicketVoucherEntryBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final TextInputEditText barcode;

  @NonNull
  public final TextInputLayout barcodeLayout;

  @NonNull
  public final FrameLayout controlLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextInputEditText pin;

  @NonNull
  public final TextInputLayout pinLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView redeemVouchersTitle;

  @NonNull
  public final ImageButton scanButton;

  /**
   * Null until `setViewModel` runs. While it is null the bound views get default values instead of
   * view model data.
   */
  @Nullable
  public TicketVoucherEntryViewModelImpl mViewModel;

  /**
   * Starts as false because it is a Java field. Only the subclass's `setProgressBarEnabled` writes
   * it.
   */
  public boolean mProgressBarEnabled;

  public ViewTicketVoucherEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, TextInputEditText barcode, TextInputLayout barcodeLayout,
      FrameLayout controlLayout, RecyclerView list, TextInputEditText pin,
      TextInputLayout pinLayout, ProgressBar progress, TextView redeemVouchersTitle,
      ImageButton scanButton) {
    // `_localFieldCount` is the number of observable slots the runtime reserves. Each slot can
    // watch one observable object for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.barcode = barcode;
    this.barcodeLayout = barcodeLayout;
    this.controlLayout = controlLayout;
    this.list = list;
    this.pin = pin;
    this.pinLayout = pinLayout;
    this.progress = progress;
    this.redeemVouchersTitle = redeemVouchersTitle;
    this.scanButton = scanButton;
  }

  /**
   * Implementations must store the value and schedule a rebind, so a new value only shows in the
   * views after the next binding pass.
   */
  public abstract void setProgressBarEnabled(boolean progressBarEnabled);

  public boolean getProgressBarEnabled() {
    return mProgressBarEnabled;
  }

  @Nullable
  public TicketVoucherEntryViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTicketVoucherEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the runtime's default component to the four-argument form. Callers that pass no
    // component get the app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewTicketVoucherEntryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates `view_ticket_voucher_entry` and returns the binding class made for that
    // layout. The cast holds only if that layout maps to this class.
    return (ViewTicketVoucherEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ticket_voucher_entry, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTicketVoucherEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewTicketVoucherEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is not added to any hierarchy.
    // The caller must attach it.
    return (ViewTicketVoucherEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ticket_voucher_entry, null, false, component);
  }

  public static ViewTicketVoucherEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ViewTicketVoucherEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout. The runtime looks up or builds the binding for
    // it, and the layout id checks that the view came from that resource.
    return (ViewTicketVoucherEntryBinding) ViewDataBinding.bind(component, view, R.layout.view_ticket_voucher_entry);
  }

  public abstract void setViewModel(@Nullable TicketVoucherEntryViewModelImpl viewModel);
}
