/*
 * Builds AlertDialogs from an AlertIntent value holder and tracks them in three pieces of shared
 * state: a FIFO list of alerts waiting to be shown, the most recently built dialog, and a multimap
 * of open dialogs per bucket type. Every build and show overload fills in defaults and funnels
 * into buildAlertDialogFromIntent, which records the dialog before returning it. Dismissing a
 * bucketed dialog closes every other dialog of that type and clears the current dialog. After
 * that, resumeWaitingDialog can show the oldest queued alert.
 */
package nz.co.garlerex.android.movie.abc.alerts;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;

import androidx.appcompat.app.AlertDialog;
import com.google.common.collect.HashMultimap;
import timber.log.Timber;
import com.google.common.collect.Multimap;
import unnamed.NullSafeStringUtils;

public class AlertManagerImpl implements AlertManager {
	/**
	 * Holds alerts queued by cacheOrShowAlertDialog. New ones are appended and resumeWaitingDialog
	 * takes from index 0, so they come out oldest first.
	 */
	public List<AlertIntent> alertIntents = new ArrayList<>();

	/**
	 * Set to each dialog as it is built, even before it is shown, and cleared on dismissal. While
	 * it is non-null, cacheOrShowAlertDialog queues instead of showing.
	 */
	public DialogInterface showingDialog;

	/**
	 * Open dialogs grouped by bucket. HashMultimap keeps a set per key, so adding the same dialog
	 * twice stores it once. NO_BUCKET dialogs are never put here.
	 */
	public final Multimap<AlertType, DialogInterface> multimap = HashMultimap.create();

	/**
	 * Carries every argument of a dialog request, so the dialog can be built now or stored in
	 * alertIntents and built later with the same text, theme and callbacks.
	 */
	public class AlertIntent {
		public AlertType alertType;

		public int styleId;

		public String title;

		public String msg;

		public String positiveOkMessage;

		public DialogInterface.OnClickListener positiveTapCallback;

		public String neutralMessage;

		public DialogInterface.OnClickListener negativeTapCallback;

		public AlertIntent(AlertType alertType, int styleId, String title, String msg,
			String positiveOkMessage,
			DialogInterface.OnClickListener positiveTapCallback, String neutralMessage,
			DialogInterface.OnClickListener negativeTapCallback) {
			this.alertType = alertType;
			this.styleId = styleId;
			this.title = title;
			this.msg = msg;
			this.positiveOkMessage = positiveOkMessage;
			this.positiveTapCallback = positiveTapCallback;
			this.neutralMessage = neutralMessage;
			this.negativeTapCallback = negativeTapCallback;
		}

		public AlertType getAlertType() {
			return alertType;
		}

		public String getMsg() {
			return msg;
		}

		public DialogInterface.OnClickListener getNegativeTapCallback() {
			return negativeTapCallback;
		}

		public String getNeutralMessage() {
			return neutralMessage;
		}

		public String getPositiveOkMessage() {
			return positiveOkMessage;
		}

		public DialogInterface.OnClickListener getPositiveTapCallback() {
			return positiveTapCallback;
		}

		public int getStyleId() {
			return styleId;
		}

		public String getTitle() {
			return title;
		}
	}

	/**
	 * Localized label for the default single button used by the shorter overloads.
	 */
	@NonNull
	private String getOKMessage(@NonNull Context context) {
		return context.getString(R.string.OK);
	}

	@Override
	public AlertDialog buildAlertDialog(@NonNull Context context,
										int id
    )

    {
		// Expands to NO_BUCKET, the default theme, no title, the resource text as the message, and
		// a lone OK button with no listener. On AlertDialog such a button just closes the dialog.
		return buildAlertDialog(context, AlertType.NO_BUCKET, 0, null,
            context.getString(id),
            getOKMessage(context), null, null, null);
	}

	@Override
	public AlertDialog
        buildAlertDialog
        (
            @NonNull Context context,
            int title
            ,
            int msg

    )

    {
		return buildAlertDialog(context, AlertType.NO_BUCKET, 0, context.getString(title),
            context.getString(msg),
            getOKMessage(context), null, null, null);
	}

	@Override
	public AlertDialog
        buildAlertDialog
        (
            @NonNull
            Context context,
            AlertType alertType,
            int id, String title, String msg,
            String okMessage,
            DialogInterface.OnClickListener onClickListener,
			String neutralMessage,
			DialogInterface.OnClickListener negativeTapCallback) {

		// Only wraps the arguments. The dialog is returned unshown, but buildAlertDialogFromIntent
		// has already made it the showingDialog.
		AlertIntent alertIntent = new AlertIntent(alertType, id,
            title, msg, okMessage, onClickListener, neutralMessage, negativeTapCallback);

		return buildAlertDialogFromIntent(context, alertIntent);
	}

