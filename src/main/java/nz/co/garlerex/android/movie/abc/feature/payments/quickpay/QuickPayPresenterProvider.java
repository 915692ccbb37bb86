/*
 * Chooses which quick-pay presenter to hand out: the named MasterPass presenter when MasterPass
 * reports it is allowed, otherwise the named empty fallback.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.quickpay;

import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class QuickPayPresenterProvider implements Provider<IQuickPayPresenter> {

    public final IMasterPass masterPass;
    public final IQuickPayPresenter zeroPresenter;
    public final IQuickPayPresenter masterPassPresenter;

    @Inject
    public QuickPayPresenterProvider(IMasterPass masterPass,
                                     @Named("MasterPassQuickPayPresenter") IQuickPayPresenter masterPassPresenter,
                                     @Named(EmptyQuickPayPresenter.NAME) IQuickPayPresenter zeroPresenter) {
        this.masterPass = masterPass;
        this.masterPassPresenter = masterPassPresenter;
        this.zeroPresenter = zeroPresenter;
    }

    @Override
    public IQuickPayPresenter get() {
        // This is checked on every get() call, so the choice follows the current allowed state
        // rather than the state at construction; both presenters are injected up front either way.
        if (masterPass.isAllowed()) {
            return masterPassPresenter;
        }

        return zeroPresenter;
    }

}
