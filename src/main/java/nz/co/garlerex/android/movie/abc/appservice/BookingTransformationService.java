/*
 * Reorders a flat booking list so that each tickets item is directly followed by the linked
 * concession items that point at its Vista booking id. When there are more than MAX_SHOW_ITEM
 * linked items, the overflow is folded into a single filler item. Items with no booking, including
 * earlier fillers, are dropped on input, and other items keep their first-seen order. Linked
 * concession items whose booking is not a tickets item in the same list are never added to the
 * result.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionFiller;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.comparators.BookingListItemSimpleDateComparator;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import javax.inject.Inject;

public class BookingTransformationService implements IBookingTransformationService {

    /**
     * The number of linked concession items shown inline under a tickets item before the rest move
     * into the filler.
     */
    public static final int MAX_SHOW_ITEM = 2;
    public final IBookingCollectionService bookingCollectionService;
    public final StringResources stringResources;

    @Inject
    public BookingTransformationService(IBookingCollectionService bookingCollectionService, StringResources stringResources) {
        this.bookingCollectionService = bookingCollectionService;
        this.stringResources = stringResources;
    }

    @Override
    public List<BookingListItem> rearrangeBookingsForLinkedConcessions(List<? extends BookingListItem> bookingItems) {
        Map<String, BookingListItem> existingBookingItems = new LinkedHashMap<>(); // items that are not linked concessions
        Map<String, List<BookingListLinkedConcessionsItem>> linkedItems = new LinkedHashMap<>();
        List<BookingListItem> newBookingItems = new ArrayList<>();

        // group linked concessions by the id of the booking they belong to
        for (BookingListItem bookingListItem: bookingItems) {

            // this filters out the filler itself
            // which avoids needing to deal with adding
            // filler back to list, as it would be
            // considered as independent otherwise
            if (bookingListItem.getBooking() == null) continue;

            if (bookingListItem instanceof BookingListLinkedConcessionsItem) {

                BookingListLinkedConcessionsItem concessionsItem = (BookingListLinkedConcessionsItem)bookingListItem;

                // the linked booking already has a list
                if (linkedItems.containsKey(concessionsItem.getLinkedBookingId())) {
                    linkedItems.get(concessionsItem.getLinkedBookingId()).add(concessionsItem);
                } else {
                    // create a new tickets linked items list

                    List<BookingListLinkedConcessionsItem> concessionsList = new ArrayList<>();
                    concessionsList.add(concessionsItem);
                    linkedItems.put(concessionsItem.getLinkedBookingId(), concessionsList);
                }
            } else {
                // Keyed by Vista booking id. A later item with the same id replaces the earlier
                // value but keeps the earlier position, because the map is a LinkedHashMap.
                existingBookingItems.put(bookingListItem.getBooking().vistaBookingId, bookingListItem);
            }
        }

        for (BookingListItem existingBookingItemsValue : existingBookingItems.values()) {
            BookingListItem bookingItem = existingBookingItemsValue;
            newBookingItems.add(bookingItem);
            if (!(bookingItem instanceof BookingListTicketsItem)) {
                continue;
            }

            BookingListTicketsItem bookingListTicketsItem = (BookingListTicketsItem) bookingItem;
            if (linkedItems.containsKey(bookingListTicketsItem.getBooking().vistaBookingId)) {

                List<BookingListLinkedConcessionsItem> listOfConcessionItems = linkedItems.get(bookingListTicketsItem.getBooking().vistaBookingId);
                // Sorted in place with the date comparator. The same list object is later handed
                // to the tickets item, so it sees this order too.
                Collections.sort(listOfConcessionItems, new BookingListItemSimpleDateComparator());

                // if we have at most the max number of items show all of them

                if (listOfConcessionItems.size() <= MAX_SHOW_ITEM) {
                    for (BookingListLinkedConcessionsItem item: listOfConcessionItems) {
                        if (bookingListTicketsItem.getBooking().vistaBookingId.equals(
                                item.getLinkedBookingId())) {
                            newBookingItems.add(item);
                        }
                    }
                } else {
                    // show the first items and put the rest into a filler
                    if (listOfConcessionItems.size() > 0 ) {
                        for (int i = 0; i < MAX_SHOW_ITEM; i++) {
                            newBookingItems.add(listOfConcessionItems.get(i));
                        }

                        List<BookingListItem> fillerList=new ArrayList<>();
                        for (int i=MAX_SHOW_ITEM;i<listOfConcessionItems.size();i++){
                            fillerList.add(listOfConcessionItems.get(i));
                        }
                        // The filler takes its booking from the second inline item (index 1), plus
                        // every item past MAX_SHOW_ITEM, and is tied back to its tickets item.
                        BookingListLinkedConcessionFiller linkedConcessionFiller = new BookingListLinkedConcessionFiller(listOfConcessionItems.get(1).getBooking(),bookingCollectionService,fillerList,stringResources);
                        linkedConcessionFiller.setTicketsItem(bookingListTicketsItem);
                        newBookingItems.add(linkedConcessionFiller);
                    }
                }

                // The tickets item receives the full sorted list, including the items held in the
                // filler, and each concession item gets a reference back to it.
                bookingListTicketsItem.setLinkedConcessionsItemList(listOfConcessionItems);
                // set the tickets item list for linked concession items
                for (BookingListLinkedConcessionsItem concessionsItem: listOfConcessionItems) {
                    concessionsItem.setTicketsItem(bookingListTicketsItem);
                }
                // Entries are removed once placed. Any entries left at the end belong to bookings
                // with no tickets item here and are discarded.
                linkedItems.remove(bookingListTicketsItem.getBooking().vistaBookingId);
            }
        }

        return newBookingItems;
    }

}
