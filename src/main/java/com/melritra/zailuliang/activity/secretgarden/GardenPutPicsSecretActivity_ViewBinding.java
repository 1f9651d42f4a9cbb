/*
 * Connects a GardenPutPicsSecretActivity to its layout: the constructor fills seven view fields on
 * the activity, including a tag GridView, the text box, a counter, a background image and a
 * DraggableSquareView. It also wires the two publish buttons to the activity's onClick. Those two
 * buttons are also kept in private fields so unbind can remove their listeners after nulling the
 * activity's fields; a second unbind throws.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.dragsquareimage.DraggableSquareView;

public class GardenPutPicsSecretActivity_ViewBinding<T extends GardenPutPicsSecretActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the anonymous publish button view so unbind can detach its listener; the field's name
     * is just its label.
     */
    private View view2131493556;
    private View view2131493557;

    public GardenPutPicsSecretActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        // Each findRequiredViewAsType call throws if the id is absent from the layout or the view
        // has another type, and the quoted string names the field in that error.
        target.gardenPutSecrentTagGv = finder.findRequiredViewAsType(source, R.id.garden_put_secrent_tag_gv, "field 'gardenPutSecrentTagGv'", GridView.class);
        target.gardenPutSecrentEdit = finder.findRequiredViewAsType(source, R.id.garden_put_secrent_edit, "field 'gardenPutSecrentEdit'", EditText.class);
        target.gardenPutNumTv = finder.findRequiredViewAsType(source, R.id.garden_put_num_tv, "field 'gardenPutNumTv'", TextView.class);
        target.putsecretBgIv = finder.findRequiredViewAsType(source, R.id.putsecret_bg_iv, "field 'putsecretBgIv'", ImageView.class);
        // Looked up as a plain View because it both fills videoNMPublishBtn and receives a click
        // listener; castView then checks the TextView type.
        view = finder.findRequiredView(source, R.id.garden_put_secrent_publish_nm, "field 'videoNMPublishBtn' and method 'onClick'");
        target.videoNMPublishBtn = finder.castView(view, R.id.garden_put_secrent_publish_nm, "field 'videoNMPublishBtn'", TextView.class);
        view2131493556 = view;
        // Both publish buttons forward to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.garden_put_secrent_publish, "field 'videoPublishBtn' and method 'onClick'");
        target.videoPublishBtn = finder.castView(view, R.id.garden_put_secrent_publish, "field 'videoPublishBtn'", TextView.class);
        view2131493557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The draggable square view is bound after the buttons; order does not matter here because
        // every lookup works on the same source.
        target.dragSquare = finder.findRequiredViewAsType(source, R.id.drag_square, "field 'dragSquare'", DraggableSquareView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gardenPutSecrentTagGv = null;
        target.gardenPutSecrentEdit = null;
        target.gardenPutNumTv = null;
        target.putsecretBgIv = null;
        target.videoNMPublishBtn = null;
        target.videoPublishBtn = null;
        target.dragSquare = null;

        // Detaching both listeners releases the anonymous listener objects that hold the target.
        view2131493556.setOnClickListener(null);
        view2131493556 = null;
        view2131493557.setOnClickListener(null);
        view2131493557 = null;

        this.target = null;
    }
}
