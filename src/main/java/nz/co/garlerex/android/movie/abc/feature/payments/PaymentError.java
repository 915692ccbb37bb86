/*
 * Payment failure error that adds an optional payment-specific kind and a map of transientData to
 * the base ServiceError fields. Only the first constructor sets extendedType, and it fixes the
 * base type to BusinessError. The other two leave extendedType null, so readers must null-check
 * it.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

@Deprecated
public class PaymentError extends ServiceError {
    public enum Type {
        PaymentDeclined,
        OrderNotCompleted,
        BookingNotCreated
    }

    public final PaymentError.Type extendedType;
    public final Map<String, String> transientData;

    public PaymentError(PaymentError.Type type, String paymentServiceTransientMessage, Map<String, String> transientData) {
        super(ServiceError.Type.BusinessError, paymentServiceTransientMessage);
        extendedType = type;
        this.transientData = transientData;
    }

    public PaymentError(ServiceError.Type type, String paymentServiceTransientMessage, Map<String, String> transientData) {
        super(type, paymentServiceTransientMessage);
        extendedType = null;
        this.transientData = transientData;
    }

    public PaymentError(ResultCode resultCode, String paymentServiceTransientMessage, Map<String, String> transientData) {
        super(resultCode, paymentServiceTransientMessage);
        extendedType = null;
        this.transientData = transientData;
    }
}
