/*
 * Keeps the partial payments applied to one order together with the order's total in cents and in
 * recognition points, so the unpaid cash balance can be worked out.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import java.util.ArrayList;

public class PartialPayments extends ArrayList<PartialPayment> {
    public final int mOrderTotalCents;
    public final double mOrderTotalRecognitionPoints;

    public PartialPayments(int orderTotalCents, double orderTotalRecognitionPoints) {
        mOrderTotalCents = orderTotalCents;
        mOrderTotalRecognitionPoints = orderTotalRecognitionPoints;
    }

    public int getBalanceCents() {
        // Example: a total of 2000 with payments of 500 and 700, where the 700 failed, gives 2000
        // - 500 = 1500; overpaying gives a negative balance.
        return mOrderTotalCents - getTotalCents();
    }

    public int getOrderTotalCents(){
        return mOrderTotalCents;
    }

    public double getOrderTotalRecognitionPoints(){
        return mOrderTotalRecognitionPoints;
    }

    public int getTotalCents(){
        int result = 0;
        for (PartialPayment p : this){
            if (!p.isFailed()) {
                result += p.getAmountInCents();
            }
        }

        return result;
    }
}
