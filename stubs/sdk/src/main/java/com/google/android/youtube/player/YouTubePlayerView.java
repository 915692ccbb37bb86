// Stand-in for the YouTube Android Player API (not served): a player view that shows nothing; once
// initialized (after the caller's turn, as the real service answers) it hands over a player that
// plays nothing and keeps the video it was cued with.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /** The video id the app last cued, null before. */
    public String cuedVideoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void addPlaybackEventListener(PlaybackEventListener playbackEventListener) {
            }

            @Override
            public void addPlayerStateChangeListener(PlayerStateChangeListener stateChangeListener) {
            }

            @Override
            public void b(boolean show) {
            }

            @Override
            public void setFullscreen(boolean fullscreen) {
            }

            @Override
            public void cueVideo(String videoId) {
                cuedVideoId = videoId;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }
}
