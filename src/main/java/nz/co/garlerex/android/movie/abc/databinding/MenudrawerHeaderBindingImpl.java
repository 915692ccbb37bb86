/*
 * Binds the menu drawer header to a MenuDrawerViewModel, covering the member barcode, the
 * membership texts, the visibility of two rows that depend on login and loyalty state, and five
 * click handlers that route to drawer items. State is kept in mDirtyFlags. Bits 0 to 3 mark
 * changes of four observables read from the model, bit 4 marks a model swap, and bit 5 marks a
 * full invalidate. executeBindings takes and clears the flags under the lock, then recomputes only
 * the expressions whose masks overlap them. updateRegistration subscribes to each observable, so
 * later changes come back through onFieldChange and set the matching bit. Clicks reach
 * _internalCallbackOnClick with a source id and call selectItemFromDrawer on the model current at
 * click time.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView;

import com.google.zxing.BarcodeFormat;

public class MenudrawerHeaderBindingImpl extends MenudrawerHeaderBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The separator and caret have ids but no expressions, so they take the last slots, 9 and
        // 10, after the bound views at 0 to 8.
        sViewsWithIds.put(R.id.v_menudrawer_topseparator, 9);
        sViewsWithIds.put(R.id.iv_menudrawer_header_caret, 10);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback112;
    @Nullable
    public final android.view.View.OnClickListener mCallback110;
    @Nullable
    public final android.view.View.OnClickListener mCallback113;
    @Nullable
    public final android.view.View.OnClickListener mCallback111;
    @Nullable
    public final android.view.View.OnClickListener mCallback109;

    public MenudrawerHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public MenudrawerHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, matching observable slots 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[9]
        );
        this.MenuItemMemberBarcode.setTag(null);
        this.MenuItemMemberClubLevel.setTag(null);
        this.MenuItemMemberName.setTag(null);
        this.MenuItemMemberPoints.setTag(null);
        this.flMeneudrawerHeader.setTag(null);
        this.llMenudrawerHeaderMemberpage.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMenudrawerLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback112 = new OnClickListener(this, 4);
        mCallback110 = new OnClickListener(this, 2);
        mCallback113 = new OnClickListener(this, 5);
        mCallback111 = new OnClickListener(this, 3);
        mCallback109 = new OnClickListener(this, 1);
        // Sets flag 0x20, which overlaps every mask in executeBindings, so the first pass computes
        // every view and attaches the listeners even before a model is set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of the masks 0x31, 0x32, 0x30, 0x3c, 0x38 and 0x20, so a full
            // invalidate recomputes all values and reattaches all five listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setMenuDrawerViewModel((nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuDrawerViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel) {
        this.mMenuDrawerViewModel = menuDrawerViewModel;
        synchronized (this) {
            // 0x10 is part of every expression mask but not the listener-only mask 0x20, so
            // swapping models refreshes all values without reattaching listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is barcode, 1 is
        // membershipSummary, 2 is loyaltyEnabled and 3 is loggedIn. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMenuDrawerViewModelBarcode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeMenuDrawerViewModelMembershipSummary((androidx.databinding.ObservableField<nz.co.garlerex.android.movie.abc.feature.menudrawer.MembershipSummary>) object, fieldId);
            case 2:
                return onChangeMenuDrawerViewModelLoyaltyEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeMenuDrawerViewModelLoggedIn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuDrawerViewModelBarcode(androidx.databinding.ObservableField<java.lang.String> MenuDrawerViewModelBarcode, int fieldId) {
        // Only fieldId 0, the whole-value change an observable field reports when set, marks the
        // binding dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuDrawerViewModelMembershipSummary(androidx.databinding.ObservableField<nz.co.garlerex.android.movie.abc.feature.menudrawer.MembershipSummary> MenuDrawerViewModelMembershipSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuDrawerViewModelLoyaltyEnabled(androidx.databinding.ObservableBoolean MenuDrawerViewModelLoyaltyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuDrawerViewModelLoggedIn(androidx.databinding.ObservableBoolean MenuDrawerViewModelLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        BarcodeFormat menuDrawerViewModelFormat = null;
        java.lang.String membershipSummaryMembershipLevel = null;
        java.lang.String membershipSummaryLoyaltyPoints = null;
        java.lang.String membershipSummaryMemberName = null;
        boolean menuDrawerViewModelLoggedInGet = false;
        int menuDrawerViewModelLoggedInViewVISIBLEViewGONE = 0;
        nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel = mMenuDrawerViewModel;
        androidx.databinding.ObservableField<java.lang.String> menuDrawerViewModelBarcode = null;
        java.lang.String menuDrawerViewModelBarcodeGet = null;
        androidx.databinding.ObservableBoolean menuDrawerViewModelLoggedIn = null;
        int menuDrawerViewModelBarcodeAvailableViewVISIBLEViewGONE = 0;
        boolean menuDrawerViewModelBarcodeAvailable = false;
        boolean menuDrawerViewModelLoyaltyEnabledGet = false;
        boolean menuDrawerViewModelLoggedInBooleanTrueMenuDrawerViewModelLoyaltyEnabled = false;
        int menuDrawerViewModelLoggedInBooleanTrueMenuDrawerViewModelLoyaltyEnabledViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean menuDrawerViewModelLoyaltyEnabled = null;
        androidx.databinding.ObservableField<nz.co.garlerex.android.movie.abc.feature.menudrawer.MembershipSummary> menuDrawerViewModelMembershipSummary = null;
        nz.co.garlerex.android.movie.abc.feature.menudrawer.MembershipSummary membershipSummary = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3f covers flags 0 to 5; the higher bits are only added during this pass.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Barcode text and format are recomputed on flag 0 (barcode changed), 4 (new model) or
            // 5 (invalidate). The format is a plain getter, so it refreshes only with those.
            if ((dirtyFlags & 0x31L) != 0) {

                if (menuDrawerViewModel != null) {
                    // read menuDrawerViewModel.barcode
                    menuDrawerViewModelBarcode = menuDrawerViewModel.getBarcode();
                    // read menuDrawerViewModel.format
                    menuDrawerViewModelFormat = menuDrawerViewModel.getFormat();
                }
                // Registering slot 0 with the current observable, or with null when there is no
                // model, moves the subscription so the old model's barcode no longer marks this
                // binding dirty.
                updateRegistration(0, menuDrawerViewModelBarcode);


                if (menuDrawerViewModelBarcode != null) {
                    // read menuDrawerViewModel.barcode.get()
                    menuDrawerViewModelBarcodeGet = menuDrawerViewModelBarcode.get();
                }
            }
            // Runs on flag 1, 4 or 5. A null summary leaves all three strings null, and they are
            // then set as the texts.
            if ((dirtyFlags & 0x32L) != 0) {

                if (menuDrawerViewModel != null) {
                    // read menuDrawerViewModel.membershipSummary
                    menuDrawerViewModelMembershipSummary = menuDrawerViewModel.getMembershipSummary();
                }
                updateRegistration(1, menuDrawerViewModelMembershipSummary);


                if (menuDrawerViewModelMembershipSummary != null) {
                    // read menuDrawerViewModel.membershipSummary.get()
                    membershipSummary = menuDrawerViewModelMembershipSummary.get();
                }


                if (membershipSummary != null) {
                    // read menuDrawerViewModel.membershipSummary.membershipLevel
                    membershipSummaryMembershipLevel = membershipSummary.getMembershipLevel();
                    // read menuDrawerViewModel.membershipSummary.loyaltyPoints
                    membershipSummaryLoyaltyPoints = membershipSummary.getLoyaltyPoints();
                    // read menuDrawerViewModel.membershipSummary.memberName
                    membershipSummaryMemberName = membershipSummary.getMemberName();
                }
            }
            // barcodeAvailable is read through a plain getter, not an observable, so it refreshes
            // only on a model swap or a full invalidate.
            if ((dirtyFlags & 0x30L) != 0) {

                if (menuDrawerViewModel != null) {
                    // read menuDrawerViewModel.barcodeAvailable
                    menuDrawerViewModelBarcodeAvailable = menuDrawerViewModel.isBarcodeAvailable();
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (menuDrawerViewModelBarcodeAvailable) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read menuDrawerViewModel.barcodeAvailable ? View.VISIBLE : View.GONE
                menuDrawerViewModelBarcodeAvailableViewVISIBLEViewGONE = menuDrawerViewModelBarcodeAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x3c covers flags 2 to 5 because loggedIn feeds two expressions. The member row
            // depends on loggedIn alone (mask 0x38), while the loyalty row combines loggedIn with
            // loyaltyEnabled (mask 0x3c).
            if ((dirtyFlags & 0x3cL) != 0) {

                if (menuDrawerViewModel != null) {
                    // read menuDrawerViewModel.loggedIn
                    menuDrawerViewModelLoggedIn = menuDrawerViewModel.getLoggedIn();
                }
                // Slot 3 is registered here; slot 2, loyaltyEnabled, is registered below only when
                // it is read.
                updateRegistration(3, menuDrawerViewModelLoggedIn);


                if (menuDrawerViewModelLoggedIn != null) {
                    // read menuDrawerViewModel.loggedIn.get()
                    menuDrawerViewModelLoggedInGet = menuDrawerViewModelLoggedIn.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (menuDrawerViewModelLoggedInGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x3cL) != 0) {
                    // 0x1000 is set only when logged out, and that bit alone gates reading
                    // loyaltyEnabled below.
                    if (menuDrawerViewModelLoggedInGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                if ((dirtyFlags & 0x38L) != 0) {
                    // read menuDrawerViewModel.loggedIn.get() ? View.VISIBLE : View.GONE
                    menuDrawerViewModelLoggedInViewVISIBLEViewGONE = (menuDrawerViewModelLoggedInGet) ? (0) : (8);
                }
            }
        }
        // Logged in, the combined expression is true no matter what loyaltyEnabled holds, so the
        // value is neither read nor registered then.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (menuDrawerViewModel != null) {
                // read menuDrawerViewModel.loyaltyEnabled
                menuDrawerViewModelLoyaltyEnabled = menuDrawerViewModel.getLoyaltyEnabled();
            }
            updateRegistration(2, menuDrawerViewModelLoyaltyEnabled);


            if (menuDrawerViewModelLoyaltyEnabled != null) {
                // read menuDrawerViewModel.loyaltyEnabled.get()
                menuDrawerViewModelLoyaltyEnabledGet = menuDrawerViewModelLoyaltyEnabled.get();
            }
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // read menuDrawerViewModel.loggedIn.get() ? true : !menuDrawerViewModel.loyaltyEnabled.get()
            menuDrawerViewModelLoggedInBooleanTrueMenuDrawerViewModelLoyaltyEnabled = ((menuDrawerViewModelLoggedInGet) ? (true) : (!menuDrawerViewModelLoyaltyEnabledGet));
            if ((dirtyFlags & 0x3cL) != 0) {
                if (menuDrawerViewModelLoggedInBooleanTrueMenuDrawerViewModelLoyaltyEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            // read (menuDrawerViewModel.loggedIn.get() ? true : !menuDrawerViewModel.loyaltyEnabled.get()) ? View.GONE : View.VISIBLE
            menuDrawerViewModelLoggedInBooleanTrueMenuDrawerViewModelLoyaltyEnabledViewGONEViewVISIBLE = (menuDrawerViewModelLoggedInBooleanTrueMenuDrawerViewModelLoyaltyEnabled) ? (8) : (0);
        }
        // Listeners are attached only on a full invalidate; they read the model at click time, so
        // model swaps do not need to reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.MenuItemMemberBarcode.setOnClickListener(mCallback110);
            this.MenuItemMemberClubLevel.setOnClickListener(mCallback113);
            this.MenuItemMemberName.setOnClickListener(mCallback111);
            this.llMenudrawerHeaderMemberpage.setOnClickListener(mCallback112);
            this.tvMenudrawerLogin.setOnClickListener(mCallback109);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.MenuItemMemberBarcode.setVisibility(menuDrawerViewModelBarcodeAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Passes the barcode text, the width, barcode height and QR height dimensions, and the
            // format, both of which are null when no model is set.
            BarcodeImageView.setBarcode(this.MenuItemMemberBarcode, menuDrawerViewModelBarcodeGet, MenuItemMemberBarcode.getResources().getDimension(R.dimen.booking_detail_menudrawer_barcode_width), MenuItemMemberBarcode.getResources().getDimension(R.dimen.booking_detail_menudrawer_barcode_height), MenuItemMemberBarcode.getResources().getDimension(R.dimen.booking_detail_menudrawer_qrcode_height), menuDrawerViewModelFormat);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.MenuItemMemberClubLevel, membershipSummaryMembershipLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.MenuItemMemberName, membershipSummaryMemberName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.MenuItemMemberPoints, membershipSummaryLoyaltyPoints);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // The first row is visible only when logged out with loyalty enabled.
            this.mboundView1.setVisibility(menuDrawerViewModelLoggedInBooleanTrueMenuDrawerViewModelLoyaltyEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The second row is visible only when logged in.
            this.mboundView3.setVisibility(menuDrawerViewModelLoggedInViewVISIBLEViewGONE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // menuDrawerViewModel
        nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel = mMenuDrawerViewModel;
        // menuDrawerViewModel != null
        boolean menuDrawerViewModelJavaLangObjectNull = false;


        // Ids 3, 4 and 5 (name, member page, club level) all open LOYALTY, 2 opens BARCODE and 1
        // opens LOGIN. No call is made while the model is null.
        switch (sourceId) {
            case 4: {

                menuDrawerViewModelJavaLangObjectNull = (menuDrawerViewModel) != (null);
                if (menuDrawerViewModelJavaLangObjectNull) {

                    menuDrawerViewModel.selectItemFromDrawer(nz.co.garlerex.android.movie.abc.feature.application.INavigationController.Type.LOYALTY
                    );
                }
                break;
            }
            case 2: {

                menuDrawerViewModelJavaLangObjectNull = (menuDrawerViewModel) != (null);
                if (menuDrawerViewModelJavaLangObjectNull) {

                    menuDrawerViewModel.selectItemFromDrawer(nz.co.garlerex.android.movie.abc.feature.application.INavigationController.Type.BARCODE
                    );
                }
                break;
            }
            case 5: {

                menuDrawerViewModelJavaLangObjectNull = (menuDrawerViewModel) != (null);
                if (menuDrawerViewModelJavaLangObjectNull) {

                    menuDrawerViewModel.selectItemFromDrawer(nz.co.garlerex.android.movie.abc.feature.application.INavigationController.Type.LOYALTY
                    );
                }
                break;
            }
            case 3: {

                menuDrawerViewModelJavaLangObjectNull = (menuDrawerViewModel) != (null);
                if (menuDrawerViewModelJavaLangObjectNull) {

                    menuDrawerViewModel.selectItemFromDrawer(nz.co.garlerex.android.movie.abc.feature.application.INavigationController.Type.LOYALTY
                    );
                }
                break;
            }
            case 1: {

                menuDrawerViewModelJavaLangObjectNull = (menuDrawerViewModel) != (null);
                if (menuDrawerViewModelJavaLangObjectNull) {

                    menuDrawerViewModel.selectItemFromDrawer(nz.co.garlerex.android.movie.abc.feature.application.INavigationController.Type.LOGIN
                    );
                }
                break;
            }
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuDrawerViewModel.barcode
        flag 1 (0x2L): menuDrawerViewModel.membershipSummary
        flag 2 (0x4L): menuDrawerViewModel.loyaltyEnabled
        flag 3 (0x8L): menuDrawerViewModel.loggedIn
        flag 4 (0x10L): menuDrawerViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): menuDrawerViewModel.barcodeAvailable ? View.VISIBLE : View.GONE
        flag 7 (0x80L): menuDrawerViewModel.barcodeAvailable ? View.VISIBLE : View.GONE
        flag 8 (0x100L): menuDrawerViewModel.loggedIn.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): menuDrawerViewModel.loggedIn.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): (menuDrawerViewModel.loggedIn.get() ? true : !menuDrawerViewModel.loyaltyEnabled.get()) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): (menuDrawerViewModel.loggedIn.get() ? true : !menuDrawerViewModel.loyaltyEnabled.get()) ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): menuDrawerViewModel.loggedIn.get() ? true : !menuDrawerViewModel.loyaltyEnabled.get()
        flag 13 (0x2000L): menuDrawerViewModel.loggedIn.get() ? true : !menuDrawerViewModel.loyaltyEnabled.get()
    flag mapping end*/
}