	@Override
	public AlertDialog
        buildAlertDialog
        (
            @NonNull
            Context context,
            AlertType alertType,
            int id, String title, String msg,
            DialogInterface.OnClickListener onClickListener) {
		return buildAlertDialog(context, alertType, id, title, msg,
            getOKMessage(context),
            onClickListener, null, null);
	}

	@Override
	public void cacheOrShowAlertDialog(@NonNull Context context, AlertType alertType, int id,
		String
			title
		,
		String
			msg
		,
		String
			okMessage,
		DialogInterface.OnClickListener onClickListener,
		String neutralMessage, DialogInterface.OnClickListener negativeTapCallback) {

		AlertIntent alertIntent = new AlertIntent(alertType, id, title, msg,
            okMessage, onClickListener,
            neutralMessage, negativeTapCallback);

		// While a dialog is recorded as showing, the request waits in the queue. Otherwise it is
		// built and shown at once, which also makes it the showingDialog.
		if (showingDialog != null) {
			alertIntents.add(alertIntent);
		} else {
			AlertDialog alertDialog = buildAlertDialogFromIntent(context, alertIntent);
			alertDialog.show();
		}
	}

	private AlertDialog buildAlertDialogFromIntent(@NonNull Context context,
                                                    final AlertIntent alertIntent) {
		AlertDialog.Builder builder;

		// A style id of 0 means no theme override, so the one-argument builder uses the context's
		// default dialog theme.
		if (alertIntent.getStyleId() != 0) {
			builder = new AlertDialog.Builder(context, alertIntent.getStyleId());
		} else {
			builder = new AlertDialog.Builder(context);
		}

		// Null or empty title, message and button labels are skipped. For example, a title-only
		// call with a null message gives a dialog with just a title and an OK button.
		if (!NullSafeStringUtils.isEmpty(alertIntent.getTitle())) {
			builder.setTitle(alertIntent.getTitle());
		}

		if (!NullSafeStringUtils.isEmpty(alertIntent.getMsg())) {
			builder.setMessage(alertIntent.getMsg());
		}

		if (!NullSafeStringUtils.isEmpty(alertIntent.getPositiveOkMessage())) {
			builder.setPositiveButton(alertIntent.getPositiveOkMessage(), alertIntent
					.getPositiveTapCallback());
		}

		// The neutral button, not a negative one, is the one that runs negativeTapCallback.
		if (!NullSafeStringUtils.isEmpty(alertIntent.getNeutralMessage())) {
			builder.setNeutralButton(alertIntent.getNeutralMessage(), alertIntent.getNegativeTapCallback());
		}

		// Back presses and taps outside cannot close the dialog, so without any button label it
		// can only be dismissed from code.
		builder.setCancelable(false);

		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// For a bucketed dialog, dismissing it dismisses the rest of its type and clears
				// showingDialog. A NO_BUCKET dismissal clears showingDialog if it is this dialog.
				if (alertIntent.getAlertType() != AlertType.NO_BUCKET) {
					// Removes this dialog first so the sweep below only dismisses the others of
					// its type.
					multimap.remove(alertIntent.getAlertType(), dialog);
					removeAllAlertDialogsOfType(alertIntent.getAlertType());
					showingDialog = null;
				} else if (showingDialog == dialog) {
					showingDialog = null;
				}
			}
		});

		AlertDialog create = builder.create();

		// Only bucketed dialogs are tracked, so removeAllAlertDialogsOfType can find and close
		// them later.
		if (alertIntent.getAlertType() != AlertType.NO_BUCKET) {
			multimap.put(alertIntent.getAlertType(), create);
		}

		// Assigned for every built dialog, bucketed or not, so the NO_BUCKET branch in onDismiss
		// can match it by identity.
		showingDialog = create;

		return create;
	}

	/**
	 * Dismisses and removes all tracked dialogs of the given type
	 */
	@Override
	public void removeAllAlertDialogsOfType(AlertType alertType) {
		Timber.d("Multimap.size(): %d", multimap.size());

		// NO_BUCKET dialogs are never in the multimap, so passing that type does nothing.
		if (alertType != AlertType.NO_BUCKET) {
			Collection<DialogInterface> dialogInterfaces =
				multimap.get(alertType);

			// multimap.get returns a live view, so iterator.remove deletes the entry from the
			// multimap itself.
			for (Iterator<DialogInterface> iterator =
				 dialogInterfaces.iterator(); iterator.hasNext(); ) {
				DialogInterface dialog = iterator.next();

				// Dismiss and remove are guarded separately, so a failure on one dialog is logged
				// and the loop still moves on to the next.
				try {
					dialog.dismiss();
				} catch (Exception e) {
					Timber.e(e, "");
				}

				try {
					iterator.remove();
				} catch (Exception e) {
					Timber.e(e, "");
				}
			}
		}
	}

	@Override
	public void resumeWaitingDialog(@NonNull Context context) {
		// Does nothing when the queue is empty or its head is null. The head is shown before it is
		// removed, so if building or showing throws, it stays queued.
		if (!alertIntents.isEmpty() && alertIntents.get(0) != null) {
			buildAlertDialogFromIntent(context, alertIntents.get(0)).show();

			alertIntents.remove(0);
		}
	}

	@Override
	public AlertDialog showAlertDialog(Context context, AlertType alertType, int id,
                                        String title,
                                        String msg, String positiveMessage,
                                        DialogInterface.OnClickListener onClickListener,
									   String neutralMessage,
									   DialogInterface.OnClickListener negativeTapCallback) {
		// Shows the dialog that buildAlertDialog built and recorded as showingDialog, then returns
		// it so the caller can dismiss it later.
		AlertDialog alertDialog =
			buildAlertDialog(context, alertType, id, title, msg, positiveMessage,
				onClickListener, neutralMessage, negativeTapCallback);

		alertDialog.show();

		return alertDialog;
	}

	@Override
	public AlertDialog showCustomMessageAndAction(Context context, String message,
                                                  String positiveMessage,
                                                  String neutralMessage,
                                                  DialogInterface.OnClickListener
                                                      positiveCallback,
                                                  DialogInterface.OnClickListener
                                                      negativeCallback) {
		// No title and the default theme; the message string is used as given.
		return showAlertDialog(context, AlertType.NO_BUCKET, 0,
				null, message, positiveMessage, positiveCallback,
				neutralMessage, negativeCallback);
	}

	@Override
    public AlertDialog showOKCancelWithMessageAndAction(Context context, int message,
                                                        int positiveMessage,
                                                        int neutralMessage,
                                                        DialogInterface.OnClickListener
                                                            positiveCallback,
                                                        DialogInterface.OnClickListener
                                                            negativeCallback) {

        // Resolves all three resource ids before delegating; the neutral label is paired with
        // negativeCallback.
        return
            showAlertDialog(context,
                AlertType.NO_BUCKET,
                0,
                null,
                context.getString(message)
                ,
                context
                    .getString
                        (positiveMessage),
                positiveCallback,
                context
                    .getString
                        (neutralMessage),
                negativeCallback);
    }

	@Override
	public AlertDialog
        showAlertDialog
        (
            @NonNull
            Context context,
            int msg

    )

    {
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, null,
            context.getString(msg),
            getOKMessage(context), null, null, null);
	}

	@Override
	public AlertDialog showAlertDialog(@NonNull Context context, int msg,
									   DialogInterface.OnClickListener onClickListener) {
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, null, context.getString(msg),
			getOKMessage(context), onClickListener, null, null);
	}

	@Override
	public AlertDialog showAlertDialog(@NonNull Context context,
									   String message,
									   DialogInterface.OnClickListener onClickListener) {
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, null, message,
			getOKMessage(context), onClickListener, null, null);		
	}


	@Override
	public AlertDialog showAlertDialog(@NonNull Context context, AlertType alertType, int resId) {
		// The resource becomes the title and the message is null, so the builder skips it. Unlike
		// the other short forms, this one lets the caller choose the bucket.
		return
            showAlertDialog
                (
            context,
            alertType,
            0,
            context.getString(resId),
            null,
            getOKMessage(context),
            null,
            null,
            null);
	}

	@Override
	public AlertDialog
        showAlertDialog
        (
            @NonNull
            Context context,
            int title
            ,
            int msg

    )

    {
		return showAlertDialog(context, AlertType.NO_BUCKET, 0,
            context.getString(title),
            context.getString(msg),
            getOKMessage(context), null, null, null);
	}

	@Override
	public AlertDialog showAlertDialog(@NonNull Context context, int titleRes, Integer msgOptionalRes,
									   DialogInterface.OnClickListener onClickListener) {
		// A null msgOptionalRes becomes an empty string, which the builder treats as no message.
		// For example, (R.string.x, null, cb) gives a titled dialog with only an OK button.
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, context.getString(titleRes),
			msgOptionalRes == null ? "" : context.getString(msgOptionalRes),
			getOKMessage(context), onClickListener, null, null);
	}
}
