package nz.co.garlerex.android.movie.abc.feature.concessions

/**
 * A tab of concession items, each with the quantity already chosen.
 */
class ConcessionTabItem : TabItemBase<ConcessionItemWithQuantity>()
