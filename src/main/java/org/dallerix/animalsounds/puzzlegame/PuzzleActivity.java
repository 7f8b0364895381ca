/*
 * Decodes the drawable named by the intent, scales it to the screen width and slices it row by row
 * into ROWS x COLUMNS bitmaps. Each piece records its grid cell and home offset and gets its own
 * touch listener bound to this activity. All pieces are kept in the pieces list in row-major
 * order.
 */
package org.dallerix.animalsounds.puzzlegame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.PuzzlePiece;
import app.puzzle.PuzzlePieceTouchListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.dallerix.animalsounds.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Cuts the picture of the animal named by the "puzzlename" extra into a grid of pieces, scattered
 * below the board. Each piece is dragged home by its PuzzlePieceTouchListener.
 */
public class PuzzleActivity extends AppCompatActivity {
    public static final int ROWS = 4;
    public static final int COLUMNS = 3;

    public ArrayList<PuzzlePiece> pieces = new ArrayList<>();
    public boolean adsEnabled;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzleactivity);
        RelativeLayout layout = findViewById(R.id.puzzle_layout);
        String puzzleName = getIntent().getStringExtra("puzzlename");
        Bitmap picture = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(puzzleName, "drawable", getPackageName()));

        // The picture is scaled to the screen width, keeping its aspect ratio; that is the board.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int boardWidth = metrics.widthPixels;
        // The height keeps the aspect ratio in integer math: a 1080 px screen and a 600x400
        // picture give 1080*400/600 = 720.
        int boardHeight = boardWidth * picture.getHeight() / picture.getWidth();
        Bitmap board = Bitmap.createScaledBitmap(picture, boardWidth, boardHeight, true);
        // Division truncates, so 1080/3 = 360 and 720/4 = 180; any leftover edge pixels fall in no
        // piece.
        int pieceWidth = boardWidth / COLUMNS;
        int pieceHeight = boardHeight / ROWS;

        // Loose pieces lie anywhere below the board, so none starts at home.
        Random random = new Random();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                PuzzlePiece piece = new PuzzlePiece(this);
                piece.setImageBitmap(Bitmap.createBitmap(board, column * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
                piece.rowIndex = row;
                piece.columnIndex = column;
                // Home is the cell's top-left on the board: row 1, column 2 gives (720, 180).
                piece.homeX = column * pieceWidth;
                piece.homeY = row * pieceHeight;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pieceWidth, pieceHeight);
                // nextInt's bound is exclusive, so the +1 lets the left edge reach 720, and the
                // piece never runs past the right side.
                params.leftMargin = random.nextInt(boardWidth - pieceWidth + 1);
                // Math.max keeps the bound at least 1, because nextInt rejects zero or less; with
                // a 1920 px height, tops range from 720 to 1559.
                params.topMargin = boardHeight + random.nextInt(Math.max(1, metrics.heightPixels - boardHeight - 2 * pieceHeight));
                piece.setLayoutParams(params);
                piece.setOnTouchListener(new PuzzlePieceTouchListener(this));
                layout.addView(piece);
                pieces.add(piece);
            }
        }

        // Purchasers get no interstitial.
        adsEnabled = !getSharedPreferences("Showmsg", MODE_PRIVATE).getBoolean("inapppurchased", false);
        // The key defaults to false, so an interstitial loads unless a purchase was saved.
        if (adsEnabled) {
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitital_ad_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
