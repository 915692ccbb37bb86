/*
 * Holds one child item's selected quantity and the part of it covered by recognition, both
 * starting at 0; it is Serializable so ParentSelection can store its map of these in a Bundle.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.io.Serializable;

public final class QuantityHolder implements Cloneable, Serializable {

    public int quantity = 0;
    public int recognitionQuantity = 0;

    public int getQuantity() {
        return quantity;
    }

    public int getRecognitionQuantity() {
        return recognitionQuantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRecognitionQuantity(int quantity) {
        this.recognitionQuantity = quantity;
    }
}
