/*
 * Owns the single shared ExoPlayer in Constants.exoPlayer_Radio for as long as the service lives.
 * onCreate builds the player and keeps Constants.isPlaying in step with its state, onStartCommand
 * switches it to the chosen station, and onDestroy releases it. Other code reaches the running
 * service through getInstance, and the current station through getPlayingRadioStation.
 */
package com.brisanix.nigeriaradio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brisanix.item.ItemRadio;
import com.brisanix.utils.Constants;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Plays Constants.arrayList_radio at Constants.pos. Each start switches to the station at that
 * position. Each switch and each change of Constants.isPlaying is broadcast as ACTION_PLAYING.
 */
public class PlayService extends Service {

    public static final String ACTION_PLAYING = "com.brisanix.nigeriaradio.PLAYING";

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
     * is not running.
     */
    private static PlayService playService;
    private ItemRadio itemRadio;

    public static PlayService getInstance() {
        return playService;
    }

    public ItemRadio getPlayingRadioStation() {
        return itemRadio;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playService = this;
        Constants.exoPlayer_Radio = new SimpleExoPlayer.Builder(this).build();
        Constants.exoPlayer_Radio.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                // Buffering counts as playing, so a station keeps its highlight through a rebuffer.
                boolean isPlaying = player.getPlayWhenReady() && (player.getPlaybackState() == Player.STATE_READY
                        || player.getPlaybackState() == Player.STATE_BUFFERING);
                // Broadcasts only when the value changes. Example: going from ready to buffering
                // keeps it true and sends nothing, while a pause (playWhenReady false) turns it
                // false and sends once.
                if (isPlaying != Constants.isPlaying) {
                    Constants.isPlaying = isPlaying;
                    sendPlaying();
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        itemRadio = Constants.arrayList_radio.get(Constants.pos);
        Constants.exoPlayer_Radio.setMediaItem(MediaItem.fromUri(itemRadio.getRadiourl()));
        Constants.exoPlayer_Radio.prepare();
        Constants.exoPlayer_Radio.setPlayWhenReady(true);
        // Sent here as well because switching stations during playback leaves isPlaying true, so
        // the listener would send nothing and the new row would not be highlighted.
        sendPlaying();
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    private void sendPlaying() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_PLAYING));
    }

    @Override
    public void onDestroy() {
        // The player is released before its field is nulled. isPlaying is reset because the
        // listener that tracks it goes away with the player.
        Constants.exoPlayer_Radio.release();
        Constants.exoPlayer_Radio = null;
        Constants.isPlaying = false;
        playService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
