/*
 * Renders a chat row for a job posting showing title, salary, and either a "|"-joined description
 * line or a set of label chips, chosen by job type. onSetUpView first clears every text, removes
 * old chips and hides both optional areas so a reused row keeps no stale data. It then parses the
 * JSON "em_txt_msg" attribute into a RecruitMsgBean and fills what it holds. Tapping the bubble
 * parses the same attribute again and opens the job details screen for the posting's id. Sent
 * messages show a spinner or status icon by send status, and unacked received one-to-one messages
 * get a read ack.
 */
package com.melritra.zailuliang.widget.ease.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.LatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.recruit.RecruitMsgBean;
import com.melritra.zailuliang.data.recruit.RecruitMsgLabelItem;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘消息
 */
public class EaseChatRowRecruitInfo extends EaseChatRow {

    private EMTextMessageBody locBody;
    private ImageView locationIv;
    private TextView couponLabelView;//招聘标题
    private TextView couponDescView;//招聘描述
    private TextView couponSlaryView;//招聘薪资
    private FlowLayout recruitJobLabelFlowLayout;

    public EaseChatRowRecruitInfo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // RECEIVE gets the received layout; any other direction gets the sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_recruit : R.layout.ease_row_sent_recruit, this);
    }

    @Override
    protected void onFindViewById() {
        couponLabelView = (TextView) findViewById(R.id.chat_recruit_title);
        couponDescView = (TextView) findViewById(R.id.chat_recruit_desc);
        couponSlaryView = (TextView) findViewById(R.id.chat_recruit_slary);
        locationIv = ((ImageView) findViewById(R.id.chatting_content_iv));
        recruitJobLabelFlowLayout = ((FlowLayout) findViewById(R.id.recruit_job_label_flowlayout));
    }

    @Override
    protected void onSetUpView() {

        couponLabelView.setText(null);
        couponDescView.setText(null);
        couponSlaryView.setText(null);

        //友情提示，这里清空缓存，避免item复用导致标签数据重复展示。
        recruitJobLabelFlowLayout.removeAllViews();
        // Both optional areas start hidden; the job-type branch below shows exactly one of them.
        recruitJobLabelFlowLayout.setVisibility(View.GONE);
        couponDescView.setVisibility(View.GONE);

        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(Color.parseColor("#FFFFFF"));
        // This row only ever shows a white placeholder here, and loads no image.
        locationIv.setImageDrawable(drawable);
        locBody = (EMTextMessageBody) message.getBody();
        String attrStrig = null;
        try {
            // A missing attribute is only logged; attrStrig stays null and the cleared state above
            // is what shows.
            attrStrig = message.getStringAttribute("em_txt_msg");
        } catch (HyphenateException e) {
            OLog.e(e.toString());
        }
        //设置招聘信息数据
        if(!StringUtils.isNullWithTrim(attrStrig)){
            RecruitMsgBean couponInfo = GsonUtil.toBean(attrStrig, RecruitMsgBean.class);
            // A null result from parsing leaves the row in its cleared state.
            if(couponInfo!=null){
                couponLabelView.setText(couponInfo.getTitle());

                // Job type 2 gets the one-line description; any other value gets label chips.
                if(couponInfo.getJobtype()==2){
                    couponDescView.setVisibility(View.VISIBLE);
                    //描述信息处理
                    StringBuffer buffer = new StringBuffer();
                    // Items are joined with "|" between them, so ["A","B","C"] becomes "A|B|C"; a
                    // null list leaves the description visible but empty.
                    if(couponInfo.getPlabel()!=null){
                        for(int i=0;i<couponInfo.getPlabel().size();i++){
                            String real = couponInfo.getPlabel().get(i);
                            if(i>0){
                                buffer.append("|");
                            }
                            buffer.append(real);
                        }
                    }
                    couponDescView.setText(buffer);
                }else{
                    // The flow layout is shown even when labels are null or empty, in which case
                    // no chips are added.
                    recruitJobLabelFlowLayout.setVisibility(View.VISIBLE);
                    //添加工作标签信息
                    List<RecruitMsgLabelItem> labels  = couponInfo.getLabel();
                    if(labels!=null&&labels.isEmpty()==false){
                        for(RecruitMsgLabelItem msgLabelItem : labels){
                            addJobLabelView(msgLabelItem.getName());
                        }

                    }

                }

                // Salary is set on both the description and the chip paths.
                couponSlaryView.setText(couponInfo.getSalary());
            }
        }

        // CREATE and FAIL show the status icon, INPROGRESS shows the spinner, and SUCCESS shows
        // neither.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            //set message status
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } else {
            // The ack is sent only for one-to-one chats and only once the message is unacked; a
            // failure is logged and the row still renders.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (HyphenateException e) {
                        OLog.e(e.toString());
                    }
                }
            }
    }


    /**
     * 添加工作标签信息
     * @param labelName
     */
    private void addJobLabelView(String labelName){
        //添加item布局
        View labelItemView = LayoutInflater.from(context).inflate(R.layout.recruit_item_job_label_layout_new, null);
        // The item is inflated with a null parent, so its root layout params are not kept;
        // wrap_content params are supplied at addView below.
        TextView labelNameTV =  (TextView) labelItemView.findViewById(R.id.job_label_name_tv);
        labelNameTV.setText(labelName);
        //向flowlayout中添加标签布局
        int padding =  DensityUtils.dip2px(context, 10);
        // Only top and right get 10dp, spacing each chip from the row above and from its right
        // neighbour.
        labelItemView.setPadding(0,padding,padding,0);
        recruitJobLabelFlowLayout.addView(labelItemView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    protected void onUpdateView() {
        // Refreshes the whole list rather than just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        // The attribute is parsed again on each tap, since it is not kept from onSetUpView.
        String attrStrig = null;
        try {
            attrStrig = message.getStringAttribute("em_txt_msg");
        } catch (HyphenateException e) {
            OLog.e(e.toString());
        }
        if(!StringUtils.isNullWithTrim(attrStrig)){
            RecruitMsgBean couponInfo = GsonUtil.toBean(attrStrig, RecruitMsgBean.class);
            // Nothing opens unless parsing gives a bean with a non-blank id.
            if(couponInfo!=null&&!StringUtils.isNullWithTrim(couponInfo.getId())){
                ArrayList<String> seschids = new ArrayList<>();
                seschids.add(couponInfo.getId());
                // The details screen receives a one-element id list built from this posting.
                RecruitForJobDetailsMainActivity.launchForJobDetails(context, seschids, 0, 0, 30, 2101510);
            }

        }
    }

    /**
     * Builds a ChatUser from the given userid and the logged-in user's id, nickname and head
     * image, then stores it as JSON under "chatuser"; a null message is ignored.
     */
    private void addAttribute(EMMessage newMsg, String userid) {
        if (newMsg != null) {
            String username = BaseApplication.getInstance().getLoginBean().id;
            ChatUser userBean = new ChatUser();
            userBean.setUserid(userid);
            userBean.setUsername(username);
            userBean.setNickname(BaseApplication.getInstance().getLoginBean().nickname);
            userBean.setHead(BaseApplication.getInstance().getLoginBean().headimage);
            newMsg.setAttribute("chatuser", GsonUtil.toJson(userBean));
        }

    }

    protected class MapClickListener implements View.OnClickListener {

        LatLng location;
        String address;

        public MapClickListener(LatLng loc, String address) {
            location = loc;
            this.address = address;

        }

        @Override
        public void onClick(View v) {
        }
    }

}
