/*
 * Binds the views of a Location_New_Service_Acivity from a source view, and later releases them.
 * The constructor looks up six views by id, casts them to their types and stores them in the
 * target's fields. The cancel image and the confirm button both send clicks to the target's
 * onViewClicked. unbind must follow the constructor and may run only once: it clears the target's
 * fields and detaches both click listeners.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenvilio.dongke.R;

/**
 * Holds the bound activity until unbind; a null value means the bindings are already cleared.
 */
public class Location_New_Service_Acivity_ViewBinding implements Unbinder {
  private Location_New_Service_Acivity target;

  /**
   * Kept so unbind can detach this view's listener after the target's fields are nulled.
   */
  private View view2131624738;

  private View view2131624739;

  public Location_New_Service_Acivity_ViewBinding(final Location_New_Service_Acivity target,
      View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws if the id is missing from the layout, so a layout
    // without this view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.location_new_service_cancel, "field 'locationNewServiceCancel' and method 'onViewClicked'");
    target.locationNewServiceCancel = Utils.castView(view, R.id.location_new_service_cancel, "field 'locationNewServiceCancel'", ImageView.class);
    view2131624738 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationNewServiceStrck = Utils.findRequiredView(source, R.id.location_new_service_strck, "field 'locationNewServiceStrck'");
    target.locationNewServiceEditAddress = Utils.findRequiredViewAsType(source, R.id.location_new_service_edit_address, "field 'locationNewServiceEditAddress'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.location_new_service_mapView, "field 'mapView'", MapView.class);
    target.locationNewServiceRecycler = Utils.findRequiredViewAsType(source, R.id.location_new_service_recycler, "field 'locationNewServiceRecycler'", ListView.class);
    view = Utils.findRequiredView(source, R.id.location_new_service_btn_sure, "field 'locationNewServiceBtnSure' and method 'onViewClicked'");
    target.locationNewServiceBtnSure = Utils.castView(view, R.id.location_new_service_btn_sure, "field 'locationNewServiceBtnSure'", Button.class);
    view2131624739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Location_New_Service_Acivity target = this.target;
    // A second unbind fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationNewServiceCancel = null;
    target.locationNewServiceStrck = null;
    target.locationNewServiceEditAddress = null;
    target.mapView = null;
    target.locationNewServiceRecycler = null;
    target.locationNewServiceBtnSure = null;

    // The stored view references are used because the target's fields were already set to null
    // above.
    view2131624738.setOnClickListener(null);
    view2131624738 = null;
    view2131624739.setOnClickListener(null);
    view2131624739 = null;
  }
}
