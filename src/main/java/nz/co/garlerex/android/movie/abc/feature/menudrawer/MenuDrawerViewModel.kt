package nz.co.garlerex.android.movie.abc.feature.menudrawer

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.application.INavigationController

import unnamed.PCa
import unnamed.rg
import unnamed.ug

interface MenuDrawerViewModel {

    var format: PCa

    /**
     * This order is the drawer's row order; the adapter rebuilds whenever it changes.
     */
    val menuItems: ug<INavigationController.Type>

    var selectionFromDrawer: Boolean
    /**
     * Null highlights no row in the drawer.
     */
    val selectedItem: rg<INavigationController.Type>

    val barcode: rg<String>

    var loyaltyEnabled: ObservableBoolean

    val loggedIn: ObservableBoolean

    val membershipSummary: rg<MembershipSummary>

    fun selectItemFromDrawer(item: INavigationController.Type)
    fun selectItem(item: INavigationController.Type)

    fun goToSelectedItem()

    val isBarcodeAvailable: Boolean
}
