/*
 * Base for components that send events to RestService. logTheEvent puts the event details under
 * data, adds the subclass's description under its component type, and posts the result with a
 * client id and an event name built from the component type plus the event key.
 * defaultMessageHandler turns a message bus call it handles into such an event.
 */
package components;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.messages.MessageHandler;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import utils.JSONHelper;
import utils.RestService;

public abstract class GenericComponent {
    private static final Logger LOG = Logger.getInstance(GenericComponent.class);

    protected String componentType;

    public GenericComponent(String componentType) {
        this.componentType = componentType;
    }

    /* Details of the concrete component sent along with each event */
    abstract Object getComponentDetailsForRS();

    protected String getClientIdForRS() {
        return "TODO";
    }

    protected void logTheEvent(String eventType, JSONObject eventData) {
        JSONObject data = new JSONObject();
        eventData = JSONHelper.insertIntoJsonObject(eventData);
        JSONHelper.insertIntoJsonObject(data, "data", eventData);
        JSONHelper.insertIntoJsonObject(data, componentType, getComponentDetailsForRS());

        // The parts of the event name are joined without a separator, so type module and key
        // InitComponent give moduleInitComponent.
        RestService.logTheEvent(getClientIdForRS(), componentType + eventType, data);
    }

    protected MessageHandler defaultMessageHandler = new MessageHandler() {
        public void handle(Method event, Object... params) {
            JSONObject data = new JSONObject();
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    // Null parameters are skipped but the index keeps counting, so arguments (a,
                    // null, b) give the keys param_0 and param_2.
                    if (params[i] != null) {
                        try {
                            data.put("param_" + i, params[i].toString());
                        } catch (JSONException e) {
                            LOG.warn("Error building json object!");
                        }
                    }
                }
            }
            // The leading underscore separates the component type from the method name in the
            // final event name, for example module_facetAdded.
            String eventType = "_" + event.getName();
            logTheEvent(eventType, data);
        }
    };
}
