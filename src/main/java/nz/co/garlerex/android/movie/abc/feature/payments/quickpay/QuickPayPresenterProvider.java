package nz.co.garlerex.android.movie.abc.feature.payments.quickpay;

import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass;

import unnamed.Inject2;
import unnamed.Named2;
import javax.inject.Provider;

public class QuickPayPresenterProvider implements Provider<IQuickPayPresenter> {

    public final IMasterPass masterPass;
    public final IQuickPayPresenter zeroPresenter;
    public final IQuickPayPresenter masterPassPresenter;

    /**
     * Both presenters are injected by name; the empty presenter is the fallback.
     */
    @Inject2
    public QuickPayPresenterProvider(IMasterPass masterPass,
                                     @Named2("MasterPassQuickPayPresenter") IQuickPayPresenter masterPassPresenter,
                                     @Named2(EmptyQuickPayPresenter.NAME) IQuickPayPresenter zeroPresenter) {
        this.masterPass = masterPass;
        this.masterPassPresenter = masterPassPresenter;
        this.zeroPresenter = zeroPresenter;
    }

    @Override
    public IQuickPayPresenter get() {
        if (masterPass.isAllowed()) {
            return masterPassPresenter;
        }

        return zeroPresenter;
    }

}
