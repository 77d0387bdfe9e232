/*
 * Builds one formatted text block with the device maker, model, Android release and API level, CPU
 * ABIs and core count, screen size in pixels, total RAM and total internal storage. Everything is
 * read once, in onCreate.
 */
package peldetro.cpu.cooler.pro.mgs_mobileinformation;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemoryInfo;
import peldetro.cpu.cooler.pro.memoryinformation.RamUsage;

/**
 * Device info: maker, model, Android version, CPU, screen, RAM and storage.
 */
public class DInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dinfoactivity);

        // The width and height in pixels come from the resources' current display metrics.
        DisplayMetrics screen = getResources().getDisplayMetrics();
        TextView info = findViewById(R.id.tx_device_info);
        // From Lollipop on, every supported ABI is shown, joined by commas. Before that, only the
        // single CPU_ABI is shown. The core count is what the runtime reports as available to the
        // VM.
        info.setText(getString(R.string.tx_device_info, Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? TextUtils.join(", ", Build.SUPPORTED_ABIS) : Build.CPU_ABI,
                Runtime.getRuntime().availableProcessors(), screen.widthPixels, screen.heightPixels,
                Formatter.formatFileSize(this, RamUsage.read(this).totalMem),
                Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize())));
    }
}
