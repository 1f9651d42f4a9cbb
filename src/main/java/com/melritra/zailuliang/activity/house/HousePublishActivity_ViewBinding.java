/*
 * Binds HousePublishActivity to its layout. The constructor finds 46 views by resource id in
 * source and stores them in the activity's fields. It attaches click listeners to 10 of them, and
 * each listener calls the activity's single onClick with the clicked view. Each clickable view is
 * also kept in a private field here because unbind needs it to detach the listener. unbind must
 * run after construction and only once: it clears the 46 activity fields, then the 10 listeners,
 * then target.
 */
package com.melritra.zailuliang.activity.house;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

/**
 * T may be any subtype of HousePublishActivity, so a subclass can reuse this binding for the
 * inherited fields.
 */
public class HousePublishActivity_ViewBinding<T extends HousePublishActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; unbind reads it to detect a repeated call.
   */
  protected T target;

  /**
   * These ten private View fields match the ten click bindings below one to one and are read only
   * by unbind.
   */
  private View uploadImgView;

  private View villageLlView;

  private View addressLlView;

  private View renovationTypeLlView;

  private View orientationLlView;

  private View titleLlView;

  private View descriptionLlView;

  private View rentalTypeLyBbgView;

  private View housingTypeLyBbgView;

  private View serveInfoTvView;

  /**
   * Bindings run top to bottom. If a required view is missing or has the wrong type, Butter Knife
   * throws here and no binding is returned. The fields and listeners set before that point stay in
   * place.
   */
  public HousePublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the activity field, not the id. This view has id
    // house_publish_upload_img but is stored in upload_img, so a failure message for it names
    // upload_img.
    view = finder.findRequiredView(source, R.id.house_publish_upload_img, "field 'upload_img' and method 'onClick'");
    target.upload_img = finder.castView(view, R.id.house_publish_upload_img, "field 'upload_img'", ImageView.class);
    uploadImgView = view;
    // Debouncing drops a click that arrives before the main thread has re-enabled clicks after the
    // previous one, so a double tap on this or any other debounced view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same onClick, so the activity can tell the
        // sources apart only by the passed view.
        target.onClick(p0);
      }
    });
    // Both grids are field-only bindings: findRequiredViewAsType finds the view and checks its
    // type in one step, no listener is attached, and unbind only nulls them.
    target.imgGridView = finder.findRequiredViewAsType(source, R.id.house_publish_img_gridview, "field 'imgGridView'", IGridView.class);
    target.equiGridView = finder.findRequiredViewAsType(source, R.id.house_publish_equipment_gridview, "field 'equiGridView'", IGridView.class);
    // The next six layouts follow one pattern: find the view once, cast it into the field, keep it
    // for unbind, then attach the forwarding listener. Reusing view for the cast means each id is
    // looked up only once.
    view = finder.findRequiredView(source, R.id.house_publish_village_ll, "field 'house_publish_village_ll' and method 'onClick'");
    target.house_publish_village_ll = finder.castView(view, R.id.house_publish_village_ll, "field 'house_publish_village_ll'", LinearLayout.class);
    villageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_publish_address_ll, "field 'house_publish_address_ll' and method 'onClick'");
    target.house_publish_address_ll = finder.castView(view, R.id.house_publish_address_ll, "field 'house_publish_address_ll'", LinearLayout.class);
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_publish_renovation_type_ll, "field 'house_publish_renovation_type_ll' and method 'onClick'");
    target.house_publish_renovation_type_ll = finder.castView(view, R.id.house_publish_renovation_type_ll, "field 'house_publish_renovation_type_ll'", LinearLayout.class);
    renovationTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_publish_orientation_ll, "field 'house_publish_orientation_ll' and method 'onClick'");
    target.house_publish_orientation_ll = finder.castView(view, R.id.house_publish_orientation_ll, "field 'house_publish_orientation_ll'", LinearLayout.class);
    orientationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_publish_title_ll, "field 'house_publish_title_ll' and method 'onClick'");
    target.house_publish_title_ll = finder.castView(view, R.id.house_publish_title_ll, "field 'house_publish_title_ll'", LinearLayout.class);
    titleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_publish_description_ll, "field 'house_publish_description_ll' and method 'onClick'");
    target.house_publish_description_ll = finder.castView(view, R.id.house_publish_description_ll, "field 'house_publish_description_ll'", LinearLayout.class);
    descriptionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bindings from here up to the rental type row are plain field bindings with no listener.
    target.house_publish_rent_label = finder.findRequiredViewAsType(source, R.id.house_publish_rent_label, "field 'house_publish_rent_label'", TextView.class);
    target.house_publish_room_ly = finder.findRequiredViewAsType(source, R.id.house_publish_room_ly, "field 'house_publish_room_ly'", LinearLayout.class);
    target.house_publish_bet_ly = finder.findRequiredViewAsType(source, R.id.house_publish_bet_ly, "field 'house_publish_bet_ly'", LinearLayout.class);
    target.house_publish_area_ly = finder.findRequiredViewAsType(source, R.id.house_publish_area_ly, "field 'house_publish_area_ly'", LinearLayout.class);
    target.house_publish_rental_type_ly = finder.findRequiredViewAsType(source, R.id.house_publish_rental_type_ly, "field 'house_publish_rental_type_ly'", LinearLayout.class);
    target.house_publish_rental_type_tv = finder.findRequiredViewAsType(source, R.id.house_publish_rental_type_tv, "field 'house_publish_rental_type_tv'", TextView.class);
    // Of the rental type views, only this one can be clicked; the rental_type_ly and
    // rental_type_tv bindings above get no listener.
    view = finder.findRequiredView(source, R.id.house_publish_rental_type_ly_bbg, "field 'house_publish_rental_type_ly_bbg' and method 'onClick'");
    target.house_publish_rental_type_ly_bbg = finder.castView(view, R.id.house_publish_rental_type_ly_bbg, "field 'house_publish_rental_type_ly_bbg'", LinearLayout.class);
    rentalTypeLyBbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.house_publish_floor_ly = finder.findRequiredViewAsType(source, R.id.house_publish_floor_ly, "field 'house_publish_floor_ly'", LinearLayout.class);
    target.house_publish_orientation_ll_ly = finder.findRequiredViewAsType(source, R.id.house_publish_orientation_ll_ly, "field 'house_publish_orientation_ll_ly'", LinearLayout.class);
    target.house_publish_floor_sum_ly = finder.findRequiredViewAsType(source, R.id.house_publish_floor_sum_ly, "field 'house_publish_floor_sum_ly'", LinearLayout.class);
    target.house_publish_housing_type_label = finder.findRequiredViewAsType(source, R.id.house_publish_housing_type_label, "field 'house_publish_housing_type_label'", TextView.class);
    target.house_publish_housing_type_ly = finder.findRequiredViewAsType(source, R.id.house_publish_housing_type_ly, "field 'house_publish_housing_type_ly'", LinearLayout.class);
    // Same pattern as the rental type row: of the housing type views, only the _bbg layout gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.house_publish_housing_type_ly_bbg, "field 'house_publish_housing_type_ly_bbg' and method 'onClick'");
    target.house_publish_housing_type_ly_bbg = finder.castView(view, R.id.house_publish_housing_type_ly_bbg, "field 'house_publish_housing_type_ly_bbg'", LinearLayout.class);
    housingTypeLyBbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.house_publish_housing_type_tv = finder.findRequiredViewAsType(source, R.id.house_publish_housing_type_tv, "field 'house_publish_housing_type_tv'", TextView.class);
    // Text views are bound apart from the layouts that carry the listeners. For example, a click
    // on house_publish_village_ll reaches onClick, while village_tv is only stored as a field.
    target.village_tv = finder.findRequiredViewAsType(source, R.id.house_publish_village_tv, "field 'village_tv'", TextView.class);
    target.address_tv = finder.findRequiredViewAsType(source, R.id.house_publish_address_tv, "field 'address_tv'", TextView.class);
    target.renovation_type_tv = finder.findRequiredViewAsType(source, R.id.house_publish_renovation_type_tv, "field 'renovation_type_tv'", TextView.class);
    target.orientation_tv = finder.findRequiredViewAsType(source, R.id.house_publish_orientation_tv, "field 'orientation_tv'", TextView.class);
    target.title_tv = finder.findRequiredViewAsType(source, R.id.house_publish_title_tv, "field 'title_tv'", TextView.class);
    target.description_tv = finder.findRequiredViewAsType(source, R.id.house_publish_description_tv, "field 'description_tv'", TextView.class);
    // This binding sets up no change or check handling for the EditText, RadioGroup, ScrollView
    // and CheckBox views that follow; they are only stored in fields.
    target.rent_et = finder.findRequiredViewAsType(source, R.id.house_publish_rent_et, "field 'rent_et'", EditText.class);
    target.room_et = finder.findRequiredViewAsType(source, R.id.house_publish_room_et, "field 'room_et'", EditText.class);
    target.hall_et = finder.findRequiredViewAsType(source, R.id.house_publish_hall_et, "field 'hall_et'", EditText.class);
    target.bathroom_et = finder.findRequiredViewAsType(source, R.id.house_publish_bathroom_et, "field 'bathroom_et'", EditText.class);
    target.bet_et = finder.findRequiredViewAsType(source, R.id.house_publish_bet_et, "field 'bet_et'", EditText.class);
    target.pay_et = finder.findRequiredViewAsType(source, R.id.house_publish_pay_et, "field 'pay_et'", EditText.class);
    target.area_et = finder.findRequiredViewAsType(source, R.id.house_publish_area_et, "field 'area_et'", EditText.class);
    target.floor_et = finder.findRequiredViewAsType(source, R.id.house_publish_floor_et, "field 'floor_et'", EditText.class);
    target.floor_sum_et = finder.findRequiredViewAsType(source, R.id.house_publish_floor_sum_et, "field 'floor_sum_et'", EditText.class);
    target.link_man_et = finder.findRequiredViewAsType(source, R.id.house_publish_link_man_et, "field 'link_man_et'", EditText.class);
    target.mobile_et = finder.findRequiredViewAsType(source, R.id.house_publish_mobile_et, "field 'mobile_et'", EditText.class);
    target.rental_type_rg = finder.findRequiredViewAsType(source, R.id.house_publish_rental_type_rg, "field 'rental_type_rg'", RadioGroup.class);
    target.housing_type_rg = finder.findRequiredViewAsType(source, R.id.house_publish_housing_type_rg, "field 'housing_type_rg'", RadioGroup.class);
    target.from_rg = finder.findRequiredViewAsType(source, R.id.house_publish_from_rg, "field 'from_rg'", RadioGroup.class);
    target.parentScrollView = finder.findRequiredViewAsType(source, R.id.parent_scroll_view, "field 'parentScrollView'", ScrollView.class);
    // The field name does not follow the id: check_iv is stored as mServiceCheckBox and cast to
    // CheckBox, so the view in the layout must be a CheckBox or a subclass of it.
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    // The last click binding also stores the view in mServeInfoTv, so this TextView is both a
    // field and a click source.
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'onClick'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    serveInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 46 activity fields are nulled in the order they were bound, so after unbind these fields
    // are null in the activity.
    target.upload_img = null;
    target.imgGridView = null;
    target.equiGridView = null;
    target.house_publish_village_ll = null;
    target.house_publish_address_ll = null;
    target.house_publish_renovation_type_ll = null;
    target.house_publish_orientation_ll = null;
    target.house_publish_title_ll = null;
    target.house_publish_description_ll = null;
    target.house_publish_rent_label = null;
    target.house_publish_room_ly = null;
    target.house_publish_bet_ly = null;
    target.house_publish_area_ly = null;
    target.house_publish_rental_type_ly = null;
    target.house_publish_rental_type_tv = null;
    target.house_publish_rental_type_ly_bbg = null;
    target.house_publish_floor_ly = null;
    target.house_publish_orientation_ll_ly = null;
    target.house_publish_floor_sum_ly = null;
    target.house_publish_housing_type_label = null;
    target.house_publish_housing_type_ly = null;
    target.house_publish_housing_type_ly_bbg = null;
    target.house_publish_housing_type_tv = null;
    target.village_tv = null;
    target.address_tv = null;
    target.renovation_type_tv = null;
    target.orientation_tv = null;
    target.title_tv = null;
    target.description_tv = null;
    target.rent_et = null;
    target.room_et = null;
    target.hall_et = null;
    target.bathroom_et = null;
    target.bet_et = null;
    target.pay_et = null;
    target.area_et = null;
    target.floor_et = null;
    target.floor_sum_et = null;
    target.link_man_et = null;
    target.mobile_et = null;
    target.rental_type_rg = null;
    target.housing_type_rg = null;
    target.from_rg = null;
    target.parentScrollView = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;

    // Each listener is removed before its reference is dropped; the target check above ensures
    // these fields are not read again after being nulled.
    uploadImgView.setOnClickListener(null);
    uploadImgView = null;
    villageLlView.setOnClickListener(null);
    villageLlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    renovationTypeLlView.setOnClickListener(null);
    renovationTypeLlView = null;
    orientationLlView.setOnClickListener(null);
    orientationLlView = null;
    titleLlView.setOnClickListener(null);
    titleLlView = null;
    descriptionLlView.setOnClickListener(null);
    descriptionLlView = null;
    rentalTypeLyBbgView.setOnClickListener(null);
    rentalTypeLyBbgView = null;
    housingTypeLyBbgView.setOnClickListener(null);
    housingTypeLyBbgView = null;
    serveInfoTvView.setOnClickListener(null);
    serveInfoTvView = null;

    // Cleared last, so the guard above reports cleared bindings only after every field and
    // listener has been released.
    this.target = null;
  }
}
