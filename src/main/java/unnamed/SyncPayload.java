/*
 * Holds the fields of one sync request, each set on its own. Only the tag, other-tag, id and name
 * arrays have getters. It implements Serializable so SyncLauncher can put it in an Intent as an
 * extra.
 */
package unnamed;

import java.io.Serializable;

public class SyncPayload implements Serializable {
    private String key;
    private String channel;
    private String[] tags;
    private String[] ids;
    private String[] names;
    private String url;
    private String name;
    /**
     * The times are boxed Longs, so an unset time stays null instead of 0.
     */
    private Long startTime;
    private Long endTime;
    private Long updateTime;
    private boolean enabled;
    private String[] otherTags;
    private AdNetworkType adNetwork;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setAdNetwork(AdNetworkType adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The arrays are stored and returned by reference, so a caller's later change to an array is
     * seen here.
     */
    public String[] getTags() {
        return this.tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getOtherTags() {
        return this.otherTags;
    }

    public void setOtherTags(String[] otherTags) {
        this.otherTags = otherTags;
    }

    public String[] getIds() {
        return this.ids;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    public String[] getNames() {
        return this.names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }
}
