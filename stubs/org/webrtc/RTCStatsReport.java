// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

import java.util.Map;

/** A stats report. Its text form is JSON: {"stats":[{"id","type","timestampUs",members…},…]}. */
public class RTCStatsReport {
    private final long timestampUs;
    private final Map<String, RTCStats> stats;

    public RTCStatsReport(long timestampUs, Map<String, RTCStats> stats) {
        this.timestampUs = timestampUs;
        this.stats = stats;
    }

    public Map<String, RTCStats> getStatsMap() {
        return stats;
    }

    public long getTimestampUs() {
        return timestampUs;
    }

    @Override
    public String toString() {
        org.json.JSONArray array = new org.json.JSONArray();
        try {
            for (RTCStats s : stats.values()) {
                org.json.JSONObject o = new org.json.JSONObject();
                o.put("id", s.getId());
                o.put("type", s.getType());
                o.put("timestampUs", s.getTimestampUs());
                for (Map.Entry<String, Object> m : s.getMembers().entrySet()) o.put(m.getKey(), m.getValue());
                array.put(o);
            }
            return new org.json.JSONObject().put("stats", array).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
