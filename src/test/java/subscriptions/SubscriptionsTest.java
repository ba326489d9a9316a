/*
 * Publishes events on the project, module and application message buses of a started IDE and
 * checks the TRACE lines the plug-in's listeners print. Each test sends events with syncPublisher,
 * collects the lines with Traces.capture, and reads the action names and the JSON detail. start
 * runs before every test and close after it, so each test has a fresh IDE with one project and one
 * module in a new "demo" folder. Action names start with the bus level, and the event's own values
 * sit under "data" in the detail.
 */
package subscriptions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetManagerListener;
import com.intellij.idea.Main;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.AnActionListener;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorKind;
import com.intellij.openapi.editor.actionSystem.LatencyListener;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.util.messages.MessageBus;

import java.nio.file.Path;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import services.ECApplicationService;
import testsupport.Traces;

class SubscriptionsTest {
    @TempDir
    Path temp;

    /**
     * Filled by start: the first project and module the IDE opened, and the application-wide bus.
     */
    private Main ide;
    private Project project;
    private Module module;
    private MessageBus applicationBus;

    @BeforeEach
    void start() throws Exception {
        ide = Main.start(temp.resolve("demo").toString());
        project = ide.getProjects().get(0);
        module = ide.getModules().get(0);
        applicationBus = ApplicationManager.getApplication().getMessageBus();
    }

    @AfterEach
    void close() throws Exception {
        ide.close();
    }

    /**
     * The listeners put the event's values under "data"; JSONObject.getJSONObject throws
     * JSONException if that key is missing.
     */
    private static JSONObject data(String line) {
        return Traces.detail(line).getJSONObject("data");
    }

    @Test
    void projectEventIsTracedWithTheProjectsDetails() throws Exception {
        // syncPublisher delivers to every subscriber before returning, so the capture already
        // holds all resulting traces. Exactly one is expected, with the project's name, open state
        // and base path.
        List<String> lines = Traces.capture(() -> project.getMessageBus().syncPublisher(DumbService.DUMB_MODE).enteredDumbMode());

        assertEquals(1, lines.size());
        assertEquals("project_dumb_service_entered_dumb_mode", Traces.field(lines.get(0), "action"));
        JSONObject details = Traces.detail(lines.get(0)).getJSONObject("project");
        assertEquals("demo", details.getString("name"));
        assertEquals(true, details.getBoolean("is_open"));
        assertEquals(project.getBasePath(), details.getString("base_path"));
    }

    @Test
    void applicationTopicReachesBothSubscribers() throws Exception {
        // The event goes out on the application bus, yet one application-level trace and one
        // project-level trace are expected, and the application one names the project under
        // "data".
        List<String> lines = Traces.capture(() -> applicationBus.syncPublisher(ProjectManager.TOPIC).projectOpened(project));

        assertEquals("demo", data(Traces.withAction(lines, "application_project_manager_project_opened").get(0)).getString("project"));
        assertEquals(1, Traces.withAction(lines, "project_project_manager_project_opened").size());
    }

    @Test
    void moduleFacetEventsCarryTheModuleAndTheFacet() throws Exception {
        List<String> lines = Traces.capture(() -> {
            // Both events go through one publisher in order, so the first and second captured
            // traces match facetAdded and facetRenamed. For the rename, the renamed facet "mobile"
            // is traced, not the old name "web".
            FacetManagerListener publisher = module.getMessageBus().syncPublisher(FacetManager.FACETS_TOPIC);
            publisher.facetAdded(new Facet("web"));
            publisher.facetRenamed(new Facet("mobile"), "web");
        });

        assertEquals(2, lines.size());
        assertEquals("module_facet_manager_impl_facet_added", Traces.field(lines.get(0), "action"));
        assertEquals("web", data(lines.get(0)).getString("facet"));
        assertEquals("module_facet_manager_impl_facet_renamed", Traces.field(lines.get(1), "action"));
        assertEquals("mobile", data(lines.get(1)).getString("facet"));
        assertEquals("demo", Traces.detail(lines.get(1)).getJSONObject("module").getString("name"));
    }

