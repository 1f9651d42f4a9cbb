/*
 * Supplies the user-facing message strings shown as tips, toasts, progress text and empty-state
 * text. Most methods are stateless getters of two kinds. One kind reads an Android string resource
 * through the application's base context on every call. The other returns a Chinese literal
 * written in the code. The first three methods build text at call time, adding reward amounts and
 * unit labels from ConfigTypeUtils. Resource-backed getters need the BaseApplication instance to
 * exist before they run, while literal getters depend on nothing.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;

public class TipStringUtils {

	/**
	 * Starts from the publish-success resource text and adds a reward clause only when at least
	 * one amount is positive, so zero or negative amounts are left out entirely. For point 5 and
	 * experience 0 the result is the success text, then ",获得了", then 5, the points label and a
	 * trailing space.
	 */
	public static String getPublishPostRewardSuccessTip(int point, int experience){
		StringBuilder sb = new StringBuilder();
		sb.append(BaseApplication.getInstance().getString(R.string.toast_forum_publicpost_send_success));
		if(point > 0 || experience > 0){
			sb.append(",获得了");
			if(point > 0){
				sb.append(point);
				// The space separates the points part from an experience part that may follow;
				// when experience is not positive, it remains as a trailing space in the result.
				sb.append(ConfigTypeUtils.getLabelJIfenType()).append(" ");
			}
			if(experience > 0){
				sb.append(experience);
				// The experience label follows the number directly with no separator, e.g. 20
				// gives 20 followed by the label.
				sb.append(BaseApplication.getInstance().getString(R.string.public_empiric_flag));
			}
		}
		return sb.toString();
	}

	/**
	 * Builds a fixed verification-success literal and adds the reward clause only for a positive
	 * bonus; a zero or negative bonus returns the literal alone.
	 */
	public static String getInviteAwardsSuccessTip(double bonus){
		StringBuilder sb = new StringBuilder();
		sb.append("验证成功!");
		if(bonus > 0){
			sb.append(",获得了");
			if(bonus > 0){
				// The double is turned into text by string concatenation before formatting, so 3.0
				// is passed as "3.0" and 2.5 as "2.5". The formatted result is then followed by
				// the gold label and a space.
				sb.append(MathExtendUtil.isHashDeimalPoint(bonus + ""));
				sb.append(ConfigTypeUtils.getLableGoldType()).append(" ");
			}
		}
		return sb.toString();
	}

	/**
	 * Concatenates the amount without checks, so 0 or a negative number appears as is; e.g. 10
	 * gives the literal prefix, 10, then the points label.
	 */
	public static String getPutOrderReminder(int point) {
		return "下单成功后即可获取" + point + ConfigTypeUtils.getLabelJIfenType();
	}

	/**
	 * Like each resource-backed getter below, looks the text up through the application's base
	 * context on every call instead of caching it, so it needs BaseApplication.getInstance() to be
	 * ready and returns whatever the resource holds at that moment.
	 */
	public static String noNetworkCheckNetwork(){
		return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_network_error);

	}

	public static String forbidTips(){
		return BaseApplication.getInstance().getBaseContext().getString(R.string.forbid_tip);

	}
	public static String commitSucced(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_feedback_submit_success));

	}
	public static String commitFailure(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_feedback_submit_fail));

	}
	public static String discussSucced(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_comment_success));

	}
	public static String discussAudit(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_comment_audit));

	}
	public static String deleteDataLoading(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.progress_public_delete));

	}
	public static String collectSucced(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_collect_success));

	}
	public static String updateSucced(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_update_success));

	}
	public static String cancelCollectSucced(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_cancel_collect_succed));

	}
	public static String deleteCollectSucced(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_collect_delete_501_fail));

	}
	public static String setSucced(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_pub_set_succed));

	}
	public static String setFailure(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_pub_set_faild));

	}
	public static String appExit(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_exit_app));

	}
	public static String noGpsAddressInfo(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_gps_null));

	}
	public static String getDataException(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.exception_find_good_data_get_fail));

	}
	public static String scanQRcodeError(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_scan_format_error));

	}
	public static String publishPublishing(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_publishing));

	}
	public static String updatePathError(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_mine_self_update_path_error));

	}
	public static String noMoreData(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.has_no_more));

	}
	public static String routeFailreTip(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.map_navigation_route_failre_tip));

	}
	public static String makeOrderSucced(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_makeorder_submit_success));

	}
	public static String makeOrderFailure(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_makeorder_submit_fail));

	}

	/**
	 * From here on the messages are hard-coded literals rather than string resources, so changing
	 * their wording means editing this source, and resource variants have no effect on them.
	 */
	public static String storageSpaceNoEnough(){
		return "存储空间不足";
	}
	public static String noSupportRunning(){
		return "不支持在模拟器上运行!";
	}
	public static String relocationTips(){
		return "请重新定位!";
	}
	public static String phoneEmpty(){
		return "手机号码不能为空!";
	}
	public static String phoneCorrect(){
		return "请输入正确的手机号码!";
	}
	public static String getNoUseCouponTips(){
		return "没有未使用优惠券";
	}
	public static String getUsedCouponTips(){
		return "没有已使用优惠券";
	}
	public static String getExpriedCouponTips(){
		return "没有已过期优惠券";
	}
	public static String getNoGetCouponTips(){
		return "没有可领取的优惠券";
	}
	public static String noDataTips(){
		return  "暂无数据";
	}
	public static String noOrderMsgTips(){
		return "可以去看看有哪些想买的";
	}
	public static String noOrderTips(){
		return "暂无订单";
	}
	public static String noAddressManagerTips(){
		return "没有收货地址";
	}
	public static String noAddressManagermsgTips(){
		return "点击正下方按钮新增";
	}
	public static String qrcodeBuildLoading(){
		return "二维码生成中...";
	}
	public static String choicePayWay(){
		return "请选择支付方式!";
	}
	public static String payResultReturnLoading(){
		return "已支付完成,订单支付结果确认中...";
	}
	public static String payParameterNoRight(){
		return "支付参数不正确";
	}
	public static String exchangeLoading(){
		return "正在努力为您兑换中...";
	}
	public static String getLoadingFaulure(){
		return "加载数据失败!";
	}
	public static String getLoadingFailureAndCheckNetwork(){
		return "加载失败，请检查网络!";
	}
	public static String executeSucced(){
		return "操作成功!";
	}
	public static String executeFailure(){
		return "操作失败!";
	}
	public static String discussFailure(){
		return "评论失败";
	}
	public static String deleteSucced(){
		return "删除成功!";
	}
	public static String deleteFailure(){
		return "删除失败!";
	}
	public static String copySucced(){
		return "复制成功";
	}
	public static String savePictreSucced(){
		return "已成功保存到相册";
	}
	public static String savePictureFailure(){
		return "保存失败";
	}
	public static String savePictureLoading(){
		return "正在处理，请稍等...";
	}
	public static String paySucced(){
		return "支付成功";
	}
	public static String payFailure(){
		return "支付失败";
	}
	public static String payEnd(){
		return "支付完成";
	}
	public static String scanQRFailure(){
		return "抱歉,识别二维码失败!";
	}
	public static String loactionFailure(){
		return "定位失败";
	}
	public static String cacheClearing(){
		return "缓存清空中...";
	}
	public static String clearCacheSucced(){
		return "清空成功";
	}
	public static String contactsEmpty(){
		return "请填写联系人!";
	}
	public static String publishSucced(){
		return "发布成功";
	}
	public static String getPublishPostRewardErrorTip(){
		return "发布失败";
	}
	/**
	 * Returns the same literal as UsedTipStringUtils.noAgreeOneCityServiceNoRelease, so a wording
	 * change has to be made in both places to keep them consistent.
	 */
	public static String notAgreedServe(){
		return "未同意同城用户协议,不能发布";
	}
	public static String cameraPermissionNoOpen(){
		return "无法开启摄像头，摄像头权限可能未打开，请尝试在权限设置里开启!";
	}
	public static String commitDataLoading(){
		return "正在提交数据中...";
	}
	/**
	 * The 640 width and 340 height appear here only as text and nothing in this method checks an
	 * image, so the message must be updated by hand if the allowed size changes.
	 */
	public static String picTooSmall(){
		return "图片分辨率太小，请选择宽度不小于640并且高度不小于340的图片";
	}
	public static String zxingScanPicturesLoading(){
		return "正在努力识别中...";
	}
	public static String weixinNoUpload(){
		return "您还未安装微信客户端，请先下载安装!";
	}

}
