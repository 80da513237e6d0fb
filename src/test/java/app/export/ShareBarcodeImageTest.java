/*
 * Runs shareBarcodeImage in a Robolectric activity and checks the chooser it starts. The wrapped
 * send intent must carry a file provider content URI and grant read permission. The file behind
 * that URI must hold an image 1024 pixels wide.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.barcode.Barcode;
import app.barcode.BarcodeStyling;
import testsupport.FileProviderRoots;

@RunWith(RobolectricTestRunner.class)
public class ShareBarcodeImageTest {
    /**
     * JUnit runs this after each test, including a failing one.
     */
    @After
    public void forgetProviderRoots() throws ReflectiveOperationException {
        FileProviderRoots.forget();
    }

    @Test
    public void sharedImageIsAProviderUriOfThe1024PxRendering() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Barcode barcode = new Barcode();
        barcode.setContent("https://example.org");

        GarriRelHelper.companion.shareBarcodeImage(activity, barcode, new BarcodeStyling(), true);

        // The shadow records started activities instead of launching them, so the chooser can be
        // read back here.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.fileprovider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the provider serves the external cache, where the rendering was written
        File file = new File(activity.getExternalCacheDir(), uri.getLastPathSegment());
        assertEquals(1024, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }
}
