package nz.co.garlerex.android.movie.abc.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.joda.time.DateTime;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertType;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.ui.fragments.dialog.AlertDialogTimeoutFragment;

/**
 * Counts down to the order's timeout, which the order state keeps as a date. While it runs it
 * writes the time left into a text view; when it ends it tells its listener and shows the order
 * timeout dialog, whose button resets the order.
 */
public class OrderTimeout extends CountDownTimer {

    public static final String TAG_TIMEOUT_DIALOG = "OrderTimeoutDialog";
    public static final long TICK_MILLIS = 1000;

    public interface TimeoutListener {
        void onTimeout();
    }

    public final FragmentManager mFragmentManager;
    public final TextView mTimerText;
    public final Context mContext;
    public TimeoutListener mListener;
    public boolean mUseFormattedText = true;
    public boolean mAddCarriageReturn;

    public OrderTimeout(long millisInFuture, FragmentManager fragmentManager, TextView timerText, Context context) {
        super(millisInFuture, TICK_MILLIS);
        mFragmentManager = fragmentManager;
        mTimerText = timerText;
        mContext = context;
    }

    /**
     * Starts the countdown, first setting the order's timeout when it has none. Returns null when
     * the settings hide the order timer.
     */
    public static OrderTimeout startTimer(FragmentManager fragmentManager, OrderState orderState, PaymentSettings paymentSettings,
                                          TextView timerText, Context context, boolean isGuest) {
        resetTimeoutIfNull(orderState, paymentSettings);
        return resumeTimer(fragmentManager, orderState, paymentSettings, timerText, context, isGuest);
    }

    /**
     * Continues the countdown to the order's timeout. Returns null when the order has no timeout
     * or the settings hide the order timer.
     */
    public static OrderTimeout resumeTimer(FragmentManager fragmentManager, OrderState orderState, PaymentSettings paymentSettings,
                                           TextView timerText, Context context, boolean isGuest) {
        DateTime timeoutDateTime = orderState.getOrderTimeoutDateTime().getValue();
        if (timeoutDateTime == null || !paymentSettings.isShowOrderTimer()) {
            return null;
        }
        OrderTimeout orderTimeout = new OrderTimeout(Math.max(0, timeoutDateTime.getMillis() - System.currentTimeMillis()),
                fragmentManager, timerText, context);
        orderTimeout.start();
        return orderTimeout;
    }

    public static void cancelTimer(OrderTimeout orderTimeout) {
        if (orderTimeout != null) {
            orderTimeout.cancel();
        }
    }

    /**
     * Stops the countdown and clears the order's timeout, so the next start sets a new one.
     */
    public static void cancelTimerAndResetDateStamp(OrderTimeout orderTimeout, OrderState orderState) {
        cancelTimer(orderTimeout);
        orderState.getOrderTimeoutDateTime().setValue(null);
    }

    public static void resetTimeoutIfNull(OrderState orderState, PaymentSettings paymentSettings) {
        if (orderState.getOrderTimeoutDateTime().getValue() == null) {
            resetTimeoutValue(orderState, paymentSettings);
        }
    }

    /**
     * The order times out the configured time limit from now.
     */
    public static void resetTimeoutValue(OrderState orderState, PaymentSettings paymentSettings) {
        orderState.getOrderTimeoutDateTime().setValue(new DateTime().plusSeconds(paymentSettings.getOrderTimeLimitInSeconds()));
    }

    public void setListener(TimeoutListener listener) {
        mListener = listener;
    }

    /**
     * With formatted text the time left is written in bold; without, as plain text.
     */
    public void setUseFormattedText(boolean useFormattedText) {
        mUseFormattedText = useFormattedText;
    }

    /**
     * Starts the time left on a line of its own.
     */
    public void setAddCarriageReturn(boolean addCarriageReturn) {
        mAddCarriageReturn = addCarriageReturn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        showTimeLeft(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        showTimeLeft(0);
        if (mListener != null) {
            mListener.onTimeout();
        }
        showTimeoutDialog();
    }

    private void showTimeLeft(long millisLeft) {
        if (mTimerText == null) {
            return;
        }
        String time = DateUtils.formatElapsedTime((millisLeft + 999) / 1000);
        String prefix = mAddCarriageReturn ? "\n" : "";
        if (mUseFormattedText) {
            SpannableString text = new SpannableString(prefix + time);
            text.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTimerText.setText(text);
        } else {
            mTimerText.setText(prefix + time);
        }
    }

    /**
     * Shown once, and only while the fragment manager can still take it.
     */
    private void showTimeoutDialog() {
        if (mFragmentManager == null || mContext == null || mFragmentManager.isStateSaved()
                || mFragmentManager.findFragmentByTag(TAG_TIMEOUT_DIALOG) != null) {
            return;
        }
        AlertDialogTimeoutFragment.newInstance(null, mContext.getString(R.string.order_timeout_message), false, AlertType.BUCKET_A)
                .show(mFragmentManager, TAG_TIMEOUT_DIALOG);
    }
}
