/*
 * Lays its children out in a single row, and when they don't fit it removes the overflowing
 * children from the group and shows a child tagged "More" at the row's end instead. onMeasure
 * walks the children left to right with running widths, edits the margins of the first or the More
 * child to push content to the right edge, and records the one row and its height. onLayout places
 * only the views recorded there, so it relies on onMeasure having run first.
 */
package com.melritra.zailuliang.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行流式布局
 */
public class SingleLineFlowLayout extends android.view.ViewGroup {

	private static final String TAG = "FlowLayout";

	/** 每一行的子布局集合 */
	private List<List<View>> mLineViews = new ArrayList<List<View>>();
	/** 每一行的高度 */
	private List<Integer> mLineHeight = new ArrayList<Integer>();

	public SingleLineFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SingleLineFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SingleLineFlowLayout(Context context) {
		super(context);
	}



	/**
	 * When false, a "More" child that fits is measured but not added to the row, so onLayout never
	 * positions it.
	 */
	public boolean countMore;  //是否计算外圈的More
	/**
	 * When true, the leftover width goes into the first child's left margin so the row ends at the
	 * right edge; otherwise the More child's left margin takes it.
	 */
	public boolean alignRight; //是否右对齐
	public  int position =-1; //view为 文字情况中已占用的位数问题


	@SuppressLint("NewApi")
	public SingleLineFlowLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * 负责设置子控件的测量模式和大小 根据所有子控件设置自己的宽和高
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 清空，由于onMeasure可能会调用多次
		mLineViews.clear();
		mLineHeight.clear();

