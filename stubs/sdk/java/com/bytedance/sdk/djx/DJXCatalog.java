/* Stand-in for the short-drama SDK (see DJXSdk): its dramas, episode lengths and unlock state. */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DJXCatalog {
    private static final String DATA = "com/selvovel/playlet/stub/data.json";
    private static List<JSONObject> dramas;
    /** The last unlocked episode of each drama. */
    private static final Map<Long, Integer> unlockedTo = new HashMap<>();

    private DJXCatalog() {}

    /** The dramas on sale (status 1) in the data file, or null when it can't be read. */
    static synchronized List<JSONObject> dramas() {
        if (dramas == null) {
            try (InputStream in = DJXCatalog.class.getClassLoader().getResourceAsStream(DATA)) {
                if (in == null) return null;
                JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("dramas");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).optInt("status") == 1) list.add(all.getJSONObject(i));
                }
                dramas = list;
            } catch (IOException | JSONException e) {
                return null;
            }
        }
        return dramas;
    }

    static JSONObject find(long id) {
        List<JSONObject> all = dramas();
        if (all == null) return null;
        for (JSONObject drama : all) {
            if (id(drama) == id) return drama;
        }
        return null;
    }

    static long id(JSONObject drama) {
        return drama.optLong("thirdId");
    }

    static synchronized int unlockedTo(JSONObject drama) {
        Integer last = unlockedTo.get(id(drama));
        return last == null ? 0 : last;
    }

    static boolean locked(JSONObject drama, int index, int freeSet) {
        return index > freeSet && index > unlockedTo(drama);
    }

    /** Unlocks count episodes from the given one on. */
    static synchronized void unlock(JSONObject drama, int from, int count) {
        int last = Math.min(drama.optInt("total"), Math.max(unlockedTo(drama), from + count - 1));
        unlockedTo.put(id(drama), last);
    }

    /** Episode lengths run from 60 to 119 s. */
    static int durationSeconds(JSONObject drama, int index) {
        return 60 + (int) ((id(drama) + 7L * index) % 60);
    }

    static DJXDrama drama(JSONObject data, int index, int freeSet) {
        DJXDrama drama = new DJXDrama();
        drama.id = id(data);
        drama.title = data.optString("title");
        drama.coverImage = data.optString("cover");
        drama.status = data.optBoolean("isOver") ? 0 : 1;
        drama.total = data.optInt("total");
        drama.index = index;
        JSONArray categories = data.optJSONArray("categories");
        drama.type = categories == null ? "" : categories.optString(0);
        drama.desc = data.optString("introduction");
        drama.freeSet = freeSet;
        return drama;
    }

    /** The event map of the drama at its episode. */
    static Map<String, Object> map(JSONObject data, int index, int freeSet) {
        DJXDrama drama = drama(data, index, freeSet);
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("cover_image", drama.coverImage);
        map.put("status", drama.status);
        map.put("total", drama.total);
        map.put("index", drama.index);
        map.put("type", drama.type);
        map.put("desc", drama.desc);
        map.put("freeSet", drama.freeSet);
        map.put("unlock_index", unlockedTo(data));
        map.put("video_duration", durationSeconds(data, index) * 1000);
        return map;
    }
}
