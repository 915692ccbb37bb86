/*
 * Concrete binding for the loyalty-not-found dialog. It pushes the view model's loading flag, the
 * issuer name and a fixed title into the widgets, and routes four kinds of click back to the view
 * model. A new view model, a change in the observed loading flag or invalidateAll only marks bits
 * in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits and
 * updates only the widgets whose inputs changed. Clicks arrive through generated OnClickListener
 * wrappers, each tagged with a source id that _internalCallbackOnClick maps to a view model
 * method.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class DialogSocialSignOnLoyaltyNotFoundBindingImpl extends DialogSocialSignOnLoyaltyNotFoundBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvSubtitle has an id but no expressions, so it is only looked up. It sits in slot 7,
        // after the seven bound views in slots 0 to 6.
        sViewsWithIds.put(R.id.tvSubtitle, 7);
    }

    /**
     * Pending-change bits: 0x1 means the loading flag changed, 0x2 means the view model was
     * replaced, 0x4 means a full refresh. The value starts at -1 (all bits set) until the
     * constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Progress bar shown while the view model is loading. It is updated through
     * Bindings.bindVisibility with the raw boolean, not through a direct visibility value.
     */
    @Nullable
    public final ProgressBar mboundView3;

    @Nullable
    public final android.view.View.OnClickListener mCallback25;

    @Nullable
    public final android.view.View.OnClickListener mCallback26;

    @Nullable
    public final android.view.View.OnClickListener mCallback23;

    @Nullable
    public final android.view.View.OnClickListener mCallback24;

    public DialogSocialSignOnLoyaltyNotFoundBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // Eight slots: the seven bound views plus tvSubtitle, found either by binding tag or
        // through the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogSocialSignOnLoyaltyNotFoundBindingImpl(DataBindingComponent bindingComponent,
                                                        View root, Object[] bindings) {
        // There is one observed field, the view model's loading flag, which uses local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the markers that mapBindings used to find these views.
        this.btnSignUpFacebook.setTag(null);
        this.imgClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.tvLinkExistingAccount.setTag(null);
        this.tvTermsAndConditions.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 3);
        mCallback26 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 4);
        mCallback23 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        mCallback24 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings to set the listeners, the title and every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it is enough, because every block in
                // executeBindings tests a mask that includes 0x4 (0x7, 0x4 and 0x6).
                mDirtyFlags = 0x4L;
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
        // 30 is the variable id this binding treats as viewModel. Any other id returns false, so
        // callers know the value was not applied.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading observable registered in executeBindings.
                return onChangeViewModelLoading((nz.co.garlerex.android.movie.abc.observables.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(nz.co.garlerex.android.movie.abc.observables.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks the flag dirty; any other property id on the observable is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        java.lang.String signUpButtonText = null;
        java.lang.String viewModelExternalIssuerName = null;
        int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;
        nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // This is called even with null, so the observer moves to the current loading
                // object, or is dropped when there is none. The old object then stops triggering
                // rebinds.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelLoading = viewModelLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.loading.get() ? View.INVISIBLE : View.VISIBLE
                viewModelLoadingViewINVISIBLEViewVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (View.INVISIBLE) : (View.VISIBLE));
            // The button text is recomputed only for a new view model or a full refresh. A loading
            // change alone (dirty 0x1, and 0x1 & 0x6 = 0) leaves it untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.externalIssuerName
                        viewModelExternalIssuerName = viewModel.getExternalIssuerName();
                    }

                    // format the sign-up button text with viewModel.externalIssuerName
                    signUpButtonText = btnSignUpFacebook.getResources().getString(R.string.social_sign_on_external_login_failed_sign_up_button_text, viewModelExternalIssuerName);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnSignUpFacebook.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
            Bindings.bindVisibility(this.mboundView3, androidDatabindingViewDataBindingSafeUnboxViewModelLoading);
            this.tvLinkExistingAccount.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
        }
        // Listeners and the title depend on nothing observable, so they are set only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnSignUpFacebook.setOnClickListener(mCallback24);
            this.imgClose.setOnClickListener(mCallback23);
            this.tvLinkExistingAccount.setOnClickListener(mCallback25);
            this.tvTermsAndConditions.setOnClickListener(mCallback26);
            TextViewBindingAdapter.setText(this.tvTitle, this.tvTitle.getResources().getString(R.string.social_sign_on_loyalty_not_found_title));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.btnSignUpFacebook, signUpButtonText);
        }
    }

    /**
     * Called by the OnClickListener wrappers with the source id assigned in the constructor; ids
     * outside 1 to 4 do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel viewModel = mViewModel;
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.signUpWithExternalIssuer();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.signInExistingLoyaltyMember();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showTermsAndConditions();
                }
                break;
            }
        }
    }
}
