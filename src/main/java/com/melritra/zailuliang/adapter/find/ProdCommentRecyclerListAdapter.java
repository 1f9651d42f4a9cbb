/*
 * Binds product-detail review rows in a RecyclerView. Each row shows the reviewer's avatar,
 * nickname, level and medal, a relative time, a star rating, the review text, an optional reply
 * and up to four thumbnails. The constructor computes one tile height that every holder applies to
 * its four image views. Bound views carry their entity in view tags. The adapter itself handles
 * avatar and nickname clicks by opening the reviewer's home page, and a single inner listener
 * reads the tagged entity and index to open a full image viewer.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情评论
 *
 */
public class ProdCommentRecyclerListAdapter extends RecyclerView.Adapter<ProdCommentRecyclerListAdapter.ProCommentHolder> implements View.OnClickListener {
    /**
     * Used for inflation and for launching activities from the click handlers.
     */
    private Context mCtx;
    /**
     * Height in pixels applied to each thumbnail view; set in the constructor from the screen
     * width.
     */
    private int mWidth;
    private List<ProdDetailsCommentEntity> mData;
    private final BitmapManager mImageLoader;
    /**
     * One listener instance shared by all thumbnail views; it finds its data through view tags
     * rather than captured fields.
     */
    private ShowBigImageClickListener imgClickListener;

    public ProdCommentRecyclerListAdapter(Context ctx, List<ProdDetailsCommentEntity> data, int width) {
        mImageLoader = BitmapManager.get();
        mCtx = ctx;
        mWidth = width;
        mData = data;
        // Replaces the passed width with a quarter of the screen width after subtracting 85dp; on
        // a 1080px-wide screen where 85dp is 255px this gives (1080 - 255) / 4 = 206.
        mWidth = (DensityUtils.getScreenW(mCtx) - DensityUtils.dip2px(mCtx, 85)) / 4;
        imgClickListener = new ShowBigImageClickListener();
    }

