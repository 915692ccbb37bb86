/*
 * Static holder for an injected error presenter; mErrorPresenter stays null until an injector
 * fills INSTANCE's members.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import com.google.inject.Inject;

public class ErrorPresenterProvider {
    public static final ErrorPresenterProvider INSTANCE = new ErrorPresenterProvider();

    @Inject
    public IErrorPresenter mErrorPresenter;

    public IErrorPresenter getErrorPresenter() {
        return mErrorPresenter;
    }
}
