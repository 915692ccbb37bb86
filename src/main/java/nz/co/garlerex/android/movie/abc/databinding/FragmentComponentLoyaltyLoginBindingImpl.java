/*
 * Binds the loyalty login layout to a LoyaltyLoginViewModel. It shows the model's title,
 * description and input values, sets which views are visible, enables the login button, and copies
 * the typed username and password back into the model. All pending work is kept in the 64-bit
 * mDirtyFlags mask: bits 0x1 to 0x80 stand for the eight observed model fields, 0x100 for a new
 * view model and 0x200 for a full invalidation. onFieldChange and setViewModel set bits and ask
 * for a rebind. executeBindings then takes and clears the mask and updates only the views whose
 * bits are set, while clicks come back through _internalCallbackOnClick.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements OnClickListener.Listener so that each OnClickListener created with a numeric source
 * id sends its click to _internalCallbackOnClick, which uses the id to choose the action.
 */
public class FragmentComponentLoyaltyLoginBindingImpl extends FragmentComponentLoyaltyLoginBinding
        implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-bindings. The sViewsWithIds map below therefore
     * covers every view that is looked up by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are placed at slots 12 to 14 of the
        // bindings array. Slots 0 to 11 are filled from the layout's binding tags when mapBindings
        // walks the view tree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_input_layout, 12);
        sViewsWithIds.put(R.id.login_button_container, 13);
        sViewsWithIds.put(R.id.login_spinner, 14);
    }
    /**
     * Source id 2 goes to the sign-up action and id 1 to the forgot-password action. Both
     * listeners are attached only in a pass where the 0x200 bit is set.
     */
    public final View.OnClickListener mCallback39;
    public final View.OnClickListener mCallback38;
    // Inverse Binding Event Handlers
    public InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(passwordEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            LoyaltyLoginViewModel viewModel = mViewModel;

            // Reads mViewModel once into a local so that a concurrent setViewModel cannot swap it
            // between the null check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // Setting the field makes onFieldChange set bit 0x10, so the next pass writes
                    // the same text back. TextViewBindingAdapter.setText skips text that has not
                    // changed, which stops the edit from looping.
                    viewModelPassword.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Mirror of the password listener for usernameEditText and viewModel.username, with the same
     * behaviour when either is null.
     */
    public InverseBindingListener usernameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            //         is viewModel.username.set(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(usernameEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.username
            ObservableField<java.lang.String> viewModelUsername = null;
            // viewModel.username != null
            boolean viewModelUsernameJavaLangObjectNull = false;
            // viewModel
            LoyaltyLoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUsername = viewModel.getUsername();

                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNull) {

                    viewModelUsername.set(((java.lang.String) (text)));
                }
            }
        }
    };

    public FragmentComponentLoyaltyLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates 15 slots, indices 0 to 14, matching the highest index used below. The slots
        // are filled by tag or by id from the inflated view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentComponentLoyaltyLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to super is the number of observable registration slots. It matches local
        // field ids 0 to 7 handled in onFieldChange and passed to updateRegistration.
        super(bindingComponent, root, 8
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (Button) bindings[11]
            , (RelativeLayout) bindings[13]
            , (ProgressBar) bindings[14]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (EditText) bindings[6]
            , (TextInputLayout) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (AutoCompleteTextView) bindings[5]
            , (TextInputLayout) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags are not
        // left on the views after lookup.
        this.description.setTag(null);
        this.forgotPassword.setTag(null);
        this.forgotPasswordSignupContainer.setTag(null);
        this.loginButton.setTag(null);
        this.loyaltyLoginContainer.setTag(null);
        this.loyaltyLogo.setTag(null);
        this.passwordEditText.setTag(null);
        this.signupQuestion.setTag(null);
        this.signupText.setTag(null);
        this.title.setTag(null);
        this.usernameEditText.setTag(null);
        this.usernameInputLayout.setTag(null);
        // Links this binding to the root view so that a later bind or getBinding call on that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        mCallback38 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x200 alone. Because every section mask in
                // executeBindings includes 0x200 (0x3ff, 0x300, 0x301 and so on), that single bit
                // makes each section run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting for executeBindings. There are no included bindings to
            // ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 30 is the only one accepted. For any other id nothing is stored and false is
        // returned.
        if (30 == variableId) {
            setViewModel((LoyaltyLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoyaltyLoginViewModel ViewModel) {
        // The view model is stored before the 0x100 bit is set, so a pass started by the bit reads
        // the new model. Its observable fields are only re-registered inside executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Uses the same id 30 that setVariable accepts, so observers of this binding learn that
        // its view model changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, for example 4
        // for password and 7 for isLoginFormValid. Each case casts to the observable type
        // registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSignUpAvailable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsKeyboardVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsForgotPasswordAvailable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsEmailSignIn((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelUsername((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelUsernameHintText((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsLoginFormValid((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSignUpAvailable(ObservableBoolean ViewModelIsSignUpAvailable, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableBoolean and
        // ObservableField report a set. Any other fieldId returns false, so no rebind is asked
        // for. The same rule holds for the seven handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsKeyboardVisible(ObservableBoolean ViewModelIsKeyboardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsForgotPasswordAvailable(ObservableBoolean ViewModelIsForgotPasswordAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailSignIn(ObservableBoolean ViewModelIsEmailSignIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsernameHintText(ObservableField<java.lang.String> ViewModelUsernameHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoginFormValid(ObservableBoolean ViewModelIsLoginFormValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the mask under the lock, so changes that arrive during this pass set
        // fresh bits and lead to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelShowTitle = false;
        // !viewModel.isKeyboardVisible.get()
        boolean notKeyboardVisible = false;
        int viewModelIsKeyboardVisibleGetViewVISIBLEViewGONE = 0;
        int viewModelIsKeyboardVisibleViewGONEForgotPasswordSignupContainerViewVISIBLE = 0;
        int signupTextViewModelIsSignUpAvailableViewVISIBLEViewGONE = 0;
        int forgotPasswordViewModelIsForgotPasswordAvailableViewVISIBLEViewGONE = 0;
        int usernameEditTextMViewModelIsEmailSignInInputTypeEMAILADDRESSInputTypeNull = 0;
        java.lang.String passwordEditTextMViewModelPasswordGet = null;
        java.lang.String usernameEditTextMViewModelUsernameGet = null;
        java.lang.String usernameInputLayoutMViewModelUsernameHintTextGet = null;
        boolean viewModelIsLoginFormValid = false;
        boolean viewModelShowTitleBooleanToInt = false;
        int booleanUtilBooleanToInt1 = 0;
        LoyaltyLoginViewModel viewModel = mViewModel;

        // 0x3ff covers bits 0x1 to 0x200, the field, view-model and invalidate bits. Bits from
        // 0x400 up are only set within this pass to record which branch was taken.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // title and description are read as plain getters and are not observed. They refresh
            // only when a new view model is set (0x100) or on full invalidation (0x200).
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            // Each section mask is 0x300 plus one field bit, here 0x1. The section reruns when
            // that field fires or when the whole model is replaced.
            if ((dirtyFlags & 0x301L) != 0) {
                    ObservableBoolean viewModelIsSignUpAvailable = null;
                    boolean viewModelIsSignUpAvailableGet = false;

                    if (viewModel != null) {
                        // read viewModel.isSignUpAvailable
                        viewModelIsSignUpAvailable = viewModel.isSignUpAvailable();
                    }
                    // Moves registration slot 0 to the observable that is current now, dropping
                    // the listener on any earlier one. A null observable leaves the slot
                    // unregistered.
                    updateRegistration(0, viewModelIsSignUpAvailable);

                    // With no view model or no observable, the value stays false, which hides the
                    // sign-up views.
                    if (viewModelIsSignUpAvailable != null) {
                        // read viewModel.isSignUpAvailable.get()
                        viewModelIsSignUpAvailableGet = viewModelIsSignUpAvailable.get();
                    }
                    if(viewModelIsSignUpAvailableGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }

                    // read viewModel.isSignUpAvailable.get() ? View.VISIBLE : View.GONE
                    signupTextViewModelIsSignUpAvailableViewVISIBLEViewGONE = ((viewModelIsSignUpAvailableGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    ObservableBoolean viewModelIsKeyboardVisible = null;
                    boolean viewModelIsKeyboardVisibleGet = false;

                    if (viewModel != null) {
                        // read viewModel.isKeyboardVisible
                        viewModelIsKeyboardVisible = viewModel.isKeyboardVisible();
                    }
                    updateRegistration(1, viewModelIsKeyboardVisible);

                    if (viewModelIsKeyboardVisible != null) {
                        // read viewModel.isKeyboardVisible.get()
                        viewModelIsKeyboardVisibleGet = viewModelIsKeyboardVisible.get();
                    }
                    if(viewModelIsKeyboardVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }

                    // read viewModel.isKeyboardVisible.get() ? View.GONE : View.VISIBLE
                    viewModelIsKeyboardVisibleViewGONEForgotPasswordSignupContainerViewVISIBLE = ((viewModelIsKeyboardVisibleGet) ? (View.GONE) : (View.VISIBLE));
                    // read !viewModel.isKeyboardVisible.get()
                    notKeyboardVisible = !viewModelIsKeyboardVisibleGet;
                // Records the keyboard branch. Keyboard hidden sets 0x8000 and 0x20000, keyboard
                // shown sets 0x4000 and 0x10000. Only a hidden keyboard can pass the 0x28000 test
                // below, so showTitle is read only then.
                if((dirtyFlags & 0x302L) != 0) {
                    if(notKeyboardVisible) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    ObservableBoolean viewModelIsForgotPasswordAvailable = null;
                    boolean viewModelIsForgotPasswordAvailableGet = false;

                    if (viewModel != null) {
                        // read viewModel.isForgotPasswordAvailable
                        viewModelIsForgotPasswordAvailable = viewModel.isForgotPasswordAvailable();
                    }
                    updateRegistration(2, viewModelIsForgotPasswordAvailable);

                    if (viewModelIsForgotPasswordAvailable != null) {
                        // read viewModel.isForgotPasswordAvailable.get()
                        viewModelIsForgotPasswordAvailableGet = viewModelIsForgotPasswordAvailable.get();
                    }
                    if(viewModelIsForgotPasswordAvailableGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }

                    // read viewModel.isForgotPasswordAvailable.get() ? View.VISIBLE : View.GONE
                    forgotPasswordViewModelIsForgotPasswordAvailableViewVISIBLEViewGONE = ((viewModelIsForgotPasswordAvailableGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableBoolean viewModelIsEmailSignIn = null;
                    boolean viewModelIsEmailSignInGet = false;

                    if (viewModel != null) {
                        // read viewModel.isEmailSignIn
                        viewModelIsEmailSignIn = viewModel.isEmailSignIn();
                    }
                    updateRegistration(3, viewModelIsEmailSignIn);

                    if (viewModelIsEmailSignIn != null) {
                        // read viewModel.isEmailSignIn.get()
                        viewModelIsEmailSignInGet = viewModelIsEmailSignIn.get();
                    }
                    if(viewModelIsEmailSignInGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }

                    // read viewModel.isEmailSignIn.get() ? text + email address : text
                    usernameEditTextMViewModelIsEmailSignInInputTypeEMAILADDRESSInputTypeNull = ((viewModelIsEmailSignInGet)
                            ? (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                            : (android.text.InputType.TYPE_CLASS_TEXT));
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableField<java.lang.String> viewModelPassword = null;

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(4, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        passwordEditTextMViewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableField<java.lang.String> viewModelUsername = null;

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                    }
                    updateRegistration(5, viewModelUsername);

                    if (viewModelUsername != null) {
                        // read viewModel.username.get()
                        usernameEditTextMViewModelUsernameGet = viewModelUsername.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    ObservableField<java.lang.String> viewModelUsernameHintText = null;

                    if (viewModel != null) {
                        // read viewModel.usernameHintText
                        viewModelUsernameHintText = viewModel.getUsernameHintText();
                    }
                    updateRegistration(6, viewModelUsernameHintText);

                    if (viewModelUsernameHintText != null) {
                        // read viewModel.usernameHintText.get()
                        usernameInputLayoutMViewModelUsernameHintTextGet = viewModelUsernameHintText.get();
                    }
            }
            // Stays false without a view model or observable, which leaves the login button
            // disabled.
            if ((dirtyFlags & 0x380L) != 0) {
                    ObservableBoolean viewModelIsLoginFormValidObservable = null;

                    if (viewModel != null) {
                        // read viewModel.isLoginFormValid
                        viewModelIsLoginFormValidObservable = viewModel.isLoginFormValid();
                    }
                    updateRegistration(7, viewModelIsLoginFormValidObservable);

                    if (viewModelIsLoginFormValidObservable != null) {
                        // read viewModel.isLoginFormValid.get()
                        viewModelIsLoginFormValid = viewModelIsLoginFormValidObservable.get();
                    }
            }
        }
        // Runs only when the keyboard section found the keyboard hidden in this pass. With the
        // keyboard shown, viewModelShowTitle keeps its default of false.
        if ((dirtyFlags & 0x28000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showTitle
                    viewModelShowTitle = viewModel.getShowTitle();
                }
                // read !viewModel.showTitle
                viewModelShowTitleBooleanToInt = (dirtyFlags & 0x20000L) != 0 && !viewModelShowTitle;
        }
        if ((dirtyFlags & 0x302L) != 0) {

                // title, description and logo stay hidden while the keyboard is visible
                if (!notKeyboardVisible) {
                    viewModelShowTitle = false;
                }
                if (!notKeyboardVisible) {
                    viewModelShowTitleBooleanToInt = false;
                }
                if(viewModelShowTitle) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if(viewModelShowTitleBooleanToInt) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }

                // Worked cases. Keyboard hidden with showTitle true gives title and description
                // VISIBLE and the logo GONE. Keyboard hidden with showTitle false gives the
                // reverse. Keyboard shown gives all three GONE.
                viewModelIsKeyboardVisibleGetViewVISIBLEViewGONE = ((viewModelShowTitle) ? (View.VISIBLE) : (View.GONE));
                booleanUtilBooleanToInt1 = ((viewModelShowTitleBooleanToInt) ? (View.VISIBLE) : (View.GONE));
        }
            // Setters run only after all values have been computed, and each one is guarded by the
            // same mask that computed its value. Views whose inputs did not change are left alone.
            if ((dirtyFlags & 0x300L) != 0) {

                TextViewBindingAdapter.setText(this.description, viewModelDescription);
                TextViewBindingAdapter.setText(this.title, viewModelTitle);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                this.description.setVisibility(viewModelIsKeyboardVisibleGetViewVISIBLEViewGONE);
                this.forgotPasswordSignupContainer.setVisibility(viewModelIsKeyboardVisibleViewGONEForgotPasswordSignupContainerViewVISIBLE);
                this.loyaltyLogo.setVisibility(booleanUtilBooleanToInt1);
                this.title.setVisibility(viewModelIsKeyboardVisibleGetViewVISIBLEViewGONE);
            }
            // Only a full invalidation reattaches the click listeners and text watchers. A new
            // view model reuses them, because they read mViewModel when they fire.
            if ((dirtyFlags & 0x200L) != 0) {

                this.forgotPassword.setOnClickListener(mCallback38);
                TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, passwordEditTextandroidTextAttrChanged);
                this.signupText.setOnClickListener(mCallback39);
                TextViewBindingAdapter.setTextWatcher(this.usernameEditText, null, null, null, usernameEditTextandroidTextAttrChanged);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                this.forgotPassword.setVisibility(forgotPasswordViewModelIsForgotPasswordAvailableViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x380L) != 0) {

                this.loginButton.setEnabled(viewModelIsLoginFormValid);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                TextViewBindingAdapter.setText(this.passwordEditText, passwordEditTextMViewModelPasswordGet);
            }
            if ((dirtyFlags & 0x301L) != 0) {

                this.signupQuestion.setVisibility(signupTextViewModelIsSignUpAvailableViewVISIBLEViewGONE);
                this.signupText.setVisibility(signupTextViewModelIsSignUpAvailableViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                // The input type is applied only when the build SDK level is at least 3.
                if (ViewDataBinding.getBuildSdkInt() >= 3) {
                    this.usernameEditText.setInputType(usernameEditTextMViewModelIsEmailSignInInputTypeEMAILADDRESSInputTypeNull);
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                TextViewBindingAdapter.setText(this.usernameEditText, usernameEditTextMViewModelUsernameGet);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                this.usernameInputLayout.setHint(usernameInputLayoutMViewModelUsernameHintTextGet);
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LoyaltyLoginViewModel viewModel = mViewModel;

        // sourceId is the number each OnClickListener was built with in the constructor. If no
        // view model is set, the click does nothing.
        switch(sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.launchSignUp();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.launchForgotPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
