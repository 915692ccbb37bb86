/*
 * Fills the gift card payment binding from a view tree. A static map from view ids to slots 1 to 6
 * drives mapBindings, which walks the root into a seven-slot array with the root LinearLayout in
 * slot 0. The second constructor casts those slots into the base class fields. The layout has no
 * variables or observed fields, so the dirty flags only record whether a rebind was requested, and
 * executeBindings has nothing to apply beyond clearing them.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText;

import androidx.databinding.DataBindingComponent;

public class FragmentComponentGiftCardPaymentBindingImpl extends FragmentComponentGiftCardPaymentBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is an index into the bindings array and must match the cast for that index in
    // the constructor; for example, slot 3 is cast to MaterialValidationEditText.
    sViewsWithIds.put(R.id.fragment_component_gift_card_payment_radio_button, 1);
    sViewsWithIds.put(R.id.fragment_component_gift_card_form, 2);
    sViewsWithIds.put(R.id.fragment_component_gift_card_barcode, 3);
    sViewsWithIds.put(R.id.fragment_component_gift_card_pin, 4);
    sViewsWithIds.put(R.id.fragment_component_gift_card_camera_image, 5);
    sViewsWithIds.put(R.id.fragment_component_gift_card_spinner, 6);
  }

  public final LinearLayout mboundView0;

  public FragmentComponentGiftCardPaymentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 7 is the array size: slot 0 for the root plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentComponentGiftCardPaymentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local fields, because this layout observes no fields; onFieldChange below therefore has
    // nothing to handle.
    super(bindingComponent, root, 0
        , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ProgressBar) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's own tag comes before setRootTag, which then tags the root with this
    // binding so it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so a pending binding exists straight after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there are no variables whose changes need separate bits.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This stays true from invalidateAll until executeBindings resets mDirtyFlags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Nothing is stored, yet true is returned for every variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Resetting under the same lock that invalidateAll uses means a request made during this
      // call is either seen here or left pending.
      mDirtyFlags = 0;
    }
  }

  /**
   * Field initialisers run after the super constructor, so this all-ones value is in place only
   * until the constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
