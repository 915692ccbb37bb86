package unnamed;

/**
 * What the user may pick on the seat plan: special and companion seats, and on a sofa whether
 * every seat must be taken together (MustFillSofa) and whether a sofa with a seat already sold
 * may be picked (AllowSelectedSofa).
 */
public class SeatLayoutSettings {
    public boolean CanPurchaseSpecialSeats;
    public boolean CanPurchaseCompanionSeats;
    public boolean MustFillSofa;
    public boolean AllowSelectedSofa;
}
