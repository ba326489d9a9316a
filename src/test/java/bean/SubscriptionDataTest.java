/*
 * Checks that Jackson reads a subscription document into SubscriptionData, turning each rule's
 * integer "bus_type" code into a BusType constant, and that a code with no matching constant makes
 * the whole read fail.
 */
package bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;

import org.junit.jupiter.api.Test;

class SubscriptionDataTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void topicRulesReadWithTheirBusFromItsIntCode() throws Exception {
        // Codes 1 and 3 are expected to come back, in document order, as APPLICATION and MODULE,
        // and the revision is kept as the string "7".
        SubscriptionData data = mapper.readValue("{\"revision\":\"7\",\"topic_rules\":["
                + "{\"bus_type\":1,\"topic\":\"ArkCustomTopic\"},{\"bus_type\":3,\"topic\":\"facets\"}]}",
                SubscriptionData.class);

        assertEquals("7", data.getRevision());
        assertEquals(BusType.APPLICATION, data.getTopicRules().get(0).getBusType());
        assertEquals("ArkCustomTopic", data.getTopicRules().get(0).getTopic());
        assertEquals(BusType.MODULE, data.getTopicRules().get(1).getBusType());
        assertEquals("facets", data.getTopicRules().get(1).getTopic());
    }

    @Test
    void unknownBusCodeFails() {
        // The test expects code 4 to match no constant, so the failed creation of the BusType
        // surfaces as Jackson's ValueInstantiationException rather than a null bus.
        assertThrows(ValueInstantiationException.class, () -> mapper.readValue(
                "{\"topic_rules\":[{\"bus_type\":4,\"topic\":\"x\"}]}", SubscriptionData.class));
    }
}
