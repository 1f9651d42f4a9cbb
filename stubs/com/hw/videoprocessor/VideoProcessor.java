// Stands in for the video re-encoder: there is no media codec on this device, so processing throws.
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        /**
         * Ignored here, as are outWidth, outHeight and progressListener; the library uses them to
         * size and compress the re-encoded video and to report its progress.
         */
        public Processor bitrate(int bitrate) {
            return this;
        }

        public Processor outWidth(int width) {
            return this;
        }

        public Processor outHeight(int height) {
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            return this;
        }

        public void process() throws Exception {
            throw new UnsupportedOperationException("no video codec on this device to turn " + input + " into " + output);
        }
    }
}
