/*
 * Converts order items into wallet LineItems and totals them as decimal strings. Prices go from
 * whole cents to micros (millionths of a unit) and then to a two-decimal string, the form these
 * LineItem prices take. Every line is tagged USD. The cart total adds each line's total price, or
 * unit price times quantity when a line has no total.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import com.google.android.gms.wallet.LineItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.models.OrderItem;

public class AndroidPayWalletUtil {
    /**
     * One currency unit in micros; dividing a micros amount by this gives units.
     */
    public static final BigDecimal MICROS = new BigDecimal(1000000);
    public static final String ANDROID_PAY_CURRENCY_CODE_USD = "USD";

    public static List<LineItem> buildLineItems(List<OrderItem> items){
        final List<LineItem> lineItems = new ArrayList<>();

        for (OrderItem item : items) {
            // Example: 1250 cents becomes 12,500,000 micros, then "12.50".
            String priceInDollars = toDollars(toMicros(item.priceInCents));
            LineItem lineItem = LineItem.newBuilder()
                    .setCurrencyCode(ANDROID_PAY_CURRENCY_CODE_USD)
                    .setDescription(item.name)
                    .setQuantity(String.valueOf(item.quantity))
                    .setRole(LineItem.Role.REGULAR)
                    .setUnitPrice(priceInDollars)
                    .setTotalPrice(priceInDollars)
                    .build();

            lineItems.add(lineItem);
        }
        return lineItems;
    }

    public static String calculateCartTotal(List<LineItem> lineItems){
        BigDecimal cartTotal = BigDecimal.ZERO;

        for (LineItem lineItem : lineItems) {
            cartTotal = calculateCartTotal(cartTotal, lineItem);
        }

        return formatCartTotal(cartTotal);
    }

    public static String formatCartTotal(BigDecimal cartTotal) {
        int scale = 2;
        // Half-even rounding, so 10.125 becomes "10.12" and 10.135 becomes "10.14".
        RoundingMode roundingMode = RoundingMode.HALF_EVEN;

        return cartTotal.setScale(scale, roundingMode).toString();
    }

    public static String toDollars(long micros) {
        int scale = 2;
        RoundingMode roundingMode = RoundingMode.HALF_EVEN;

        // Dividing by a power of ten always terminates, so divide needs no MathContext; setScale
        // then pads to two places, so 500000 micros gives 0.5 and then "0.50".
        return new BigDecimal(micros).divide(MICROS).setScale(scale, roundingMode).toString();
    }

    public static BigDecimal calculateCartTotal(BigDecimal cartTotal, LineItem lineItem) {
        BigDecimal totalPrice;

        // Lines without a total fall back to unit price times quantity, so unit "2.50" with
        // quantity "3" adds 7.50. Lines from buildLineItems always have a total set.
        if(lineItem.getTotalPrice() == null){
            totalPrice = new BigDecimal(lineItem.getUnitPrice())
                    .multiply(new BigDecimal(lineItem.getQuantity()));
        } else {
            totalPrice = new BigDecimal(lineItem.getTotalPrice());
        }
        return cartTotal.add(totalPrice);
    }

    public static long toMicros(long cents) {
        // 10,000 micros per cent, because a unit is both 100 cents and 1,000,000 micros.
        return cents * 10_000L;
    }

}
