/*
 * Abstract binding for the social sign-on screen. It holds the controller and five of the layout's
 * views, and offers static bind and inflate factories over fragment_loyalty_social_sign_on. A
 * subclass supplies setController and the binding logic.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.AdvertPagerComponent;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnViewController;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentLoyaltySocialSignOnBinding extends ViewDataBinding {
    /**
     * Set through setController and read by the subclass when binding values and handling clicks.
     */
    public SocialSignOnViewController mController;
    public final TextView signupQuestion;
    public final TextView signupText;
    public final AdvertPagerComponent ssoAdvertisingCarousel;
    public final LinearLayout ssoButtonContainer;
    public final Button ssoInternalButton;

    /**
     * The view fields are final and are assigned once here, from views the subclass pulls out of
     * its mapped view array.
     */
    public FragmentLoyaltySocialSignOnBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView signupQuestion, final TextView signupText, final AdvertPagerComponent ssoAdvertisingCarousel, final LinearLayout ssoButtonContainer, final Button ssoInternalButton) {
        super(bindingComponent, view, localFieldCount);
        this.signupQuestion = signupQuestion;
        this.signupText = signupText;
        this.ssoAdvertisingCarousel = ssoAdvertisingCarousel;
        this.ssoButtonContainer = ssoButtonContainer;
        this.ssoInternalButton = ssoInternalButton;
    }

    @Deprecated
    public static FragmentLoyaltySocialSignOnBinding bind(final View view, final Object component) {
        return (FragmentLoyaltySocialSignOnBinding)bind(component, view, R.layout.fragment_loyalty_social_sign_on);
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static FragmentLoyaltySocialSignOnBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoyaltySocialSignOnBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object component) {
        return (FragmentLoyaltySocialSignOnBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_loyalty_social_sign_on, viewGroup, attachToParent, component);
    }

    @Deprecated
    public static FragmentLoyaltySocialSignOnBinding inflate(final LayoutInflater layoutInflater, final Object component) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return (FragmentLoyaltySocialSignOnBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_loyalty_social_sign_on, null, false, component);
    }

    public static FragmentLoyaltySocialSignOnBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoyaltySocialSignOnBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public SocialSignOnViewController getController() {
        return this.mController;
    }

    /**
     * The implementation stores the controller, marks it dirty and requests a rebind.
     */
    public abstract void setController(final SocialSignOnViewController controller);
}
