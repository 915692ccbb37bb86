/*
 * Binds the add-saved-card screen to an IThirdPartyAddSavedCardViewBinding. It shows the card type
 * and toggles the remember-card row. It mirrors the card number into an edit field and writes
 * edits back. It drives a spinner, the submit button's label and enabled state, and the card
 * field's enabled state from the hasBeenValidated observable. Setters and observable callbacks
 * only set bits in mDirtyFlags under the object lock and ask for a rebind; executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Clicks on the close
 * image and the submit button reach _internalCallbackOnClick, which calls cancel or submit.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import unnamed.NullSafeStringUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ThirdPartyAddSavedCardBindingImpl extends ThirdPartyAddSavedCardBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts; sViewsWithIds maps the id-only main_container view to slot 8
     * of the bindings array so mapBindings can place it.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 8);
    }
    // views
    public final android.widget.RelativeLayout mboundView1;
    public final androidx.core.widget.NestedScrollView mboundView0;
    public final android.widget.TextView mboundView3;
    public final android.widget.LinearLayout mboundView5;
    public final android.widget.Button mboundView6;
    // Inverse Binding Event Handlers
    public InverseBindingListener thirdPartyEntryMemberCardandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewBinding.getCardNumberToAdd()
            java.lang.String text = TextViewBindingAdapter.getTextString(thirdPartyEntryMemberCard);
            // localize variables for thread safety
            // viewBinding
            IThirdPartyAddSavedCardViewBinding viewBinding = mViewBinding;
            // viewBinding.getCardNumberToAdd()
            ObservableField<java.lang.String> viewBindingCardNumberToAdd = null;
            // viewBinding != null
            boolean viewBindingJavaLangObjectNull = false;

            viewBindingJavaLangObjectNull = (viewBinding) != (null);
            // If either viewBinding or its card-number field is null, the typed text is not stored
            // anywhere.
            if (viewBindingJavaLangObjectNull) {
                viewBindingCardNumberToAdd = viewBinding.getCardNumberToAdd();
                if (viewBindingCardNumberToAdd != null) {
                    // Setting the observable fires onFieldChange with local id 0, which sets bit
                    // 0x1 and schedules a pass that rewrites the submit button's enabled state.
                    viewBindingCardNumberToAdd.set(text);
                }
            }
        }
    };

    /**
     * Bits of pending work: 0x1 means the card-number field changed, 0x2 the hasBeenValidated
     * field changed, 0x4 the viewBinding was replaced, and 0x8 a full refresh is needed. Bits from
     * 0x100 up are only set on the local copy inside executeBindings. The field starts with every
     * bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    public ThirdPartyAddSavedCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into an array of 9 slots, indexed 0 to 8 to match
        // the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ThirdPartyAddSavedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used by updateRegistration: slot 0 for the card
        // number and slot 1 for the validation state.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[4]
            );
        // Clears the tags mapBindings used to find these views.
        this.fragmentComponentLoyaltyLoginButtonSpinner.setTag(null);
        this.imageViewClose.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.thirdPartyEntryMemberCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        mCallback81 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with bit 0x8, so every view, both click listeners and the text
        // watcher get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone passes every mask tested in
                // executeBindings (0xf, 0xd, 0xe, 0xc and 0x8), so the whole screen is rebound.
                mDirtyFlags = 0x8L;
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
        // Returns false for any other id, telling the caller the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 46 is the id of the viewBinding variable
        if (46 == variableId) {
            setViewBinding((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewBinding(nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding ViewBinding) {
        // Nothing is read here. Bit 0x4 makes the next pass reread every getter on the new object,
        // re-register its observables and redraw every view that depends on them.
        this.mViewBinding = ViewBinding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; any other slot
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewBindingCardNumberToAdd((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewBindingHasBeenValidated((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewBindingCardNumberToAdd(ObservableField<java.lang.String> ViewBindingCardNumberToAdd
, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the field dirty and returns true; any
        // other property id leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewBindingHasBeenValidated(ObservableField<java.lang.Boolean> ViewBindingHasBeenValidated
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewBinding
        IThirdPartyAddSavedCardViewBinding viewBinding = mViewBinding;
        boolean memberCardEnabled = false;
        long allDirtyFlags = dirtyFlags & 0xfL;
        // viewBinding.getCardNumberToAdd()
        androidx.databinding.ObservableField viewBindingCardNumberToAdd;
        // viewBinding.getCardNumberToAdd().get()
        String viewBindingCardNumberToAddGet;
        // viewBinding.getHasBeenValidated().get()
        Boolean viewBindingHasBeenValidatedGet;
        boolean hasValidationResult;
        String submitButtonText;
        int spinnerVisibility;
        // viewBinding.getCardType()
        String viewBindingCardType;
        // viewBinding.getCanRememberCard()
        boolean viewBindingCanRememberCard;
        if (allDirtyFlags != 0) {
            // Mask 0xd rereads the card number on its own change, on a new viewBinding or on a
            // full refresh, but not when only the validation state changed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewBinding != null) {
                    viewBindingCardNumberToAdd = viewBinding.getCardNumberToAdd();
                } else {
                    viewBindingCardNumberToAdd = null;
                }
                // Re-registering moves the slot 0 listener to the current field, or drops it when
                // the field is null.
                updateRegistration(0, viewBindingCardNumberToAdd);
                if (viewBindingCardNumberToAdd != null) {
                    viewBindingCardNumberToAddGet = (String) viewBindingCardNumberToAdd.get();
                } else {
                    viewBindingCardNumberToAddGet = null;
                }
            } else {
                viewBindingCardNumberToAdd = null;
                viewBindingCardNumberToAddGet = null;
            }
            // Card type and the remember flag are plain getters, so they refresh only on a new
            // viewBinding or a full refresh (mask 0xc).
            if ((dirtyFlags & 0xcL) != 0 && viewBinding != null) {
                viewBindingCardType = viewBinding.getCardType();
                viewBindingCanRememberCard = viewBinding.getCanRememberCard();
            } else {
                viewBindingCardType = null;
                viewBindingCanRememberCard = false;
            }
            // viewBinding.getHasBeenValidated()
            androidx.databinding.ObservableField viewBindingHasBeenValidated;
            // The validation field is read on every pass that has any dirty bit, because both the
            // submit button and the card field depend on it.
            if (viewBinding != null) {
                viewBindingHasBeenValidated = viewBinding.getHasBeenValidated();
            } else {
                viewBindingHasBeenValidated = null;
            }
            updateRegistration(1, viewBindingHasBeenValidated);
            if (viewBindingHasBeenValidated != null) {
                viewBindingHasBeenValidatedGet = (Boolean) viewBindingHasBeenValidated.get();
            } else {
                viewBindingHasBeenValidatedGet = null;
            }
            // hasValidationResult is true once the observable holds any Boolean, TRUE or FALSE;
            // null means no result yet.
            hasValidationResult = viewBindingHasBeenValidatedGet != null;
            // Bits 0x200 and 0x100 record on the local copy whether a result exists; 0x200 later
            // gates the card-number check for the submit button.
            if (allDirtyFlags != 0) {
                if (hasValidationResult) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Bit 0x800 means a result exists and a validation-related bit (0xe) is set; only then
            // is the result's value unboxed below.
            if ((dirtyFlags & 0xeL) != 0) {
                if (hasValidationResult) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            long validationDirtyFlags = dirtyFlags & 0xeL;
            if (validationDirtyFlags != 0) {
                boolean notValidated = viewBindingHasBeenValidatedGet == null;
                if (validationDirtyFlags != 0) {
                    if (notValidated) {
                        dirtyFlags |= 0x20L | 0x80L;
                    } else {
                        dirtyFlags |= 0x10L | 0x40L;
                    }
                }
                // the spinner shows and the button text is blank while no validation result is known
                spinnerVisibility = notValidated ? View.VISIBLE : View.GONE;
                Resources resources;
                int textId;
                // For example, get() returning FALSE gives a GONE spinner and the
                // third_party_add_card label, while null gives a VISIBLE spinner and the empty
                // string.
                if (notValidated) {
                    resources = mboundView6.getResources();
                    textId = R.string.empty;
                } else {
                    resources = mboundView6.getResources();
                    textId = R.string.third_party_add_card;
                }
                submitButtonText = resources.getString(textId);
            } else {
                spinnerVisibility = 0;
                submitButtonText = null;
            }
        } else {
            // With no dirty bits, these defaults only satisfy definite assignment; none of the
            // view updates below run.
            viewBindingCardNumberToAdd = null;
            viewBindingCardNumberToAddGet = null;
            spinnerVisibility = 0;
            submitButtonText = null;
            viewBindingHasBeenValidatedGet = null;
            hasValidationResult = false;
            viewBindingCardType = null;
            viewBindingCanRememberCard = false;
        }
        // !StringUtils.isEmpty(viewBinding.getCardNumberToAdd().get())
        boolean submitEnabled;
        // With a result present, submit depends on a non-empty card number. When only 0x2 was
        // dirty, the card-number branch above was skipped and left the value null, so it is reread
        // here.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewBinding != null) {
                viewBindingCardNumberToAdd = viewBinding.getCardNumberToAdd();
            }
            updateRegistration(0, viewBindingCardNumberToAdd);
            if (viewBindingCardNumberToAdd != null) {
                viewBindingCardNumberToAddGet = (String) viewBindingCardNumberToAdd.get();
            }
            submitEnabled = !NullSafeStringUtils.isEmpty(viewBindingCardNumberToAddGet);
        } else {
            submitEnabled = false;
        }
        // This is true only when the result is FALSE. safeUnbox would turn null into false, but
        // bit 0x800 already excludes null.
        boolean notValidatedValue = (dirtyFlags & 0x800L) != 0 ? !ViewDataBinding.safeUnbox(viewBindingHasBeenValidatedGet) : false;
        long submitDirtyFlags = dirtyFlags & 0xfL;
        // Without a result, the submit button stays disabled whatever the card number holds.
        if (submitDirtyFlags == 0 || !hasValidationResult) {
            submitEnabled = false;
        }
        long validationDirtyFlags = dirtyFlags & 0xeL;
        if (validationDirtyFlags != 0) {
            // The card field is editable only while the result is FALSE: null gives false through
            // the first branch, and TRUE gives false through !safeUnbox.
            memberCardEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!hasValidationResult ? false : notValidatedValue));
        }
        if (validationDirtyFlags != 0) {
            // On mask 0xe, the spinner, the container's enabled state, the button label and the
            // card field's enabled state all follow the validation result.
            this.fragmentComponentLoyaltyLoginButtonSpinner.setVisibility(spinnerVisibility);
            Bindings.setEnabled(this.mboundView1, hasValidationResult);
            TextViewBindingAdapter.setText(this.mboundView6, submitButtonText);
            this.thirdPartyEntryMemberCard.setEnabled(memberCardEnabled);
        }
        // Click listeners and the text watcher are attached only on a full refresh (0x8), which
        // the constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageViewClose.setOnClickListener(mCallback80);
            this.mboundView6.setOnClickListener(mCallback81);
            TextViewBindingAdapter.setTextWatcher(this.thirdPartyEntryMemberCard, null, null, null, thirdPartyEntryMemberCardandroidTextAttrChanged);
        }
        // On mask 0xc, the card type text and the remember-card row's visibility come from the
        // values read above.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewBindingCardType);
            Bindings.bindVisibility(this.mboundView5, viewBindingCanRememberCard);
        }
        // submitDirtyFlags is nonzero on any of bits 0x1 to 0x8, so the button's enabled state is
        // rewritten on every pass that has work.
        if (submitDirtyFlags != 0) {
            this.mboundView6.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Pushes the model's card number into the edit field; typing reaches the model through
            // the inverse listener instead.
            TextViewBindingAdapter.setText(this.thirdPartyEntryMemberCard, viewBindingCardNumberToAddGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewBinding != null
        boolean viewBindingJavaLangObjectNull = false;
        // viewBinding
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding viewBinding = mViewBinding;


        // A null viewBinding makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // viewBinding != null
                viewBindingJavaLangObjectNull = (viewBinding) != (null);
                if (viewBindingJavaLangObjectNull) {


                    viewBinding.cancel();
                }
                break;
            }
            case 2: {
                // viewBinding != null
                viewBindingJavaLangObjectNull = (viewBinding) != (null);
                if (viewBindingJavaLangObjectNull) {


                    viewBinding.submit();
                }
                break;
            }
        }
    }
    /**
     * Assigned once in the constructor and attached to their views on the 0x8 pass.
     */
    public final android.view.View.OnClickListener mCallback81;
    public final android.view.View.OnClickListener mCallback80;
}
