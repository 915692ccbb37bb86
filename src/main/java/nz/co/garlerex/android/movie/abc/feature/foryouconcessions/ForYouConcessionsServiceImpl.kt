package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession

import io.reactivex.Single
import unnamed.ConcessionItem

class ForYouConcessionsServiceImpl : ForYouConcessionsService {

    /*
        The "for you" list is built from a user's bookings:
            * Only bookings made at the given cinema are considered
            * Each booked concession is matched against the current menu

        Where the item is not on the menu, it is replaced by the menu item that lists it as an alternate item (where available)
        Menu items must offer all of the booked modifiers; the list is sorted by number of purchases, then by latest purchase
     */

    private data class FavouriteConcession(val concession: BookingConcession, var date: Long, var count: Int = 1)

    @Inject lateinit var bookingsRepository: nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
    @Inject lateinit var loyaltyService: nz.co.garlerex.android.movie.abc.appservice.LoyaltyService

    init {
        Injection.getInjector().injectMembers(this)
    }

    /**
     * Merges booked concessions that share a key into one entry. Count is the number of booked
     * lines with that key, and date is the latest booking time among them. The LinkedHashMap keeps
     * first-seen order.
     */
    private fun buildOrderedConcessionIdList(bookings: List<Booking>): List<FavouriteConcession> {

        val concessionMap = LinkedHashMap<String, FavouriteConcession>()

        for (booking in bookings) {
            for (concession in booking.concessions) {
                val key = uniqueKeyForConcession(concession)

                if (key.isNotEmpty()) {
                    if (concessionMap.containsKey(key)) {
                        val existing = concessionMap[key]!!
                        existing.count++
                        existing.date = maxOf(concessionMap[key]!!.date , booking.creationTime.millis)
                    } else {
                        // concession does not exist
                        concessionMap[key] = FavouriteConcession(concession, booking.creationTime.millis)
                    }
                }
            }
        }

        return concessionMap.values.toList()
    }

    /**
     * An exact menu match wins over an alternate. A favourite with neither is left out.
     */
    private fun createSortedList(aScenarioCinemaId: String, bookings: List<Booking>, scenarioConcessions: List<ConcessionItemWithQuantity>): List<ForYouConcessionItem> {

        val filteredBookings = bookings.filter { it.cinema.id == aScenarioCinemaId }
        val bookingsByDate = buildOrderedConcessionIdList(filteredBookings)

        val sortedList = mutableListOf<ForYouConcessionItem>()
        val alternates = mutableMapOf<String, ForYouConcessionItem>()

        bookingsByDate.forEach { bookingConcession ->
            val alternateKey = uniqueKeyForConcession(bookingConcession.concession)
            for (cinemaConcession in scenarioConcessions) {

                if (bookingConcession.concession.itemId == cinemaConcession.concessionItem.id) {
                    if (alternates.containsKey(alternateKey)) {
                        // The item itself is on the menu, so the alternate recorded for it is dropped
                        alternates.remove(alternateKey)
                    }

                    // if we are a menu item, ensure the modifiers are also valid
                    if (cinemaConcession.concessionItem !is ConcessionItem ||
                            hasAllModifiers(cinemaConcession.concessionItem, bookingConcession.concession)) {

                        // Strict matching
                        sortedList.add(ForYouConcessionItem(cinemaConcession.concessionItem,
                                quantity = 0,
                                bookingItem = bookingConcession.concession,
                                childId = null,
                                occurences = bookingConcession.count,
                                bookingTime = bookingConcession.date))
                    }

                    // Stops scanning the menu for this favourite once its own item is found, even
                    // when the modifiers fail and nothing is added.
                    break
                }

                // if we find an exact alternates item, create it.
                // this key is removed again if an exact match is found later
                if (cinemaConcession.concessionItem is ConcessionItem && !alternates.containsKey(alternateKey)) {
                    // Only the first menu item that lists it as an alternate is kept.
                    for (child in cinemaConcession.concessionItem.AlternateItems) {
                        if (child.id == bookingConcession.concession.itemId) {
                            alternates.put(alternateKey, ForYouConcessionItem(cinemaConcession.concessionItem, 0, bookingConcession.concession,
                                    childId = bookingConcession.concession.itemId,
                                    occurences = bookingConcession.count,
                                    bookingTime = bookingConcession.date))
                            break
                        }
                    }
                }
            }
        }

        // Alternates are appended after the exact matches. The sort below decides their final
        // position.
        if (alternates.isNotEmpty()) {
            alternates.values.forEach {
                sortedList.add(it)
            }
        }

        // Ties on count fall back to the most recent booking, then to description from A to Z. At
        // most five items are returned.
        return sortedList
                .sortedWith(compareByDescending<ForYouConcessionItem>{ it.occurences }
                        .thenByDescending { it.bookingTime }
                        .thenBy { it.purchasableItem.description  })
                .take(5)
    }

    /**
     * Booked modifiers are compared by Id only, so quantities are ignored. A booking with no
     * modifiers always passes, and null modifier groups count as empty.
     */
    private fun hasAllModifiers(item: ConcessionItem, bookingConcessionItem: BookingConcession): Boolean {
        //first make list of all modifiers in this item
        val scenarioItemModifiers = item.ModifierGroups.flatMap { it?.Modifiers?.toList() ?: emptyList() }.map { it.Id }
        val bookingItemModifiers = bookingConcessionItem.modifiers.map { it.Id }

        // if the scenario item does not contain all of the booking item's modifiers
        if (!scenarioItemModifiers.containsAll(bookingItemModifiers)) {
            return false
        }

        return true
    }

    override fun getForYouConcessions(cinemaId: String, cinemaConcessions: List<ConcessionItemWithQuantity>): Single<List<ForYouConcessionItem>> {

        return Single.fromCallable { createSortedList(cinemaId, bookingsRepository.getBookingsFromStorage(loyaltyService.currentLoyaltyMemberId), cinemaConcessions) }
    }

    /**
     * The key is the item id plus each modifier as Id@Quantity, in booked order. For example, item
     * A with modifier M at quantity 2 gives "A,M@2", and item A with no modifiers gives "A,".
     * Modifiers with a null Id are left out, and the same modifiers in a different order give a
     * different key.
     */
    private fun uniqueKeyForConcession(concession: BookingConcession): String {
        val key = mutableListOf<String>()

        key.add(concession.itemId)
        key.add(concession.modifiers.filter { it.Id != null }.map { "${it.Id}@${it.Quantity}" }.joinToString(separator = ","))
        return key.joinToString(separator = ",")
    }
}
