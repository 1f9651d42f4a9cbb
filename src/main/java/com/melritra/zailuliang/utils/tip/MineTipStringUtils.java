/*
 * Groups the personal-area tip texts for account, login, password, address, profile, exchange and
 * store application under static methods with no shared state. Most methods look their text up
 * from string resources at call time, either on BaseApplication.getInstance() directly or through
 * its base context; both routes need the singleton to exist. A second group returns fixed Chinese
 * literals. Three exchange methods build their text by inserting a caller-supplied word, so one
 * sentence serves whichever currency word is passed in.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class MineTipStringUtils {
    public static String exchangeResultTips(String moneyOrJFen){
        // The word is inserted twice, once before and once after the comma, so passing X names X
        // in both places; null would appear as the text "null" through string concatenation.
        return "请按兑换规则重新输入要兑换的"+moneyOrJFen+","+moneyOrJFen+"兑换为整数倍进行兑换!";
    }
    public static String exchangeMoneyRangeOver(String moneyOrJFen){
        // Uses the same concatenation as exchangeResultTips, with a single occurrence of the word.
        return "超出兑换范围,您没有那么多"+moneyOrJFen;
    }
    public static String inputExchangeMoney(String money){
        // The parameter is named money, but like the other exchange methods it accepts any word
        // and inserts it unchanged.
        return "请输入要兑换的"+money;
    }
    public static String inputYourAdvice(){
        // Resolved on the application instance itself rather than through getBaseContext(), as are
        // phoneOrVerificationCodeNoNull, inputLeastSixPassword and inputSixVerificationCode.
        return BaseApplication.getInstance().getString(R.string.toast_feedback_no_data);
    }
    public static String verificationCodeNoNull(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_verification_null);
    }
    public static String inputVaildPhoneNumber(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_phone_invalid);
    }
    public static String phoneOrVerificationCodeNoNull(){
        return BaseApplication.getInstance().getString(R.string.toast_phone_or_validate_null);
    }
    public static String phoneNoNull(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_phone_null);
    }
    public static String changePasswordSendSucced(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_send_success);
    }
    public static String modifyingLoading(){
        // The text comes from a progress_ resource rather than a toast_ one, matching
        // commitSaveAddressLoading below.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.progress_change_password_pass_update);
    }
    public static String newPassworNoOldPassword(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_new_old_equals_error);
    }
    public static String twoInputPasswrodInconformity(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_format_error);
    }
    public static String againInputLeastSixPassword(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_two_input);
    }
    public static String inputNewLeastSixPassword(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_one_input);
    }
    public static String inputLeastSixPassword(){
        return BaseApplication.getInstance().getString(R.string.toast_pwd_length_error);
    }
    public static String inputSixVerificationCode(){
        return BaseApplication.getInstance().getString(R.string.toast_verification_length_eror);
    }
    public static String enterTheOriginalPassword(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_original);
    }
    public static String changePassWordFailure(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_update_fail);
    }
    public static String changePasswordSucced(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_update_success);
    }
    public static String birthdayDateError(){
        // This and several later methods read exception_toast_ resources, so their wording is kept
        // apart from the plain toast_ texts.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_birthday_illegal);
    }
    public static String addressUpdateFailure(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_update_fail);
    }
    public static String inputConsignee(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_receive_null);
    }
    public static String inputMobilePhone(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_phone_null);
    }
    public static String phoneFormatError(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_phone_format_error);
    }
    public static String chooseTheArea(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_address_null);
    }
    public static String inputDetailedAddress(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_detail_address_null);
    }
    public static String inputRightPostCode(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_postcode_error);
    }
    public static String commitSaveAddressLoading(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.progress_address_submit);
    }
    public static String nickNameNoEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_nickname_no_null);
    }
    public static String uploadFilesPathError(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_mine_self_update_path_error);
    }
    public static String uploadFilesFailure(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_mine_self_upload_fail);
    }

    public static String uploadFilesSucced(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_mine_self_upload_success);
    }
    public static String registerFailure(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_register_fail);
    }
    public static String loginFailure(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.login_failed);
    }
    public static String inputInviteCode(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_rcode_null);
    }
    public static String doNotServiceTermsNoRegister(){
        // Registration and binding read separate resources, so the tip for unaccepted service
        // terms can be worded differently in each flow.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_server_info_no_select);
    }
    public static String doNotServiceTermsNoBind(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_server_info_no_bind);
    }

    public static String choiceReportType(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.report_toast_typenull);
    }

    public static String validateFail(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_validate_fail);
    }
    public static String usernameOrPwdNull(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_login_username_or_pwd_null);
    }

    public static String CropImgFailure(){
        // From here to the end of the class, texts are fixed literals that bypass string
        // resources, so they are not localized with the messages above.
        return "剪切失败";
    }
    public static String cancelOrderResultCheckTips(){
        return "您是否已阅读并同意以上内容";
    }
    public static String changePasswordResetFailed(){
        return "重置失败!";
    }
    public static String changePasswordResetSucced(){
        return "重置成功";
    }
    public static String choiceRechargeMoney(){
        return "请选择充值金额";
    }
    public static String choiceStoreType(){
        return "请选择商家类型!";
    }

    public static String copySucced(){
        return "复制成功";
    }
    public static String exchangeMoneyOrJfenFailure(){
        return "兑换失败,请稍后再试!";
    }
    public static String exchangeReulstAffirmLoading(){
        return "充值结果确认中,请稍等...";
    }
    public static String getPictureFailure(){
        return "获取图片失败!";
    }
    public static String inputRechargeMoney(){
        return "请输入充值金额";
    }
    public static String inputStoreIntroduce(){
        return "请输入您的入驻说明!";
    }
    public static String inputStoreMobilePhone(){
        return "请输入您的联系电话";
    }
    public static String inputStoreRealName(){
        return "请输入您的真实姓名!";
    }
    public static String loginPasswordError(){
        return "登录密码错误!";
    }
    public static String noInfoChange(){
        return "没有信息更改";
    }
    public static String rechargeMoneyNoZero(){
        // Returns the message only; no amount is examined here.
        return "充值金额不能为零";
    }
    public static String registerSucced(){
        return "注册成功";
    }
    public static String validatePassword(){
        // Returns the composition rule text only; no password input is examined here.
        return "密码要求数字、大小写字母、符号至少其中两种";
    }
    public static String yourNoLogin(){
        return "您还未登录";
    }
}
