/*
 * Binds an activity's tab layout and view pager by looking them up by id in a view tree and
 * assigning them to its fields, then nulls those fields on unbind.
 */
package peldetro.cpu.cooler.pro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import peldetro.cpu.cooler.pro.R;

public class ApMActivity_ViewBinding implements Unbinder {
  private ApMActivity target;

  @UiThread
  public ApMActivity_ViewBinding(ApMActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApMActivity_ViewBinding(ApMActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails if the id is missing or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApMActivity target = this.target;
    // A second unbind call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
