package peldetro.cpu.cooler.pro.wallpaperadviser;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class WallpaperAdviserActivity extends AppCompatActivity {
}
