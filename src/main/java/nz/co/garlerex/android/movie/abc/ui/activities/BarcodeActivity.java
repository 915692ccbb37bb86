/*
 * Shows one barcode on its own screen. Callers use one of the two static starters, which put the
 * barcode text and its ZXing format into the intent. onCreate reads both back, prints the text as
 * a membership number and adds a SimpleMembershipCardView that fills the image container. The
 * activity keeps no state beyond its views.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.SimpleMembershipCardView;

import com.google.zxing.BarcodeFormat;

public class BarcodeActivity extends Activity {

    public static final String EXTRA_BARCODE_STRING = "barcode_string";

    public static final String EXTRA_BARCODE_FORMAT = "barcode_format";

    /**
     * startNewInstanceForResult passes this request code, so the calling activity can tell this
     * screen's result apart in onActivityResult.
     */
    public static final int REQUEST_CODE_BARCODE_FULLSCREEN = 1396;

    public static void startNewInstance(Context context, String barcodeString,
                                        BarcodeFormat barcodeFormat) {
        Intent intent = new Intent(context, BarcodeActivity.class);
        intent.putExtra(BarcodeActivity.EXTRA_BARCODE_STRING, barcodeString);
        // BarcodeFormat is an enum and so Serializable, which is why onCreate reads it back with
        // getSerializableExtra and a cast.
        intent.putExtra(BarcodeActivity.EXTRA_BARCODE_FORMAT, barcodeFormat);
        context.startActivity(intent);
    }

    public static void startNewInstanceForResult(Activity activity, String barcodeString,
                                                 BarcodeFormat barcodeFormat) {
        Intent intent = new Intent(activity, BarcodeActivity.class);
        intent.putExtra(BarcodeActivity.EXTRA_BARCODE_STRING, barcodeString);
        intent.putExtra(BarcodeActivity.EXTRA_BARCODE_FORMAT, barcodeFormat);
        activity.startActivityForResult(intent, REQUEST_CODE_BARCODE_FULLSCREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips all view setup when the activity is already finishing at creation.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_barcode);

        Intent intent = getIntent();
        String barcodeString = intent.getStringExtra(EXTRA_BARCODE_STRING);
        BarcodeFormat barcodeFormat = (BarcodeFormat) intent.getSerializableExtra(
                EXTRA_BARCODE_FORMAT);

        TextView txtView = (TextView) findViewById(R.id.activity_barcode_text);
        // The barcode text is the format argument of the membership-number string resource.
        txtView.setText(getString(R.string.loyalty_details_membership_number, barcodeString));

        ViewGroup barcodeImageContainer =
                (ViewGroup) findViewById(R.id.activity_barcode_image_container);
        View barcodeImageView =
                new SimpleMembershipCardView(this, barcodeString, barcodeFormat);
        // MATCH_PARENT on both axes makes the generated card view take up the whole container.
        barcodeImageView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        barcodeImageContainer.addView(barcodeImageView);
    }
}