    @Override
    public ProCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mCtx).inflate(
                R.layout.csl_find_prods_details_discuss, parent, false);
        return new ProCommentHolder(itemView, mWidth);
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list, as List.get does.
     */
    public ProdDetailsCommentEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void onBindViewHolder(ProCommentHolder holder, int position) {
        ProdDetailsCommentEntity entity = getItem(position);
        // The reply block is shown only when a reply exists and its time is non-blank; otherwise
        // it is hidden so a recycled row does not keep the previous entity's reply.
        if (entity.getReply() != null && !StringUtils.isNullWithTrim(entity.getReply().getTime())) {
            holder.replayView.setVisibility(View.VISIBLE);
            holder.replyTimeTv.setText(DateUtils.fromTheCurrenTimeStr(entity.getReply().getTime()));
            holder.replyInfoTv.setText(entity.getReply().getContent());
        } else {
            holder.replayView.setVisibility(View.GONE);
        }

        holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(entity.getNickname()));
        holder.mUserInfo_ly.setLevelMt(entity.mtitle);
        holder.mUserInfo_ly.setLevelValue(entity.level + "");
        // lc is taken as a hex color without the leading hash; Color.parseColor throws
        // IllegalArgumentException if the result is not a valid color.
        holder.mUserInfo_ly.setColor(Color.parseColor("#" + entity.lc));
        holder.mUserInfo_ly.setMedalPicture(entity.getMedal_pic());
        holder.discuss_time_tv.setText(DateUtils.fromTheCurrenTimeStr(entity.getTime()));
        // The score string is parsed as a float and halved for the rating bar, so a score of "8"
        // shows 4 stars; a non-numeric score throws NumberFormatException.
        holder.discuss_grade_ratbar.setRating(Float.valueOf(entity.getScore()) / 2);
        holder.discuss_info_tv.setText(entity.getContent());

        // 下载用户头像
        mImageLoader.display(holder.discuss_head_img, entity.getHeadimage());
        // The entity is stored under selected_view so onClick can tell whose profile to open
        // without keeping per-row state.
        holder.discuss_head_img.setTag(R.id.selected_view, entity);
        holder.mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, entity);
        holder.discuss_head_img.setOnClickListener(this);
        holder.mUserInfo_ly.mNickNameTv.setOnClickListener(this);
        // All picture views are reset before the thumbnail loop because holders are reused;
        // INVISIBLE rather than GONE keeps unused slots taking up their layout space.
        holder.discuss_show_picture.setVisibility(View.GONE);
        holder.discuss_picture1.setVisibility(View.INVISIBLE);
        holder.discuss_picture2.setVisibility(View.INVISIBLE);
        holder.discuss_picture3.setVisibility(View.INVISIBLE);
        holder.discuss_picture4.setVisibility(View.INVISIBLE);

        String[] thb_pictures = entity.getThb_pictures();
        String[] pictures = entity.getPictures();
        // With no thumbnails the picture strip stays hidden from the reset above.
        if ((thb_pictures != null) && (thb_pictures.length > 0)) {
            holder.discuss_show_picture.setVisibility(View.VISIBLE);
            // Only indexes 0 to 3 map to a view; thumbnails past the fourth reach the default
            // branch and are not shown, though the image viewer still receives them.
            for (int k = 0; k < thb_pictures.length; k++) {
                switch (k) {
                    case 0:
                        holder.discuss_picture1.setVisibility(View.VISIBLE);
                        holder.discuss_picture1.setTag(R.id.selected_item, entity);
                        holder.discuss_picture1.setTag(R.id.selected_position, k);
                        mImageLoader.display(holder.discuss_picture1, thb_pictures[k]);
                        holder.discuss_picture1.setOnClickListener(imgClickListener);
                        // The GIF flag comes from the full-size picture at the same index, so
                        // pictures must be non-null and at least as long as thb_pictures whenever
                        // thumbnails exist.
                        holder.discuss_picture1.setIsgif(FileType.isGif(pictures[k]));
                        break;
                    case 1:
                        holder.discuss_picture2.setVisibility(View.VISIBLE);
                        holder.discuss_picture2.setTag(R.id.selected_item, entity);
                        holder.discuss_picture2.setTag(R.id.selected_position, k);
                        mImageLoader.display(holder.discuss_picture2, thb_pictures[k]);
                        holder.discuss_picture2.setOnClickListener(imgClickListener);
                        holder.discuss_picture2.setIsgif(FileType.isGif(pictures[k]));
                        break;
                    case 2:
                        holder.discuss_picture3.setVisibility(View.VISIBLE);
                        holder.discuss_picture3.setTag(R.id.selected_item, entity);
                        holder.discuss_picture3.setTag(R.id.selected_position, k);
                        mImageLoader.display(holder.discuss_picture3, thb_pictures[k]);
                        holder.discuss_picture3.setOnClickListener(imgClickListener);
                        holder.discuss_picture3.setIsgif(FileType.isGif(pictures[k]));
                        break;
                    case 3:
                        holder.discuss_picture4.setVisibility(View.VISIBLE);
                        holder.discuss_picture4.setTag(R.id.selected_item, entity);
                        holder.discuss_picture4.setTag(R.id.selected_position, k);
                        mImageLoader.display(holder.discuss_picture4, thb_pictures[k]);
                        holder.discuss_picture4.setOnClickListener(imgClickListener);
                        holder.discuss_picture4.setIsgif(FileType.isGif(pictures[k]));
                        break;

                    default:
                        break;
                }

            }
        }


    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's views. The constructor also fixes the thumbnail heights and switches the
     * picture area from the GridView to the LinearLayout, so only the four fixed image views are
     * used.
     */
    public static class ProCommentHolder extends RecyclerView.ViewHolder {
        public CircleImageView discuss_head_img;
        public TextView discuss_time_tv;
        public RatingBar discuss_grade_ratbar;
        public TextView discuss_info_tv;
        public LoadingImgView
                discuss_picture1,
                discuss_picture2,
                discuss_picture3,
                discuss_picture4;
        public UserPerInfoView mUserInfo_ly;
        public GridView discuss_show_picture_gv;
        public LinearLayout discuss_show_picture;
        private View replayView;
        private TextView replyTimeTv, replyInfoTv;

        public ProCommentHolder(View itemView, int mWidth) {
            super(itemView);

            discuss_head_img = (CircleImageView) itemView
                    .findViewById(R.id.discuss_head_img);
            discuss_time_tv = (TextView) itemView
                    .findViewById(R.id.discuss_time_tv);
            discuss_grade_ratbar = (RatingBar) itemView
                    .findViewById(R.id.discuss_grade_ratbar);
            discuss_info_tv = (TextView) itemView
                    .findViewById(R.id.discuss_info_tv);
            discuss_show_picture_gv = (GridView) itemView.findViewById(R.id.discuss_show_picture);
            discuss_show_picture_gv.setVisibility(View.GONE);
            discuss_show_picture = (LinearLayout) itemView.findViewById(R.id.discuss_show_picturely);
            discuss_show_picture.setVisibility(View.VISIBLE);
            discuss_picture1 = (LoadingImgView) itemView.findViewById(R.id.prod_comment_img1);
            // Each thumbnail gets the precomputed height; its width comes from the layout.
            discuss_picture1.getLayoutParams().height = mWidth;
            discuss_picture2 = (LoadingImgView) itemView.findViewById(R.id.prod_comment_img2);
            discuss_picture2.getLayoutParams().height = mWidth;
            discuss_picture3 = (LoadingImgView) itemView.findViewById(R.id.prod_comment_img3);
            discuss_picture3.getLayoutParams().height = mWidth;
            discuss_picture4 = (LoadingImgView) itemView.findViewById(R.id.prod_comment_img4);
            discuss_picture4.getLayoutParams().height = mWidth;
            replayView = itemView.findViewById(R.id.reply_main);
            replyTimeTv = (TextView) itemView.findViewById(R.id.reply_time);
            replyInfoTv = (TextView) itemView.findViewById(R.id.reply_info);

            mUserInfo_ly = itemView.findViewById(R.id.user_ly);

        }

    }

    /**
     * Handles avatar and nickname clicks by reading the entity tagged in onBindViewHolder and
     * opening that user's forum home page.
     */
    @Override
    public void onClick(View v) {
        ProdDetailsCommentEntity entity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(mCtx, entity.getUserid());

    }

    /**
     * Opens the full-size image viewer for a tapped thumbnail.
     */
    private class ShowBigImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both tags are set together during binding; the position is the thumbnail index and
            // becomes the viewer's starting page.
            int position = (Integer) v.getTag(R.id.selected_position);
            ProdDetailsCommentEntity entity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_item);
            ArrayList<PhotoItem> listItem;
            // If either URL array is null, the tap does nothing.
            if (entity.getPictures() != null && entity.getThb_pictures() != null) {
                listItem = new ArrayList<>();
                // Pairs each full-size URL with the thumbnail at the same index and loops over the
                // pictures length, so thb_pictures must be at least as long as pictures.
                for (int i = 0; i < entity.getPictures().length; i++) {
                    PhotoItem item = new PhotoItem();
                    item.setThb_url(entity.getThb_pictures()[i]);
                    item.setUrl(entity.getPictures()[i]);
                    listItem.add(item);
                }
                IntentUtils.showImgsActivity(mCtx, listItem, position);
            }
        }
    }
}
