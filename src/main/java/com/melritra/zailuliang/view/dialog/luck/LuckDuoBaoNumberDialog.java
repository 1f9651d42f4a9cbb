/*
 * Shows a list of number strings in a grid inside a square box three quarters of the screen width
 * wide, and closes when the submit control is tapped. The list from the constructor is passed as
 * is to LuckDuoBaoNumberAdapter in onCreate.
 */
package com.melritra.zailuliang.view.dialog.luck;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.luck.LuckDuoBaoNumberAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;

import java.util.List;

public class LuckDuoBaoNumberDialog extends Dialog implements View.OnClickListener {
    private TextView submit_tv;
    private Context mContext;
    private List<String> mNumberList;
    private LuckDuoBaoNumberAdapter dbNumberAdapter;
    private GridView number_per_Gv;

    public LuckDuoBaoNumberDialog(Context context, List<String> mNumberList) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mNumberList = mNumberList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luck_lookduobao_layout);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.duobao_look_layout);

        // Width and height both use this value; on a 1080 px wide screen the box is an 810 px
        // square.
        int lookDBLayoutW = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 3.0f / 4.0f);
        layout.getLayoutParams().width = lookDBLayoutW;
        layout.getLayoutParams().height = lookDBLayoutW;
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        number_per_Gv = (GridView) findViewById(R.id.number_per_Gv);
        dbNumberAdapter = new LuckDuoBaoNumberAdapter(mNumberList, mContext);
        number_per_Gv.setAdapter(dbNumberAdapter);

        submit_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
