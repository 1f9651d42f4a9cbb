/*
 * Supplies the forum's tip and toast texts through static methods that keep no state. Some methods
 * look up a string resource through the application singleton's base context at call time. The
 * others return a fixed Chinese literal or build one by concatenating an argument. Two methods
 * depend on outside values: moneyWordEmpty picks a resource by the configured industry id, and
 * publicPostTitleLength fills in the current post title limit. The resource-backed methods need
 * BaseApplication.getInstance() to return a live instance, because they dereference it without a
 * check.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.utils.ForumUtils;

public class ForumTipStringUtils {
    public static String focusAlready(){
        // Looked up from the app's string resources on each call rather than cached here, so the
        // text follows the current resource configuration.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.label_already_focus);
    }
    public static String deleteSucced(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_delete_success);
    }
    public static String applyDeclarationLength(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_forum_apply_declaration_length_error);
    }
    public static String publicPostTitleLength(){
        // The limit comes from ForumUtils.getPostTitleMaxLen() on every call and is passed as a
        // string into the resource's format argument; with a limit of 30, the formatted text
        // receives "30".
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_forum_publicpost_textarea_length_error,String.valueOf(ForumUtils.getPostTitleMaxLen()));
    }
    public static String inputApplyName(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_forum_apply_name_null);
    }
    public static String pleaseCheckCategory(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_forum_apply_category_null);
    }
    public static String inputdeclaration(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_forum_apply_declaration_null);
    }
    public static String participantsNumber(int participantsNumber){
        // Built by concatenation, so the count appears exactly as passed, with no check for zero
        // or negative values; passing 5 puts 5 between the fixed prefix and suffix.
        return "本次活动每人报名参与人数不超过"+participantsNumber+"人";
    }
    public static String moneyWordEmpty(){
        // Only industry id 346 gets its own resource variant; any other value of
        // Constant.INDUSTRY_ID falls through to the default wording.
        if(Constant.INDUSTRY_ID== 346){
            return BaseApplication.getInstance().getBaseContext().getString(R.string.forum_input_you_moneyword_346);
        }
        return BaseApplication.getInstance().getBaseContext().getString(R.string.forum_input_you_moneyword);
    }

    public static String maxGrade(int gradeSize){
        // The limit is inserted as given; passing 3 yields the fixed text with 3 in the middle.
        return "最多设置"+gradeSize+"个档次";
    }
    public static String titleEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_forum_publicpost_title_null);
    }
    public static String contentOrPicEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_forum_publicpost_content_or_pic_null);
    }
    public static String voteEnttimeEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_forum_publicpost_vote_enttime_null);
    }

    public static String voteItemNoPic(int poistion){
        // poistion is taken as a zero-based index and shown one-based, so index 0 reports item 1
        // and index 2 reports item 3.
        return "第"+(poistion+1)+"项没有添加图片";
    }
    public static String voteItemNoText(int poistion){
        // Uses the same one-based numbering as voteItemNoPic.
        return "第"+(poistion+1)+"项没有填写描述文字";
    }
    public static String HDcastEmpty(){
        // From here to the end of the class, each text is a fixed literal rather than a string
        // resource, so it stays the same whatever the device language.
        return "请设置费用";
    }
    public static String HDtagEmpty(){
        return "请选择活动标签";
    }
    public static String HDtimeEmpty(){
        return "请选择活动时间";
    }

    public static String abortTimeNoHDTime(){
        return "截止时间不能晚于活动时间";
    }

    public static String addressIsInvalid(){
        return "地址无效";
    }

    public static String applyAbortTime(){
        return "请选择报名截止时间";
    }
    public static String applyCommitSucced(){
        return "申请提交成功";
    }

    public static String blackSucced(){
        return "已加入黑名单";
    }
    public static String cancelBlackSucced(){
        return "已取消黑名单";
    }

    public static String cancelFocusSucced(){
        return "取消关注";
    }

    public static String cancelSucced(){
        return "取消点赞";
    }

    public static String choiceVoteItem(){
        return "请选择投票项";
    }

    public static String choiseDateIn99(){
        // The 99-day range exists only in this text; no date is checked here.
        return "选择的日期只能在99天以内！";
    }

    public static String choiseTimeNoLessThanNowTime(){
        return "选择的日期不能小于当前日期!";
    }
    public static String chooseReplyPosts(){
        return "请选择要回复的帖子";
    }
    public static String content(){
        return "请输入内容";
    }
    public static String contentEmpty(){
        return "请输入发表内容";
    }
    public static String costNumberHDNumber(){
        return "设置费用的人数不能超过活动人数";
    }
    public static String focusFailure(){
        return "关注失败";
    }
    public static String focusSucced(){
        return "关注成功";
    }
    public static String infoEmpty(){
        return "信息填写不完整，请完善";
    }
    public static String participantsEmpty(){
        return "请输入参与人数,至少1人";
    }
    public static String plateNoticeEmpty(){
        return "请输入板块公告";
    }
    public static String pleaseCheckSportClause(){
        return "请选择活动用户协议";
    }
    public static String pleaseChoiceRewardMoney(){
        return "请选择打赏金额!";
    }
    public static String pleaseChoiceSponsorMoney(){
        return "请选择赞助金额!";
    }
    public static String replySucced(){
        return "回贴成功";
    }
    public static String rewardMoneyLast(){
        // The 0.01 minimum is part of the message only; the method compares no amount.
        return "打赏金额不能小于0.01";
    }
    public static String rewardResultLoading(){
        return "打赏结果确认中,请稍等...";
    }
    public static String signupSucced(){
        return "报名成功";
    }
    public static String sortEmpty(){
        return "请选择分类";
    }
    public static String sponsorMoneyLast(){
        return "赞助金额不能小于0.01";
    }
    public static String sponsorResultLoading(){
        return "赞助结果确认中,请稍等...";
    }
    public static String voteItemEmpty(){
        return "请添加投票选项";
    }
    public static String voteItemLeast(){
        // The minimum of two is fixed in the text rather than taken from a parameter.
        return "至少需要2个投票项";
    }
    public static String voteSucced(){
        return "投票成功";
    }
    public static String zanAlready(){
        return "已点赞";
    }
    public static String zanFailure(){
        return "点赞失败";
    }
    public static String zanSucced(){
        return "点赞成功";
    }
}
