// Stand-in for Google Pay's wallet LineItem (play-services-wallet, not served): a plain value built by its builder.
package com.google.android.gms.wallet;

public final class LineItem {

    /**
     * The library's Role also has TAX and SHIPPING; only REGULAR exists in this stub.
     */
    public static final class Role {
        public static final int REGULAR = 0;

        private Role() {
        }
    }

    private String currencyCode;
    private String description;
    private String quantity;
    private int role;
    private String unitPrice;
    private String totalPrice;

    private LineItem() {
    }

    public static Builder newBuilder() {
        return new LineItem().new Builder();
    }

    /**
     * Only these three getters exist here; the library also reads back description, role and
     * currency code.
     */
    public String getQuantity() {
        return quantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setCurrencyCode(String currencyCode) {
            LineItem.this.currencyCode = currencyCode;
            return this;
        }

        public Builder setDescription(String description) {
            LineItem.this.description = description;
            return this;
        }

        public Builder setQuantity(String quantity) {
            LineItem.this.quantity = quantity;
            return this;
        }

        public Builder setRole(int role) {
            LineItem.this.role = role;
            return this;
        }

        public Builder setUnitPrice(String unitPrice) {
            LineItem.this.unitPrice = unitPrice;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            LineItem.this.totalPrice = totalPrice;
            return this;
        }

        public LineItem build() {
            return LineItem.this;
        }
    }
}
