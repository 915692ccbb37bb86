/*
 * Holds one delivery-mode option row for data binding: its fixed mode type, title and description,
 * plus observable visibility, selectability, description-visibility and selection flags. The row
 * does not decide its own selection. onSelected only passes the row's mode type to the
 * ConcessionDeliveryModeSelectionEvent handler given at construction, and any response is left to
 * that handler.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.feature.BaseViewModel;

public class DeliveryModeSelectionItemViewModel extends BaseViewModel {

    public final int concessionDeliveryModeType;
    public final String mainTitle;
    public final String description;

    /**
     * Rows start visible with the description shown; selected starts false, which is the default
     * of ObservableBoolean, and selectable comes from the constructor.
     */
    public final ObservableBoolean visible = new ObservableBoolean(true);
    public final ObservableBoolean selectable = new ObservableBoolean();

    public final ObservableBoolean descriptionVisible = new ObservableBoolean(true);
    public final ObservableBoolean selected = new ObservableBoolean();

    /**
     * Not final, so the handler can be replaced after construction; onSelected uses whichever
     * handler is set at the time of the call.
     */
    public ConcessionDeliveryModeSelectionEvent concessionDeliveryModeSelectionEvent;

    public DeliveryModeSelectionItemViewModel(int concessionDeliveryModeType, String mainTitle, String description, boolean selectable, ConcessionDeliveryModeSelectionEvent concessionDeliveryModeSelectionEvent) {
        this.concessionDeliveryModeType = concessionDeliveryModeType;
        this.mainTitle = mainTitle;
        this.description = description;
        this.selectable.set(selectable);

        this.concessionDeliveryModeSelectionEvent = concessionDeliveryModeSelectionEvent;
    }

    public int getConcessionDeliveryModeType() {
        return concessionDeliveryModeType;
    }

    public String getDescription() {
        return description;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setVisibility(boolean visibility) {
        visible.set(visibility);
    }

    /**
     * These accessors return the observable objects rather than their values, so bound views
     * follow later calls to the matching setters.
     */
    public ObservableBoolean getVisible() {
        return visible;
    }

    public ObservableBoolean isDescriptionVisible() {
        return descriptionVisible;
    }

    public void setDescriptionVisible(boolean visibility) {
        this.descriptionVisible.set(visibility);
    }

    public ObservableBoolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean value) {
        selectable.set(value);
    }

    public ObservableBoolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected.set(value);
    }

    public void onSelected() {
        // Sends only the mode type, so the handler tells rows apart by concessionDeliveryModeType.
        concessionDeliveryModeSelectionEvent.onRadioButtonClick(this.concessionDeliveryModeType);
    }
}
