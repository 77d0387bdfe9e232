package peldetro.cpu.cooler.pro.gs_newrambooster;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class RBProActi extends AppCompatActivity {
}
