/*
 * Turns an event name and its data into a trace call. The camel-case name becomes lower
 * underscore, and the data's JSON text is URL-decoded and passed as the trace detail.
 */
package utils;

import com.google.common.base.CaseFormat;
import com.intellij.openapi.diagnostic.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class RestService {

    private static final Logger LOG = Logger.getInstance(RestService.class);

    public static void logTheEvent(String clientId, String type, JSONObject data) {
        // For example, ProjectOpened becomes project_opened.
        type = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, type);

        JSONObject payload = new JSONObject();
        JSONHelper.insertIntoJsonObject(payload, "name", clientId);
        JSONHelper.insertIntoJsonObject(payload, "data", data);
        JSONHelper.insertIntoJsonObject(payload, "type", type);

        // Encoded quotes become encoded spaces, so after decoding they show as spaces; backslashes
        // are then doubled.
        String quotesAsSpaces = data.toString().replace("%22", "%20");
        String propertiesData = null;
        try {
            propertiesData = URLDecoder.decode(quotesAsSpaces, "UTF-8").replace("\\", "\\\\");
        } catch (UnsupportedEncodingException e) {
            LOG.error("Encode URL Error!");
        }
        TraceUtils.trace(payload.getString("type"), propertiesData);
    }
}
