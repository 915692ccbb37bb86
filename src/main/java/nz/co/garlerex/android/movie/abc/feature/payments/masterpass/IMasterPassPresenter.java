/*
 * Presenter contract: set a view, load wallet cards, start payment from a fragment, and feed
 * activity results and resumes back in.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface IMasterPassPresenter {
    void setupCards();
    void startPayment(Fragment fragment);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onResume();
    void setView(IMasterPassView view);
}
