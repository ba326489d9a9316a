/*
 * Jackson-bound holder for a subscription payload: a revision string and a list of topic rules,
 * read from the JSON keys revision and topic_rules.
 */
package bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SubscriptionData {
    @JsonProperty("revision")
    private String revision;

    @JsonProperty("topic_rules")
    private List<TopicRule> topicRules;

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public List<TopicRule> getTopicRules() {
        return topicRules;
    }

    public void setTopicRules(List<TopicRule> topicRules) {
        this.topicRules = topicRules;
    }
}
