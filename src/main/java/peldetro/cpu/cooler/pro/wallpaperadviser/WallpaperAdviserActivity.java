/*
 * Shows one line of advice, chosen by whether WallpaperManager reports a live wallpaper. On a tap
 * it replaces the wallpaper with a one-pixel black bitmap, then rechecks so the text follows the
 * result. The manager is fetched once in onCreate and is shared by both steps.
 */
package peldetro.cpu.cooler.pro.wallpaperadviser;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import peldetro.cpu.cooler.pro.R;

/**
 * Wallpaper adviser: says whether a live wallpaper, which keeps using CPU and battery, is set;
 * the button sets a plain black wallpaper instead.
 */
public class WallpaperAdviserActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate before showAdvice first reads it.
     */
    private WallpaperManager wallpapers;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaperadviser);

        wallpapers = WallpaperManager.getInstance(this);
        showAdvice();
        findViewById(R.id.btn_black_wallpaper).setOnClickListener(this);
    }

    private void showAdvice() {
        TextView advice = findViewById(R.id.tx_wallpaper_advice);
        // getWallpaperInfo returns null for a static image wallpaper and an info object for a live
        // one, so any non-null result selects the live-wallpaper text.
        advice.setText(wallpapers.getWallpaperInfo() != null ? R.string.tx_live_wallpaper : R.string.tx_no_live_wallpaper);
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // A 1×1 ARGB bitmap filled with opaque black; its single pixel is the whole image.
        Bitmap black = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        try {
            wallpapers.setBitmap(black);
        } catch (IOException e) {
            // On failure the old wallpaper stays, and showAdvice below still reports its actual
            // state.
            Toast.makeText(this, R.string.tx_wallpaper_failed, Toast.LENGTH_SHORT).show();
        }
        showAdvice();
    }
}
