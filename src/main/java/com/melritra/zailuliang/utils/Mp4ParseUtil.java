/*
 * Cuts a time range out of an MP4 by copying encoded samples from MediaExtractor into MediaMuxer
 * without re-encoding. Only audio and video tracks are registered, and all of them are added
 * before the muxer starts. A first pass finds the earliest keyframe time at or before the start
 * across those tracks. A second pass copies each track from its own keyframe up to the end time,
 * shifting timestamps by that base so the output starts near zero.
 */
package com.melritra.zailuliang.utils;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/*************************************************
 *  文件名称：Mp4ParseUtil.java
 *  文件描述：mp4视频的截取
 *************************************************/
public class Mp4ParseUtil {

	private static final int BUFFER_SIZE = 1024 * 1024;

	/**
	 * 截取视频中startSecond到endSecond之间的部分(视频从所在区间之前最近的关键帧开始)
	 * @param srcPath 原视频
	 * @param destPath 截取后的视频
	 * @return 截取成功时为destPath,失败时为null
	 */
	@SuppressLint("WrongConstant")
	public static String cutVideo2(String srcPath, String destPath, double startSecond, double endSecond) {
		// Seconds become microseconds by truncation, e.g. 1.5 gives 1500000.
		long startUs = (long) (startSecond * 1000000);
		long endUs = (long) (endSecond * 1000000);
		MediaExtractor extractor = new MediaExtractor();
		MediaMuxer muxer = null;
		boolean written = false;
		try {
			extractor.setDataSource(srcPath);
			int trackCount = extractor.getTrackCount();
			muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			// Maps each extractor track index to its muxer track index, with -1 marking tracks
			// that are skipped.
			int[] outTracks = new int[trackCount];
			for (int i = 0; i < trackCount; i++) {
				MediaFormat format = extractor.getTrackFormat(i);
				String mime = format.getString(MediaFormat.KEY_MIME);
				if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
					outTracks[i] = muxer.addTrack(format);
				} else {
					outTracks[i] = -1;
				}
			}
			muxer.start();
			ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			long baseTime = -1;
			for (int i = 0; i < trackCount; i++) {
				if (outTracks[i] < 0) {
					continue;
				}
				extractor.selectTrack(i);
				// Seeking to the previous sync sample makes each track start on a decodable frame,
				// so output may begin before startSecond.
				extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
				long t = extractor.getSampleTime();
				// The smallest start time across tracks becomes the base, so no shifted timestamp
				// is negative. With video at 4.0 s and audio at 5.0 s, audio begins at 1.0 s in
				// the output.
				if (t >= 0 && (baseTime < 0 || t < baseTime)) {
					baseTime = t;
				}
				extractor.unselectTrack(i);
			}
			for (int i = 0; i < trackCount; i++) {
				if (outTracks[i] < 0) {
					continue;
				}
				extractor.selectTrack(i);
				extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
				// If no track reported a valid time in the first pass, baseTime is still -1 and
				// each track uses its own first sample time as its base.
				long firstTime = baseTime;
				while (true) {
					int size = extractor.readSampleData(buffer, 0);
					if (size < 0) {
						break;
					}
					long sampleTime = extractor.getSampleTime();
					// Samples are read in order, and the first sample past endUs ends that track's
					// copy.
					if (sampleTime > endUs) {
						break;
					}
					if (firstTime < 0) {
						firstTime = sampleTime;
					}
					info.offset = 0;
					info.size = size;
					info.presentationTimeUs = sampleTime - firstTime;
					info.flags = extractor.getSampleFlags();
					muxer.writeSampleData(outTracks[i], buffer, info);
					written = true;
					extractor.advance();
				}
				extractor.unselectTrack(i);
			}
			muxer.stop();
			// The muxer is stopped first; null is returned when no sample was written at all.
			return written ? destPath : null;
		} catch (IOException e) {
			// On I/O or state errors the partial output file is deleted; other exception types
			// propagate after the finally block releases resources.
			new File(destPath).delete();
			return null;
		} catch (IllegalStateException e) {
			new File(destPath).delete();
			return null;
		} finally {
			extractor.release();
			if (muxer != null) {
				try {
					// release can throw IllegalStateException when the muxer is already released;
					// it is caught so the finally block still completes.
					muxer.release();
				} catch (IllegalStateException e) {
					// 已经释放
				}
			}
		}
	}
}
