/*
 * Declares the state a drawer screen binds to: menu types, current selection, barcode, loyalty and
 * login flags and membership summary. It also declares selection and navigation actions.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.application.INavigationController

import com.google.zxing.BarcodeFormat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList

interface MenuDrawerViewModel {

    var format: BarcodeFormat

    val menuItems: ObservableList<INavigationController.Type>

    var selectionFromDrawer: Boolean
    val selectedItem: ObservableField<INavigationController.Type>

    val barcode: ObservableField<String>

    var loyaltyEnabled: ObservableBoolean

    val loggedIn: ObservableBoolean

    val membershipSummary: ObservableField<MembershipSummary>

    /**
     * Row clicks in the adapter call this method.
     */
    fun selectItemFromDrawer(item: INavigationController.Type)
    fun selectItem(item: INavigationController.Type)

    fun goToSelectedItem()

    val isBarcodeAvailable: Boolean
}
