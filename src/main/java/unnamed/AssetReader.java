/*
 * Loads a whole asset file into a String, copying the stream in 4096-byte chunks and decoding it
 * as UTF-8 only at the end; readAsset just delegates to read.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file from the app's assets as UTF-8 text.
 */
public final class AssetReader {

    private AssetReader() {
    }

    public static String read(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding once after the full copy keeps multi-byte characters that straddle two
            // chunks intact.
            return out.toString("UTF-8");
        }
    }

    public static String readAsset(Context context, String fileName) throws IOException {
        return read(context, fileName);
    }
}
