/*
 * Renders a chat row for a product card showing name, image, final price and struck-through
 * original price. onInflateView picks the received or sent layout from the message direction.
 * onFindViewById caches the views and gives the card area a rounded white background. onSetUpView
 * sizes the square image from the screen width, parses the JSON "promessage" attribute into a
 * ChatProMessage and fills the texts. It also shows send progress and status for sent messages,
 * and sends a read ack for unacked received one-to-one messages.
 */
package com.melritra.zailuliang.widget.ease.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.LatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.im.ChatProMessage;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

/**
 *产品信息
 */
public class EaseChatRowProInfo extends EaseChatRow{

    private EMTextMessageBody  locBody;
    private ImageView locationIv;
    private View proImgSpaceView;//规定图片宽高
    private View locationLy;
    private TextView couponLabelView;//产品名称
    private TextView mPriceTv;//产品价格
    private TextView mOriginalPriceTv;//产品原价

    public EaseChatRowProInfo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // RECEIVE gets the received layout; any other direction gets the sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_proinfo : R.layout.ease_row_sent_proinfo, this);
    }

    @Override
    protected void onFindViewById() {
        mPriceTv = (TextView) findViewById(R.id.pro_price);
        mOriginalPriceTv = (TextView) findViewById(R.id.pro_oldprice);
        couponLabelView = (TextView) findViewById(R.id.pro_name);
        locationIv = ((ImageView) findViewById(R.id.chatting_content_iv));
        locationLy = findViewById(R.id.chatting_video_data_area);
        proImgSpaceView = findViewById(R.id.pro_img_space);
        int backgroundColor = Color.parseColor("#FFFFFF");
        float radius = DensityUtils.dip2px(context,5);
        // Built once when the views are found, not on each bind; the white fill and 5dp radius
        // match the white placeholder drawable set in onSetUpView.
        GradientDrawable gradientLeftTop = GradientDrawableUtils.getRectangleShapDrawable(backgroundColor, 0,
                backgroundColor, 0, 0, 0, 0,
                radius, radius);
        locationLy.setBackgroundDrawable(gradientLeftTop);

    }

    @Override
    protected void onSetUpView() {
        //设置默认尺寸
        int defaultHeight = DensityUtils.getScreenW(context)-DensityUtils.dip2px(context, 130);
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(Color.parseColor("#FFFFFF"));
        locationIv.setImageDrawable(drawable);
        // The image is a square whose side is the screen width minus 130dp, so a 1080px-wide
        // screen at density 3 gives 1080 - 390 = 690px.
        locationIv.getLayoutParams().width = defaultHeight;
        locationIv.getLayoutParams().height = defaultHeight;

        int pright  = DensityUtils.dip2px(context, 5);
        // The inner space view is 5dp narrower than the image, which is 690 - 15 = 675px in the
        // example above.
        int imgspaceHeight = defaultHeight - pright;
        proImgSpaceView.getLayoutParams().width = imgspaceHeight;
        proImgSpaceView.getLayoutParams().height = imgspaceHeight;
        // The bubble matches the image side so the product texts below wrap to the card width.
        bubbleLayout.getLayoutParams().width = defaultHeight;
        locBody = (EMTextMessageBody) message.getBody();
        String attrStrig = null;
        // A missing attribute throws HyphenateException, which is only logged; attrStrig then
        // stays null and the else branch below clears the texts.
        try {
            attrStrig = message.getStringAttribute("promessage");
        } catch (HyphenateException e) {
            OLog.e(e.toString());
        }
        //产品信息
        locationIv.setImageResource(R.drawable.ease_default_image);
        // A null or blank attribute clears all three texts so a reused row cannot show a previous
        // product.
        if(!StringUtils.isNullWithTrim(attrStrig)){
            ChatProMessage couponInfo = GsonUtil.toBean(attrStrig, ChatProMessage.class);
            couponLabelView.setText(couponInfo.getName());
            // Without an image URL, the default image set just above stays; loader exceptions are
            // swallowed so the rest of the card still renders.
            if(!(couponInfo.getImg() == null)){
                try {
                    BitmapManager.get().display(locationIv, couponInfo.getImg());
                } catch (Exception e) {
                }
            }
            //产品价格设置
            String  price =  couponInfo.getPrice();//最终价格
            // The original price below gets the same two formatting steps, so both prices render
            // in one style.
            price = MathExtendUtil.isHashDeimalPoint(price);
            price = MoneysymbolUtils.getComponMoneysybolValue(price);
            mPriceTv.setText(price);

            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing,
            // which it clears, is turned back on in the next line.
            mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginalPriceTv.getPaint().setAntiAlias(true);
            String originalPrice =  couponInfo.getDprice();//原价
            originalPrice = MathExtendUtil.isHashDeimalPoint(originalPrice);
            originalPrice = MoneysymbolUtils.getComponMoneysybolValue(originalPrice);
            mOriginalPriceTv.setText(originalPrice);
        }else{
            couponLabelView.setText(null);
            mOriginalPriceTv.setText(null);
            mPriceTv.setText(null);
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

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list rather than just this row.
        adapter.notifyDataSetChanged();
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

    @Override
    protected void onBubbleClick() {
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
