/*
 * Declares one operation, clearBasketPartial, for basket holders to implement.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

public interface IBasketManager {

    void clearBasketPartial();
}
