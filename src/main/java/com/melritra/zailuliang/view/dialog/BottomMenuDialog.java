/*
 * Builds a bottom-anchored menu dialog. Builder setters record choices in a Params object, and
 * create() turns them into a full-width dialog whose inflated layout is filled with one TextView
 * row per added menu, separated by 1-pixel dividers, with an optional title row on top and the
 * layout's cancel button below. An optional example panel above the menu is chosen by
 * showExampleFlag. The setters can be called in any order because only create() reads the
 * collected values, and each call to create() builds a new dialog from the same Params.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends Dialog {

	public BottomMenuDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		/**
		 * Collects the menu entries, title, cancel text, cancel listener and example flag until
		 * create() reads them; shadow and canCancel are kept on the Builder itself.
		 */
		private final Params p = new Params();

		/**
		 * Chooses between the shadowed and the no-shadow dialog theme when create() builds the
		 * dialog.
		 */
		private boolean shadow = true;

		/**
		 * Applied in create() both to cancelling by touching outside and to cancelling with the
		 * back key.
		 */
		private boolean canCancel = true;

		public Builder(Context context) {
			p.context = context;
		}

		public Builder setCanCancel(boolean canCancel) {
			this.canCancel = canCancel;

			return this;
		}

		public Builder setShadow(boolean shadow) {
			this.shadow = shadow;

			return this;
		}

		/**
		 * A value of 0 or less hides every example panel; 1, 2 and 3 each show one of the three
		 * panels; any other positive value shows only the outer sharecar_example_main container.
		 */
		public Builder setShowExampleFlag(int flag) {
			p.showExampleFlag = flag;

			return this;
		}

		public Builder setTitle(String title) {
			p.menuTitle = title;
			return this;
		}

		/**
		 * Entries keep the order in which they are added, which decides their top-to-bottom
		 * placement and which background each row gets.
		 */
		public Builder addMenu(String strMenu, View.OnClickListener listener) {
			BottomMenu menu = new BottomMenu(strMenu, listener);
			p.menuList.add(menu);
			return this;
		}

		/**
		 * The string is resolved at once with the builder's context, so later resource changes do
		 * not affect an entry already added.
		 */
		public Builder addMenu(int resId, View.OnClickListener listener) {
			return addMenu(p.context.getString(resId), listener);
		}

		/**
		 * Replaces the default cancel behaviour entirely, so this listener must dismiss the dialog
		 * itself if the dialog should close.
		 */
		public Builder setCancelListener(View.OnClickListener listener) {
			p.cancelListener = listener;
			return this;
		}

		public Builder setCancelText(int resId) {
			p.cancelText = p.context.getString(resId);
			return this;
		}

		public Builder setCancelText(String text) {
			p.cancelText = text;
			return this;
		}

		public BottomMenuDialog create() {
			final BottomMenuDialog dialog = new BottomMenuDialog(p.context,
					shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

			// Full width, content height, bottom gravity and cleared decor padding together make
			// the dialog sit flush along the bottom edge of the screen.
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.Animation_Bottom_Rising);
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams attr = window.getAttributes();
			attr.width = WindowManager.LayoutParams.MATCH_PARENT;
			attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(attr);
			window.setGravity(Gravity.BOTTOM);

			View contentView = LayoutInflater.from(p.context).inflate(R.layout.public_dialog_bottom_menu, null);

			View sharecar_example_main = contentView.findViewById(R.id.sharecar_example_main);
			View sharecar_example_movinglisence_main = contentView
					.findViewById(R.id.sharecar_example_movinglisence_main);
			View sharecar_example_drivinglisence_main = contentView
					.findViewById(R.id.sharecar_example_drivinglisence_main);
			View sharecar_example_gphoto_main = contentView
					.findViewById(R.id.sharecar_example_gphoto_main);
			
			ImageView sharecar_example_movinglisence_iv = (ImageView) contentView
					.findViewById(R.id.sharecar_example_movinglisence_iv);
			ImageView sharecar_example_drivinglisence_iv = (ImageView) contentView
					.findViewById(R.id.sharecar_example_drivinglisence_iv);
			ImageView sharecar_example_gphoto_iv = (ImageView) contentView
					.findViewById(R.id.sharecar_example_gphoto_iv);

			// All panels start hidden so that at most one inner panel is shown by the flag check
			// below.
			sharecar_example_main.setVisibility(View.GONE);
			sharecar_example_movinglisence_main.setVisibility(View.GONE);
			sharecar_example_drivinglisence_main.setVisibility(View.GONE);
			sharecar_example_gphoto_main.setVisibility(View.GONE);

			if (p.showExampleFlag > 0) {
				sharecar_example_main.setVisibility(View.VISIBLE);
				if (p.showExampleFlag == 1) {
					sharecar_example_movinglisence_main.setVisibility(View.VISIBLE);
					// The image width is the screen width less 30dp, and the height keeps a
					// 428:646 ratio; e.g. w = 1050 gives (int)(428 * 1050 / 646f) = 695 pixels.
					int w = DensityUtils.getScreenW(BaseApplication.getInstance())
							- DensityUtils.dip2px(BaseApplication.getInstance(), 30);
					sharecar_example_movinglisence_iv.getLayoutParams().width = w;
					sharecar_example_movinglisence_iv.getLayoutParams().height = (int) (428 * w / 646f);
				} else if (p.showExampleFlag == 2) {
					sharecar_example_drivinglisence_main.setVisibility(View.VISIBLE);
					int w = DensityUtils.getScreenW(BaseApplication.getInstance())
							- DensityUtils.dip2px(BaseApplication.getInstance(), 30);
					sharecar_example_drivinglisence_iv.getLayoutParams().width = w;
					sharecar_example_drivinglisence_iv.getLayoutParams().height = (int) (462 * w / 648f);
				}else if (p.showExampleFlag == 3) {
					sharecar_example_gphoto_main.setVisibility(View.VISIBLE);
					int w = DensityUtils.getScreenW(BaseApplication.getInstance())
							- DensityUtils.dip2px(BaseApplication.getInstance(), 30);
					sharecar_example_gphoto_iv.getLayoutParams().width = w;
					sharecar_example_gphoto_iv.getLayoutParams().height = (int) (381 * w / 646f);
				}
			}

			TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
			ViewGroup container = (ViewGroup) contentView.findViewById(R.id.lay_container);

			ViewGroup.LayoutParams btnParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

			// The density is rounded to an int before multiplying by 12, so density 2.0 gives
			// (int)2.5 = 2, times 12 = 24 pixels, and density 1.5 also gives 24 pixels.
			int padding = (int) (p.context.getResources().getDisplayMetrics().density + 0.5F) * 12;

			// Records whether a title row sits above the menu, because that row then takes the top
			// background and the first menu item must use the center one.
			boolean hasTitle = false;

			if (!TextUtils.isEmpty(p.menuTitle)) {
				hasTitle = true;
				TextView btn = new TextView(p.context);
				btn.setLayoutParams(btnParams);
				btn.setGravity(Gravity.CENTER);
				btn.setTextColor(0xFF616161);
				btn.setText(p.menuTitle);
				btn.setTextSize(17);
				btn.setPadding(0, padding, 0, padding);
				btn.setBackgroundResource(R.drawable.common_dialog_selection_selector_top);
				container.addView(btn);

				View view = new View(p.context);
				view.setLayoutParams(lineParams);
				view.setBackgroundColor(0xFFC7C7C7);
				container.addView(view);

			}

			int resId;
			for (int i = 0; i < p.menuList.size(); i++) {
				BottomMenu menu = p.menuList.get(i);

				TextView btn = new TextView(p.context);
				btn.setLayoutParams(btnParams);
				// Backgrounds follow position: a lone item gets the singleton drawable; with
				// several items the first gets top (center when a title is above), the last gets
				// bottom and the rest get center. E.g. a title plus three items gives top, center,
				// center, bottom.
				if (p.menuList.size() > 1) {
					// 第一个
					if (i == 0) {
						if (!hasTitle) {
							resId = R.drawable.common_dialog_selection_selector_top;
						} else {
							resId = R.drawable.common_dialog_selection_selector_center;
						}
					} else if (i == p.menuList.size() - 1) {
						resId = R.drawable.common_dialog_selection_selector_bottom;
					} else {
						resId = R.drawable.common_dialog_selection_selector_center;
					}
				} else if (p.menuList.size() == 1) {
					resId = R.drawable.common_dialog_selection_selector_singleton;
				} else {
					resId = R.drawable.common_dialog_selection_selector_center;
				}
				btn.setBackgroundResource(resId);
				btn.setPadding(0, padding, 0, padding);
				btn.setGravity(Gravity.CENTER);
				btn.setText(menu.funName);
				btn.setTextColor(0xFF616161);
				btn.setTextSize(17);
				btn.setOnClickListener(menu.listener);
				container.addView(btn);

				// Dividers go only between rows and never after the last item, so the cancel
				// button follows the last row directly.
				if (i != p.menuList.size() - 1) {
					View view = new View(p.context);
					view.setLayoutParams(lineParams);
					view.setBackgroundColor(0xFFC7C7C7);
					container.addView(view);
				}
			}

			// A null or empty cancel text keeps whatever text the layout already gives the button.
			if (!TextUtils.isEmpty(p.cancelText)) {
				btnCancel.setText(p.cancelText);
			}

			if (p.cancelListener != null) {
				btnCancel.setOnClickListener(p.cancelListener);
			} else {
				// Default close action when no cancel listener was set; it captures the final
				// local dialog built above.
				btnCancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
			}
			dialog.setContentView(contentView);
			// 设置点击屏幕取消
			dialog.setCanceledOnTouchOutside(canCancel);
			dialog.setCancelable(canCancel);// 设置可取消

			return dialog;
		}

	}

	/**
	 * One menu row: its label and the listener attached unchanged to its TextView, so a click does
	 * not dismiss the dialog unless that listener does.
	 */
	private static class BottomMenu {
		public String funName;
		public View.OnClickListener listener;

		public BottomMenu(String menu, View.OnClickListener listener) {
			funName = menu;
			this.listener = listener;
		}
	}

	/**
	 * Holder written by Builder and read by create(); menuList starts empty, and with no menus
	 * only the title, if set, and the cancel button appear.
	 */
	public static class Params {
		private Context context;
		private int showExampleFlag;

		private final List<BottomMenu> menuList = new ArrayList<BottomMenu>();
		private String menuTitle;
		private String cancelText;

		private View.OnClickListener cancelListener;
	}
}
