/*
 * Binds DoctorsFragment's RecyclerView field from a source view and clears it on unbind. The
 * constructor looks the view up by id and type, and unbind nulls both the field and the stored
 * target.
 */
package card.com.hukei.doctors.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

public class DoctorsFragment_ViewBinding implements Unbinder {
  private DoctorsFragment target;

  public DoctorsFragment_ViewBinding(DoctorsFragment target, View source) {
    this.target = target;

    target.f_doctors_recyclerview = Utils.findRequiredViewAsType(source, R.id.f_doctors_recyclerview, "field 'f_doctors_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoctorsFragment target = this.target;
    // A second unbind throws, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.f_doctors_recyclerview = null;
  }
}
