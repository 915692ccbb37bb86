/*
 * Backs the navigation drawer: it builds the list of menu sections from app and loyalty settings,
 * tracks which section is selected, and exposes the signed-in member's summary, barcode and login
 * state as observable fields for data binding. A selection arrives either from the navigation
 * controller's current-section stream or from a drawer tap through selectItemFromDrawer, which may
 * cancel the current order first. Each non-null emission from the loyalty repository calls
 * refresh, which rebuilds the member fields and adds or drops the wallet entry. Both subscriptions
 * sit in one CompositeDisposable that onCleared disposes.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.google.common.base.Strings
import com.google.inject.Inject
import com.google.zxing.BarcodeFormat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.text.DecimalFormat

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController.Type
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository

import nz.co.garlerex.android.movie.abc.feature.BaseViewModel

class MenuDrawerViewModelImpl
@Inject
constructor(
    val navigationController: INavigationController,
    val loyaltyService: LoyaltyService,
    val orderStateService: IOrderStateService,
    val strings: StringResources
) : BaseViewModel(), MenuDrawerViewModel {

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var loyaltySettings: LoyaltySettings

    override val menuItems: ObservableArrayList<Type> = ObservableArrayList()

    override val selectedItem = ObservableField<Type>()

    override val membershipSummary = ObservableField<MembershipSummary>()

    // Starts as the current member's card number, or null when no member is signed in.
    override val barcode = ObservableField<String>(loyaltyService.currentLoyaltyMember?.cardNumber)

    override var loyaltyEnabled = ObservableBoolean(false)

    // This starting value ignores whether loyalty is enabled; init overwrites it once the settings
    // have been injected.
    override val loggedIn = ObservableBoolean(loyaltyService.isMemberLoggedIn())

    override var selectionFromDrawer: Boolean = false

    override lateinit var format: BarcodeFormat

    val disposable = CompositeDisposable()

    val MAXIMUM_NAME_LENGTH = 22

    val MAXIMUM_POINTS_LENGTH = 9

    init {

        // Field injection must run before the lines below read the lateinit settings, or those
        // reads would throw UninitializedPropertyAccessException.
        Injection.getInjector().injectMembers(this)

        loyaltyEnabled.set(loyaltySettings.loyaltyEnabled)

        loggedIn.set(loyaltyEnabled.get() && loyaltyService.isMemberLoggedIn())

        // The order of the adds sets the drawer order: HOME if shown, MOVIES, CINEMAS, FOOD if
        // enabled, PURCHASES, MESSAGES if allowed, then WALLET.
        if (!appSettings.hideHomeButton()) {
            menuItems.add(Type.HOME)
        }

        menuItems.add(Type.MOVIES)
        menuItems.add(Type.CINEMAS)

        if (appSettings.foodAndDrinkMode !== FoodAndDrinkMode.FOODANDDRINKDISABLED) {
            menuItems.add(Type.FOOD)
        }

        menuItems.add(Type.PURCHASES)

        if (loyaltyEnabled.get() && !appSettings.loyaltyHideMessages) {
            menuItems.add(Type.MESSAGES)
        }

        // The wallet entry needs both the card wallet setting and a signed-in member;
        // updateMenuEntries applies the same rule again after each refresh.
        if (loyaltySettings.cardWalletEnabled && loggedIn.get()) {
            menuItems.add(Type.WALLET)
        }

        disposable.add(navigationController.currentSectionObservable.subscribe(
                Consumer<Type> { type ->
                    selectionFromDrawer = false
                    selectItem(type)
                }
        ))

        format = appSettings.loyaltyBarcodeFormat

        disposable.add(loyaltyRepository.loyaltyDataObservable.subscribe(Consumer {
            // Errors go to an empty consumer, so an error ends this subscription without reaching
            // RxJava's global error handler.
            data -> if (data != null) refresh()
        }, Consumer { throwable -> }))
    }

    override fun selectItem(type: Type) {
        // ObservableField.set does not notify when the value is unchanged, so reselecting the same
        // section calls notifyChange to make observers react again.
        if(selectedItem.get() === type) {
            selectedItem.notifyChange()
        } else if(type != Type.FEEDBACK && type != Type.BARCODE) {
            selectedItem.set(type)
        } else {
            // Feedback and barcode are shown directly instead of becoming the selected section
            goToSelectedItem(type)
        }
    }

    override fun selectItemFromDrawer(typeToSelect: Type) {
        selectionFromDrawer = true
        // The order is cancelled only when moving to a different section that becomes the
        // selection; reselecting the current section or opening barcode or feedback keeps it.
        if (selectedItem.get() !== typeToSelect && typeToSelect != Type.BARCODE && typeToSelect != Type.FEEDBACK) {
            orderStateService.resetAndCancelOrder()
        }
        selectItem(typeToSelect)
    }

    override fun goToSelectedItem() {
        selectedItem.get()?.let { goToSelectedItem(it) }
    }

    override fun onCleared() {
        disposable.dispose()
    }

    private fun buildMembershipSummary(): MembershipSummary {
        val loyaltyMember = loyaltyService.currentLoyaltyMember

        if(loyaltyMember != null) {
            // For example, 1234.5 formats as "1,234.50" and stays that way, while 1234 gives
            // "1,234.00", which becomes "1,234".
            var accountPoints = DecimalFormat("#,###.00").
                    format(loyaltyService.getLoyaltyBalance(null)).replace(".00", "")

            // For example, 12345678.9 gives "12,345,678.90", which is 13 characters, so the
            // decimal part is dropped and "12,345,678" remains.
            if (accountPoints.length > MAXIMUM_POINTS_LENGTH) {
                accountPoints = accountPoints.split(".")[0]
            }

            // A zero balance formats as ".00", which the replace above turns into an empty string,
            // so it is shown as "0".
            if (Strings.isNullOrEmpty(accountPoints)) {
                accountPoints = "0"
            }

            val fullName = ((loyaltyService.currentLoyaltyMember?.firstName ?: "") + " " + (loyaltyService.currentLoyaltyMember?.lastName ?: "")).trim()
            val firstName = loyaltyService.currentLoyaltyMember?.firstName ?: ""
            val perferredName = loyaltyService.currentLoyaltyMember?.preferredName ?: ""
            val email = loyaltyService.currentLoyaltyMember?.email ?: ""

            // A full name longer than 22 characters falls back to the first name alone.
            val cumulative = if (fullName.length > MAXIMUM_NAME_LENGTH) firstName else fullName
            // The email is shown only when there is no preferred name.
            val perferred = if (!Strings.isNullOrEmpty(perferredName)) perferredName else email

            return MembershipSummary(cumulative, "$accountPoints ${strings.getString(R.string.loyalty_login_points)}", perferred)
        }

        // With no member signed in, every part of the summary is empty.
        return MembershipSummary("", "" , "")
    }

    fun refresh() {
        membershipSummary.set(buildMembershipSummary())
        barcode.set(loyaltyService.currentLoyaltyMember?.cardNumber)
        // loggedIn must be updated before updateMenuEntries reads it.
        loggedIn.set(loyaltyEnabled.get() && loyaltyService.isMemberLoggedIn())
        updateMenuEntries()
    }

    override val isBarcodeAvailable: Boolean
        get() = !Strings.isNullOrEmpty(barcode.get())

    private fun updateMenuEntries() {
        if (loyaltySettings.cardWalletEnabled && loggedIn.get()) {
            if (!menuItems.contains(Type.WALLET)) {
                menuItems.add(Type.WALLET)
            }
        } else {
            if (menuItems.contains(Type.WALLET)) {
                menuItems.remove(Type.WALLET)
            }
        }
    }

    private fun goToSelectedItem(type: Type) {
        when (type) {
            Type.HOME -> navigationController.showHome()
            Type.MOVIES -> navigationController.showMovieList()
            Type.CINEMAS -> navigationController.showCinemaList()
            Type.FOOD -> navigationController.showFoodWizard()
            Type.PURCHASES -> navigationController.showPurchases()
            Type.MESSAGES -> navigationController.showLoyaltyMessagesTopLevel()
            Type.BARCODE -> {
                val loyaltyMember = loyaltyService.currentLoyaltyMember
                val cardNumber = loyaltyMember?.cardNumber

                // The card number may be null when no member is signed in.
                navigationController.showMemberBarcode(cardNumber, loyaltySettings.loyaltyBarcodeFormat)
            }
            Type.LOGIN -> navigationController.showLoginTopLevel()
            Type.LOYALTY -> navigationController.showLoyaltyMember()
            Type.FEEDBACK -> navigationController.showFeedback()
            Type.WALLET -> navigationController.showCardWallet()
        }
    }
}
