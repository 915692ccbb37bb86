/*
 * Read-only seating-plan settings. They cover seat colours given as strings, which labels and
 * special seats are shown, purchase rules and warnings for special and companion seats, sofa
 * rules, automatic seat selection and gap validation.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface SeatingSettings {
    boolean getAllowUsedSofa();

    boolean getAreaNameEnabled();

    String getAvailableSeatColor();

    boolean getCanPurchaseCompanionSeatsWithoutSpecialSeat();

    boolean getCanPurchaseSpecialSeats();

    String getCompanionSeatPurchaseWarningTextOverride();

    CompanionSeatsOption getCompanionSeatsOption();

    boolean getMustFillSofa();

    String getOccupiedSeatColor();

    boolean getRowLabelsEnabled();

    boolean getSeatNumbersEnabled();

    String getSelectedSeatColor();

    boolean getShowCompanionSeatPurchaseWarning();

    boolean getShowHouseSeatsAsStairs();

    boolean getShowSpecialSeatPurchaseWarning();

    boolean getShowSpecialSeats();

    String getSpecialSeatPurchaseWarningTextOverride();

    String getUnavailableSeatColor();

    boolean isAutoSeatSelecton();

    /**
     * Unlike the other flags, this one is boxed and can return null, so unboxing it without a
     * check can throw.
     */
    Boolean isSeatingGapValidationDisabled();

    boolean isExcludeSeatingAreasWithoutTickets();
}
