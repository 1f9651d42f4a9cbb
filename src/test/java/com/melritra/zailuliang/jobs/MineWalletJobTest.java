package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J19, the mine tab: the wallet's records, my tracks, the invite poster. */
public class MineWalletJobTest extends AppJob {
    private static final String MOBILE = "13800004444";

    /**
     * Wallet records: the register bonus in 充值记录, a pay from the balance (one-yuan shares; the record the pay writes) in 消费记录;
     * my tracks: a product opened in the mall shows there; the invite page's QR code and poster of the share link.
     */
    @Test
    public void walletRecordsTracksAndInvite() throws Exception {
        host.logIn(MOBILE, "secret4");
        JsonObject member = store().memberByName(MOBILE);
        // a pay from the balance: the ten shares of a one-yuan term that 立即参与 puts in its list
        host.tapText("首页");
        host.tapText("一元购");
        host.tapText("蓝牙耳机 一元夺宝");
        host.tapText("立即参与");
        host.tapText("结算");
        host.tap(R.id.me_balacne_box);
        host.tap(R.id.submit_pay_tv);
        assertEquals("90.0", Store.str(member, "money"));
        while (!"MainActivity".equals(host.top().getClass().getSimpleName())) {
            host.back();
        }
        host.tapText("我的");
        host.tapText("我的钱包");
        host.picture("mine-wallet-deposits");
        assertTrue(host.texts().toString(), host.shows("注册奖励"));
        assertTrue(host.texts().toString(), host.shows("90"));
        host.tapText("消费记录");
        host.picture("mine-wallet-records");
        assertTrue(host.texts().toString(), host.shows("余额支付"));
        assertTrue(host.texts().toString(), host.shows("10.00"));
        host.back();

        host.tapText("电商");
        host.tap(R.id.iv_right_more);
        host.tapText("面包糕点");
        host.tapText("全麦吐司");
        assertTrue(host.shows("加入购物车"));
        host.back();
        host.back();
        host.back();
        host.tapText("我的");
        host.tapText("我的足迹");
        host.picture("mine-tracks");
        assertTrue(host.texts().toString(), host.shows("全麦吐司"));
        assertEquals(1, store().items("prodtrack").size());
        host.back();

        host.tapText("邀请有奖");
        host.picture("mine-invite");
        assertTrue(host.texts().toString(), host.shows("1 3 8 0 0 0 0 4 4 4 4"));
        android.widget.ImageView qr = (android.widget.ImageView) host.view(R.id.invite_recommend_poster_save_qrcode);
        assertTrue("the QR code of the share link is drawn", qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        host.tap(R.id.invite_recommend_poster_save_btn);
        host.picture("mine-invite-poster");
        assertTrue("the poster shows the member: " + host.texts(), host.shows("用户10001"));
    }

    /** 兑换: points to balance (more points than the member has is refused), balance to points; both in 兑换记录. */
    @Test
    public void exchangePointsAndBalance() throws Exception {
        host.logIn(MOBILE, "secret4");
        JsonObject member = store().memberByName(MOBILE);
        member.addProperty("score", "250");
        host.tapText("我的钱包");
        host.tapText("兑换");
        host.type(R.id.input_exchange_et, "300");
        host.tapText("确认兑换");
        assertEquals("积分不足", host.toast());
        host.type(R.id.input_exchange_et, "200");
        host.tapText("确认兑换");
        assertTrue(host.texts().toString(), host.shows("当前积分: 50分") && host.shows("当前金币: 102"));
        host.tap(R.id.money_to_jfen_rb);
        host.type(R.id.input_exchange_et, "3");
        host.tapText("确认兑换");
        host.picture("mine-wallet-exchange");
        assertTrue(host.texts().toString(), host.shows("当前积分: 350分") && host.shows("当前金币: 99"));
        assertEquals("99.0", Store.str(member, "money"));
        host.tapText("兑换记录");
        host.picture("mine-wallet-exchanges");
        assertTrue(host.texts().toString(), host.shows("+300积分,3金币") && host.shows("+2金币,200积分"));
    }
}
