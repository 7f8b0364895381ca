/*
 * Shows a dialog offering the puzzle for the animal passed in the "puzzlename" extra, and starts
 * loading a native ad as it opens. The start button hands the same name on to PuzzleActivity and
 * closes the dialog, while the close button only closes it.
 */
package org.dallerix.animalsounds.puzzlegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.puzzle.PuzzleDialogCloseListener;
import app.puzzle.PuzzleDialogProgressListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import org.dallerix.animalsounds.R;

/**
 * Asks whether to play the puzzle of the animal named by the "puzzlename" extra. It loads a
 * native ad on creation.
 */
public class PuzzleDialog extends Activity {
    /**
     * Read once from the launching intent in onCreate; null if the extra is absent, and passed on
     * unchanged.
     */
    public String puzzleName;

    public void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzledialog);
        this.puzzleName = getIntent().getStringExtra("puzzlename");
        // A loaded native ad gets PuzzleDialogCloseListener as its video lifecycle callbacks, and
        // ad load events go to PuzzleDialogProgressListener.
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(ad -> ad.getVideoController().setVideoLifecycleCallbacks(new PuzzleDialogCloseListener(this)))
                .withAdListener(new PuzzleDialogProgressListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

        // Opens the puzzle of the same animal and closes the dialog.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent puzzle = new Intent(PuzzleDialog.this, PuzzleActivity.class);
                puzzle.putExtra("puzzlename", puzzleName);
                startActivity(puzzle);
                // Finishing here means going back from the puzzle does not return to this dialog.
                finish();
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }
}
