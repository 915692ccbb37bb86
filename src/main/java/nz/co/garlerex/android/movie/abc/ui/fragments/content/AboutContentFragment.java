/*
 * Builds the about screen. It inflates the layout and writes the app's version name and version
 * code into a text view. It turns the open-source licenses label into an underlined link that
 * opens the licenses dialog, and applies the orientation taken from settings to the hosting
 * activity.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.ui.fragments.dialog.OpenSourceLicensesDialog;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;

import javax.inject.Inject;
import timber.log.Timber;

public class AboutContentFragment extends VistaContentFragment {

    @Inject
    public VistaApplication vistaApplication;

    @Inject
    public RotationManager mRotationManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Showing version and build number.
        try {
            // Needs an attached activity. If the package lookup throws NameNotFoundException, the
            // version text keeps its layout value and the error is only logged at debug level.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
            // The resource is formatted with the version name first and the integer version code
            // second.
            String versionAndBuild = getString(R.string.about_version_and_build,
                    pInfo.versionName, pInfo.versionCode);
            ((TextView) view.findViewById(R.id.fragment_about_version_and_build))
                    .setText(versionAndBuild);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d(e, "onCreateView");
        }

        // Update label to be an underlined link.
        TextView licenseLabel =
                (TextView) view.findViewById(R.id.fragment_about_open_source_licenses_label);
        // OR-ing the flag adds the underline while keeping the label's existing paint flags.
        licenseLabel.setPaintFlags(licenseLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        licenseLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLicensesFragment();
            }
        });

        mRotationManager.setRequestedOrientationFromSettings(getActivity());

        return view;
    }

    private void showLicensesFragment() {
        OpenSourceLicensesDialog.show(getFragmentManager());
    }
}
