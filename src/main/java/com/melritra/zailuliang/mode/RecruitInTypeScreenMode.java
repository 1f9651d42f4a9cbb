/*
 * Drives a two-layout filter panel for recruitment listings, one layout for full-time and one for
 * part-time, where each layout is a set of grids of selectable conditions. Each grid is backed by
 * a list of ProductConditionScreenEntity, and the entities' check flags hold the selection. The
 * constructor takes the full-time lists, preselects defaults and binds every grid to an adapter
 * and a click handler. The part-time lists start empty and are filled later through setModeData.
 * The mode field, set by showMode or setModeData, decides which lists the complete and reset
 * buttons act on, and which listener receives the collected ids.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitSearchConditionScreenItemAdapter;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class RecruitInTypeScreenMode {

    private Context mContext;
    private View allScreenView;
    private View partScreenView;
    private TextView screenCompleteTv;//完成
    private MyGridView orderScreenGv;
    private MyGridView salaryScreenGv;
    private MyGridView labelScreenGv;
    private MyGridView educationScreenGv;
    private MyGridView workTimeScreenGv;
    private MyGridView partOrderScreenGv;
    private MyGridView partSalaryScreenGv;
    private MyGridView partWorkTimeScreenGv;
    private TextView screenResetTv;//重置

    /**
     * The five full-time fields hold the caller's own list objects, not copies, so every
     * setIscheck made here also changes the caller's entities.
     */
    private List<ProductConditionScreenEntity> orderScreenList;
    private List<ProductConditionScreenEntity> salaryScreenList;
    private List<ProductConditionScreenEntity> labelScreenList;
    private List<ProductConditionScreenEntity> educationScreenList;
    private List<ProductConditionScreenEntity> worktimeScreenList;
    /**
     * The part-time lists are created empty in initView and never reassigned; setModeData fills
     * them in place, so the adapters built over them keep pointing at the same objects.
     */
    private List<ProductConditionScreenEntity> partOrderScreenList;
    private List<ProductConditionScreenEntity> partSalaryScreenList;
    private List<ProductConditionScreenEntity> partWorktimeScreenList;

    private RecruitSearchConditionScreenItemAdapter orderScreenAdapter;
    private RecruitSearchConditionScreenItemAdapter salaryScreenAdapter;
    private RecruitSearchConditionScreenItemAdapter labelScreenAdapter;
    private RecruitSearchConditionScreenItemAdapter educationScreenAdapter;
    private RecruitSearchConditionScreenItemAdapter worktimeScreenAdapter;
    private RecruitSearchConditionScreenItemAdapter partOrderScreenAdapter;
    private RecruitSearchConditionScreenItemAdapter partSalaryScreenAdapter;
    private RecruitSearchConditionScreenItemAdapter partWorktimeScreenAdapter;
    /**
     * At most one of these is called per complete click, chosen by mode; if the matching one is
     * unset, the click does nothing.
     */
    private ModeSureListener sureListener;
    private ModePartSureListener surePartListener;

    private int screenWidth;
    private int screenId;//筛选id
    private int typeId;
    private int mode = 1;//类型 1全职 其他兼职 默认全职

    public RecruitInTypeScreenMode(View view,
                                   List<ProductConditionScreenEntity> orderList,
                                   List<ProductConditionScreenEntity> salaryList,
                                   List<ProductConditionScreenEntity> labelList,
                                   List<ProductConditionScreenEntity> educationList,
                                   List<ProductConditionScreenEntity> worktimeList,
                                   int screenId,
                                   int typeId,
                                   int width){
        this.orderScreenList = orderList;
        this.salaryScreenList = salaryList;
        this.labelScreenList = labelList;
        this.educationScreenList = educationList;
        this.worktimeScreenList = worktimeList;
        this.screenWidth = width;
        mContext = view.getContext();
        this.screenId = screenId;
        this.typeId = typeId;
        // Defaults are set before initView builds the adapters, so the preselected first rows
        // already show as checked when the grids first draw.
        initDefault();
        initView(view);
    }

    /**
     * 加载首行默认值
     */
    private void initDefault() {
        // Only the order, education and work-time groups get a default first row. Salary and label
        // keep whatever flags the caller's entities already carry. Null or empty lists are
        // skipped.
        if (orderScreenList != null && !orderScreenList.isEmpty()){
            orderScreenList.get(0).setIscheck(true);
        }

        if (educationScreenList != null && !educationScreenList.isEmpty()){
            educationScreenList.get(0).setIscheck(true);
        }

        if (worktimeScreenList != null && !worktimeScreenList.isEmpty()){
            worktimeScreenList.get(0).setIscheck(true);
        }
    }

    /**
     * Looks up every panel view by id, then builds one adapter per list and attaches the click
     * handlers. The handlers read the list fields at click time, so they see rows that setModeData
     * adds later.
     */
    private void initView(View view){
        allScreenView = view.findViewById(R.id.screen_type_window_layout_all);
        partScreenView = view.findViewById(R.id.screen_type_window_layout_part);
        // Hidden at start to match the default mode of 1; showMode swaps the two panels later.
        partScreenView.setVisibility(View.GONE);
        screenCompleteTv = (TextView) view.findViewById(R.id.screen_complete_tv);
        orderScreenGv = (MyGridView) view.findViewById(R.id.recruit_order_type_screen_gv);
        salaryScreenGv = (MyGridView) view.findViewById(R.id.recruit_salary_screen_gv);
        labelScreenGv = (MyGridView) view.findViewById(R.id.recruit_label_gv);
        educationScreenGv = (MyGridView) view.findViewById(R.id.recruit_education_gv);
        workTimeScreenGv = (MyGridView) view.findViewById(R.id.recruit_woktime_gv);
        partOrderScreenGv = (MyGridView) view.findViewById(R.id.recruit_part_order_type_screen_gv);
        partSalaryScreenGv = (MyGridView) view.findViewById(R.id.recruit_part_salary_screen_gv);
        partWorkTimeScreenGv = (MyGridView) view.findViewById(R.id.recruit_part_worktime_gv);
        screenResetTv = (TextView) view.findViewById(R.id.screen_reset_tv);

        // Both buttons share one listener, which dispatches on the clicked view's id.
        screenCompleteTv.setOnClickListener(listener);
        screenResetTv.setOnClickListener(listener);

        orderScreenAdapter = new RecruitSearchConditionScreenItemAdapter(orderScreenList);
        orderScreenGv.setAdapter(orderScreenAdapter);

        salaryScreenAdapter = new RecruitSearchConditionScreenItemAdapter(salaryScreenList);
        salaryScreenGv.setAdapter(salaryScreenAdapter);

        labelScreenAdapter = new RecruitSearchConditionScreenItemAdapter(labelScreenList);
        labelScreenGv.setAdapter(labelScreenAdapter);

        educationScreenAdapter = new RecruitSearchConditionScreenItemAdapter(educationScreenList);
        educationScreenGv.setAdapter(educationScreenAdapter);

        worktimeScreenAdapter = new RecruitSearchConditionScreenItemAdapter(worktimeScreenList);
        workTimeScreenGv.setAdapter(worktimeScreenAdapter);

        // Until setModeData adds rows, the part-time grids are empty and hasShowPartMode returns
        // false.
        partOrderScreenList = new ArrayList<>();
        partOrderScreenAdapter = new RecruitSearchConditionScreenItemAdapter(partOrderScreenList);
        partOrderScreenGv.setAdapter(partOrderScreenAdapter);

        partSalaryScreenList = new ArrayList<>();
        partSalaryScreenAdapter = new RecruitSearchConditionScreenItemAdapter(partSalaryScreenList);
        partSalaryScreenGv.setAdapter(partSalaryScreenAdapter);

        partWorktimeScreenList = new ArrayList<>();
        partWorktimeScreenAdapter = new RecruitSearchConditionScreenItemAdapter(partWorktimeScreenList);
        partWorkTimeScreenGv.setAdapter(partWorktimeScreenAdapter);

        orderScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Single choice: every row is unchecked except the tapped one. With four rows and
                // position 2 tapped, rows 0, 1 and 3 become false and row 2 true, even if row 2
                // was already checked, so a tap can never leave the group empty.
                for (int i = 0; i < orderScreenList.size(); i++){
                    if (i == position){
                        orderScreenList.get(i).setIscheck(true);
                    }else{
                        orderScreenList.get(i).setIscheck(false);
                    }
                }
                // The flags changed inside the entities, so the adapter must be told; without this
                // the grid keeps drawing the old check state.
                orderScreenAdapter.notifyDataSetChanged();
            }
        });

        salaryScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                for (int i = 0; i < salaryScreenList.size(); i++){
                    if (i == position){
                        salaryScreenList.get(i).setIscheck(true);
                    }else{
                        salaryScreenList.get(i).setIscheck(false);
                    }
                }
                salaryScreenAdapter.notifyDataSetChanged();
            }
        });

        labelScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Labels are the one multi-choice group: a tap flips only the tapped row, so any
                // number of labels, including none, can be checked at once.
                labelScreenList.get(position).setIscheck(!labelScreenList.get(position).isIscheck());
                labelScreenAdapter.notifyDataSetChanged();
            }
        });

        educationScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Same single-choice rule as the order grid.
                for (int i = 0; i < educationScreenList.size(); i++){
                    if (i == position){
                        educationScreenList.get(i).setIscheck(true);
                    }else{
                        educationScreenList.get(i).setIscheck(false);
                    }
                }
                educationScreenAdapter.notifyDataSetChanged();
            }
        });

        workTimeScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Same single-choice rule as the order grid.
                for (int i = 0; i < worktimeScreenList.size(); i++){
                    if (i == position){
                        worktimeScreenList.get(i).setIscheck(true);
                    }else{
                        worktimeScreenList.get(i).setIscheck(false);
                    }
                }
                worktimeScreenAdapter.notifyDataSetChanged();
            }
        });

        // The part-time grids follow the same single-choice rule, but over rows that exist only
        // after setModeData has filled these lists.
        partOrderScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                for (int i = 0; i < partOrderScreenList.size(); i++){
                    if (i == position){
                        partOrderScreenList.get(i).setIscheck(true);
                    }else{
                        partOrderScreenList.get(i).setIscheck(false);
                    }
                }
                partOrderScreenAdapter.notifyDataSetChanged();
            }
        });

        partSalaryScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                for (int i = 0; i < partSalaryScreenList.size(); i++){
                    if (i == position){
                        partSalaryScreenList.get(i).setIscheck(true);
                    }else{
                        partSalaryScreenList.get(i).setIscheck(false);
                    }
                }
                partSalaryScreenAdapter.notifyDataSetChanged();
            }
        });

        partWorkTimeScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                for (int i = 0; i < partWorktimeScreenList.size(); i++){
                    if (i == position){
                        partWorktimeScreenList.get(i).setIscheck(true);
                    }else{
                        partWorktimeScreenList.get(i).setIscheck(false);
                    }
                }
                partWorktimeScreenAdapter.notifyDataSetChanged();
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.screen_complete_tv:
                    // mode decides which panel's lists are read; the other panel's selections are
                    // neither reported nor changed.
                    if (mode == 1) {//全职
                        if (sureListener != null){
                            // Each single-choice group yields the id of the first checked row
                            // found, or null if the list is null or no row is checked.
                            String order = null;
                            if (orderScreenList != null){
                                for (ProductConditionScreenEntity screenEntity : orderScreenList){
                                    if (screenEntity.isIscheck()){
                                        order = screenEntity.getId();
                                        break;
                                    }
                                }
                            }

                            String salary = null;
                            if (salaryScreenList != null){
                                for (ProductConditionScreenEntity screenEntity : salaryScreenList){
                                    if (screenEntity.isIscheck()){
                                        salary = screenEntity.getId();
                                        break;
                                    }
                                }
                            }

                            // labels is null only when the label list itself is null. Otherwise it
                            // is a new list of every checked id in list order, and it is empty
                            // when none are checked. For rows A, B and C with A and C checked, it
                            // holds A's id then C's id.
                            List<String> labels = null;
                            if (labelScreenList != null){
                                labels = new ArrayList<>();
                                for (ProductConditionScreenEntity screenEntity : labelScreenList){
                                    if (screenEntity.isIscheck()){
                                        labels.add(screenEntity.getId());
                                    }
                                }
                            }

                            String education = null;
                            if (educationScreenList != null){
                                for (ProductConditionScreenEntity screenEntity : educationScreenList){
                                    if (screenEntity.isIscheck()){
                                        education = screenEntity.getId();
                                        break;
                                    }
                                }
                            }

                            String worktime = null;
                            if (worktimeScreenList != null){
                                for (ProductConditionScreenEntity screenEntity : worktimeScreenList){
                                    if (screenEntity.isIscheck()){
                                        worktime = screenEntity.getId();
                                        break;
                                    }
                                }
                            }
                            // Completing does not alter any flags, so a second complete click
                            // resends the same selection.
                            sureListener.onSure(order, salary, labels, education, worktime);
                        }
                    }else{//兼职
                        // In part-time mode, if setModeData never filled these lists, all three
                        // values sent are null.
                        if (surePartListener != null){
                            String partOrder = null;
                            if (partOrderScreenList != null){
                                for (ProductConditionScreenEntity screenEntity : partOrderScreenList){
                                    if (screenEntity.isIscheck()){
                                        partOrder = screenEntity.getId();
                                        break;
                                    }
                                }
                            }

                            String partSalary = null;
                            if (partSalaryScreenList != null){
                                for (ProductConditionScreenEntity screenEntity : partSalaryScreenList){
                                    if (screenEntity.isIscheck()){
                                        partSalary = screenEntity.getId();
                                        break;
                                    }
                                }
                            }

                            String partWorkTime = null;
                            if (partWorktimeScreenList != null){
                                for (ProductConditionScreenEntity screenEntity : partWorktimeScreenList){
                                    if (screenEntity.isIscheck()){
                                        partWorkTime = screenEntity.getId();
                                        break;
                                    }
                                }
                            }
                            surePartListener.onSure(partOrder, partSalary, partWorkTime);
                        }
                    }
                    break;
                case R.id.screen_reset_tv:
                    // Neither listener is called on reset, so the caller sees the cleared state
                    // only on the next complete click.
                    typeId = 0;
                    resetScreen();
                    break;
            }
        }
    };

    /**
     * Clears every check flag in the current mode's lists, including the default first rows set by
     * initDefault or setModeData. After a reset in full-time mode, a complete click sends null for
     * order, salary, education and work-time, and an empty label list.
     */
    private void resetScreen(){
        if (mode == 1) {
            for (int i = 0; i < orderScreenList.size(); i++) {
                orderScreenList.get(i).setIscheck(false);
            }
            orderScreenAdapter.notifyDataSetChanged();

            for (int i = 0; i < salaryScreenList.size(); i++) {
                salaryScreenList.get(i).setIscheck(false);
            }
            salaryScreenAdapter.notifyDataSetChanged();

            for (int i = 0; i < labelScreenList.size(); i++) {
                labelScreenList.get(i).setIscheck(false);
            }
            labelScreenAdapter.notifyDataSetChanged();

            for (int i = 0; i < educationScreenList.size(); i++) {
                educationScreenList.get(i).setIscheck(false);
            }
            educationScreenAdapter.notifyDataSetChanged();

            for (int i = 0; i < worktimeScreenList.size(); i++) {
                worktimeScreenList.get(i).setIscheck(false);
            }
            worktimeScreenAdapter.notifyDataSetChanged();
        }else{
            for (int i = 0; i < partOrderScreenList.size(); i++) {
                partOrderScreenList.get(i).setIscheck(false);
            }
            partOrderScreenAdapter.notifyDataSetChanged();

            for (int i = 0; i < partSalaryScreenList.size(); i++) {
                partSalaryScreenList.get(i).setIscheck(false);
            }
            partSalaryScreenAdapter.notifyDataSetChanged();

            for (int i = 0; i < partWorktimeScreenList.size(); i++) {
                partWorktimeScreenList.get(i).setIscheck(false);
            }
            partWorktimeScreenAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Sets mode and swaps panel visibility; any value other than 1 shows the part-time panel. This
     * also switches which lists later complete and reset clicks use, even while the part-time
     * lists are still empty.
     */
    public void showMode(int showMode){
        mode = showMode;
        if (showMode == 1){
            allScreenView.setVisibility(View.VISIBLE);
            partScreenView.setVisibility(View.GONE);
        }else{
            allScreenView.setVisibility(View.GONE);
            partScreenView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载切换过的兼职类型筛选条件
     */
    public void setModeData(int type, List<ProductConditionScreenEntity> partOrderList,
                                 List<ProductConditionScreenEntity> partSalaryList,
                                 List<ProductConditionScreenEntity> partWorktimeList){
        // mode is set here even for type 1, but visibility is not changed; only showMode swaps the
        // panels.
        mode = type;
        if (type != 1){//兼职
            // Each part-time list is filled only while it is empty, so the first non-null data
            // wins and later calls neither replace rows nor disturb the user's picks. A null
            // argument leaves that list untouched, so a later call can still fill it.
            if (partOrderScreenList.isEmpty() && partOrderList != null) {
                // Adding into the existing list keeps the adapter bound to the object it was built
                // over; assigning a new list to the field would leave the grid showing the old
                // one.
                partOrderScreenList.addAll(partOrderList);

                if (!partOrderScreenList.isEmpty()){
                    // The first row is preselected just as initDefault does for the full-time
                    // groups. An empty argument list leaves nothing checked.
                    partOrderScreenList.get(0).setIscheck(true);
                }

                partOrderScreenAdapter.notifyDataSetChanged();
            }

            if (partSalaryScreenList.isEmpty() && partSalaryList != null) {
                partSalaryScreenList.addAll(partSalaryList);

                if (!partSalaryScreenList.isEmpty()){
                    partSalaryScreenList.get(0).setIscheck(true);
                }

                partSalaryScreenAdapter.notifyDataSetChanged();
            }

            if (partWorktimeScreenList.isEmpty() && partWorktimeList != null) {
                partWorktimeScreenList.addAll(partWorktimeList);

                if (!partWorktimeScreenList.isEmpty()){
                    partWorktimeScreenList.get(0).setIscheck(true);
                }

                partWorktimeScreenAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 是否有兼职筛选条件
     */
    public boolean hasShowPartMode(){
        // True once setModeData has put at least one row into any part-time list. Rows are only
        // ever added, so it stays true after that.
        return !partOrderScreenList.isEmpty() || !partSalaryScreenList.isEmpty() || !partWorktimeScreenList.isEmpty();
    }

    /**
     * Full-time result: order, salary, education and worktime are each one id or null, and label
     * is the list of checked label ids or null.
     */
    public interface ModeSureListener{
        void onSure(String order, String salary, List<String> label, String education, String worktime);
        void onCancel();
    }

    /**
     * Part-time result: each argument is the id of the checked row in that group, or null.
     */
    public interface ModePartSureListener{
        void onSure(String order, String salary, String worktime);
        void onCancel();
    }

    /**
     * Replaces any earlier listener; passing null makes the complete button do nothing in
     * full-time mode.
     */
    public void setModeSureListener(ModeSureListener mode){
        sureListener = mode;
    }

    /**
     * Replaces any earlier listener; passing null makes the complete button do nothing in
     * part-time mode.
     */
    public void setSurePartListener(ModePartSureListener mode){
        surePartListener = mode;
    }
}
