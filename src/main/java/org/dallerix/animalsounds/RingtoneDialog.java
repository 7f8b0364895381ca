/*
 * Lets the user make the sound of the animal named by the launching intent's "animalname" extra
 * the default ringtone, alarm or notification tone, with one button each. Every setter runs the
 * same steps: check storage write permission, check the write-settings grant from API 23, copy the
 * bundled "<name>.mp3" asset to the app's external files directory, insert a MediaStore audio row
 * flagged for that one use, and point the matching default at that row. A missing grant sends the
 * user to grant it and ends the call, and a later grant doesn't resume it. Creation also starts a
 * native ad load and logs one analytics event.
 */
package org.dallerix.animalsounds;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.RingtoneAdErrorListener;
import app.ui.ads.RingtoneNativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Runs as its own activity. The setters do all the work on the main thread, including the file
 * copy, and report through toasts rather than return values.
 */
public class RingtoneDialog extends Activity {
    /**
     * Bound in onCreate from the ringtonedialog layout. Each button's click passes animalName to a
     * different setter.
     */
    public Button ringtoneButton, alarmButton, notificationButton;
    public UnifiedNativeAd nativeAd;
    /**
     * soundName is overwritten by every setter call with that call's argument.
     */
    public String soundName, animalName;
    /**
     * Set once in onCreate and used there to log the opening event.
     */
    public FirebaseAnalytics analytics;

