// Stands in for the ffmpeg command builder: builds the argument lists the app hands to FFmpegRun.
package com.tangyx.video.ffmpeg;

public class FFmpegCommands {

    /** The video track alone, copied. */
    public static String[] extractVideo(String videoPath, String outVideoPath) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-vcodec", "copy", "-an", outVideoPath};
    }

    /** The audio track alone, copied. */
    public static String[] extractAudio(String videoPath, String outAudioPath) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-acodec", "copy", "-vn", outAudioPath};
    }

    /** The first {@code seconds} seconds of the music. */
    public static String[] cutIntoMusic(String musicPath, int seconds, String outPath) {
        return new String[]{"ffmpeg", "-y", "-i", musicPath, "-ss", "0", "-t", String.valueOf(seconds), "-acodec", "copy", outPath};
    }

    /** The video track with the music as its sound, {@code seconds} long. */
    public static String[] composeVideo(String videoPath, String musicPath, String outPath, int seconds) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-i", musicPath, "-map", "0:v:0", "-map", "1:a:0",
                "-t", String.valueOf(seconds), "-vcodec", "copy", "-acodec", "copy", outPath};
    }
}
