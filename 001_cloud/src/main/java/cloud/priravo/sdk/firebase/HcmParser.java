/*
 * Turns the key-value data of an HMS RemoteMessage into the action type, id, content, trigger id
 * and expiry that HcmManager passes to ActionFactory and BeaconEvent.
 */
package cloud.priravo.sdk.firebase;

import com.google.gson.JsonObject;
import com.huawei.hms.push.RemoteMessage;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

class HcmParser {
    private final RemoteMessage remoteMessage;
    private final Map<String, String> data;

    HcmParser(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
        this.data = remoteMessage.getDataOfMap();
    }

    JsonObject getMessage() {
        JsonObject message = new JsonObject();
        message.addProperty("body", data.get("body"));
        message.addProperty("subject", data.get("subject"));
        message.addProperty("url", data.get("url"));
        message.addProperty("payload", data.get("payload"));
        return message;
    }

    int getActionType() {
        return Integer.parseInt(data.get("action_type"));
    }

    UUID getEid() {
        return UUID.fromString(data.get("eid"));
    }

    Date getExpiryDate() {
        // TTL is treated as seconds and the sent time as milliseconds, and 1000L keeps the product
        // in long arithmetic; TTL 3600 with sent time 1,000,000 gives 4,600,000 ms.
        return new Date(remoteMessage.getTtl() * 1000L + remoteMessage.getSentTime());
    }

    String getTriggerId() {
        return data.get("trigger_id");
    }

    boolean isMessageValid() {
        // Only eid, action_type and trigger_id must be present; a missing body, subject, url or
        // payload becomes a JSON null in getMessage.
        return !data.isEmpty() && data.containsKey("eid") && data.containsKey("action_type") && data.containsKey("trigger_id");
    }

}