		// 获得它的父容器为它设置的测量模式和大小
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() -getPaddingRight();
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);



		// 如果是warp_content情况下，记录宽和高
		int width;
		int height;
		// The children are measured and collected in every mode. When both sizes are exact,
		// the exact sizes are applied after the loop.
		{
			// 记录 每一行的宽度，width不断取最大宽度
			width = sizeWidth;
			// 记录每一行的高度，height不断累加
			height = getPaddingTop() + getPaddingBottom();
			// 每一行的宽高
			int lineWidth = 0;
			// prewLineWidth and prevWidth hold the widths of the second-to-last and last fitted
			// children, so their width can be taken back if they are removed to make room for
			// More.
			int prewLineWidth =0;
			int lineHeight = 0;

			int prevWidth =0;
			boolean aligned = false;

			// 记录所有的view，当前行view
			List<View> lineViews = new ArrayList<View>();



			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);

				// 测量子View的宽和高
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				// 得到LayoutParams
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				// 子View占据的宽度
				int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

				// 子View占据的高度
				int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

				/**
				 *  如果加入当前child，则超出最大宽度，则的到目前顶行宽度，并记录当前行
				 *  加上more的宽度大于父控件的宽度，则就要去掉一个view 当作more来显示
				 *
				 */

				if (lineWidth + childWidth > sizeWidth) {//大于父控件的
                    // An overflowing More child is not added to lineViews, so it is never laid
                    // out, but its height still counts toward the row height.
                    if(((String)child.getTag())!=null
                            &&((String)child.getTag()).equals("More")){//如果超出的child正好是more
                        //将最大的一次数据存下来
						lineHeight =Math.max(lineHeight, childHeight);

                    }else{
						//删除当前位置到最后一个之前的view，只保留最后一个
						removeViews(i, getChildCount()-1-i);
						//获取更多的view
						child = getChildAt(i);

						// After removeViews only the group's last child remains at index i;
						// truncation goes on only if that child is tagged "More".
						if (((String)child.getTag())!=null
								&&((String)child.getTag()).equals("More")){

							measureChild(child, widthMeasureSpec, heightMeasureSpec);
							lp = (MarginLayoutParams) child.getLayoutParams();
							childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
							childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

							// If More still doesn't fit, the last fitted child is dropped, and
							// below, when needed, the one before it too.
							if(lineWidth+childWidth>sizeWidth){
								lineViews.remove(getChildAt(i-1));
								removeViewAt(i-1);
								lineWidth =lineWidth-prevWidth;

							}
							if(i-1>0
									&&lineWidth+childWidth>sizeWidth
									){
								lineWidth =lineWidth-prewLineWidth-lp.leftMargin-lp.rightMargin;
								lineViews.remove(getChildAt(i-2));
								removeViewAt(i-2);
							}
							lineWidth += childWidth;
							lineHeight =Math.max(lineHeight, childHeight);
							if(alignRight) {
								int right = lp.rightMargin;


								lp.setMargins(lp.leftMargin,lp.topMargin,0,lp.bottomMargin);

								child.setLayoutParams(lp);

								// 之后first指向第一个子View的LayoutParams
								MarginLayoutParams first = (MarginLayoutParams) getChildAt(0).getLayoutParams();


								first.setMargins(first.leftMargin + sizeWidth - lineWidth + right,
										first.topMargin, first.rightMargin, first.bottomMargin);

								getChildAt(0).setLayoutParams(first);
								aligned = true;
							}else{
								// Example without alignRight and zero margins: width 300, children
								// 100 and 120 fit, a 90-wide child overflows and is removed, More
								// is 60, so lineWidth becomes 280, More's left margin becomes 20,
								// and onLayout places it from 240 to 300.
								MarginLayoutParams mView = (MarginLayoutParams) child.getLayoutParams();
								mView.setMargins(sizeWidth - lineWidth  ,
										mView.topMargin, 0, mView.bottomMargin);

								child.setLayoutParams(mView);
							}

							lineViews.add(child);

						}else{
							lineHeight =Math.max(lineHeight, childHeight);
						}
					}

				} else {// 未超出  更换宽度
					if(i<=1){
						prevWidth = prewLineWidth;
					}

					lineHeight =Math.max(lineHeight, childHeight);
					// A fitting "More" child still adds its width to lineWidth even when countMore
					// leaves it out of the row.
					if(((String)child.getTag())!=null
							&&((String)child.getTag()).equals("More")){
						//如果出现过more
						if (countMore) {
							lineViews.add(child);
						}
					}else {
						lineViews.add(child);
					}
					lineWidth += childWidth;
					prewLineWidth = prevWidth;
					prevWidth = childWidth;

				}

				// 处于最后一个，则将这一行的views添加到集合
				if (i >= getChildCount() - 1) {


					// Only one row is ever recorded, when the last child is reached. The same
					// right-align shift is applied to the first child here, unless the overflow
					// branch has already applied it.
					if(alignRight && !aligned) {
						// The last child's right margin is dropped and added into the first
						// child's left margin, so with alignRight the row's end meets the right
						// edge.
						int right = lp.rightMargin;


						lp.setMargins(lp.leftMargin,lp.topMargin,0,lp.bottomMargin);

						child.setLayoutParams(lp);

						MarginLayoutParams mView = (MarginLayoutParams) getChildAt(0).getLayoutParams();


						mView.setMargins(mView.leftMargin + sizeWidth - lineWidth + right,
								mView.topMargin, mView.rightMargin, mView.bottomMargin);

						getChildAt(0).setLayoutParams(mView);
					}

					mLineViews.add(lineViews);
					width = Math.max(childWidth, sizeWidth);// 取最大宽度
					height += lineHeight;
					mLineHeight.add(lineHeight);
				}
			}
		}
		// With exact width and height the spec sizes win; otherwise width stays at least the
		// available width, and height is the padding plus the row height, or only the padding when
		// there are no children.
		if (modeWidth == MeasureSpec.EXACTLY && modeHeight ==MeasureSpec.EXACTLY) {
			width = MeasureSpec.getSize(widthMeasureSpec);
			height = sizeHeight;
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * 设置子View的位置
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int lineHeight = 0;
		int left = getPaddingLeft();
		int top = getPaddingTop();

		int lineNums = mLineViews.size();
		for (int i = 0; i < lineNums; i++) {
			// 每行的行高
			lineHeight = mLineHeight.get(i);
			// 当前行的views和
			List<View> lineViews = mLineViews.get(i);
			// 遍历所有View
			int size = lineViews.size();
			for (int j = 0; j < size; j++) {
				final View child = lineViews.get(j);
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

				//计算childView的left,top,right,bottom
				int lc = left + (j == 0 ? 0 : lp.leftMargin);

				// With alignRight every child's left margin counts, so the first child's widened
				// left margin shifts the whole row right; otherwise the first child's left margin
				// is ignored.
				if(alignRight){
					lc =left+lp.leftMargin;
				}
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();

				child.layout(lc, tc, rc, bc);

				if(alignRight){
					left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
				}else{
					left += child.getMeasuredWidth() + (j == 0 ? 0 : lp.leftMargin)  + lp.rightMargin;
				}
			}
			left = getPaddingLeft();
			top += lineHeight;
		}
	}

	/**
	 * 与当前ViewGroup对应的LayoutParams
	 */
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Lets children inflated from XML carry margin attributes; onMeasure and onLayout cast
		// every child's params to MarginLayoutParams.
		return new MarginLayoutParams(getContext(), attrs);
	}
}
