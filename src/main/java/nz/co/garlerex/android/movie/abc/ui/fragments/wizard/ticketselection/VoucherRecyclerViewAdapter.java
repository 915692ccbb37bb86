/*
 * Lists the vouchers in the current order as rows that show a barcode and a formatted price, each
 * with a remove control. The list is rebuilt from the order state's selected tickets. It keeps the
 * order tickets whose type is in the voucher category, or whose type is a package holding a
 * redemption ticket type offered for the session. A remove tap on a row goes to the entry view
 * model. addVoucher, removeVoucher, setVoucherList and reloadVoucherList change the held list and
 * redraw every row. Price labels add any booking fee override from the ticket's tracker to the
 * ticket price.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel;

import androidx.databinding.DataBindingUtil;
import unnamed.OrderTicket;
import unnamed.PackageTicket;
import unnamed.TicketCategory;

public class VoucherRecyclerViewAdapter extends RecyclerView.Adapter<VoucherRecyclerViewAdapter.VoucherItemViewHolder> {

    /**
     * Receives remove requests from row taps; this adapter's own list is not changed by that call.
     */
    public final TicketVoucherEntryViewModel ticketVoucherEntryVM;
    /**
     * Source of the selected tickets, the session used to look up ticket types and the cinema id
     * used when formatting prices.
     */
    public final OrderState orderState;
    public final TicketData ticketData;
    /**
     * Mutable list edited in place by addVoucher and removeVoucher; getItemCount treats null as
     * empty.
     */
    public List<OrderTicket> voucherList;
    /**
     * Guards the lazy creation of currencyDisplayFormatting so that only one formatter is ever
     * created.
     */
    public final Object currencyFormatterLock = new Object();
    public CurrencyDisplayFormatting currencyDisplayFormatting;

    public VoucherRecyclerViewAdapter(TicketVoucherEntryViewModel ticketVoucherEntryVM,
                                      OrderState orderState,
                                      TicketData ticketData) {
        this.ticketVoucherEntryVM = ticketVoucherEntryVM;
        this.orderState = orderState;
        this.ticketData = ticketData;
        // Builds the initial rows at construction, so the order state must already hold selected
        // tickets here.
        setVoucherList(getVouchersFromOrderState(this.orderState));
    }

    private String formatTicketPrice(int priceCents) {
        // A zero total gives an empty label rather than a formatted zero amount.
        if (priceCents == 0) {
            return "";
        } else {
            return getCurrencyDisplayFormatter().formatCurrency(orderState.getCinemaId().getValue(), priceCents);
        }
    }

    private CurrencyDisplayFormatting getCurrencyDisplayFormatter() {
        synchronized (currencyFormatterLock) {
            if (currencyDisplayFormatting == null) {
                currencyDisplayFormatting = new CurrencyDisplayFormatting("");
            }
            return currencyDisplayFormatting;
        }
    }

    /**
     * Gathers the type codes of the session's redemption ticket types first, then walks every
     * ticket tracker. A tracker qualifies if its type is in the voucher category, or if it is a
     * non-redemption package whose contents include one of those codes. For example, a package
     * holding a ticket with code RDM counts when the session lists RDM as a redemption type. Every
     * order ticket of a qualifying tracker is copied into a new list.
     */
    private List<OrderTicket> getVouchersFromOrderState(OrderState orderState) {
        List<SessionTicketType> sessionTicketTypes;
        try {
            sessionTicketTypes = ticketData.getTicketsForSession(orderState.getIndexingSessionId().getValue());
        } catch (NoDataAvailableException e) {
            // With no session data, the redemption code set stays empty, so only voucher-category
            // trackers can qualify.
            sessionTicketTypes = new ArrayList<>();
        }


        final List<OrderTicket> list = new ArrayList<>();
        final Collection<SelectedTickets.TicketTracker> ts = orderState.getSelectedTickets().getValue().getSelectedTickets().values();

        Set<String> redemptionTicketTypeCodes = new HashSet<>();
        for (SessionTicketType ticketType : sessionTicketTypes) {
            if (ticketType.IsRedemptionTicket && ticketType.TicketTypeCode != null) {
                redemptionTicketTypeCodes.add(ticketType.TicketTypeCode);
            }
        }

        for (SelectedTickets.TicketTracker t : ts) {

            boolean isPackageContainsRedemptionTickets = false;

            // Redemption types skip the package scan; they are kept only when their own category
            // is the voucher category.
            if (!t.getType().IsRedemptionTicket) {
                if (t.getType().IsPackageTicket && t.getType().PackageContent != null && t.getType().PackageContent.getTickets() != null) {
                    for (PackageTicket ticket : t.getType().PackageContent.getTickets()) {
                        if (redemptionTicketTypeCodes.contains(ticket.getTicketTypeCode())) {
                            isPackageContainsRedemptionTickets = true;
                            break;
                        }
                    }
                }
            }

            if (t.getType().getTicketCategory() == TicketCategory.VOUCHER || isPackageContainsRedemptionTickets) {
                for (OrderTicket vouche : t.getTickets()) {
                    list.add(vouche);
                }
            }
        }

        return list;
    }

    public void addVoucher(OrderTicket ticket) {
        // Adds to the list currently held, which must not be null.
        voucherList.add(ticket);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (voucherList == null || voucherList.isEmpty()) {
            return 0;
        } else {
            return voucherList.size();
        }
    }

    public List<OrderTicket> getVoucherList() {
        return voucherList;
    }

    public void reloadVoucherList() {
        setVoucherList(getVouchersFromOrderState(orderState));
    }

    public void removeVoucher(OrderTicket ticket) {
        // Removes only the first element equal to the given ticket.
        voucherList.remove(ticket);
        notifyDataSetChanged();
    }

    public void setVoucherList(List<OrderTicket> voucherList) {
        this.voucherList = voucherList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VoucherItemViewHolder holder, int position) {
        holder.bind(voucherList.get(position));
    }

    @Override
    public VoucherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        ListTicketThirdPartyItemBinding binding = (ListTicketThirdPartyItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_ticket_third_party_item,
                parent,
                false);
        return new VoucherItemViewHolder(binding);
    }

    /**
     * Each holder registers itself as the binding's remove handler, so a tap on a row's remove
     * control reaches remove().
     */
    public class VoucherItemViewHolder extends RecyclerView.ViewHolder implements IOnTicketRemoveTap {

        public final ListTicketThirdPartyItemBinding binding;

        public VoucherItemViewHolder(ListTicketThirdPartyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.setOnTicketRemoveTap(this);
        }

        public void bind(OrderTicket ticket) {
            // The tracker is found by the ticket's type code; a missing tracker adds no fee.
            SelectedTickets.TicketTracker ticketTracker = orderState.getSelectedTickets().getValue().getTicketTracker(ticket.TicketTypeCode);
            Integer feeOverride = ticketTracker == null ? 0 : ticketTracker.getType().bookingFeeOverridePriceCents;
            // For example, 1500 cents plus a 200 cent override gives a label for 1700 cents.
            String priceLabel = formatTicketPrice(ticket.PriceCents + feeOverride);
            ThirdPartyTicketModel model = new ThirdPartyTicketModel(ticket.Barcode, priceLabel, ticket);
            binding.setModel(model);
            // Applies the new model right away, so a recycled row does not briefly show the
            // previous ticket.
            binding.executePendingBindings();
        }

        @Override
        public void remove(ThirdPartyTicketModel ticket) {
            ticketVoucherEntryVM.requestRemoveVoucher(ticket.getTicket());
            // Redraws every row after the request.
            notifyDataSetChanged();
        }
    }
}
