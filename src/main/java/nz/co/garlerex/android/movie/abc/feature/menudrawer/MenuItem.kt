/*
 * Pairs a menu option with its title, icon and test-id resource integers.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import nz.co.garlerex.android.movie.abc.MenuOption

data class MenuItem (
   val option: MenuOption,
   val titleResId:Int,
   val iconResId:Int,
   val automatedTestId:Int
)
