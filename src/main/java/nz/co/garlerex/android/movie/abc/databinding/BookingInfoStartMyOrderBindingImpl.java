/*
 * Binds an IBookingInfoStartMyOrderViewModel to a card that holds a title, a message, hero text, a
 * start button, a close button and a progress bar. Each of the view model's eight observable
 * properties is registered under a local field id from 0 to 7. A change to one of them sets its
 * own bit in mDirtyFlags, while setViewModel and invalidateAll set higher bits that refresh every
 * property. executeBindings takes and clears those bits, re-reads only the properties whose bits
 * are set, and pushes the values into the views. Clicks on the two buttons come back through
 * _internalCallbackOnClick and are forwarded to the view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.IInfoPopoverViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingInfoStartMyOrderBindingImpl extends BookingInfoStartMyOrderBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no extra id-only views, so mapBindings collects only the views
     * tagged for binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final CardView mboundView0;
    public final ConstraintLayout mboundView1;
    public final ProgressBar mboundView6;
    /**
     * Both callbacks route clicks back into this binding with a source id: 2 for mCallback6 (the
     * close button) and 1 for mCallback5 (the start button).
     */
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback5;
    // 0x1-0x80: observable fields of the view model, 0x100: view model, 0x200: full rebind
    public long mDirtyFlags = -1L;

    public BookingInfoStartMyOrderBindingImpl(DataBindingComponent bindings, View root) {
        // The 8 here is the number of bound views, held in bindingData at indices 0 to 7.
        this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }

    public BookingInfoStartMyOrderBindingImpl(DataBindingComponent bindings, View root, Object[] bindingData ) {
        // This 8 is the local field count and matches the eight registration slots (0 to 7) used
        // by updateRegistration in executeBindings. Indices 5, 7, 3, 4 and 2 fill the base class's
        // button, close button, hero text, message and title fields.
        super(bindings, root, 8
            , (Button) bindingData[5]
            , (ImageButton) bindingData[7]
            , (TextView) bindingData[3]
            , (TextView) bindingData[4]
            , (TextView) bindingData[2]
            );
        mboundView0 = (CardView) bindingData[0];
        // Clearing the tag after lookup removes the binding marker that mapBindings used to find
        // each view.
        mboundView0.setTag(null);
        mboundView1 = (ConstraintLayout) bindingData[1];
        mboundView1.setTag(null);
        mboundView6 = (ProgressBar) bindingData[6];
        mboundView6.setTag(null);
        startMyOrderButton.setTag(null);
        startMyOrderCloseButton.setTag(null);
        startMyOrderHeroText.setTag(null);
        startMyOrderMessage.setTag(null);
        startMyOrderTitle.setTag(null);
        // Stores this binding on the root so later bind calls on the same view find it.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Schedules the first pass with the full-rebind bit, so the listeners and every value are
        // applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, because every mask tested in executeBindings includes
            // 0x200. A value of 0x200 alone therefore refreshes all views and also attaches the
            // click listeners.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still shows an out-of-date value.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 message, 1 visible, 2
        // buttonText, 3 activityInProgress, 4 title, 5 showButton, 6 contentVisible, 7 heroText. A
        // true result tells the base class that the binding is now dirty. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelActivityInProgress((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowButton((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelContentVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelHeroText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(IBookingInfoStartMyOrderViewModel viewModel) {
        // The field is written before the bit is set, so the next pass reads the new model. Bit
        // 0x100 is in every property mask but not in the listener-only 0x200 block, so listeners
        // are not reattached.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // 30 is the same variable id that setVariable accepts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report when
     * set, and any other id is ignored. Each handler below follows this pattern and differs only
     * in the bit it sets.
     */
    private boolean onChangeViewModelMessage(ObservableField<String> message, int localVersion) {
        if (localVersion == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableBoolean visible, int localVersion) {
        if (localVersion == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField<String> buttonText, int localVersion) {
        if (localVersion == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivityInProgress(ObservableBoolean activityInProgress, int localVersion) {
        if (localVersion == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> title, int localVersion) {
        if (localVersion == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowButton(ObservableBoolean showButton, int localVersion) {
        if (localVersion == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisible(ObservableBoolean contentVisible, int localVersion) {
        if (localVersion == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeroText(ObservableField<String> heroText, int localVersion) {
        if (localVersion == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean viewModelVisible = false;
        String buttonTextValue = null;
        ObservableBoolean viewModelShowButton = null;
        boolean viewModelIsShowButton = false;
        boolean viewModelMessageTextVisible = false;
        boolean viewModelIsActivityInProgress = false;
        boolean viewModelHeroTextVisible = false;
        ObservableField<String> viewModelMessage = null;
        String heroText = null;
        ObservableField<String> viewModelHeroText = null;
        ObservableField<String> viewModelTitle = null;
        String title = null;
        ObservableField<String> buttonText = null;
        boolean viewModelContentVisible = false;
        ObservableBoolean viewModelContentVisibility = null;
        ObservableBoolean viewModelActivityInProgress = null;
        boolean isButtonEnabled = false;
        String message = null;
        int secondaryAccentColor = 0;
        boolean titleTextVisible = false;
        ObservableBoolean viewModelVisibility = null;
        // The flags are snapshotted and cleared under the lock. A change that arrives while views
        // are being updated sets a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view model is read once into a local, so one pass never mixes two models if
        // setViewModel runs meanwhile.
        IBookingInfoStartMyOrderViewModel viewModel = this.mViewModel;

        // Mask 0x301 is the message bit 0x1 plus the view-model bit 0x100 and the full-rebind bit
        // 0x200. The other property blocks use the same scheme with their own low bit.
        if (( dirtyFlags & 0x301L ) != 0) {



                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                // This runs even when the view model is null. Passing null drops the old listener
                // for slot 0, and passing a new observable moves the listener to it.
                updateRegistration(0, viewModelMessage);


                // A null view model or null message leaves message null and hides the view. For
                // example, "" gives false and hides it, while "Book now" gives true and shows it.
                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    message = viewModelMessage.get();
                }


                // read !TextUtils.isEmpty(viewModel.message.get())
                viewModelMessageTextVisible = ((message) != null) ? !(TextUtils.isEmpty(message)) : false;
        }
        if (( dirtyFlags & 0x302L ) != 0) {



                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisibility = viewModel.getVisible();
                }
                updateRegistration(1, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.visible.get()
                    viewModelVisible = viewModelVisibility.get();
                }
        }
        if (( dirtyFlags & 0x304L ) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonText
                    buttonText = viewModel.getButtonText();
                }
                updateRegistration(2, buttonText);


                if (buttonText != null) {
                    // read viewModel.buttonText.get()
                    buttonTextValue = buttonText.get();
                }
        }
        // secondaryAccentColor is a plain int rather than an observable. It is refreshed only when
        // the view model is set or everything is invalidated, and it stays 0 with no view model.
        if (( dirtyFlags & 0x300L ) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondaryAccentColor
                    secondaryAccentColor = viewModel.getSecondaryAccentColor();
                }
        }



        if (( dirtyFlags & 0x308L ) != 0) {



                if (viewModel != null) {
                    // read viewModel.activityInProgress
                    viewModelActivityInProgress = viewModel.getActivityInProgress();
                }
                updateRegistration(3, viewModelActivityInProgress);


                // With no flag available the value stays false, so isButtonEnabled becomes true.
                // For example, if activityInProgress is true, isButtonEnabled is false.
                if (viewModelActivityInProgress != null) {
                    // read viewModel.activityInProgress.get()
                    viewModelIsActivityInProgress = viewModelActivityInProgress.get();
                }


                // read !viewModel.activityInProgress.get()
                isButtonEnabled = !viewModelIsActivityInProgress;
        }
        if (( dirtyFlags & 0x310L ) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(4, viewModelTitle);


                // The title follows the same empty-check rule as the message: null or "" hides the
                // title view.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    title = viewModelTitle.get();
                }


                // read !TextUtils.isEmpty(viewModel.title.get())
                titleTextVisible = ((title) != null) ? !(TextUtils.isEmpty(title)) : false;
        }
        if (( dirtyFlags & 0x320L ) != 0) {



                if (viewModel != null) {
                    // read viewModel.showButton
                    viewModelShowButton = viewModel.getShowButton();
                }
                updateRegistration(5, viewModelShowButton);


                // A missing showButton observable leaves viewModelIsShowButton false, which hides
                // the start button.
                if (viewModelShowButton != null) {
                    // read viewModel.showButton.get()
                    viewModelIsShowButton = viewModelShowButton.get();
                }
        }
        if (( dirtyFlags & 0x340L ) != 0) {



                if (viewModel != null) {
                    // read viewModel.contentVisible
                    viewModelContentVisibility = viewModel.getContentVisible();
                }
                updateRegistration(6, viewModelContentVisibility);


                // A missing contentVisible observable leaves the value false for the fade on the
                // inner layout.
                if (viewModelContentVisibility != null) {
                    // read viewModel.contentVisible.get()
                    viewModelContentVisible = viewModelContentVisibility.get();
                }
        }
        if (( dirtyFlags & 0x380L ) != 0) {



                if (viewModel != null) {
                    // read viewModel.heroText
                    viewModelHeroText = viewModel.getHeroText();
                }
                updateRegistration(7, viewModelHeroText);


                // Hero text also hides its view when it is null or empty.
                if (viewModelHeroText != null) {
                    // read viewModel.heroText.get()
                    heroText = viewModelHeroText.get();
                }


                // read !TextUtils.isEmpty(viewModel.heroText.get())
                viewModelHeroTextVisible = ((heroText) != null) ? !(TextUtils.isEmpty(heroText)) : false;
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // triggers. The card itself gets a null listener.
        if (( dirtyFlags & 0x200L ) != 0) {

            this.mboundView0.setOnClickListener(null);
            this.startMyOrderButton.setOnClickListener(mCallback5);
            this.startMyOrderCloseButton.setOnClickListener(mCallback6);
        }
        // The card's visibility is bound first, then Bindings.fadeView is given the same flag.
        if (( dirtyFlags & 0x302L ) != 0) {

            Bindings.bindVisibility(this.mboundView0, viewModelVisible);
            Bindings.fadeView(this.mboundView0, viewModelVisible, true);
        }
        if (( dirtyFlags & 0x340L ) != 0) {

            Bindings.fadeView(this.mboundView1, viewModelContentVisible, false);
        }
        // One flag drives three views. When activity is in progress the progress bar shows and
        // both buttons are disabled, and when it ends the bar hides and both buttons are enabled
        // again.
        if (( dirtyFlags & 0x308L ) != 0) {

            Bindings.bindVisibility(this.mboundView6, viewModelIsActivityInProgress);
            this.startMyOrderButton.setEnabled(isButtonEnabled);
            Bindings.setEnabled(this.startMyOrderCloseButton, isButtonEnabled);
        }
        // A new ColorDrawable is created on each view-model change. With a null view model the
        // color is 0, which is fully transparent.
        if (( dirtyFlags & 0x300L ) != 0) {

            ColorDrawable background = new ColorDrawable(secondaryAccentColor);
            int sdkVersion = Build.VERSION.SDK_INT;
            this.startMyOrderButton.setBackground(background);
        }
        if (( dirtyFlags & 0x304L ) != 0) {

            // A null buttonText observable or value passes null as the button text.
            TextViewBindingAdapter.setText(this.startMyOrderButton, buttonTextValue);
        }
        if (( dirtyFlags & 0x320L ) != 0) {

            Bindings.bindVisibility(this.startMyOrderButton, viewModelIsShowButton);
        }
        // Text is set before visibility, so a hidden hero view still holds the latest value.
        if (( dirtyFlags & 0x380L ) != 0) {

            TextViewBindingAdapter.setText(this.startMyOrderHeroText, heroText);
            Bindings.bindVisibility(this.startMyOrderHeroText, viewModelHeroTextVisible);
        }
        if (( dirtyFlags & 0x301L ) != 0) {

            TextViewBindingAdapter.setText(this.startMyOrderMessage, message);
            Bindings.bindVisibility(this.startMyOrderMessage, viewModelMessageTextVisible);
        }
        if (( dirtyFlags & 0x310L ) != 0) {

            TextViewBindingAdapter.setText(this.startMyOrderTitle, title);
            Bindings.bindVisibility(this.startMyOrderTitle, titleTextVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 30 belongs to this layout. Any other id returns false so the caller knows the
        // variable was not applied.
        if (30 == variableId) {
            setViewModel((IBookingInfoStartMyOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        IInfoPopoverViewModel viewModel = null;



        // Source id 1 (start button) calls action() and source id 2 (close button) calls
        // dismiss(). A null view model turns the click into a no-op. Because mViewModel is
        // assigned to an IInfoPopoverViewModel local, its type must be a subtype of that
        // interface.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.action();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismiss();
                }
                break;
            }
        }
    }
}
