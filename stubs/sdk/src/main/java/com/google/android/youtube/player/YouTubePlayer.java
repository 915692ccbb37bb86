// Stand-in for the YouTube Android Player API (not served): the player interface; the player view hands out one that plays nothing.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void addPlaybackEventListener(PlaybackEventListener listener);

    void addPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Named as the app calls it; no player exists here to act on it. */
    void b(boolean show);

    void setFullscreen(boolean fullscreen);

    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason errorReason);
    }

    enum ErrorReason {
        UNKNOWN
    }
}
