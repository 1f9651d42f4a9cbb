/*
 * Shows a product's comments. The fragment reads the product id from its arguments and requests
 * the comment list in initWidget. The response fills the score labels and tab counts and sets up
 * the tab switcher. Each of four radio tabs lazily creates a
 * ProductOrdinaryDetailCommentListFragment for one comment type and keeps it in one of four
 * fields; showCheckFragmnet hides the existing ones before showing the chosen child. Only the all
 * tab receives the first page of comments from the response. An empty list shows a no-data view
 * whose click repeats the request.
 */
package com.melritra.zailuliang.activity.find;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.find.ProdCommentNewListBean;
import com.melritra.zailuliang.data.find.ProdDetailsCommentCountEntity;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.enums.CommentType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;

/**
 * 普通产品评论集合页面
 */
public class ProductOrdinaryCommentInfoFragment extends BaseTitleBarFragment {
	/**
	 * Read from the prodid argument in initData and reused for the first request and for every
	 * retry.
	 */
	private String prodId;// 产品ID

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater, container, R.layout.find_fragment_product_ordinary_details_commentinfo_layout);
		// Binds this fragment's fields from the view that was just inflated, before it is
		// returned.
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * @param prodId 产品ID
	 * @return 评论页面实例
	 */
	public static ProductOrdinaryCommentInfoFragment newInstance(String prodId) {
		ProductOrdinaryCommentInfoFragment mProductAllCommentInfoFragment = new ProductOrdinaryCommentInfoFragment();
		Bundle bundle = new Bundle();
		// The key prodid must match the one read back with getString in initData.
		bundle.putSerializable("prodid", prodId);
		mProductAllCommentInfoFragment.setArguments(bundle);
		return mProductAllCommentInfoFragment;
	}

	@Override
	protected void initData() {
		super.initData();
		prodId = getArguments().getString("prodid");
	}

	@Override
	protected void initWidget(View v) {
		super.initWidget(v);
		// The theme is applied before the request, so the tab colors do not depend on the
		// response.
		inittheme();
		// Shows the loading state; loadSuccess at the start of dispatchNetResponse ends it.
		loading();
		getCommentListData(prodId);
	}

	TextView mQualityScoreTv;// 质量
	TextView mServiceScoreTv;// 服务
	TextView mpPerformanceScoreTv;// 性价比
	TextView mLogisticsScoreTv;// 物流
	/**
	 * The main view holds the score and tab area and is hidden when the first page is empty. The
	 * second main view is visible only while the all tab is checked.
	 */
	View mpPerformanceMainView;
	View mpPerformanceSecondMainView;
	RadioGroup mRadioGroup;
	RadioButton mAllRG;
	RadioButton mPicRG;
	RadioButton mBadRG;
	RadioButton mGoodRG;

	// 主题变化
	private void inittheme() {
		// One ColorStateList built from two skin colors is shared by all four tabs, so checked and
		// unchecked text follows the current skin.
		ColorStateList stateListTextColor = StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getContentTabDColor(),
				SkinUtils.getInstance().getContentTabColor());
		mAllRG.setTextColor(stateListTextColor);
		mGoodRG.setTextColor(stateListTextColor);
		mBadRG.setTextColor(stateListTextColor);
		mPicRG.setTextColor(stateListTextColor);
	}

	/**
	 * tab点击效果
	 * @param numComment 产品ID
	 * @param commentEntities 全部评论的首页数据
	 * @param commentCount 评论条数
	 */
	private void initTabView(final String numComment, final ArrayList<ProdDetailsCommentEntity> commentEntities, int commentCount) {
		// commentCount is the size of the first-page list, not the total; for example, a null or
		// empty list gives 0 and takes the no-data branch.
		if (commentCount > 0) {
			mpPerformanceMainView.setVisibility(View.VISIBLE);
		} else {
			loadNodata("暂无评论",  "点击刷新");
			// Retrying from the no-data view sends the same request again, so a later response
			// runs disPlayData and initTabView again.
			setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
				@Override
				public void onclick() {
					loading();
					getCommentListData(prodId);
				}
			});
			mpPerformanceMainView.setVisibility(View.GONE);
		}
		
		// Installed again on each response, replacing the previous listener. Child fragments that
		// already exist keep the arguments they were created with.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Hidden first, then shown again only in the all branch, so any other tab leaves
				// it gone.
				mpPerformanceSecondMainView.setVisibility(View.GONE);
				switch (checkedId) {
					case R.id.product_ordinary_commentinfo_all: {
						// Created only once. Later selections, even after a retry, reuse it with
						// the entities from that first creation.
						if (mProductCommentAllFragmnet == null) {
							mProductCommentAllFragmnet = ProductOrdinaryDetailCommentListFragment
									.newInstance(numComment, CommentType.ALL.getType(), commentEntities);
						}
						showCheckFragmnet(mProductCommentAllFragmnet);
						mpPerformanceSecondMainView.setVisibility(View.VISIBLE);
						break;
					}
					case R.id.product_ordinary_detailinfo_good: {
						if (mProductCommentGoodFragmnet == null) {
							// The good, bad and picture tabs pass null instead of the first-page
							// entities.
							mProductCommentGoodFragmnet = ProductOrdinaryDetailCommentListFragment
									.newInstance(numComment, CommentType.GOOD.getType(), null);
						}
						showCheckFragmnet(mProductCommentGoodFragmnet);
						break;
					}
					case R.id.product_ordinary_detailinfo_bad: {
						if (mProductCommentBadFragmnet == null) {
							mProductCommentBadFragmnet = ProductOrdinaryDetailCommentListFragment
									.newInstance(numComment, CommentType.BAD.getType(), null);
						}
						showCheckFragmnet(mProductCommentBadFragmnet);
						break;
					}
					case R.id.product_ordinary_detailinfo_showpic: {
						if (mProductCommentShowimgFragmnet == null) {
							mProductCommentShowimgFragmnet = ProductOrdinaryDetailCommentListFragment
									.newInstance(numComment, CommentType.PIC.getType(), null);
						}
						showCheckFragmnet(mProductCommentShowimgFragmnet);
						break;
					}
					default:
						break;
				}
			}

			
		});
		((RadioButton) mRadioGroup.findViewById(R.id.product_ordinary_commentinfo_all)).setChecked(true);
	}

	/**
	 * 获取评论列表数据
	 * @param prodId 产品ID
	 */
	private void getCommentListData(String prodId) {
		// The response comes back through dispatchNetResponse, which recognises it by netId 4391.
		FindRequestHelper.getProdCommentNewsList(this, prodId, 0, 0);
	}
	
	/**
	 * 评论各标签fragment(显示与隐藏)
	 * @param fragment 要显示的fragment
	 */
	private void showCheckFragmnet(BaseFragment fragment) {
		// Hides every child created so far, adds the chosen one if it is not yet added, then shows
		// it, so only the chosen child is visible after the commit.
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		if (mProductCommentAllFragmnet != null) {
			fragmentTransaction.hide(mProductCommentAllFragmnet);
		}
		if (mProductCommentGoodFragmnet != null) {
			fragmentTransaction.hide(mProductCommentGoodFragmnet);
		}
		if (mProductCommentBadFragmnet != null) {
			fragmentTransaction.hide(mProductCommentBadFragmnet);
		}
		if (mProductCommentShowimgFragmnet != null) {
			fragmentTransaction.hide(mProductCommentShowimgFragmnet);
		}
		// Checking isAdded keeps the same fragment from being added to the container twice.
		if (!fragment.isAdded()) {
			fragmentTransaction.add(R.id.product_ordinary_commentinfo_coantainer, fragment);
		}
		fragmentTransaction.show(fragment);
		// Lets the switch be committed even after the state has been saved; in that case the
		// change can be lost when the state is restored.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		// The failure retry sends the request again without calling loading first.
		getCommentListData(prodId);
	}

	@Override
	protected void dispatchNetResponse(String method, int netId, String selfTag, Object object) {
		// Runs for every response, including other netIds and failures, before any branch.
		loadSuccess();
		if (netId == 4391) {// 评论列表数据请求
			// Only the method value "500" leads to the cast and display. Otherwise the object's
			// text, if there is one, becomes the failure message.
			if ("500".equals(method)) {
				ProdCommentNewListBean prodCommentNewListBean = (ProdCommentNewListBean) object;
				disPlayData(prodCommentNewListBean);
			} else if (object != null) {
				loadFailure(object.toString());
			} else {
				loadFailure();
			}
		}
	}

	// 加载数据
	private void disPlayData(ProdCommentNewListBean object) {
		if (object != null) {
			disPlayCommentScoreAndCount(object.getCommentCountObj());
			// A null list counts as zero; for example, 10 entries give 10 and show the tabs, while
			// none leads initTabView to the no-data view.
			int basePathTotal = object.getCommentList() == null ? 0 : object.getCommentList().size();
			initTabView(prodId, (ArrayList<ProdDetailsCommentEntity>) object.getCommentList(), basePathTotal);
		}
	}

	// 评论分数
	private void disPlayCommentScoreAndCount(ProdDetailsCommentCountEntity commentCountObj) {
		if (commentCountObj != null) {
			// Each label gets its counter, as formatted by controlNumber, in parentheses.
			mQualityScoreTv.setText("质量不错" + "(" + MathExtendUtil.controlNumber(commentCountObj.getQty()) + ")");
			mServiceScoreTv.setText("态度好" + "(" + MathExtendUtil.controlNumber(commentCountObj.getSvr()) + ")");
			mpPerformanceScoreTv.setText("性价比" + "(" + MathExtendUtil.controlNumber(commentCountObj.getPer()) + ")");
			mLogisticsScoreTv.setText("速度快" + "(" + MathExtendUtil.controlNumber(commentCountObj.getSpd()) + ")");
			// Each tab shows its type label and its count on two lines; a total of 12 gives the
			// all label, a newline, then 12.
			mAllRG.setText(CommentType.ALL.getValue() + "\n" + commentCountObj.getTotal());
			mGoodRG.setText(CommentType.GOOD.getValue() + "\n" + commentCountObj.getGood());
			mBadRG.setText(CommentType.BAD.getValue() + "\n" + commentCountObj.getBad());
			mPicRG.setText(CommentType.PIC.getValue() + "\n" + commentCountObj.getPic());
		}
	}

	/**
	 * Each stays null until its tab is first checked; showCheckFragmnet hides only the non-null
	 * ones.
	 */
	private BaseFragment mProductCommentAllFragmnet;// 全部评论
	private BaseFragment mProductCommentBadFragmnet;// 差评
	private BaseFragment mProductCommentGoodFragmnet;// 好评
	private BaseFragment mProductCommentShowimgFragmnet;// 晒图
}
