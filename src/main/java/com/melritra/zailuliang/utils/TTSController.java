/*
 * Speaks navigation prompts using the iFlytek speech synthesizer. One shared controller is created
 * through getInstance, and init then registers the speech utility, creates the synthesizer and
 * applies its parameters. As an AMap navigation listener, it forwards each two-argument
 * onGetNavigationText prompt to startSpeaking; the other navigation callbacks have empty bodies.
 * destroy stops and releases the synthesizer and clears the shared instance, so the next
 * getInstance call builds a new controller that needs init again.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;

public class TTSController implements AMapNaviListener {
    // 语音合成对象
    private SpeechSynthesizer mTts;
    /**
     * Created lazily by getInstance and set back to null by destroy.
     */
    private static TTSController instance;
    private Context mContext;

    private TTSController(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the call that creates the instance is stored; contexts passed to later
     * calls are ignored until destroy clears the instance.
     */
    public static TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    /**
     * The utility is registered before the synthesizer is created, and parameters are applied only
     * after mTts exists, because initSpeechSynthesizer dereferences it.
     */
    public void init() {
        SpeechUtility.createUtility(mContext, "appid="
                + "YOUR_APP_ID");
        // 创建SpeechSynthesizer对象
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
        initSpeechSynthesizer();
    }

    /**
     * Does nothing until init has assigned mTts.
     */
    public void startSpeaking(String string) {
        if (mTts != null) {
            mTts.startSpeaking(string, synListener);
        }
    }

    public void stopSpeaking() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    private void initSpeechSynthesizer() {
        // Passing null for params clears any earlier settings, so only the values set below take
        // effect.
        mTts.setParameter("params", null);
        // 设置使用云端引擎
        mTts.setParameter("engine_type", "cloud");
        // 设置发音人
        mTts.setParameter("voice_name", "xiaoyan");
        // 设置语速
        mTts.setParameter("speed", "50");
        // 设置音调
        mTts.setParameter("pitch", "50");
        // 设置音量
        mTts.setParameter("volume", "50");
        // 设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
        // 设置音频保存格式
        mTts.setParameter("audio_format", "wav");
        // 设置音频保存路径
        mTts.setParameter("tts_audio_path", FileDeskAllocator.getDiskCacheDirWithImgs(BaseApplication.getInstance()) + "/msc/tts.wav");
    }

    /**
     * Acts only if a synthesizer was created; without one, the shared instance is left in place.
     */
    public void destroy() {
        if (mTts != null) {
            stopSpeaking();
            mTts.destroy();
            instance = null;
        }
    }


    //AMapNaviListener的部分回调
    @Override
    public void onInitNaviFailure() {

    }

    /**
     * This and the following navigation callbacks have empty bodies; only the two-argument
     * onGetNavigationText produces speech.
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // The prompt type is ignored, so every prompt text is spoken the same way.
        startSpeaking(text);
    }

    /**
     * This overload is left empty, so prompts delivered through it are not spoken.
     */
    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }




    /**
     * 合成回调监听。
     */
    private SynthesizerListener synListener = new SynthesizerListener() {

        // Every synthesis callback is empty, so progress events and the error passed to
        // onCompleted are not acted on.
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }

        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onCompleted(SpeechError error) {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }
    };

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("TTSController", "InitListener init() code = " + code);
            // Code 0 means the synthesizer started; any other code is shown to the user in a short
            // toast along with the code.
            if (code != 0) {
                ToastUtils.showShortToast(mContext, "初始化失败,错误码：" + code);
            }
        }
    };

}
