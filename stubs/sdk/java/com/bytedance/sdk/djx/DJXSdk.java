/*
 * Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves. Written from
 * the app's calls, not from the vendor's code. It plays no video: its players show a plain view
 * with the drama title and episode number, simulate playback (the position advances by the speed
 * every second) and report to the app's listeners in order. Its dramas are the ones on sale in the
 * data file of the app-server stand-in (stubs/server, classpath com/selvovel/playlet/stub/data.json);
 * a drama's SDK id is its "thirdId" there. Unlocked episodes are kept for the process.
 */
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String message, DJXError error);
    }

    static final int ERROR_NO_CATALOGUE = 1001;
    static final int ERROR_NO_DRAMA = 1002;

    static float globalSpeed = 1f;
    private static boolean startSuccess;
    private static Context context;
    private static String settingFile;
    private static DJXSdkConfig config;

    private DJXSdk() {}

    public static void init(Context appContext, String settingFileName, DJXSdkConfig sdkConfig) {
        context = appContext;
        settingFile = settingFileName;
        config = sdkConfig;
    }

    /** Reads the drama catalogue and reports on the main thread; fails when it can't be read. */
    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (DJXCatalog.dramas() == null) {
                String message = "drama catalogue unavailable";
                listener.onStartComplete(false, message, new DJXError(ERROR_NO_CATALOGUE, message));
                return;
            }
            startSuccess = true;
            listener.onStartComplete(true, "success", null);
        });
    }

    public static boolean isStartSuccess() {
        return startSuccess;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }

    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public void getEpisodesStatus(long dramaId, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                JSONObject drama = DJXCatalog.find(dramaId);
                if (drama == null) {
                    callback.onError(new DJXError(ERROR_NO_DRAMA, "drama " + dramaId + " not found"));
                    return;
                }
                List<DJXEpisodeStatus> list = new ArrayList<>();
                for (int i = 1; i <= drama.optInt("total"); i++) {
                    list.add(new DJXEpisodeStatus(i, DJXCatalog.locked(drama, i, freeSet)));
                }
                callback.onSuccess(list, new DJXOthers());
            });
        }

        @Override
        public void setGlobalSpeedPlay(float speed) {
            globalSpeed = speed;
        }
    };

    private static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        @Override
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            List<JSONObject> dramas = DJXCatalog.dramas();
            return new DJXPlayerWidget(dramas == null ? Collections.emptyList() : dramas, 1, 0, params.listener, null, params.dramaFree);
        }

        @Override
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            JSONObject drama = DJXCatalog.find(params.dramaId);
            return new DJXPlayerWidget(drama == null ? Collections.emptyList() : Collections.singletonList(drama),
                    params.index, params.currentDuration, params.config.listener, params.config, params.config.freeSet);
        }
    };
}
