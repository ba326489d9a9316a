package bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of "topic_rules": the bus a topic is on, with the bus as its int code.
 */
public class TopicRule {
    /**
     * Read from the int bus code, not the enum name: SubscriptionDataTest expects 1 to give
     * APPLICATION and 3 MODULE.
     */
    @JsonProperty("bus_type")
    private BusType busType;

    @JsonProperty("topic")
    private String topic;

    public BusType getBusType() {
        return busType;
    }

    public void setBusType(BusType busType) {
        this.busType = busType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