    @Test
    void applicationServiceSubscribesToProjectEventsOnceMore() throws Exception {
        List<String> lines = Traces.capture(() -> {
            // After the project is subscribed a second time, a single exitDumbMode is expected to
            // give two traces, one per subscription.
            ECApplicationService.getInstance().subscribeOnProjectEvents(project);
            project.getMessageBus().syncPublisher(DumbService.DUMB_MODE).exitDumbMode();
        });

        assertEquals(2, Traces.withAction(lines, "project_dumb_service_exit_dumb_mode").size());
    }

    @Test
    void onlyWhiteListedActionsAreTracedWithTheirDataContextFromTheFirstDot() throws Exception {
        // The listener traces this toString text. The expected dataContext ".dir/x.ts editor=main"
        // is that text from its first dot, here the dot in "my.dir".
        DataContext context = new DataContext() {
            @Override
            public String toString() {
                return "file=file:///my.dir/x.ts editor=main";
            }
        };
        List<String> lines = Traces.capture(() -> {
            AnActionListener publisher = applicationBus.syncPublisher(AnActionListener.TOPIC);
            // "Build Project" is expected to be traced as "name (description)", while "Delete" is
            // expected to give no trace, so only one line carries this action.
            publisher.beforeActionPerformed(new AnAction("Build Project",
                    "Compile all modified and dependent files in the project"), context, null);
            publisher.beforeActionPerformed(new AnAction("Delete", null), context, null);
        });

        List<String> traced = Traces.withAction(lines, "application_an_action_listener_before_action_performed");
        assertEquals(1, traced.size());
        assertEquals("Build Project (Compile all modified and dependent files in the project)", data(traced.get(0)).getString("action"));
        assertEquals(".dir/x.ts editor=main", data(traced.get(0)).getString("dataContext"));
    }

    @Test
    void onlyLookupItemLatencyIsTracedWithTheFileExtension() throws Exception {
        // Only the editor kind and the document's toString are supplied. The expected fileType
        // ".ts" comes from the file path in the brackets, not from the ".dir" part.
        Editor editor = new Editor() {
            @Override
            public EditorKind getEditorKind() {
                return EditorKind.MAIN_EDITOR;
            }

            @Override
            public Document getDocument() {
                return new Document() {
                    @Override
                    public String toString() {
                        return "DocumentImpl[file:///my.dir/x.ts]";
                    }
                };
            }
        };
        List<String> lines = Traces.capture(() -> {
            LatencyListener publisher = applicationBus.syncPublisher(LatencyListener.TOPIC);
            // Only EditorChooseLookupItem is expected to be traced; EditorBackSpace gives no line.
            publisher.recordTypingLatency(editor, "EditorChooseLookupItem", 12);
            publisher.recordTypingLatency(editor, "EditorBackSpace", 5);
        });

        List<String> traced = Traces.withAction(lines, "application_latency_listener_record_typing_latency");
        assertEquals(1, traced.size());
        assertEquals(".ts", data(traced.get(0)).getString("fileType"));
        assertEquals("MAIN_EDITOR", data(traced.get(0)).getString("editor"));
    }

    @Test
    void nullJdkOrNotificationIsTracedAsNothing() throws Exception {
        List<String> lines = Traces.capture(() -> {
            // A null jdk and a null notification are each expected to give no trace, so the four
            // publishes yield two lines. The jdk here is a lambda whose result, "jdk-17", is
            // expected as the traced jdk.
            project.getMessageBus().syncPublisher(ProjectJdkTable.JDK_TABLE_TOPIC).jdkAdded(null);
            project.getMessageBus().syncPublisher(Notifications.TOPIC).notify(null);
            project.getMessageBus().syncPublisher(ProjectJdkTable.JDK_TABLE_TOPIC).jdkAdded(() -> "jdk-17");
            project.getMessageBus().syncPublisher(Notifications.TOPIC).notify(
                    new Notification("build", "Build", "done", NotificationType.INFORMATION));
        });

        assertEquals(2, lines.size());
        assertEquals("jdk-17", data(Traces.withAction(lines, "project_project_jdk_table_jdk_added").get(0)).getString("jdk"));
        // The notification type is expected by its enum name.
        assertEquals("INFORMATION", data(Traces.withAction(lines, "project_notifications_notify").get(0)).getString("type"));
    }
}