    /**
     * Sets the animal sound as the default alarm. It copies asset "<name>.mp3" to a file in the
     * app's external files directory, registers that file with MediaStore as an alarm, and makes
     * it the default. It needs WRITE_EXTERNAL_STORAGE and, from API 23, the write-settings grant
     * (below 23 both come with the install). If either is missing, the user is sent to grant it
     * and nothing is set on this call, so the button has to be tapped again.
     */
    public final void setAlarmTone(String soundName) {
        // The argument goes into the shared field first. The copy taken into mSoundName below
        // names both the asset and the target file.
        this.soundName = soundName;
        // Without the write permission only the explanation dialog appears, and the tone is not
        // touched on this call.
        if (!hasStoragePermission()) {
            Log.wtf("dana", "requestPermission()");
            showPermissionDialog();
            return;
        } else {
            Log.wtf("dana", "checkPermission()");
            // Below API 23 the || short-circuits, so Settings.System.canWrite, which exists only
            // from API 23, is never called there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
                Log.wtf("dana", "setupRingtone()");
                String mSoundName = this.soundName;
                try {
                    ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    AssetFileDescriptor afd = null;
                    // The copy is named by the bare sound name with no extension, e.g. "cat" for
                    // the asset "cat.mp3".
                    File file = new File(getExternalFilesDir(null), mSoundName);
                    // Creates the external files directory if it is missing so the output stream
                    // can open the file.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // The FileOutputStream below also creates the file, so a failure here is only
                    // logged.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    ContentResolver mCr = getContentResolver();
                    AssetManager am = getAssets();
                    try {
                        // AssetManager.openFd only opens assets stored uncompressed in the
                        // package; a compressed asset throws IOException here, which this catch
                        // ignores.
                        afd = am.openFd(mSoundName + ".mp3");
                    } catch (IOException e3) {
                    }
                    try {
                        // Copies in 1024-byte chunks and writes only the count read each time, so
                        // the tail isn't padded: a 2,500-byte asset is written as 1,024 + 1,024 +
                        // 452 bytes.
                        byte[] buffer = new byte[1024];
                        // The asset descriptor's stream covers just this asset's bytes inside the
                        // package, not the whole package file.
                        FileInputStream fis = afd.createInputStream();
                        // Opening without append truncates any earlier copy, so a repeated tap
                        // replaces the file rather than growing it.
                        FileOutputStream fos = new FileOutputStream(file);
                        while (true) {
                            int read = fis.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fos.write(buffer, 0, read);
                        }
                        fos.close();
                        fis.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        // A partial copy is not registered.
                        Toast.makeText(this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The row describes the copied file, not the asset. Its flags decide which
                    // system tone lists show it.
                    ContentValues values = new ContentValues();
                    // DATA holds the absolute path MediaStore uses to find the file on disk.
                    values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
                    // The title reads e.g. "cat ringtone" for all three uses, including alarm.
                    values.put(MediaStore.MediaColumns.TITLE, mSoundName + " ringtone");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    // Measured after the copy, so it reflects the full written length.
                    values.put(MediaStore.MediaColumns.SIZE, Long.valueOf(file.length()));
                    values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                    // Only IS_ALARM is true, so the row is offered as an alarm sound and not as a
                    // ringtone, notification or music.
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    try {
                        // getContentUriForPath chooses the audio table from the file's path.
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                        // insert returns the new row's URI, or null when the provider declines the
                        // row.
                        Uri newUri = mCr.insert(uri, values);
                        // This writes to system settings, which is why Settings.System.canWrite
                        // is checked first. A refused insert (null row) throws here and leaves the
                        // default as it was.
                        RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(), RingtoneManager.TYPE_ALARM, Objects.requireNonNull(newUri));
                        // The success toast follows the work; if the insert or the default change
                        // throws, only the failure toast is shown.
                        Toast.makeText(this, "Alarm tone set successfully", Toast.LENGTH_LONG).show();
                    } catch (Throwable e5) {
                        // Catching Throwable keeps any failure of the insert or the default change
                        // inside this block. It shows this toast instead of reaching the outer
                        // catch.
                        Toast.makeText(this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();

                    }
                } catch (StackOverflowError | NullPointerException | SecurityException e6) {
                    e6.printStackTrace();
                }
            } else {
                Log.wtf("dana", "canWrite else");
                // This opens the system page where the user allows this package to modify system
                // settings.
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // Reached after both canWrite branches, so it is logged even when the user was sent to
            // the settings page and nothing was set.
            Log.wtf("dana", "Permission already Granted");
        }
        Log.e("value", "Permission already Granted, Now you can save image.");
    }

    /**
     * Works like setAlarmTone, but the MediaStore row is flagged as a notification and
     * TYPE_NOTIFICATION becomes the default. It also catches ActivityNotFoundException when no
     * activity handles the write-settings page.
     */
    public final void setNotificationTone(String soundName) {
        this.soundName = soundName;
        // Missing storage write permission: explain and request it, then stop.
        if (!hasStoragePermission()) {
            showPermissionDialog();
            return;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            String mSoundName = this.soundName;
            try {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                AssetFileDescriptor afd = null;
                File file = new File(getExternalFilesDir(null), mSoundName);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ContentResolver mCr = getContentResolver();
                AssetManager am = getAssets();
                try {
                    afd = am.openFd(mSoundName + ".mp3");
                } catch (IOException e3) {
                }
                try {
                    byte[] buffer = new byte[1024];
                    FileInputStream fis = afd.createInputStream();
                    FileOutputStream fos = new FileOutputStream(file);
                    while (true) {
                        int read = fis.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fos.write(buffer, 0, read);
                    }
                    fos.close();
                    fis.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                    // A partial copy is not registered.
                    Toast.makeText(this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();
                    return;
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, mSoundName + " ringtone");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                values.put(MediaStore.MediaColumns.SIZE, Long.valueOf(file.length()));
                values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                // Only IS_NOTIFICATION is true here, so the row appears among notification sounds.
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                try {
                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                    Uri newUri = mCr.insert(uri, values);
                    // Sets the notification default. A null row from insert makes requireNonNull
                    // throw into the catch below.
                    RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(), RingtoneManager.TYPE_NOTIFICATION, Objects.requireNonNull(newUri));
                    Toast.makeText(this, "Notification tone set successfully", Toast.LENGTH_LONG).show();
                } catch (Throwable e5) {
                    Toast.makeText(this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();

                }
            } catch (StackOverflowError | NullPointerException | SecurityException e6) {
                e6.printStackTrace();
            }
        } else {
            // Here a missing activity for the write-settings page is caught and logged.
            try {
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e7) {
                e7.printStackTrace();
            }
        }
        // Runs after every path that did not return early, whatever the outcome.
        Log.e("value", "Permission already Granted, Now you can save image.");
    }

    /**
     * Works like setAlarmTone, with the permission-granted branch written first. The row is
     * flagged as a ringtone and TYPE_RINGTONE becomes the default; the write-settings launch has
     * no ActivityNotFoundException catch here.
     */
    public final void setRingtoneTone(String soundName) {
        this.soundName = soundName;
        // With the write permission held, this moves on to the write-settings check. Otherwise the
        // else branch at the end shows the explanation dialog.
        if (hasStoragePermission()) {
            Log.wtf("dana", "checkPermission()");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
                Log.wtf("dana", "setupRingtone()");
                String mSoundName = this.soundName;
                try {
                    ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    AssetFileDescriptor afd = null;
                    File file = new File(getExternalFilesDir(null), mSoundName);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    ContentResolver mCr = getContentResolver();
                    AssetManager am = getAssets();
                    try {
                        afd = am.openFd(mSoundName + ".mp3");
                    } catch (IOException e3) {
                    }
                    try {
                        byte[] buffer = new byte[1024];
                        FileInputStream fis = afd.createInputStream();
                        FileOutputStream fos = new FileOutputStream(file);
                        while (true) {
                            int read = fis.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fos.write(buffer, 0, read);
                        }
                        fos.close();
                        fis.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        // A partial copy is not registered.
                        Toast.makeText(this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, mSoundName + " ringtone");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    values.put(MediaStore.MediaColumns.SIZE, Long.valueOf(file.length()));
                    values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                    // Only IS_RINGTONE is true, so the row is listed among phone ringtones.
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    try {
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                        Uri newUri = mCr.insert(uri, values);
                        // Makes the new row the default incoming-call ringtone.
                        RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(), RingtoneManager.TYPE_RINGTONE, Objects.requireNonNull(newUri));
                        Toast.makeText(this, "Ringtone tone set successfully", Toast.LENGTH_LONG).show();
                    } catch (Throwable e5) {
                        Toast.makeText(this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();

                    }
                } catch (StackOverflowError | NullPointerException | SecurityException e6) {
                    e6.printStackTrace();
                }
            } else {
                Log.wtf("dana", "canWrite else");
                // Opens this app's write-settings page. The ringtone is set only when the user
                // returns and taps again.
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            Log.wtf("dana", "Permission already Granted");
        } else {
            Log.wtf("dana", "requestPermission()");
            // Being the last statement, nothing runs after the dialog, so no return is needed
            // here.
            showPermissionDialog();
        }
    }

    /**
     * Builds the three-button screen, reads the animal name from the intent, starts an ad load and
     * logs an opening event, then wires each button to its setter.
     */
    public void onCreate(Bundle savedInstanceState) {
        // It must be requested before setContentView, otherwise the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtonedialog);
        // If this activity's theme is translucent, fixing the orientation on API 26 throws, so
        // portrait is requested only on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The ids must exist in the ringtonedialog layout; a missing one leaves a null button, and
        // setOnClickListener below throws.
        this.ringtoneButton = (Button) findViewById(R.id.ringtone);
        this.alarmButton = (Button) findViewById(R.id.alarm);
        this.notificationButton = (Button) findViewById(R.id.notification);
        // Read once here and reused by every button click. It is null if the caller omitted the
        // extra.
        this.animalName = getIntent().getStringExtra("animalname");
        // The native ad unit id comes from a string resource.
        String testAdUnitId = getResources().getString(R.string.native_ad_unit_id);
        // The native ad listener receives the loaded ad, and the AdListener receives load
        // callbacks such as failures; both are given this activity.
        AdLoader adLoader = new AdLoader.Builder(this, testAdUnitId)
                .forUnifiedNativeAd(new RingtoneNativeAdListener(this))
                .withAdListener(new RingtoneAdErrorListener(this))
                .build();
        // Loading is asynchronous: onCreate continues at once, and the listeners run when the
        // request finishes. addTestDevice marks one device to receive test ads.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        // Logged each time onCreate runs, with a fixed item id of 1.
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt("item_id", 1);
        params.putString("item_name", "Animal_Sounds_Ringtone");
        this.analytics.logEvent("Animal_Sounds_Ringtone", params);
        // The catch covers only StackOverflowError; other failures inside the setter propagate out
        // of the click.
        this.ringtoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    RingtoneDialog.this.setRingtoneTone(RingtoneDialog.this.animalName);
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        });
        // Same wiring for the alarm setter.
        this.alarmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    RingtoneDialog.this.setAlarmTone(RingtoneDialog.this.animalName);
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        });
        this.notificationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    RingtoneDialog.this.setNotificationTone(RingtoneDialog.this.animalName);
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the write permission is checked, although both write and read are requested.
     */
    public final boolean hasStoragePermission() {
        Log.wtf("dana", "checkPermission");
        // Checked on every button tap, so a permission revoked in system settings is noticed on
        // the next tap.
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Explains why storage access is needed and requests it only when the user taps the positive
     * button. The dialog is cancelable, so backing out requests nothing.
     */
    public final void showPermissionDialog() {
        try {
            Log.wtf("dana", "requestPermission");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Ringtone Permission");
            builder.setMessage("To set the ringtone, our app required to save the sound file in phone's memory. For this purpose we need access to photos, multimedia and files permission to save it");
            builder.setPositiveButton("OK", null);
            // A second setPositiveButton replaces the first, so the dialog shows one positive
            // button with the platform's yes label, and that button requests the permissions.
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Request code 1 ties this request to the check in onRequestPermissionsResult.
                    // The answer arrives there asynchronously, after this method has returned.
                    ActivityCompat.requestPermissions(RingtoneDialog.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

                }
            });
            builder.create().show();

        } catch (StackOverflowError e) {
            e.printStackTrace();
        }

    }

    /**
     * Only reports a denial with a toast. A grant does nothing further, so the tone is set on the
     * user's next tap.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != 1) {
        } else if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Required to set Ringtone", Toast.LENGTH_SHORT).show();
        }
    }


}
