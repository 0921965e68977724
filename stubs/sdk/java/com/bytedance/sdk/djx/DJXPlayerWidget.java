/*
 * Stand-in for the short-drama SDK (see DJXSdk): a player. The drama feed (draw) holds every drama
 * and plays the first episode of the one on its page (a vertical fling turns the page), over and
 * over; the detail player holds one drama, goes on to the next episode at the end of one and sends
 * a locked episode (past freeSet and not unlocked) through the unlock flow.
 */
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class DJXPlayerWidget implements IDJXWidget {
    private static final long TICK_MILLIS = 1000;

    private final List<JSONObject> dramas;
    private final IDJXDramaListener listener;
    /** Null for the drama feed. */
    private final DJXDramaDetailConfig detail;
    private final int freeSet;
    private final DJXPlayerFragment fragment = new DJXPlayerFragment();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private int page;
    private int index;
    /** Position in the episode, in ms. */
    private long position;
    /** The widget's own speed; 0 follows the global speed. */
    private float speed;
    private boolean opened;
    private boolean playing;
    private boolean paused;

    DJXPlayerWidget(List<JSONObject> dramas, int index, long position, IDJXDramaListener listener, DJXDramaDetailConfig detail, int freeSet) {
        this.dramas = dramas;
        this.index = index;
        this.position = position;
        this.listener = listener;
        this.detail = detail;
        this.freeSet = freeSet;
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void seekTo(long target) {
        if (!opened) {
            position = target;
            return;
        }
        position = Math.max(0, Math.min(target, durationMillis()));
        if (listener != null) {
            listener.onDJXSeekTo(index, position);
            listener.onDurationChange(position);
        }
    }

    @Override
    public void setSpeedPlay(float speed, DJXPlaySpeedScope scope) {
        this.speed = speed;
    }

    @Override
    public void setCurrentDramaIndex(int target) {
        if (opened) open(target);
        else index = target;
    }

    @Override
    public void destroy() {
        playing = false;
        paused = false;
        main.removeCallbacks(tick);
    }

    void bind(FrameLayout root) {
        if (detail != null) {
            root.setPadding(0, 0, 0, detail.bottomOffset);
            return;
        }
        GestureDetector detector = new GestureDetector(root.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int target = page + (velocityY < 0 ? 1 : -1);
                if (target < 0 || target >= dramas.size()) return false;
                page = target;
                open(1);
                return true;
            }
        });
        root.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    void resume() {
        if (fragment.label == null) return;
        if (!opened) {
            if (listener instanceof IDJXDrawListener) {
                IDJXDrawListener draw = (IDJXDrawListener) listener;
                draw.onDJXRequestStart(Collections.emptyMap());
                if (dramas.isEmpty()) draw.onDJXRequestFail(DJXSdk.ERROR_NO_CATALOGUE, "no dramas", null);
            }
            if (!dramas.isEmpty()) open(index);
        } else if (paused) {
            paused = false;
            playing = true;
            if (listener != null) listener.onDJXVideoContinue(map());
            main.postDelayed(tick, TICK_MILLIS);
        }
    }

    void pause() {
        if (!playing) return;
        playing = false;
        paused = true;
        main.removeCallbacks(tick);
        if (listener != null) listener.onDJXVideoPause(map());
    }

    private void open(int target) {
        JSONObject drama = dramas.get(page);
        if (target < 1 || target > drama.optInt("total")) return;
        main.removeCallbacks(tick);
        if (opened) position = 0;
        opened = true;
        playing = false;
        paused = false;
        index = target;
        boolean locked = detail != null && DJXCatalog.locked(drama, target, freeSet);
        if (fragment.label != null) {
            fragment.label.setText(drama.optString("title") + "\n第" + target + "集" + (locked ? "（未解锁）" : ""));
        }
        if (locked) {
            unlock(drama, target);
            return;
        }
        playing = true;
        Map<String, Object> map = map();
        if (listener != null) {
            if (fragment.overlay != null) fragment.setOverlay(listener.createCustomView(fragment.overlay, map));
            listener.onDJXPageChange(detail != null ? index - 1 : page, map);
            listener.onDJXVideoPlay(map);
        }
        main.postDelayed(tick, TICK_MILLIS);
    }

    private void tick() {
        if (!playing) return;
        long duration = durationMillis();
        position = Math.min(duration, position + (long) (TICK_MILLIS * (speed > 0 ? speed : DJXSdk.globalSpeed)));
        if (listener != null) listener.onDurationChange(position);
        if (position < duration) {
            main.postDelayed(tick, TICK_MILLIS);
            return;
        }
        playing = false;
        Map<String, Object> map = map();
        if (listener != null) {
            listener.onDJXVideoCompletion(map);
            listener.onDJXVideoOver(map);
        }
        if (detail != null) {
            open(index + 1);
        } else {
            position = 0;
            playing = true;
            if (listener != null) listener.onDJXVideoPlay(map);
            main.postDelayed(tick, TICK_MILLIS);
        }
    }

    private void unlock(JSONObject data, int target) {
        IDJXDramaUnlockListener unlock = detail.unlockListener;
        if (unlock == null) return;
        DJXDrama drama = DJXCatalog.drama(data, target, freeSet);
        unlock.unlockFlowStart(drama, info -> {
            if (info.getUpdateTotalSelectInfo()) {
                unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.CANCEL, DJXCatalog.map(data, target, freeSet));
                return;
            }
            unlock.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String ecpm) {}

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    if (!result.isVerify()) {
                        unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, DJXCatalog.map(data, target, freeSet));
                        return;
                    }
                    DJXCatalog.unlock(data, target, info.getLockSet());
                    unlock.unlockFlowEnd(DJXCatalog.drama(data, target, freeSet), null, DJXCatalog.map(data, target, freeSet));
                    if (index == target) open(target);
                }

                @Override
                public void onError() {
                    unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_ERROR, DJXCatalog.map(data, target, freeSet));
                }
            });
        }, DJXCatalog.map(data, target, freeSet));
    }

    private long durationMillis() {
        return DJXCatalog.durationSeconds(dramas.get(page), index) * 1000L;
    }

    private Map<String, Object> map() {
        return DJXCatalog.map(dramas.get(page), index, freeSet);
    }
}
