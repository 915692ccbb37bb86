/*
 * Holds the loaded list of wallet cards. A null list means nothing is loaded, so hasData returns
 * false and getData throws NoDataAvailableException.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.WalletCard;

public class CardWalletData implements VistaData<List<WalletCard>> {

    public List<WalletCard> mData = null;

    @Override
    public boolean hasData() {
        return mData != null;
    }

    @Override
    public List<WalletCard> getData() throws NoDataAvailableException {
        if (mData == null) {
            throw new NoDataAvailableException();
        }
        return mData;
    }

    @Override
    public void setData(List<WalletCard> data) {
        // Passing null returns the holder to the not-loaded state.
        mData = data;
    }
}
