/*
 * Runs a full-screen camera barcode scanner. It builds a Play Services barcode detector whose
 * tracker factory gets this activity as its listener, so detections arrive in onBarcodeDetected;
 * the detector is wrapped in a CameraSource that onResume starts and onPause and onDestroy stop
 * and release. The mode string comes from the launching intent and is changed by three chips, and
 * it decides what a detection does. "scanner" and "decoder" return the barcode to the caller and
 * finish, while "fast_scan" keeps scanning, skips values already seen and stores each new one in
 * the database. Buttons and pinch gestures drive flash and zoom through the shared cameraSource
 * field.
 */
package com.beltalia.michael.qrtools.BarcodeDetector;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.beltalia.michael.qrtools.InitApplication;
import com.beltalia.michael.qrtools.MainActivity;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.SubActivity;
import com.beltalia.michael.qrtools.database.AppDatabase;
import com.beltalia.michael.qrtools.dialogs.ProFeatureDialog;
import com.beltalia.michael.qrtools.models.Barcode2;
import com.beltalia.michael.qrtools.models.BarcodeEntity;
import com.beltalia.michael.qrtools.models.Constants;
import com.beltalia.michael.qrtools.support.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

public class BarcodeCaptureActivity extends AppCompatActivity
    implements BarcodeGraphicTracker.BarcodeUpdateListener, ProFeatureDialog.Listener {

  /**
   * Set to null when the preview fails to start, so every handler that uses it checks for null
   * first.
   */
  private CameraSource cameraSource;
  private CameraSourcePreview preview;
  private GraphicOverlay<BarcodeGraphic> graphicOverlay;
  /**
   * These defaults are replaced in onCreate by the display size before createBarcodeDetector uses
   * them as the requested preview size.
   */
  private int screenWidth = 720;
  private int screenHeight = 1024;

  // gesture detectors
  private GestureDetector gestureDetector;
  private ScaleGestureDetector scaleDetector;

  /**
   * Holds "scanner", "decoder" or "fast_scan". It starts from the "operation" intent extra and is
   * compared as a string in onBarcodeDetected and the chip handlers.
   */
  private String mode;
  private boolean vibrationEnabled;
  private boolean soundEnabled;
  private String soundChoice;

  private ImageButton flashButton;

  /**
   * Mirrors the torch state. It is seeded from the UseFlash extra, so the first toggle turns the
   * torch off when the activity was launched with flash on.
   */
  private boolean flashOn = false;

  /**
   * Chooses which camera createBarcodeDetector opens; true selects the back camera.
   */
  private boolean useBackCamera = true;

  /**
   * Raw values found in fast scan mode. They are used to drop repeats and to drive the counter
   * text, and the list is replaced by an empty one when fast scan is entered from another mode.
   */
  private ArrayList<String> scannedValues = new ArrayList<>();
  private LinearLayout scannedLayout;
  private TextView scannedCounter;
  /**
   * Incremented for each new fast scan value and reset in hideScannedBarcodes, but the counter
   * text is built from scannedValues.size() rather than from this field.
   */
  private int scanCount = 0;

  /**
   * Called from the detection callback, so the view change is posted to the UI thread instead of
   * touching views directly.
   */
  private void notifyScanUpdate() {
    runOnUiThread(this::showScannedBarcodes);
  }

  /**
   * Hides the counter and resets scanCount when leaving fast scan; the collected values themselves
   * are kept until fast scan is entered again.
   */
  private void hideScannedBarcodes() {
    scannedLayout.setVisibility(View.GONE);
    scanCount = 0;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_barcode_capture);

    preview = findViewById(R.id.preview);
    graphicOverlay = findViewById(R.id.graphicOverlay);

    // read parameters from the intent used to launch the activity.
    boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
    boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
    flashOn = useFlash;
    mode = getIntent().getStringExtra("operation");

    boolean hasCameraFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

    flashButton = (ImageButton) findViewById(R.id.action_flash);
    flashButton.setOnClickListener(this::toggleFlash);
    if (useFlash) {
      flashButton.setImageDrawable(getDrawable(R.drawable.icon_flash_on));
    }

    if (!hasCameraFlash) {
      flashButton.setVisibility(View.INVISIBLE);
      flashButton.setEnabled(false);
    }
    ImageButton helpButton = findViewById(R.id.action_help);
    helpButton.setOnClickListener(this::onHelpClick);
    ImageButton zoomOut = findViewById(R.id.action_zoom_out);
    zoomOut.setOnClickListener(this::onZoomOutClick);

    ImageButton zoomIn = findViewById(R.id.action_zoom_in);
    zoomIn.setOnClickListener(this::onZoomInClick);

    ImageButton buttonClose = findViewById(R.id.button_close);
    buttonClose.setOnClickListener(this::onCloseClick);

    scannedLayout = findViewById(R.id.layout_scanned_barcodes);
    scannedCounter = findViewById(R.id.scanned_counter);

    TextView scannerMode = findViewById(R.id.chip_scanner_mode);
    TextView decoderMode = findViewById(R.id.chip_decoder_mode);
    TextView fssMode = findViewById(R.id.chip_fast_scan_mode);
    Button btnShowHistory = findViewById(R.id.button_show_history);

    scannerMode.setOnClickListener(v -> selectScannerMode(decoderMode, fssMode, scannerMode, v));

    decoderMode.setOnClickListener(v -> selectDecoderMode(scannerMode, fssMode, decoderMode, v));

    fssMode.setOnClickListener(v -> selectFastScanMode(decoderMode, scannerMode, fssMode, v));

    btnShowHistory.setOnClickListener(this::onHistoryClick);

    // Highlights the chip that matches the launch mode; any other value leaves every chip with its
    // layout styling.
    switch (mode) {
      case "scanner":
        setChipActive(scannerMode);
        break;
      case "decoder":
        setChipActive(decoderMode);
        break;
      case "fast_scan":
        setChipActive(fssMode);
        break;
    }

    // The screen size must be read here, before createBarcodeDetector runs below, because it
    // becomes the requested camera preview size.
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    screenHeight = getResources().getDisplayMetrics().heightPixels;

    FrameLayout root = findViewById(R.id.layout_root);

    getWindow().setNavigationBarColor(getColor(android.R.color.transparent));
    getWindow().setStatusBarColor(getColor(android.R.color.transparent));

    // Dark status bar icons are requested only when the app or the system light theme is on;
    // otherwise the default light icons stay visible over the camera.
    if (!InitApplication.getInstance().isLightThemeEnabled()
        && !InitApplication.getInstance().isSystemLightThemeEnabled()) {
      root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    );
    }else {
      root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    );
    }


    // Returning the insets unchanged replaces the root's own inset handling, so no padding is
    // applied and the layout stays under the transparent bars.
    root.setOnApplyWindowInsetsListener((v, insets) -> insets);

    // This only builds the camera source; the camera is opened later, when onResume calls
    // startCameraSource.
    createBarcodeDetector(autoFocus, useFlash);

    gestureDetector = new GestureDetector(this, new TapListener());
    scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    // Preferences are read once per creation, so changes made elsewhere apply the next time this
    // activity is created.
    this.vibrationEnabled = prefs.getBoolean("pref_vibration_effect_scanner", true);
    this.soundEnabled = prefs.getBoolean("pref_scanner_sound_enabled", false);
    this.soundChoice = prefs.getString("pref_scanner_sound", "none");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (preview != null) {
      preview.release();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Releases the preview while paused; onResume restarts it through startCameraSource.
    if (preview != null) {
      preview.stop();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    startCameraSource();
  }

  /**
   * Wires detector, tracker factory and camera source together. The source is built even when the
   * detector is not operational, so detection can begin once its dependencies arrive, and a
   * warning is shown in the meantime.
   */
  @SuppressLint("InlinedApi")
  private void createBarcodeDetector(boolean autoFocus, boolean useFlash) {

    Context context = getApplicationContext();

    BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();

    BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(graphicOverlay, this);

    // MultiProcessor asks the factory for a separate tracker for each barcode the detector starts
    // following.
    barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

    if (!barcodeDetector.isOperational()) {
      Log.w("Barcode-reader", "Detector dependencies are not yet available.");

      IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
      // A null receiver returns the current sticky broadcast for the filter, so a non-null result
      // means the storage-low state is in effect.
      boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

      if (hasLowStorage) {
        Toast.makeText(this, R.string.error_low_storage_init_scanner, Toast.LENGTH_LONG).show();
        Log.w("Barcode-reader", getString(R.string.error_low_storage_init_scanner));
      } else {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.DialogStyle);
        dialog.setTitle(R.string.dialog_error_title);
        dialog.setMessage(R.string.error_message_barcode_scanner_setup);
        dialog.setPositiveButton(getString(R.string.dialog_button_ok), (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.create().show();
      }
    }

    CameraSource.Builder builder;
    if (this.useBackCamera) {
      builder = new CameraSource.Builder(getApplicationContext(), barcodeDetector);
      builder.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
      builder.setRequestedPreviewSize(screenWidth, screenHeight);
      builder.setRequestedFps(30.0f);
    } else {
      builder = new CameraSource.Builder(getApplicationContext(), barcodeDetector);
      builder.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
      builder.setRequestedPreviewSize(screenWidth, screenHeight);
      builder.setRequestedFps(30.0f);
    }

    // Continuous focus and torch are chosen from the launch extras; when they are off, null is
    // passed for that mode.
    builder.setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);
    builder.setRequestedPreviewSize(screenWidth, screenHeight);
    builder.setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null);
    cameraSource = builder.build();
  }

  private void startCameraSource() {
    // If Play Services is unavailable, an error dialog with request code 9001 is shown, but
    // starting the camera is still attempted.
    int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
        getApplicationContext());
    if (code != ConnectionResult.SUCCESS) {
      Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
      dlg.show();
    }

    if (cameraSource != null) {
      try {
        // On failure the source is released and nulled. From then on, zoom and flash do nothing
        // and later onResume calls skip the start, until the activity is created again.
        preview.start(cameraSource, graphicOverlay);
      } catch (IOException e) {
        Log.e("Barcode-reader", "Unable to start camera source.", e);
        cameraSource.release();
        cameraSource = null;
      }
    }
  }

  public void onHelpClick(View v) {
    AppUtils.vibrate(getApplicationContext(), v, true);
    Intent intent = new Intent(getApplicationContext(), SubActivity.class);
    intent.putExtra("action", "help");
    startActivity(intent);
  }

  public void onZoomOutClick(View v) {
    AppUtils.vibrate(getApplicationContext(), v, true);
    if (cameraSource != null) {
      // Passes a factor below 1 to zoom out; onZoomInClick passes a factor above 1, and a pinch
      // passes its own scale factor.
      cameraSource.zoom(0.3f);
    }
  }

  public void onZoomInClick(View v) {
    AppUtils.vibrate(getApplicationContext(), v, true);
    if (cameraSource != null) {
      cameraSource.zoom(1.2f);
    }
  }

  public void onCloseClick(View v) {
    AppUtils.vibrate(getApplicationContext(), v, true);
    onBackPressed();
  }

  public void onHistoryClick(View v) {
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    intent.putExtra("action", "com.example.codora.HISTORY");
    startActivity(intent);
  }

  public void showScannedBarcodes() {
    scannedLayout.setVisibility(View.VISIBLE);
    // The count shown is the number of distinct values collected in this fast scan session.
    scannedCounter.setText(getString(R.string.ph_scanned_barcodes, String.valueOf(scannedValues.size())));
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    // Both detectors are called in separate statements, so neither is skipped by short-circuit
    // evaluation and each sees every event.
    boolean b = scaleDetector.onTouchEvent(e);

    boolean c = gestureDetector.onTouchEvent(e);

    return b || c || super.onTouchEvent(e);
  }

  public void toggleFlash(View v) {
    AppUtils.vibrate(getApplicationContext(), v, true);
    // With no camera source, a tap changes neither the icon nor flashOn.
    if (cameraSource != null) {
      if (flashOn) {
        cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        flashButton.setImageDrawable(getDrawable(R.drawable.icon_flash_off));
        flashOn = false;
      } else {
        cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        flashButton.setImageDrawable(getDrawable(R.drawable.icon_flash_on));
        flashOn = true;
      }
    }
  }

  public void selectFastScanMode(TextView decoderMode, TextView scannerMode, TextView fastScanMode, View v) {
    AppUtils.vibrate(getApplicationContext(), v, true);
    // Outside the pro version, a dialog is shown and the current mode stays as it was.
    if (Constants.isProVersion) {
      // The list is reset only when switching in from another mode, so tapping the chip again
      // keeps the session's values. The counter appears only once a new value is found.
      if (!mode.equals("fast_scan")) {
        scannedValues = new ArrayList<>();
      }
      mode = "fast_scan";
      setChipInactive(decoderMode);
      setChipInactive(scannerMode);
      setChipActive(fastScanMode);
    } else {
      ProFeatureDialog dialog = new ProFeatureDialog();
      Bundle args = new Bundle();
      args.putString("feature", "feature_fast_scan");
      dialog.setArguments(args);
      dialog.show(getFragmentManager(), dialog.getTag());
    }
  }

  public void selectDecoderMode(TextView scannerMode, TextView fastScanMode, TextView decoderMode, View v) {
    AppUtils.vibrate(getApplicationContext(), v, true);
    mode = "decoder";
    setChipInactive(scannerMode);
    setChipInactive(fastScanMode);
    setChipActive(decoderMode);
    hideScannedBarcodes();
  }

  private void setChipInactive(TextView chip) {
    chip.setTextColor(getColor(R.color.textColorPrimary));
    chip.setBackgroundResource(R.drawable.shape_chip_white_solid);
  }

  public void selectScannerMode(TextView decoderMode, TextView fastScanMode, TextView scannerMode, View v) {
    AppUtils.vibrate(getApplicationContext(), v, true);
    mode = "scanner";
    setChipInactive(decoderMode);
    setChipInactive(fastScanMode);
    setChipActive(scannerMode);
    hideScannedBarcodes();
  }

  private void setChipActive(TextView chip) {
    chip.setTextColor(getColor(R.color.white));
    chip.setBackgroundResource(R.drawable.shape_chip_primary_solid);
  }

  @Override
  public void onBarcodeDetected(Barcode barcode) {
    // In the result modes, the first detection ends the activity with the barcode attached as a
    // result.
    if (!mode.equals("fast_scan")) {
      // send back the barcode
      Intent data = new Intent();
      data.putExtra("Barcode", barcode);
      data.putExtra("operation", mode);

      if (mode.equals("scanner")) {
        // The type code is 100 for scanner mode and 101 for any other non-fast mode, which here
        // means decoder.
        data.putExtra("scan_type", 100);
      } else {
        data.putExtra("scan_type", 101);
      }
      setResult(RESULT_OK, data);
      finish();
    } else {
      String barcodeValue = barcode.rawValue;

      // A repeated value returns before the sound and vibration below, so duplicates give no
      // feedback.
      if (scannedValues.contains(barcodeValue)) {
        return;
      }

      // A new value is counted, shown on the counter, remembered for deduplication and then saved
      // as an entity through the database DAO on this thread.
      scanCount++;
      notifyScanUpdate();

      scannedValues.add(barcodeValue);

      Barcode2 code = new Barcode2(barcode, true);
      BarcodeEntity entity = new BarcodeEntity(code);

      AppDatabase db = AppDatabase.getInstance(this);

      db.barcodeDao().insert(entity);
    }

    // The feedback runs for every accepted detection in any mode, including just after finish() in
    // the result modes. The preference string is used as a media URI, and the player releases
    // itself when playback completes.
    if (soundEnabled && !soundChoice.equals("none")) {
      MediaPlayer sound = MediaPlayer.create(getApplicationContext(), Uri.parse(soundChoice));
      sound.setOnCompletionListener(MediaPlayer::release);
      sound.start();
    }

    // The flash button is passed only as the view for the vibration helper.
    if (vibrationEnabled) {
      AppUtils.vibrate(this, flashButton, false);
    }
  }

  // Tapping a barcode is not handled; the tap is passed on.
  private boolean onTapAt(float rawX, float rawY) {
    return false;
  }

  /**
   * onScaleBegin returns true so the gesture is tracked, while onScale returns false so the scale
   * factor keeps building from the start of the pinch. onScaleEnd then zooms once by the whole
   * pinch; spreading the fingers to twice their distance gives a factor of about 2.0.
   */
  private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
      if (cameraSource != null) {
        cameraSource.zoom(detector.getScaleFactor());
      }
    }
  }

  /**
   * A confirmed single tap goes to onTapAt first; when that returns false, the default handling
   * result is used.
   */
  private class TapListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      return onTapAt(e.getRawX(), e.getRawY()) || super.onSingleTapConfirmed(e);
    }
  }
}
