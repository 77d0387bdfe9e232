/*
 * Lists the installed user apps by label and, on a tap, opens the system share sheet with a store
 * link to the chosen app. The apps list kept from onCreate and the adapter's labels share one
 * order, so the tapped position picks the right package.
 */
package peldetro.cpu.cooler.pro.gypsum_applicationsharing;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.gs_newrambooster.BackgroundApps;

/**
 * App sharing: lists the installed user apps; a tap shares the app's store link.
 */
public class AppShareMain extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept from onCreate so onItemClick can turn a list position back into a package.
     */
    private List<ApplicationInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appsharemain);

        apps = BackgroundApps.userApps(this);
        // Labels are added in the same order as apps, so index i in the list view is apps.get(i).
        List<CharSequence> labels = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            labels.add(getPackageManager().getApplicationLabel(app));
        }
        ListView list = findViewById(R.id.lv_apps);
        // simple_list_item_1 shows each label as a single text line.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A plain-text ACTION_SEND whose text is the store address followed by the package name.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + apps.get(position).packageName);
        // The chooser is titled with the share-button string.
        startActivity(Intent.createChooser(send, getString(R.string.btn_share_apps)));
    }
}
