package peldetro.cpu.cooler.pro;

import peldetro.cpu.cooler.pro.ui.ApMActivity;

/**
 * The launcher screen: the three-tab home screen of ApMActivity.
 */
public class Gypsum_MainActivity extends ApMActivity {
}
