/*
 * Toggles playback of a voice message's local file with a MediaPlayer. onClick stops whatever is
 * playing through the listener in currentPlayListener, then starts this message unless it was the
 * one playing. playVoice prepares the file synchronously and publishes the playing state in the
 * static fields, and stopPlayVoice clears it. Each change calls notifyDataSetChanged on the
 * adapter so rows can redraw their play state.
 */
package com.melritra.zailuliang.widget.ease.chatrow;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

/**
 * Plays a voice message when its row is tapped; a tap on the message that is playing stops it.
 * Only one plays at a time: the static fields name the one playing, so a recorder can stop it
 * before recording.
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {

    public static boolean isPlaying = false;
    public static EaseChatRowVoicePlayClickListener currentPlayListener = null;
    /**
     * Id of the message being played, or null; rows compare it with their own id.
     */
    public static String playMsgId;

    private final EMMessage message;
    private final BaseAdapter adapter;
    private MediaPlayer mediaPlayer;

    public EaseChatRowVoicePlayClickListener(EMMessage message, BaseAdapter adapter) {
        this.message = message;
        this.adapter = adapter;
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void playVoice(String filePath) {
        // A missing file returns without changing any state, so the tap has no visible effect.
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        // Set before prepare, so the failure path through stopPlayVoice clears it again.
        playMsgId = message.getMsgId();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            stopPlayVoice();
        }
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            boolean same = message.getMsgId().equals(playMsgId);
            // Stops through the listener that started playback, since only it holds the
            // MediaPlayer; a tap on the message that is playing therefore only stops it.
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        if (message.getBody() instanceof EMVoiceMessageBody) {
            playVoice(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
        }
    }
}
