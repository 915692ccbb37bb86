package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * Hears a tap on a ticket's remove button.
 */
public interface IOnTicketRemoveTap {
    void remove(ThirdPartyTicketModel ticket);
}
