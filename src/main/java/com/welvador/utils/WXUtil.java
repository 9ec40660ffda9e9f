/*
 * Turns a bitmap into bytes for share thumbnails.
 */
package com.welvador.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WXUtil {

    /**
     * PNG bytes of bmp (a share thumbnail); recycles bmp when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; compressing must come before
        // recycle, which leaves the bitmap unusable.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            // A failing close is only logged, because toByteArray has already returned its own
            // copy of the bytes.
            e.printStackTrace();
        }
        return result;
    }
}
