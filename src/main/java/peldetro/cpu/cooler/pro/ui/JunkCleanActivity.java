package peldetro.cpu.cooler.pro.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class JunkCleanActivity extends AppCompatActivity {
}
