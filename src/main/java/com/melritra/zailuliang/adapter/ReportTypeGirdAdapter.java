/*
 * Binds report categories to a grid of checkboxes and makes them act as a single choice. Each
 * entity's checked state lives in the adapter's data list. A tap marks only the matching type as
 * checked in that list, then refreshes the whole grid so every checkbox is redrawn from the data.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.entity.ReportTypeEntity;

import java.util.List;

public class ReportTypeGirdAdapter extends OAdapter<ReportTypeEntity> {

    public ReportTypeGirdAdapter(AbsListView mAbsListView, List<ReportTypeEntity> mdatas) {
        super(mAbsListView, mdatas,R.layout.csl_report_grid_item);
    }

    @Override
    public void convert(AdapterHolder holder, ReportTypeEntity item, boolean isScrolling) {
        CheckBox rcheck=holder.getView(R.id.reprot_gride_item_check_iv);
        rcheck.setText(item.getTitle());
        // The checkbox always shows the entity's stored state, so the view's own toggle is
        // overwritten on the next bind.
        rcheck.setChecked(item.isIscheck());
        // The item is tagged on the view so the listener reads the entity this recycled checkbox
        // currently shows.
        rcheck.setTag(item);
        rcheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReportTypeEntity ReportTypeEntity= (ReportTypeEntity) v.getTag();
                List<ReportTypeEntity> listReportTypeEntities=ReportTypeGirdAdapter.this.getDatas();
                // single choice: only the tapped type stays checked
                for(ReportTypeEntity objE:listReportTypeEntities){
                    // Entries are matched by type, not by identity, so every entry whose type
                    // compares equal becomes checked.
                    if(ReportTypeEntity.getType()==objE.getType()){
                        objE.setIscheck(true);
                    }else{
                        objE.setIscheck(false);
                    }
                }
                // A full refresh redraws every row from the data; tapping an already checked box
                // checks it again, so the choice cannot be cleared.
                ReportTypeGirdAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
