/*
 * Builds the three-tab home screen. ButterKnife.bind fills mTabLayout and mViewPager. An anonymous
 * FragmentPagerAdapter then maps positions 0, 1 and 2 to OneFragment, TwoFragment and
 * ThreeFragment, and setupWithViewPager turns the adapter's page titles into tabs.
 */
package peldetro.cpu.cooler.pro.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.mgypsum_mainactivityfragments.OneFragment;
import peldetro.cpu.cooler.pro.mgypsum_mainactivityfragments.ThreeFragment;
import peldetro.cpu.cooler.pro.mgypsum_mainactivityfragments.TwoFragment;

/**
 * Home screen: the Home, Tools and Status tabs over a pager. The views are bound by
 * ApMActivity_ViewBinding.
 */
public class ApMActivity extends AppCompatActivity {

    /**
     * Both fields stay null until ButterKnife.bind runs, and are used only after that call.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // It must also come before any use of the two fields.
        ButterKnife.bind(this);

        // The array's length sets the page count and its order sets the tab titles, so a new page
        // needs an entry here and a branch in getItem.
        final int[] titles = {R.string.tab_home, R.string.tab_tools, R.string.tab_status};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return new OneFragment();
                if (position == 1) return new TwoFragment();
                // Any position above 1 falls through to here; getCount keeps positions at 2 or
                // below.
                return new ThreeFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Runs after setAdapter, so the tabs are built from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
