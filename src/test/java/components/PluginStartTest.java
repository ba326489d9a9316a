/*
 * Starts the IDE through Traces.startIde, with a project folder and text on standard input, and
 * checks the TRACE lines printed. The tests cover the order of lifecycle actions and the
 * application, project and module details, the forwarding of standard-input lines to each trace
 * topic under its own sid, and the storing and relating of installation ids in a config folder.
 * One test also covers a second subscription added through ECApplicationService. Each test gets
 * its own TempDir, so the "demo" folder and config files do not carry over between tests.
 */
package components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.idea.Main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import services.ECApplicationService;
import testsupport.Traces;

class PluginStartTest {
    /**
     * Expected sid per topic name; for HarmonyCustomTopic the expected sid is the topic name
     * itself.
     */
    private static final Map<String, String> TOPIC_IDS = Map.of("ArkCustomTopic", "10005",
            "PlatformCustomTopic", "10005", "UIKitCustomTopic", "10010", "KitCustomTopic", "10000",
            "HarmonyCustomTopic", "HarmonyCustomTopic", "GeneralCustomTopic", "77", "CommonCustomTopic", "10300");

    @TempDir
    Path temp;

    private String topicLines() {
        // Builds one standard-input line per topic, "<topic> 77 <topic>Action some detail". The
        // sid assertion expects the topic's own id, not the 77 written here, and expects the
        // detail to be everything after the action.
        return TOPIC_IDS.keySet().stream().map(topic -> topic + " 77 " + topic + "Action some detail\n")
                .collect(Collectors.joining());
    }

    @Test
    void startTracesTheLifecycleInOrderWithEachPartsDetails() throws Exception {
        Path dir = temp.resolve("demo");
        List<String> lines = Traces.startIde("", dir.toString());

        List<String> actions = lines.stream().map(line -> Traces.field(line, "action")).collect(Collectors.toList());
        int last = -1;
        // Each expected action must appear after the one before it; other actions may sit in
        // between.
        for (String action : List.of("application_init_component", "project_init_component", "project_project_opened",
                "module_init_component", "module_module_added", "application_application_activation_listener_application_activated",
                "application_application_activation_listener_application_deactivated", "module_dispose_component",
                "project_project_closed", "project_dispose_component", "application_dispose_component")) {
            // The search starts just past the previous match. next is relative to that sublist, so
            // last + next + 1 is the absolute index. For example, with last = 3 and a match at
            // sublist index 2, last becomes 6.
            int next = actions.subList(last + 1, actions.size()).indexOf(action);
            assertTrue(next >= 0, action + " missing or out of order in " + actions);
            last += next + 1;
        }
        // Details are read from the first trace with each action; the module file is expected to
        // be "demo.iml" inside the project folder.
        JSONObject application = Traces.detail(Traces.withAction(lines, "application_init_component").get(0));
        assertEquals("com.intellij.openapi.application.impl.ApplicationImpl", application.getJSONObject("application").getString("name"));
        JSONObject project = Traces.detail(Traces.withAction(lines, "project_init_component").get(0)).getJSONObject("project");
        assertEquals("demo", project.getString("name"));
        assertEquals(dir.toString(), project.getString("base_path"));
        JSONObject module = Traces.detail(Traces.withAction(lines, "module_init_component").get(0)).getJSONObject("module");
        assertEquals("demo", module.getString("name"));
        assertEquals("JAVA_MODULE", module.getString("module_type"));
        assertEquals(dir.resolve("demo.iml").toString(), module.getString("file_path"));
    }

    @Test
    void eachTraceTopicForwardsItsBeanUnderItsOwnId() throws Exception {
        // A blank line and a line naming an unknown topic are mixed in, while each known topic
        // must still give exactly one trace.
        List<String> lines = Traces.startIde(topicLines() + "\nNoSuchTopic 1 a b\n", temp.resolve("demo").toString());

        TOPIC_IDS.forEach((topic, id) -> {
            List<String> traced = Traces.withAction(lines, topic + "Action");
            assertEquals(1, traced.size(), topic);
            assertEquals(id, Traces.field(traced.get(0), "sid"), topic);
            assertEquals("some detail", Traces.field(traced.get(0), "detail"), topic);
        });
    }

    @Test
    void startupActivityStoresTheInstallationIdAndRelatesTheOtherOne() throws Exception {
        // Prepares a config folder whose XML file already holds a userId of "other-id" under the
        // ArkPlugin component, and points idea.config.path at it for this run only.
        Path config = temp.resolve("config");
        Path devEcoXml = config.resolve("options").resolve("DevEcoStudio.xml");
        Files.createDirectories(devEcoXml.getParent());
        Files.writeString(devEcoXml, "<application><component name=\"ArkPlugin\">"
                + "<option name=\"userId\" value=\"other-id\"/></component></application>");
        String previous = System.setProperty("idea.config.path", config.toString());
        try {
            List<String> first = Traces.startIde("", temp.resolve("demo").toString());
            // The first start is expected to write a fresh id to PermanentUserId and store it as
            // userId in both XML files, keeping "other-id" as devecoStudioId. It is also expected
            // to emit one relatedId trace with sid 10100 carrying both ids.
            String id = Files.readString(config.resolve("PermanentUserId")).trim();

            String persistent = Files.readString(config.resolve("options").resolve("PersistentXml.xml"));
            assertTrue(persistent.contains("<option name=\"userId\" value=\"" + id + "\"/>"), persistent);
            assertTrue(persistent.contains("<option name=\"devecoStudioId\" value=\"other-id\"/>"), persistent);
            assertTrue(Files.readString(devEcoXml).contains("<option name=\"userId\" value=\"" + id + "\"/>"));
            List<String> related = Traces.withAction(first, "relatedId");
            assertEquals(1, related.size());
            assertEquals("10100", Traces.field(related.get(0), "sid"));
            assertEquals(id, Traces.detail(related.get(0)).getString("userId"));
            assertEquals("other-id", Traces.detail(related.get(0)).getString("devecoStudioId"));

            // A second start on the same config folder is expected to emit no relatedId trace.
            List<String> second = Traces.startIde("", temp.resolve("demo").toString());
            assertEquals(List.of(), Traces.withAction(second, "relatedId"));
        } finally {
            System.setProperty("idea.config.path", previous);
        }
    }

    @Test
    void applicationServiceSubscribesOnceMore() throws Exception {
        // Starting through Main.start reads no standard input, so trace lines are published
        // directly through publishTraceLine.
        Main ide = Main.start(temp.resolve("demo").toString());
        List<String> lines = Traces.capture(() -> {
            ECApplicationService.getInstance().subscribeOnApplicationEvents();
            topicLines().lines().forEach(ide::publishTraceLine);
        });
        ide.close();

        // Two traces are expected per action, one from the subscription made at start and one from
        // the subscription added above.
        TOPIC_IDS.keySet().forEach(topic -> assertEquals(2, Traces.withAction(lines, topic + "Action").size(), topic));
    }
}
