/*
 * Connects DrugSearchListActivity's annotated view fields to the views with matching ids under a
 * root view. It also routes taps on the confirm and cancel views to viewOnclick. unbind undoes
 * both steps, so views and listeners are released together.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.ui.CustomCartView;

import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrugSearchListActivity_ViewBinding implements Unbinder {
  private DrugSearchListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the cancel view.
   */
  private View cancelView;

  private View okView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs or the lookups fail.
   */
  public DrugSearchListActivity_ViewBinding(DrugSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the id to exist under source and to match the field's type; the quoted
   * field name is used only in the failure message.
   */
  public DrugSearchListActivity_ViewBinding(DrugSearchListActivity target, View source) {
    this.target = target;

    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    target.labelsView_use = Utils.findRequiredViewAsType(source, R.id.labelsView_use, "field 'labelsView_use'", LabelsView.class);
    target.labelsView_frequency = Utils.findRequiredViewAsType(source, R.id.labelsView_frequency, "field 'labelsView_frequency'", LabelsView.class);
    target.ll_search_content = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'll_search_content'", LinearLayout.class);
    target.ll_drug_edit = Utils.findRequiredViewAsType(source, R.id.ll_drug_edit, "field 'll_drug_edit'", LinearLayout.class);
    target.tv_drug_unit = Utils.findRequiredViewAsType(source, R.id.tv_drug_unit, "field 'tv_drug_unit'", TextView.class);
    target.tv_drug_name = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tv_drug_name'", TextView.class);
    target.tv_drug_small_unit = Utils.findRequiredViewAsType(source, R.id.tv_drug_small_unit, "field 'tv_drug_small_unit'", TextView.class);
    target.tv_factory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tv_factory'", TextView.class);
    target.tv_packing = Utils.findRequiredViewAsType(source, R.id.tv_packing, "field 'tv_packing'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.edt_dosage = Utils.findRequiredViewAsType(source, R.id.edt_dosage, "field 'edt_dosage'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.quantity_control_view = Utils.findRequiredViewAsType(source, R.id.customcartview_num, "field 'quantity_control_view'", CustomCartView.class);
    target.ll_small = Utils.findRequiredViewAsType(source, R.id.ll_small, "field 'll_small'", LinearLayout.class);
    target.labelsView_buy_tag = Utils.findRequiredViewAsType(source, R.id.labelsView_buy_tag, "field 'labelsView_buy_tag'", LabelsView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_drug_cancel, "method 'viewOnclick'");
    cancelView = view;
    // Both buttons share viewOnclick, which tells them apart by view id. The debouncing listener
    // drops rapid repeat taps, so a double tap on confirm does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drug_ok, "method 'viewOnclick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second unbind throw instead of silently running again. All bound
   * fields are then nulled and both click listeners are removed.
   */
  @Override
  public void unbind() {
    DrugSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsView = null;
    target.labelsView_use = null;
    target.labelsView_frequency = null;
    target.ll_search_content = null;
    target.ll_drug_edit = null;
    target.tv_drug_unit = null;
    target.tv_drug_name = null;
    target.tv_drug_small_unit = null;
    target.tv_factory = null;
    target.tv_packing = null;
    target.et_search = null;
    target.edt_dosage = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.quantity_control_view = null;
    target.ll_small = null;
    target.labelsView_buy_tag = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
