/*
 * Shows upgrade prompts as AlertDialogs on the given activity and opens a store page when the user
 * agrees. The constructor injects upgradeCheckController, which the recommended dialog uses to
 * record that the user responded; the forced dialog records nothing. mAlertDialog holds only the
 * last dialog shown, and dismiss closes and clears it.
 */
package nz.co.garlerex.android.movie.abc.feature.upgrades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import com.google.inject.Inject;
import android.text.TextUtils;

public class UpgradeDialogView implements UpgradeView {
    public Activity mContext;
    public AlertDialog mAlertDialog;
    @Inject
    public UpgradeCheckController upgradeCheckController;

    public UpgradeDialogView(Activity context) {
        this.mContext = context;
        // The constructor is not itself injected, so members are injected here by hand, which sets
        // upgradeCheckController before any dialog button can use it.
        Injection.getInjector().injectMembers(this);
    }

    private void openPlaystore(String appStoreUrl) {
        // without a configured store URL, fall back to this app's Play Store page
        if(TextUtils.isEmpty(appStoreUrl)) {
            String packageName = mContext.getPackageName();

            try {
                // The market: scheme targets the Play Store app. If no activity handles it, the
                // https page below is tried instead.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // This second startActivity is not caught, so a device with neither handler throws
                // ActivityNotFoundException to the click callback.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse(appStoreUrl)));
            } catch (ActivityNotFoundException e) {
                // no installed activity can open the configured store URL
            }

        }
    }

    public void dismiss() {
        if(mAlertDialog != null) {
            mAlertDialog.dismiss();
            // Clearing the reference makes a repeated dismiss call do nothing.
            mAlertDialog = null;
        }
    }

    @Override
    public void showForceUpgrade(final String appStoreUrl) {
        // The dialog is not cancelable and has only a positive button, so back or outside taps
        // cannot close it. Tapping the button opens the store without recording a response time.
        mAlertDialog = new AlertDialog.Builder(mContext)
          .setMessage(mContext.getString(R.string.forced_upgrade_message))
          .setPositiveButton(R.string.forced_upgrade_button, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  openPlaystore(appStoreUrl);
              }
          }).setCancelable(false).create();

        mAlertDialog.show();
    }

    @Override
    public void showRecommendedUpgrade(final String appStoreUrl) {
        // The dialog is not cancelable, so the user must pick a button, and both buttons record
        // the response time. Only the positive button also opens the store.
        mAlertDialog = new AlertDialog.Builder(mContext)
          .setMessage(mContext.getString(R.string.version_check_suggest_update_message))
          .setCancelable(false)
          .setPositiveButton(R.string.forced_upgrade_button, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  openPlaystore(appStoreUrl);
                  upgradeCheckController.saveRespondUpgradeTime();
              }
          }).setNegativeButton(R.string.cancel_upgrade_button, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  upgradeCheckController.saveRespondUpgradeTime();
              }
          }).create();

        mAlertDialog.show();
    }
}
