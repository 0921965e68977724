/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx.model;

import java.util.List;
import java.util.Map;

/** A drama at one episode (index). */
public final class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public List<DJXImage> coverImages2;
    public int status;
    public int total;
    public List<DJXEpisodeStatus> episodeStatusList;
    public int index;
    public String type;
    public int typeId;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    public long createTime;
    public long actionTime;
    public int freeSet;
    public int lockSet;
    public String icpNumber;
    public boolean isFavor;
    public long favoriteTime;
    public int favoriteCount;
    public long groupId;
    public Map<String, Object> recMap;
    public int levelLabel;
    public boolean isPotential;
}
