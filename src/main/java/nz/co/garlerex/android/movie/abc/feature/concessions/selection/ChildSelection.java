/*
 * Stands for one alternate item picked under a ParentSelection and keeps no counts of its own.
 * Quantity, recognition quantity and delivery seats are read from and written to the parent, and
 * the quantities are keyed by this child's concession id, so all children of one parent share the
 * parent's bookkeeping.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import unnamed.AlternateItem;
import unnamed.SelectedSeat;

public class ChildSelection extends SelectionBase implements Cloneable
{
    public AlternateItem item;
    public final ParentSelection parentSelection;

    public ChildSelection(AlternateItem item, ParentSelection parentSelection)
    {
        super(item);
        this.item = item;
        this.parentSelection = parentSelection;
    }

    public ChildSelection(AlternateItem item, ParentSelection parentSelection, UUID id)
    {
        super(item);
        this.item = item;
        this.parentSelection = parentSelection;
        // Assigned after super(item), so the given id replaces whatever the base constructor left
        // in the inherited id field.
        this.id = id;
    }

    @Override
    public Set<SelectedSeat> getDeliverySeats() {
        return parentSelection.getDeliverySeats();
    }

    @Override
    @Deprecated
    public List<DisplaySelection> getDisplaySelection()
    {
        // Wraps a clone rather than this instance, in a fixed-size list with one element.
        return Arrays.asList(new DisplaySelection(clone()));
    }

    // Passthrough members from ParentSelection (they keep track of all the quantities for a particular parent - linked)
    @Override
    public int getQuantity()
    {
        // Two children whose concessions share an id would read and write the same count in the
        // parent.
        return parentSelection.getQuantity(getConcession().getId());
    }

    @Override
    public int getRecognitionQuantity() { return parentSelection.getRecognitionQuantity(getConcession().getId()); }

    @Override
    public void setQuantity(int quantity)
    {
        parentSelection.setQuantity(getConcession().getId(), quantity);
    }

    @Override
    public void setRecognitionQuantity(int quantity) { parentSelection.setRecognitionQuantity(getConcession().getId(), quantity); }
}
