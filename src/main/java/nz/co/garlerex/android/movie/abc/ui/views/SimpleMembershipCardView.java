/*
 * Draws a barcode of the membership number inside the view's padding, encoding it again on every
 * draw. The bitmap is built at a quarter of the view size. The canvas is then moved past the left
 * and top padding, enlarged four times, and shrunk by the ratio of padded size to full size, so
 * the barcode fills the padded area.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import unnamed.BarcodeEncoder;
import com.google.zxing.BarcodeFormat;

public class SimpleMembershipCardView extends View {
    

    public final String mMembershipNo;
    public final BarcodeFormat mBarcodeFormat;
    public final Paint mPaint;

    public SimpleMembershipCardView(Context context, String membershipNo, BarcodeFormat barcodeFormat) {
        super(context);

        mMembershipNo = membershipNo;
        mBarcodeFormat = barcodeFormat;
        mPaint = new Paint();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final int canvasWidth = getWidth();
        final int canvasHeight = getHeight();

        // For a 400 px wide view the bitmap is 100 px wide, and scaling by this factor brings it
        // back to 400 px.
        final float scale = 4;

        final Bitmap barcodeBitmap = BarcodeEncoder.encode(
                getResources(),
                mMembershipNo,
                mBarcodeFormat,
                (int) (canvasWidth / scale),
                (int) (canvasHeight / scale),
                Color.WHITE);

        canvas.translate(paddingLeft, paddingTop);

        canvas.scale(scale, scale);

        // With 20 px padding on each side of that 400 px view, the factor is 360/400 = 0.9, so the
        // barcode is drawn 360 px wide.
        canvas.scale((float) (canvasWidth - (paddingRight + paddingLeft)) / canvasWidth,
                (float) (canvasHeight - (paddingBottom + paddingTop)) / canvasHeight);

        // A null bitmap from the encoder leaves the view blank.
        if (barcodeBitmap != null) {
            canvas.drawBitmap(barcodeBitmap, 0, 0, mPaint);
        }

    }
}
