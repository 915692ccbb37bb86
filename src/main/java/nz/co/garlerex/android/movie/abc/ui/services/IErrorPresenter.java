/*
 * Contract for showing errors as short or long toasts, from text or string ids, or as a dialog
 * that can return to the default page.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

public interface IErrorPresenter {
    void showError(CharSequence errorMessage);

    void showErrorDialog(CharSequence errorMessage, boolean goBackToDefaultPage);

    void showErrorLong(CharSequence errorMessage);

    void showError(int errMsgId);

    void showErrorLong(int errMsgId);

    void showError(int errMsgId, Object... formatArgs);
}
