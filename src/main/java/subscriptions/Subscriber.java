package subscriptions;

import org.json.JSONObject;

import utils.JSONHelper;
import utils.RestService;

public abstract class Subscriber {
    protected String componentType;

    public Subscriber(String componentType) {
        this.componentType = componentType;
    }

    abstract Object getComponentDetailsForRS();

    protected String getClientIdForRS() {
        return "TODO";
    }

    /**
     * Wraps eventData under "data", and a null eventData becomes an empty object; the component's
     * details go under componentType. The event name is componentType followed by eventType, e.g.
     * "Project" + "Opened" gives "ProjectOpened".
     */
    public void logTheEvent(String eventType, JSONObject eventData) {
        JSONObject data = new JSONObject();

        eventData = JSONHelper.insertIntoJsonObject(eventData);
        JSONHelper.insertIntoJsonObject(data, "data", eventData);
        JSONHelper.insertIntoJsonObject(data, componentType, getComponentDetailsForRS());

        RestService.logTheEvent(getClientIdForRS(), componentType + eventType, data);
    }
}
