/*
 * Shows a list of delivery addresses in a RecyclerView, one row per TakeAwayAddressBean, with the
 * contact, a formatted phone, tagged address text and a checkbox icon. onBindViewHolder goes
 * through show, which fills the row and then calls controlDisplayMode for the checked, unserved
 * and served styling and isShowSplitLine for the divider. The row root and the edit icon carry the
 * bean as their tag, so the two AddListener callbacks set by the caller can read the tapped
 * address from the view they receive. Tapping the service phone in the unserved notice opens the
 * dialer through callPhone.
 */
package com.melritra.zailuliang.adapter.express;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.TakeAwayAddressTagUtils;

import java.util.List;

public class ExpressAddressManagerAdapter extends RecyclerView.Adapter<ExpressAddressManagerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The backing list is kept by reference, and a null list gives zero rows.
     */
    private List<TakeAwayAddressBean> mList;
    private LayoutInflater mInflater;
    private Drawable mDrawable;
    /**
     * Both callbacks are read at click time, so they can be set before or after holders exist;
     * while either is null, its taps are ignored.
     */
    private AddListener mEditListener;
    private AddListener mItemListener;

    public ExpressAddressManagerAdapter(Context context, List<TakeAwayAddressBean> mList) {
        this.mContext = context;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ExpressAddressManagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        View view = mInflater.inflate(R.layout.item_express_address_manager, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpressAddressManagerAdapter.ViewHolder viewHolder, final int position) {
        show(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_info)
        LinearLayout ll_info;
        @BindView(R.id.ll_info_label)
        TextView ll_info_label;
        @BindView(R.id.iv_use_this)
        ImageView mIvUseThis;
        @BindView(R.id.tv_address_edit)
        ImageView mTvAddressEdit;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_consignee)
        TextView mTvConsignee;
        @BindView(R.id.tv_consignee_phone)
        TextView mTvConsigneePhone;
        @BindView(R.id.root_Rl)
        LinearLayout mRoot_Rl;
        @BindView(R.id.v_dividing_line)
        View v_dividing_line;

        ViewHolder(View itemView) {
            super(itemView);
            // Fields are bound first so the listeners below can be attached; each holder sets them
            // once and keeps them across rebinds.
            ButterKnife.bind(this, itemView);

            //编辑地址
            mTvAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's tag is the bean stored by show, which is how the listener
                    // learns which address was edited.
                    if (mEditListener != null) {
                        mEditListener.addListener(v);
                    }
                }
            });

            //root
            mRoot_Rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with edit, the root's tag holds the row's bean for the item listener.
                    if (mItemListener != null) {
                        mItemListener.addListener(v);
                    }
                }
            });
        }
    }

    public interface AddListener {
        void addListener(View view);
    }

    public void setEditAddressListener(AddListener editListener) {
        this.mEditListener = editListener;
    }

    public void setItemListener(AddListener itemListener) {
        this.mItemListener = itemListener;
    }

    private void show(ViewHolder viewHolder, int position) {
        // A null list or a null entry returns early and leaves the row showing whatever the
        // recycled holder last held.
        TakeAwayAddressBean takeAwayAddressBean = mList == null ? null : mList.get(position);
        if (takeAwayAddressBean == null) return;
        viewHolder.mTvConsignee.setText(takeAwayAddressBean.contact);
        String formatPhone = PhoneUtils.MobileNumFormat(takeAwayAddressBean.mobile);
        viewHolder.mTvConsigneePhone.setText(formatPhone);
        // Both clickable views carry the bean so the edit and item listeners can read it with
        // getTag.
        viewHolder.mTvAddressEdit.setTag(takeAwayAddressBean);
        viewHolder.mRoot_Rl.setTag(takeAwayAddressBean);
        // The address text is built in two steps: a plain detail string, then a styled version of
        // it. A null result is shown as empty text, which still overwrites a recycled row's old
        // address.
        StringBuilder takeAwayAddressDetailInfoBuf = TakeAwayAddressTagUtils.getStringBuilder(takeAwayAddressBean);
        CharSequence charSequence = TakeAwayAddressTagUtils.getSpanable(mContext, takeAwayAddressBean, takeAwayAddressDetailInfoBuf);
        charSequence = (charSequence == null) ? "" : charSequence;
        viewHolder.mTvAddress.setText(charSequence);
        controlDisplayMode(viewHolder, takeAwayAddressBean);
        // Without a divider the view is made INVISIBLE, so it keeps its space and row heights stay
        // the same.
        if (isShowSplitLine(position)) {
            viewHolder.v_dividing_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.v_dividing_line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 控制展示模式
     *
     * @param viewHolder
     * @param bean
     */
    private void controlDisplayMode(ViewHolder viewHolder, TakeAwayAddressBean bean) {
        if (bean == null) return;
        // Both branches set an icon because holders are recycled; the checked flag picks the
        // checked box or the normal box.
        if (bean.checked) {
            viewHolder.mIvUseThis.setImageResource(R.drawable.cs_checkbox_checked);
        } else {
            viewHolder.mIvUseThis.setImageResource(R.drawable.cs_checkbox_normal);
        }

        //地址未开通情况下的提示信息
        if (bean.isunUseFirst) {
            viewHolder.ll_info.setVisibility(View.VISIBLE);
            // The phone comes from the application's home result about section; if either part is
            // missing it stays empty and the notice ends with no number.
            String phone = "";
            if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                phone = BaseApplication.getInstance().getHomeResult().getAbout().phone;
            }
            final String toastContent = "该地址区域暂未代理站长，未开通配送服务，申请开通可以联系" + phone;
            String findContent = phone;
            // Only a non-blank phone becomes a tappable link. The phone is appended last, so the
            // span runs from where indexOf finds it to the end; for example, a 40-character prefix
            // and an 11-character phone give a span from 40 to 51.
            if (!StringUtils.isNullWithTrim(findContent)) {
                int textColor = mContext.getResources().getColor(R.color.blue_05);
                SpannableString spannableString = new SpannableString(toastContent);
                spannableString.setSpan(new ForegroundColorSpan(textColor), toastContent.indexOf(findContent), toastContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The number is read again from the application at tap time, not taken
                        // from the phone captured above.
                        callPhone(BaseApplication.getInstance().getHomeResult().getAbout().phone);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Drawing keeps the blue color and removes the default link underline.
                        super.updateDrawState(ds);
                        ds.setColor(mContext.getResources().getColor(R.color.blue_05));
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, toastContent.indexOf(findContent), toastContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.ll_info_label.setText(spannableString);
                // LinkMovementMethod is what lets the ClickableSpan receive taps in the TextView.
                viewHolder.ll_info_label.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // With no number, the notice is plain text with no link.
                viewHolder.ll_info_label.setText(toastContent);
            }
        } else {
            // GONE removes the notice's space entirely for rows without the unserved flag.
            viewHolder.ll_info.setVisibility(View.GONE);
        }

        // isuse selects dark text, the normal edit icon and a visible checkbox; otherwise the row
        // gets grey text, the alternate edit icon and a hidden checkbox that still takes its
        // space.
        if (bean.isuse) {//开通
            viewHolder.mTvAddress.setTextColor(mContext.getResources().getColor(R.color.gray_23));
            viewHolder.mTvConsignee.setTextColor(mContext.getResources().getColor(R.color.gray_23));
            viewHolder.mTvConsigneePhone.setTextColor(mContext.getResources().getColor(R.color.gray_23));
            viewHolder.mTvAddressEdit.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_address_edit));

            viewHolder.mIvUseThis.setVisibility(View.VISIBLE);
        } else {//地址未开通情况下
            viewHolder.mTvAddress.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
            viewHolder.mTvConsignee.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
            viewHolder.mTvConsigneePhone.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
            viewHolder.mTvAddressEdit.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_address_edit2));

            viewHolder.mIvUseThis.setVisibility(View.INVISIBLE);
        }
    }

    private void callPhone(String phone) {
        // ResourceFormat turns the phone into the string that is parsed as the dial URI.
        String phoneCallNumber = ResourceFormat.getPhoneCallNum(mContext, phone);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
        // FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneCallNumber));
        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intentPhone);
    }

    /**
     * 是否显示地址之间分割线
     * 规则：最后一个不显示
     * 下一个item地址是未开通状态则不显示
     *
     * @param position
     * @return
     */
    private boolean isShowSplitLine(int position) {
        // Example with four rows where only index 2 has isunUseFirst: position 3 is last and gives
        // false, position 1 finds i equal to 2 and gives false, and positions 0 and 2 give true. A
        // null entry never hides a divider.
        if (mList == null) return false;
        if (position == mList.size() - 1) return false;//最后一个不显示

        for (int i = 0; i < mList.size(); i++) {
            TakeAwayAddressBean bean = mList.get(i);
            if (bean != null && (bean.isunUseFirst)) {//未开通情况下
                if (position + 1 == i) return false;//下一个是未开通地址，不显示分割线
            }
        }

        return true;
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the row position, so an address's id changes when rows are inserted
        // or removed above it.
        return position;
    }
}
