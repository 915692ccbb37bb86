package nz.co.garlerex.android.movie.abc.utils

import unnamed.MemberBalance

object MemberBalanceUtils {

    /**
     * The balance marked as the member's default, or null when there is none.
     */
    @JvmStatic
    fun getDefaultMemberBalance(balances: List<MemberBalance>?): MemberBalance? =
            balances?.firstOrNull { it.isDefault }
}
