/*
 * Turns the view model's list of navigation types into rows for a drawer list. buildItemsList maps
 * each type to a MenuItem holding its option, title, icon and test id, and stores it in
 * menuItemsMap. getView, getItem and getItemId find a row's entry by looking up
 * menuItems[position] in that map. A change to the selection or to the list rebuilds the map and
 * refreshes the list. A row click passes its type back through selectItemFromDrawer.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout

import nz.co.garlerex.android.movie.abc.MenuOption
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ListMenuRowItemBinding
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.utils.onChanged
import nz.co.garlerex.android.movie.abc.utils.onListChanged

import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat

class MenuDrawerViewAdapter(var menuDrawerViewModel: MenuDrawerViewModel, val menuDrawer: DrawerLayout) : BaseAdapter() {

    /**
     * Keyed by type, so a type listed twice shares one MenuItem while still taking two rows,
     * because getCount uses the list size.
     */
    val menuItemsMap = mutableMapOf<INavigationController.Type, MenuItem>()

    /**
     * The map is built before any observer is attached, so getItem works on the first layout pass;
     * each later change rebuilds the whole map and then notifies the list.
     */
    init {
        buildItemsList()
        menuDrawerViewModel.selectedItem.onChanged {
            buildItemsList()
            notifyDataSetChanged()
        }
        menuDrawerViewModel.menuItems.onListChanged {
            buildItemsList()
            notifyDataSetChanged()
        }
    }

    private fun buildItemsList() {
        menuItemsMap.clear()
        menuDrawerViewModel.menuItems.forEach {
            menuItemsMap[it] = createItem(it)
        }
    }

    /**
     * The when covers every type without an else branch, so adding a Type value forces a new
     * mapping here.
     */
    private fun createItem(item: INavigationController.Type): MenuItem {
        return when (item) {
            INavigationController.Type.HOME -> MenuItem(MenuOption.Home, R.string.menu_heading_home, R.drawable.ic_menu_home, R.id.MenuItemsHome)
            INavigationController.Type.MOVIES -> MenuItem(MenuOption.Films, R.string.menu_heading_movies, R.drawable.ic_menu_film, R.id.MenuItemMovies)
            INavigationController.Type.CINEMAS -> MenuItem(MenuOption.Cinemas, R.string.menu_heading_cinemas, R.drawable.ic_menu_cinema, R.id.MenuItemCinemas)
            INavigationController.Type.FOOD -> MenuItem(MenuOption.FoodAndDrink, R.string.menu_heading_food_and_drink, R.drawable.concession_default_light, R.id.MenuItemFoodNDrink)
            INavigationController.Type.PURCHASES -> MenuItem(MenuOption.Purchases, R.string.menu_heading_purchases, R.drawable.ic_menu_purchases, R.id.MenuItemBookings)
            INavigationController.Type.MESSAGES -> MenuItem(MenuOption.LoyaltyMessages, R.string.menu_heading_messages, R.drawable.ic_menu_messages, R.id.MenuItemMessages)
            // The barcode entry carries no title or icon resource, only its test id.
            INavigationController.Type.BARCODE -> MenuItem(MenuOption.EmptyRow, 0, 0, R.id.MenuItemBarcode)
            INavigationController.Type.LOYALTY -> MenuItem(MenuOption.LoyaltyMember, R.string.menu_heading_loyalty, R.drawable.ic_menu_loyalty, R.id.MenuItemMemberSummary)
            INavigationController.Type.LOGIN -> MenuItem(MenuOption.Login, R.string.menu_heading_loyalty_login, R.drawable.ic_menu_loyalty, R.id.MenuItemLogin)
            INavigationController.Type.FEEDBACK -> MenuItem(MenuOption.Login, R.string.settings_leave_feedback_label, R.drawable.ic_menu_loyalty, R.id.MenuItemFeedback)
            INavigationController.Type.WALLET -> MenuItem(MenuOption.CardWallet, R.string.menu_heading_card_wallet, R.drawable.ic_menu_cardwallet, R.id.MenuItemCardWallet)
        }
    }

    override fun getCount(): Int {
        return menuDrawerViewModel.menuItems.size
    }

    /**
     * The id comes from the MenuItem's option value, so rows of the same option report the same
     * id.
     */
    override fun getItemId(position: Int): Long {
        return menuItemsMap[menuDrawerViewModel.menuItems[position]]!!.option.value.toLong()
    }

    /**
     * A recycled view must have been made by this method, since its binding is fetched and cast
     * with !!; every property set below is written again on each call so no state leaks between
     * reused rows.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val itemBinding = if (view == null) {
            ListMenuRowItemBinding.inflate(LayoutInflater.from(parent?.context))!!
        } else {
            val bound: ViewDataBinding? = DataBindingUtil.getBinding(view)
            bound!! as ListMenuRowItemBinding
        }
        val res = itemBinding.root.resources
        itemBinding.entryText = res.getString(getItem(position).titleResId)
        // Ordinals are never negative, so a null selection (falling back to -1) marks no row; for
        // example, with MOVIES selected only the MOVIES row matches.
        val selected = menuDrawerViewModel.menuItems[position].ordinal == (menuDrawerViewModel.selectedItem.get()?.ordinal ?: -1)
        itemBinding.listMenuRowItemTitle.isSelected = selected
        itemBinding.listMenuRowItemTitle.setTextColor(ContextCompat.getColor(
                itemBinding.root.context,
                getColorFromAttr(itemBinding.root, selected, R.attr.drawerTextColorSelected, R.attr.drawerTextColor)
        ))

        // The type is read from menuItems when the click happens, not captured when the row was
        // bound.
        itemBinding.root.setOnClickListener {
            menuDrawerViewModel.selectItemFromDrawer(menuDrawerViewModel.menuItems[position])
        }

        // Sets the view id from the entry's test id so that each row can be found by that id.
        menuItemsMap[menuDrawerViewModel.menuItems[position]]?.let {
            itemBinding.root.id = it.automatedTestId
        }

        return itemBinding.root
    }

    /**
     * Throws if the type at that position has no map entry, which the rebuild on every list change
     * is there to prevent.
     */
    override fun getItem(position: Int) = menuItemsMap[menuDrawerViewModel.menuItems[position]]!!

    override fun hasStableIds() = true

    companion object {
        /**
         * Resolves a theme attribute to a color resource id, not a color value; the caller passes
         * it to ContextCompat.getColor.
         */
        fun getColorFromAttr(view: View, selected: Boolean, selectedAttr: Int, defaultAttr: Int): Int {
            val attrId = if (selected) selectedAttr else defaultAttr
            val attrs = intArrayOf(attrId)

            val ta = view.context.obtainStyledAttributes(attrs)
            // If the attribute is missing or is not a resource reference, black is used.
            val resourceId = ta.getResourceId(0, android.R.color.black)
            // The TypedArray must be recycled once read, so its value is copied out before
            // returning.
            ta.recycle()

            return resourceId
        }
    }
}
