/*
 * Holds the width, height and rotation of one camera frame and is built through its Builder. Once
 * built, the values cannot change, so one instance can be shared by every frame of a camera
 * session. Any value the builder is not given stays 0.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner;

/**
 * Size and rotation (in degrees) of one camera frame.
 */
public class FrameMetadata {
    private final int width;
    private final int height;
    private final int rotation;

    private FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Each setter returns the builder so calls can be chained; build can be called more than once.
     */
    public static class Builder {
        private int width;
        private int height;
        private int rotation;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * Nothing is checked: a width, height or rotation that was never set is passed on as 0.
         */
        public FrameMetadata build() {
            return new FrameMetadata(width, height, rotation);
        }
    }
}
