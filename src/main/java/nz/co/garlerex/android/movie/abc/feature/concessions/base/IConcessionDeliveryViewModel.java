package nz.co.garlerex.android.movie.abc.feature.concessions.base;

import nz.co.garlerex.android.movie.abc.feature.concessions.delivery.DeliverySeatsController;

/**
 * Delivery of concessions to the seat: whether it is offered, the seat picker, and the comment
 * for the order.
 */
public interface IConcessionDeliveryViewModel {
    boolean getDeliveryAvailable();

    DeliverySeatsController getDeliverySeatsController();

    String getComment();

    void setComment(String comment);
}
