/*
 * Keeps a single-choice list of option items whose only selection state is the list's own
 * selection field. Each item is an inner-class instance that reads that field, and getIsSelected
 * compares by identity. Every change to the selection is followed by a BR.isSelected notification
 * on each item, so bound views recheck. onSelect on an item that is not selectable leaves the
 * selection as it was.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import androidx.databinding.ObservableArrayList;
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel;

public class SelectionItemListViewModel {

    public final ObservableArrayList<SelectionItemViewModel> items = new ObservableArrayList<>();
    public final ObservableField<SelectionItemViewModel> selection = new ObservableField<>(null, true);

    public void addItem(int id, String title, String description, String information, boolean selected, boolean selectable) {
        // An item built with selected true selects itself inside its constructor, before it is
        // added to items, so the notification loop for that change does not reach the new item.
        this.items.add(new SelectionItemViewModel(id, title, description, information, selected, selectable));
    }

    private void onItemSelected(SelectionItemViewModel item) {
        if (item != null) {
            boolean itemSelectable = item.isSelectable.get();
            // Non-selectable items are ignored; selecting the item that is already selected sets
            // it again and repeats the notifications.
            if (itemSelectable) {
                this.selection.set(item);
                this.updateItemsOfSelectionChange();
            }
        }
    }

    public void clearSelection() {
        // Clears the selection regardless of which items are selectable.
        this.selection.set(null);
        this.updateItemsOfSelectionChange();
    }

    private void updateItemsOfSelectionChange() {
        for (SelectionItemViewModel selectionItemViewModel : this.items) {
            // Each item is notified even when its own state did not change, because an item cannot
            // tell whether it was the one previously selected.
            selectionItemViewModel.notifyPropertyChanged(BR.isSelected);
        }
    }

    public class SelectionItemViewModel extends BaseViewModel {

        public final int id;

        public final ObservableField<String> title;
        public final ObservableField<String> description;
        public final ObservableField<String> information;

        public final ObservableBoolean isSelectable;

        public SelectionItemViewModel(int id, String title, String description, String information, boolean selected, boolean selectable) {
            this.id = id;

            this.title = new ObservableField<>(title);
            this.description = new ObservableField<>(description);
            this.information = new ObservableField<>(information);

            this.isSelectable = new ObservableBoolean(selectable);

            // When selectable is false, this call has no effect even if selected is true.
            if (selected) {
                this.onSelect();
            }
        }

        public int getId() {
            return id;
        }

        public int getIndex() {
            // Uses indexOf, so the result is -1 while the item is not yet in the list, as during
            // its own constructor.
            return SelectionItemListViewModel.this.items.indexOf(this);
        }

        public boolean getIsSelected() {
            // Compares by identity, so only the exact stored instance counts as selected, not
            // another item with the same id.
            return SelectionItemListViewModel.this.selection.get() != null &&
                    this == SelectionItemListViewModel.this.selection.get();
        }

        public void onSelect() {
            SelectionItemListViewModel.this.onItemSelected(this);
        }
    }
}
