/*
 * Checks which network the device is using and shows the result as both an icon and a toast. The
 * image starts as a neutral internet icon. Each tap vibrates for 150 ms, reads the active network
 * from ConnectivityManager, and switches the icon to Wi-Fi, mobile data, or a red icon when
 * nothing is connected.
 */
package peldetro.cpu.cooler.pro.tgS_testingofdevice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import peldetro.cpu.cooler.pro.R;

public class TESTWifiActivity extends AppCompatActivity {

    Button Btntesting;
    Animation fadeAnim;

    /**
     * Static, so the values outlive an instance, but each check overwrites both before reading
     * them.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;

    ImageView imgWIFI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wifianddata_testing);

        imgWIFI = findViewById(R.id.imbv_wifi_mob_dt);
        imgWIFI.setImageResource(R.mipmap.internet_circle_png);

        Btntesting = findViewById(R.id.btn_test_wifi_dt);
        addListenerOnBtnTesting();
        fadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
    }

    public void addListenerOnBtnTesting() {
        Btntesting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(150);

                checkNetworkConnection();
            }
        });
    }

    private void checkNetworkConnection() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network, or one that isn't connected, is reported as both being off.
        if (networkInfo != null && networkInfo.isConnected()) {
            // At most one of these two flags can be true, since the active network has a single
            // type.
            wifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;


            // A connected network of any other type matches neither branch, so no toast appears
            // and the icon stays as it was.
            if (wifiConnected) {
                Toast.makeText(this, "Wifi is Working...", Toast.LENGTH_SHORT).show();
                imgWIFI.setImageResource(R.mipmap.wifi_ds_png);

            } else if (mobileConnected) {
                Toast.makeText(this, "Mobile Data Connection is Working", Toast.LENGTH_SHORT).show();
                imgWIFI.setImageResource(R.mipmap.mobile_network_png);

            }


        } else {
            Toast.makeText(this, "Both are OFF or Not Working", Toast.LENGTH_SHORT).show();
            imgWIFI.setImageResource(R.mipmap.internet_circle_red_png);
        }
    }
}
