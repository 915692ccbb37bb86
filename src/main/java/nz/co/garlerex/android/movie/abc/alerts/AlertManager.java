/*
 * Declares how screens build, show, queue and dismiss alert dialogs, with text given either as
 * strings or as string resource ids. In AlertManagerImpl the build methods return a dialog without
 * showing it, and the show methods show it and return it. Each alert carries an AlertType so
 * alerts in the same bucket can be dismissed together. cacheOrShowAlertDialog and
 * resumeWaitingDialog form a queue for alerts raised while another is open.
 */
package nz.co.garlerex.android.movie.abc.alerts;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

@SuppressWarnings("unused")
@Deprecated
public interface AlertManager {

    /**
     * The neutral button is paired with negativeTapCallback. In AlertManagerImpl, a styleId of 0
     * keeps the context's default dialog theme.
     */
    AlertDialog buildAlertDialog(Context context, AlertType alertType, int styleId, String title,
        String
            msg,
        String
            positiveOkMessage, DialogInterface.OnClickListener positiveTapCallback,
        String neutralMessage,
        DialogInterface.OnClickListener negativeTapCallback);

    /**
     * Uses the localized OK text as the only button, wired to positiveTapCallback.
     */
    AlertDialog buildAlertDialog(Context context,
        AlertType alertType,
        int styleId,
        String title,
        String
            msg

    ,
        DialogInterface.OnClickListener
            positiveTapCallback);

    /**
     * Same parameters as the single-id showAlertDialog below, but returns the dialog unshown.
     */
    AlertDialog buildAlertDialog(Context context,
        int msg

    );

    AlertDialog buildAlertDialog(Context context,
        int title
    ,
        int
            msg

    );

    /**
     * Queues the alert while another dialog is showing, otherwise shows it.
     */
    void cacheOrShowAlertDialog(Context context,
        AlertType alertType,
        int styleId,
        String
            title
        ,
        String
            msg
        ,
        String
            positiveOkMessage,
        DialogInterface.OnClickListener
            positiveTapCallback,
        String
            neutralMessage,
        DialogInterface
            .OnClickListener
            negativeTapCallback);

    /**
     * Dismisses alert dialogs from the bucket
     */
    void removeAllAlertDialogsOfType(AlertType alertType);

    /**
     * Shows the next queued alert, if any.
     */
    void resumeWaitingDialog(Context context);

    /**
     * Shows the alert dialog to user.
     */
    AlertDialog showAlertDialog(Context context, AlertType alertType, int styleId, String title,
        String msg,
        String positiveOkMessage, DialogInterface.OnClickListener positiveTapCallback,
        String neutralMessage,
        DialogInterface.OnClickListener negativeTapCallback
    );

    /**
     * Takes the message from a resource id and adds an OK button wired to positiveTapCallback.
     */
    AlertDialog showAlertDialog(Context context,
        int msg
    ,
        DialogInterface.OnClickListener
            positiveTapCallback);

    /**
     * msg is a boxed Integer so callers can pass null to leave the message out.
     */
    AlertDialog showAlertDialog(Context context,
        int title
    ,
        Integer
            msg
    ,
        DialogInterface.OnClickListener
            positiveTapCallback);

    AlertDialog showAlertDialog(Context context,
        String
            msg
    ,
        DialogInterface.OnClickListener
            positiveTapCallback);

    /**
     * The id is used as the title, not the message.
     */
    AlertDialog showAlertDialog(Context context,
        AlertType alertType,
        int
            title
    );


    AlertDialog showCustomMessageAndAction(Context context,
        String message
    ,
        final String
            positiveOkMessage,
        String
            neutralMessage,
        DialogInterface.OnClickListener
            positiveTapCallback,
        DialogInterface
            .OnClickListener
            negativeTapCallback);

    /**
     * All three texts are string resource ids; the neutral button gets negativeTapCallback.
     */
    AlertDialog showOKCancelWithMessageAndAction(Context context,
            int message
    ,
            int
                positiveOkMessage,
            int
                neutralMessage,
            DialogInterface.OnClickListener
                positiveTapCallback,
            DialogInterface
                .OnClickListener
                negativeTapCallback);

    AlertDialog showAlertDialog(Context context,
        int msg

    );

    AlertDialog showAlertDialog(Context context,
        int title
    ,
        int
            msg

    );

}
