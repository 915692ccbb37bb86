/*
 * Contract for one concession choice in an order: its quantity and recognition quantity, price,
 * retail and points cost, comment, delivery seats and deal data. Implementations turn themselves
 * into order line models for a default delivery option, save and restore their state through an
 * Android Bundle, clone themselves and merge in a compatible duplicate. Comparable gives
 * selections a natural order for sorting.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.os.Bundle;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal;

import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionOrderItem;
import unnamed.SelectedSeat;

public interface Selection extends Comparable<Selection> {

    Boolean applyDeal(SimpleConcessionDeal deal);

    Selection clone();

    List<ConcessionOrderItem> getAddToOrderModels(int defaultDeliveryOption);

    String getComment();

    Concession getConcession();

    UUID getId();

    int getCostInCents();

    void setDealDefinitionId(String definitionId);

    void setDealDescription(String dealDescription);

    void setDealPriceCents(Integer priceInCents);

    String getDealDefinitionId();

    String getDealDescription();

    Integer getDealPriceCents();

    @Deprecated
    List<DisplaySelection> getDisplaySelection();

    Set<SelectedSeat> getDeliverySeats();

    double getPointsCost();

    int getPriceInCents();

    int getQuantity();

    int getRecognitionQuantity();

    int getRetailCostInCents();

    int getRetailPriceInCents();

    String getSummary(String valueFormat, String itemSeparator);

    boolean hasDeal();

    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle outState);

    void setComment(String comment);

    void setDeliverySeats(Set<SelectedSeat> deliverySeats);

    void setQuantity(int quantity);

    void setRecognitionQuantity(int quantity);

    boolean tryMergeFrom(Selection other);
}
