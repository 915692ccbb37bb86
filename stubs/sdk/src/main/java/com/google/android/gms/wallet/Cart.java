// Stand-in for Google Pay's wallet Cart (play-services-wallet, not served): a plain value built by its builder.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's Cart, this one offers no getters, so built values cannot be read back.
 */
public final class Cart {
    private String currencyCode;
    private String totalPrice;
    private List<LineItem> lineItems = new ArrayList<>();

    private Cart() {
    }

    public static Builder newBuilder() {
        return new Cart().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setCurrencyCode(String currencyCode) {
            Cart.this.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            Cart.this.totalPrice = totalPrice;
            return this;
        }

        public Builder setLineItems(List<LineItem> lineItems) {
            Cart.this.lineItems = new ArrayList<>(lineItems);
            return this;
        }

        public Cart build() {
            return Cart.this;
        }
    }
}
