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
 * position, and every change of Constants.isPlaying is broadcast as ACTION_PLAYING.
 */
public class PlayService extends Service {

    public static final String ACTION_PLAYING = "com.brisanix.nigeriaradio.PLAYING";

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
            public void onIsPlayingChanged(boolean isPlaying) {
                Constants.isPlaying = isPlaying;
                LocalBroadcastManager.getInstance(PlayService.this).sendBroadcast(new Intent(ACTION_PLAYING));
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        itemRadio = Constants.arrayList_radio.get(Constants.pos);
        Constants.exoPlayer_Radio.setMediaItem(MediaItem.fromUri(itemRadio.getRadiourl()));
        Constants.exoPlayer_Radio.prepare();
        Constants.exoPlayer_Radio.setPlayWhenReady(true);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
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
