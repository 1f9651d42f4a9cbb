/*
 * Concatenates recorded MP4 clips into one file with MediaMuxer, copying encoded samples without
 * re-encoding. The first clip decides the output tracks: its first video track and first audio
 * track formats are added to the muxer. Each clip is then read in list order with MediaExtractor.
 * Its samples are written with timestamps shifted by a running offset, so the clips play one after
 * another.
 */
package com.melritra.zailuliang.utils;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/*************************************************
 *  文件名称：VideoUtils.java
 *  文件描述：把几段录制的mp4视频按顺序拼成一个文件(各段的音视频格式须一致)
 *************************************************/
public class VideoUtils {

	private static final int BUFFER_SIZE = 1024 * 1024;

	/**
	 * 按列表顺序拼接视频,轨道格式取自第一段
	 * @param savePath 拼接后的文件
	 * @param videoPaths 各段视频文件
	 */
	@SuppressLint("WrongConstant")
	public static void appendVideo(String savePath, List<String> videoPaths) throws IOException {
		// An empty or null list throws before any output file is created.
		if (videoPaths == null || videoPaths.isEmpty()) {
			throw new IOException("没有要拼接的视频");
		}
		// Constructing the muxer opens savePath for writing, so every failure path below releases
		// it.
		MediaMuxer muxer = new MediaMuxer(savePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		int videoTrack = -1;
		int audioTrack = -1;
		// 第一段的轨道格式决定输出的轨道
		MediaExtractor first = new MediaExtractor();
		try {
			first.setDataSource(videoPaths.get(0));
			for (int i = 0; i < first.getTrackCount(); i++) {
				MediaFormat format = first.getTrackFormat(i);
				String mime = format.getString(MediaFormat.KEY_MIME);
				if (mime == null) {
					continue;
				}
				// Only the first video track and the first audio track of the first clip are
				// added.
				if (mime.startsWith("video/") && videoTrack < 0) {
					videoTrack = muxer.addTrack(format);
				} else if (mime.startsWith("audio/") && audioTrack < 0) {
					audioTrack = muxer.addTrack(format);
				}
			}
		} catch (IOException | RuntimeException e) {
			// The muxer is released before rethrowing, so a bad first clip does not leave it open.
			muxer.release();
			throw e;
		} finally {
			first.release();
		}
		// A first clip with neither kind of track cannot produce any output.
		if (videoTrack < 0 && audioTrack < 0) {
			muxer.release();
			throw new IOException("视频没有可用的轨道");
		}
		muxer.start();
		// Samples are read one at a time into this 1 MB buffer, which is reused for every clip and
		// track.
		ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		long videoOffset = 0;
		long audioOffset = 0;
		try {
			for (String path : videoPaths) {
				MediaExtractor extractor = new MediaExtractor();
				try {
					extractor.setDataSource(path);
					long videoEnd = videoOffset;
					long audioEnd = audioOffset;
					for (int i = 0; i < extractor.getTrackCount(); i++) {
						String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
						if (mime == null) {
							continue;
						}
						int outTrack;
						long offset;
						// Any track whose kind the first clip lacked is skipped in every clip.
						if (mime.startsWith("video/") && videoTrack >= 0) {
							outTrack = videoTrack;
							offset = videoOffset;
						} else if (mime.startsWith("audio/") && audioTrack >= 0) {
							outTrack = audioTrack;
							offset = audioOffset;
						} else {
							continue;
						}
						extractor.selectTrack(i);
						long lastTime = offset;
						while (true) {
							int size = extractor.readSampleData(buffer, 0);
							if (size < 0) {
								break;
							}
							info.offset = 0;
							info.size = size;
							// Example: if the clips so far end at 4,999,999 µs, offset becomes
							// 5,000,000 and a sample at time 0 in this clip is written at
							// 5,000,000.
							info.presentationTimeUs = extractor.getSampleTime() + offset;
							info.flags = extractor.getSampleFlags();
							muxer.writeSampleData(outTrack, buffer, info);
							lastTime = info.presentationTimeUs;
							extractor.advance();
						}
						extractor.unselectTrack(i);
						// 下一段接在这一段最后一帧之后
						if (outTrack == videoTrack) {
							// The +1 µs places the next clip's first sample strictly after this
							// clip's last sample.
							videoEnd = lastTime + 1;
						} else {
							audioEnd = lastTime + 1;
						}
					}
					// Both tracks restart from the later of the two ends, keeping audio and video
					// aligned at each clip boundary. Example: video ending at 5,000,000 and audio
					// at 4,980,000 make both offsets 5,000,000.
					videoOffset = Math.max(videoEnd, audioEnd);
					audioOffset = videoOffset;
				} finally {
					extractor.release();
				}
			}
		} finally {
			try {
				// release runs after the stop attempt even if a read or write above threw. That
				// exception then propagates to the caller.
				muxer.stop();
			} catch (IllegalStateException e) {
				// 没有写入任何数据时stop会失败
			}
			muxer.release();
		}
	}
}
