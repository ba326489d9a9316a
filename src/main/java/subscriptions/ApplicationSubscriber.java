/*
 * Registers this subscriber on the IntelliJ application message bus and turns each received
 * platform event into a record. Construction passes the name "application" to Subscriber and then
 * opens one bus connection that attaches a listener to each topic. Listeners on the custom trace
 * topics forward each TraceDataBean's action and detail to TraceUtils.trace, each with its own
 * first argument. Every other listener builds a key from its rootKey plus an event suffix, fills a
 * JSONObject with selected event arguments through JSONHelper, and hands both to logTheEvent.
 * Action and typing-latency events are filtered before logging; the rest are logged
 * unconditionally.
 */
package subscriptions;

import com.huawei.deveco.common.trace.ArkCustomTopic;
import com.huawei.deveco.common.trace.CommonCustomTopic;
import com.huawei.deveco.common.trace.GeneralCustomTopic;
import com.huawei.deveco.common.trace.HarmonyCustomTopic;
import com.huawei.deveco.common.trace.KitCustomTopic;
import com.huawei.deveco.common.trace.PlatformCustomTopic;
import com.huawei.deveco.common.trace.TraceDataBean;
import com.huawei.deveco.common.trace.UIKitCustomTopic;
import com.intellij.diagnostic.IdePerformanceListener;
import com.intellij.execution.ExecutionListener;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.FrameStateListener;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.AnActionListener;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationActivationListener;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandEvent;
import com.intellij.openapi.command.CommandListener;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.LatencyListener;
import com.intellij.openapi.editor.colors.EditorColorsListener;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.fileTypes.FileTypeEvent;
import com.intellij.openapi.fileTypes.FileTypeListener;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.keymap.Keymap;
import com.intellij.openapi.keymap.KeymapManagerListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.project.impl.ProjectLifecycleListener;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.wm.IdeFrame;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.PsiDocumentTransactionListener;
import com.intellij.psi.search.IndexPatternProvider;
import com.intellij.psi.search.TodoConfiguration;
import com.intellij.util.messages.MessageBus;
import com.intellij.util.messages.MessageBusConnection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import utils.JSONHelper;
import utils.TraceUtils;

/**
 * Some listeners are non-static inner classes because they call the enclosing instance's
 * logTheEvent. The trace-topic listeners only touch the static LOG and TraceUtils, so they are
 * static nested classes that need no enclosing instance.
 */
public class ApplicationSubscriber extends Subscriber
{
    /**
     * Static, so the static nested trace listeners can write to it without holding a reference to
     * an ApplicationSubscriber.
     */
    private static final Logger LOG = Logger.getInstance(ApplicationSubscriber.class);

    /**
     * The superclass constructor runs first with the name "application". Subscription comes last,
     * and each listener is live as soon as its subscribe call returns, which is before this
     * constructor has finished.
     */
    public ApplicationSubscriber()
    {
        super("application");
        LOG.info("Application Subscriber start");
        subscribeOnApplicationMessageBus();
    }


    /**
     * Opens a new MessageBusConnection and subscribes a fresh listener instance to each topic.
     * Each call creates another connection with its own listener set. A second call on the same
     * instance would therefore make every event reach two listeners and be logged twice, so call
     * it once per subscriber; the constructor already does.
     */
    public void subscribeOnApplicationMessageBus()
    {
        Application application = ApplicationManager.getApplication();
        MessageBus messageBus = application.getMessageBus();
        MessageBusConnection messageBusConnection = messageBus.connect();
        messageBusConnection.subscribe(ApplicationActivationListener.TOPIC, new MyApplicationActivationListenerListener());
        // The seven custom trace topics follow; their listeners bypass logTheEvent and call
        // TraceUtils.trace directly.
        messageBusConnection.subscribe(ArkCustomTopic.topic, new MyArkCustomTopicListener());
        messageBusConnection.subscribe(PlatformCustomTopic.topic, new MyPlatformCustomTopic());
        messageBusConnection.subscribe(UIKitCustomTopic.topic, new MyUIKitCustomTopic());
        messageBusConnection.subscribe(KitCustomTopic.topic, new MyKitCustomTopic());
        messageBusConnection.subscribe(HarmonyCustomTopic.topic, new MyHarmonyCustomTopic());
        messageBusConnection.subscribe(GeneralCustomTopic.topic, new MyGeneralCustomTopic());
        messageBusConnection.subscribe(CommonCustomTopic.topic, new MyCommonCustomTopicListener());
        // From here on, each listener is an inner class bound to this instance, and all of them
        // record through logTheEvent.
        messageBusConnection.subscribe(ProjectManager.TOPIC, new MyProjectManagerListener());
        messageBusConnection.subscribe(IdePerformanceListener.TOPIC, new MyIdePerformanceListenerListener());
        messageBusConnection.subscribe(KeymapManagerListener.TOPIC, new MyKeymapManagerListenerListener());
        messageBusConnection.subscribe(AnActionListener.TOPIC, new MyAnActionListenerListener());
        messageBusConnection.subscribe(FrameStateListener.TOPIC, new MyFrameStateListenerListener());
        messageBusConnection.subscribe(FileTypeManager.TOPIC, new MyFileTypeManagerListener());
        messageBusConnection.subscribe(PsiDocumentTransactionListener.TOPIC, new MyPsiDocumentTransactionListenerListener());
        messageBusConnection.subscribe(LatencyListener.TOPIC, new MyLatencyListenerListener());
        messageBusConnection.subscribe(EditorColorsManager.TOPIC, new MyEditorColorsManagerListener());
        messageBusConnection.subscribe(TodoConfiguration.PROPERTY_CHANGE, new MyTodoConfigurationListener());
        messageBusConnection.subscribe(IndexPatternProvider.INDEX_PATTERNS_CHANGED, new MyIndexPatternProviderListener());
        messageBusConnection.subscribe(ExecutionManager.EXECUTION_TOPIC, new MyExecutionManagerListener());
        messageBusConnection.subscribe(AppLifecycleListener.TOPIC, new MyAppLifecycleListenerListener());
        messageBusConnection.subscribe(ProjectLifecycleListener.TOPIC, new MyProjectLifecycleListenerListener());
        messageBusConnection.subscribe(CommandListener.TOPIC, new MyCommandListenerListener());
    }

    /**
     * Reports only the runtime class name of the Application object, giving a record shaped like
     * {"name": "<concrete class>"}. getClass() yields the implementing class, not the Application
     * interface.
     */
    @Override
    protected Object getComponentDetailsForRS()
    {
        Application application = ApplicationManager.getApplication();
        JSONObject result = new JSONObject();
        JSONHelper.insertIntoJsonObject(result, "name", application.getClass().getName());
        return result;
    }

    /**
     * Forwards each bean on the common topic with the fixed first argument "10300" plus the bean's
     * action and detail. The bean's own sid is ignored here.
     */
    private static class MyCommonCustomTopicListener implements CommonCustomTopic
    {

        @Override
        public void trace(TraceDataBean traceDataBean)
        {
            LOG.info("CommonCustomTopic message logged");
            TraceUtils.trace("10300", traceDataBean.getAction(), traceDataBean.getDetail());

        }
    }

    /**
     * Uses "10005", the same first argument as MyPlatformCustomTopic. Traces from these two topics
     * cannot be told apart by that argument; only the preceding log line differs.
     */
    private static class MyArkCustomTopicListener implements ArkCustomTopic

    {

        @Override
        public void trace(TraceDataBean traceDataBean)
        {
            LOG.info("ArkCustomTopic message logged");
            TraceUtils.trace("10005", traceDataBean.getAction(), traceDataBean.getDetail());

        }
    }

    /**
     * Shares "10005" with the Ark listener. The two classes differ only in the text logged before
     * the trace call.
     */
    private static class MyPlatformCustomTopic implements PlatformCustomTopic
    {

        @Override
        public void trace(TraceDataBean traceDataBean)
        {
            LOG.info("PlatformCustomTopic message logged");
            TraceUtils.trace("10005", traceDataBean.getAction(), traceDataBean.getDetail());
        }
    }


    /**
     * Forwards UI kit topic beans with the fixed first argument "10010" and the bean's action and
     * detail.
     */
    private static class MyUIKitCustomTopic implements UIKitCustomTopic
    {

        @Override
        public void trace(TraceDataBean traceDataBean)
        {
            LOG.info("UIKitCustomTopic message logged");
            TraceUtils.trace("10010", traceDataBean.getAction(), traceDataBean.getDetail());
        }
    }


    /**
     * Unlike the other fixed-argument listeners, passes the topic name string "HarmonyCustomTopic"
     * as the first argument instead of a numeric string.
     */
    private static class MyHarmonyCustomTopic implements HarmonyCustomTopic
    {

        @Override
        public void trace(TraceDataBean traceDataBean)
        {
            LOG.info("HarmonyCustomTopic message logged");
            TraceUtils.trace("HarmonyCustomTopic", traceDataBean.getAction(), traceDataBean.getDetail());
        }
    }

    /**
     * The only trace listener whose first argument comes from the event itself. The bean's
     * getSid() result is passed through, so each publisher on this topic chooses it per event.
     */
    private static class MyGeneralCustomTopic implements GeneralCustomTopic
    {

        @Override
        public void trace(TraceDataBean traceDataBean)
        {
            LOG.info("GeneralCustomTopic message logged");
            TraceUtils.trace(traceDataBean.getSid(), traceDataBean.getAction(), traceDataBean.getDetail());
        }
    }

    /**
     * Forwards kit topic beans with the fixed first argument "10000".
     */
    private static class MyKitCustomTopic implements KitCustomTopic
    {
        @Override
        public void trace(TraceDataBean traceDataBean)
        {
            LOG.info("KitCustomTopic message logged");
            TraceUtils.trace("10000", traceDataBean.getAction(), traceDataBean.getDetail());
        }
    }

    /**
     * Keys are rootKey plus an event suffix; for example, "ProjectManager" + "ProjectOpened" gives
     * "ProjectManagerProjectOpened". The details hold only the project's name string, not the
     * Project object.
     */
    private class MyProjectManagerListener implements ProjectManagerListener {
        private String rootKey = "ProjectManager";

        @Override
        public void projectOpened(@NotNull Project project) {
            // A null project produces no record at all rather than a record without a name.
            if (project != null) {
                String key = rootKey + "ProjectOpened";
                JSONObject details = new JSONObject();
                JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project.getName()));
                logTheEvent(key, details);
            }
        }

        @Override
        public void projectClosed(@NotNull Project project) {
            // Same guard as projectOpened, so opens and closes are filtered identically.
            if (project != null) {
                String key = rootKey + "ProjectClosed";
                JSONObject details = new JSONObject();
                JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project.getName()));
                logTheEvent(key, details);
            }
        }
    }


    /**
     * uiFreezeStarted records empty details. uiFreezeFinished adds the duration, so a 7-second
     * freeze is logged with lengthInSeconds set to 7.
     */
    private class MyIdePerformanceListenerListener implements IdePerformanceListener
    {
        private String rootKey = "IdePerformanceListener";

        @Override
        public void uiFreezeStarted()
        {
            String key = rootKey + "UiFreezeStarted";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void uiFreezeFinished(int lengthInSeconds)
        {
            String key = rootKey + "UiFreezeFinished";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "lengthInSeconds", JSONHelper.convertJavaObjectIntoJsonObject(lengthInSeconds));
            logTheEvent(key, details);
        }
    }


    private class MyKeymapManagerListenerListener implements KeymapManagerListener
    {
        private String rootKey = "KeymapManagerListener";

        /**
         * keymap may be null here, and it is passed to JSONHelper as is.
         */
        @Override
        public void activeKeymapChanged(@Nullable Keymap keymap)
        {
            String key = rootKey + "ActiveKeymapChanged";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "keymap", JSONHelper.convertJavaObjectIntoJsonObject(keymap));
            logTheEvent(key, details);
        }

        /**
         * Records both the keymap and the id of the action whose shortcut changed, under "keymap"
         * and "actionId".
         */
        @Override
        public void shortcutChanged(@NotNull Keymap keymap, @NotNull String actionId)
        {
            String key = rootKey + "ShortcutChanged";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "keymap", JSONHelper.convertJavaObjectIntoJsonObject(keymap));
            JSONHelper.insertIntoJsonObject(details, "actionId", JSONHelper.convertJavaObjectIntoJsonObject(actionId));
            logTheEvent(key, details);
        }
    }


    /**
     * Only beforeActionPerformed is overridden. Every other AnActionListener callback therefore
     * runs the interface's default and produces no record.
     */
    private class MyAnActionListenerListener implements AnActionListener
    {
        private String rootKey = "AnActionListener";

        // Only these actions are logged
        private final ArrayList<String> ACTION_WHITE_LIST = new ArrayList<>(Arrays.asList(
                "Down ()",
                "Choose Lookup Item ()",
                "Up ()",
                "Reformat Code (Reformat code)",
                "Build Hap(s) (Build Hap(s))",
                "Build Project (Compile all modified and dependent files in the project)",
                "Create Harmony Project (Create Harmony Project)",
                "Build APP(s) ()"
        ));


        /**
         * Matching compares action.toString() with whitelist entries by exact, case-sensitive
         * equality, including the parenthesized part. A string that differs by one space, such as
         * "Up()" instead of "Up ()", is skipped.
         */
        @Override
        public void beforeActionPerformed(@NotNull AnAction action, @NotNull DataContext dataContext, @NotNull AnActionEvent event)
        {

            if (action != null)
            {
                // Skip actions that are not whitelisted
                if(!ACTION_WHITE_LIST.contains(action.toString()))
                    return;

                String key = rootKey + "BeforeActionPerformed";
                JSONObject details = new JSONObject();

                // The whole action object goes to JSONHelper, while the data context is added only
                // in the trimmed form below.
                JSONHelper.insertIntoJsonObject(details, "action",
                        JSONHelper.convertJavaObjectIntoJsonObject(action));

                // Keep only the part of the data context from the first dot on
                String dataContent = dataContext.toString();
                if (dataContent.contains("file=file") && dataContent.contains(" ") && dataContent.contains("."))
                {
                    dataContent = dataContent.substring(dataContent.indexOf("."));
                    JSONHelper.insertIntoJsonObject(details, "dataContext", JSONHelper.convertJavaObjectIntoJsonObject(dataContent));
                }

                // Logged whether or not a dataContext entry was added.
                logTheEvent(key, details);
            }
        }
    }


    /**
     * Both callbacks log empty details; only the key suffix separates activation from
     * deactivation.
     */
    private class MyFrameStateListenerListener implements FrameStateListener
    {
        private String rootKey = "FrameStateListener";

        @Override
        public void onFrameDeactivated()
        {
            String key = rootKey + "OnFrameDeactivated";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void onFrameActivated()
        {
            String key = rootKey + "OnFrameActivated";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }


    /**
     * The before-change and after-change callbacks both store the whole FileTypeEvent under
     * "event". Only the key suffix tells the two records apart.
     */
    private class MyFileTypeManagerListener implements FileTypeListener
    {
        private String rootKey = "FileTypeManager";

        @Override
        public void beforeFileTypesChanged(@NotNull FileTypeEvent event)
        {
            String key = rootKey + "BeforeFileTypesChanged";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void fileTypesChanged(@NotNull FileTypeEvent event)
        {
            String key = rootKey + "FileTypesChanged";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }
    }


    /**
     * Each transaction start and completion records both the Document and the PsiFile, each passed
     * whole to JSONHelper.
     */
    private class MyPsiDocumentTransactionListenerListener implements PsiDocumentTransactionListener
    {
        private String rootKey = "PsiDocumentTransactionListener";

        @Override
        public void transactionStarted(@NotNull Document document, @NotNull PsiFile file)
        {
            String key = rootKey + "TransactionStarted";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "document", JSONHelper.convertJavaObjectIntoJsonObject(document));
            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }

        @Override
        public void transactionCompleted(@NotNull Document document, @NotNull PsiFile file)
        {
            String key = rootKey + "TransactionCompleted";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "document", JSONHelper.convertJavaObjectIntoJsonObject(document));
            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }
    }

    private class MyLatencyListenerListener implements LatencyListener
    {
        private String rootKey = "LatencyListener";

        @Override
        public void recordTypingLatency(Editor editor, String action, long latencyMs)
        {

            // Every other typing action is dropped here, so only lookup-item choices produce a
            // "LatencyListenerRecordTypingLatency" record.
            if (action.equals("EditorChooseLookupItem"))
            {
                JSONObject details = new JSONObject();

                // The editor kind and the document are reduced to their string forms before any
                // trimming.
                String myKind = editor.getEditorKind().toString();
                String myDocument = editor.getDocument().toString();

                // If the document string lacks the "DocumentImpl[file:" prefix or has no dot, it
                // is logged whole as "fileType".
                if (myDocument.contains("DocumentImpl[file:") && myDocument.contains("."))
                {
                    // Cut at the last dot, so "/my.dir/x.ts" gives the extension ".ts".
                    String fromLastDot = myDocument.substring(myDocument.lastIndexOf("."));
                    myDocument = fromLastDot.substring(0, fromLastDot.indexOf("]"));
                }

                JSONHelper.insertIntoJsonObject(details, "editor", JSONHelper.convertJavaObjectIntoJsonObject(myKind));
                JSONHelper.insertIntoJsonObject(details, "fileType", JSONHelper.convertJavaObjectIntoJsonObject(myDocument));
                JSONHelper.insertIntoJsonObject(details, "action", JSONHelper.convertJavaObjectIntoJsonObject(action));
                // The latency is recorded as given, in milliseconds; a 35 ms delay is stored as
                // latencyMs 35.
                JSONHelper.insertIntoJsonObject(details, "latencyMs", JSONHelper.convertJavaObjectIntoJsonObject(latencyMs));

                String key = rootKey + "RecordTypingLatency";

                logTheEvent(key, details);
            }
        }
    }

    /**
     * scheme may be null; it is handed to JSONHelper unchanged under "scheme".
     */
    private class MyEditorColorsManagerListener implements EditorColorsListener
    {
        private String rootKey = "EditorColorsManager";

        @Override
        public void globalSchemeChange(@Nullable EditorColorsScheme scheme)
        {
            String key = rootKey + "GlobalSchemeChange";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "scheme", JSONHelper.convertJavaObjectIntoJsonObject(scheme));
            logTheEvent(key, details);
        }
    }

    private class MyTodoConfigurationListener implements PropertyChangeListener
    {
        private String rootKey = "TodoConfiguration";

        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent)
        {
            String key = rootKey + "PropertyChange";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "propertyChangeEvent", JSONHelper.convertJavaObjectIntoJsonObject(propertyChangeEvent));
            logTheEvent(key, details);
        }
    }


    /**
     * Same shape as MyTodoConfigurationListener. Only rootKey differs, giving
     * "IndexPatternProviderPropertyChange".
     */
    private class MyIndexPatternProviderListener implements PropertyChangeListener
    {
        private String rootKey = "IndexPatternProvider";

        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent)
        {
            String key = rootKey + "PropertyChange";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "propertyChangeEvent", JSONHelper.convertJavaObjectIntoJsonObject(propertyChangeEvent));
            logTheEvent(key, details);
        }
    }


    /**
     * The IdeFrame argument is not recorded, so activation and deactivation records carry empty
     * details.
     */
    private class MyApplicationActivationListenerListener implements ApplicationActivationListener
    {
        private String rootKey = "ApplicationActivationListener";

        @Override
        public void applicationActivated(@NotNull IdeFrame ideFrame)
        {
            String key = rootKey + "ApplicationActivated";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void applicationDeactivated(@NotNull IdeFrame ideFrame)
        {
            String key = rootKey + "ApplicationDeactivated";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }


    /**
     * processNotStarted has no handler to record, so its details hold only executorId and env.
     */
    private class MyExecutionManagerListener implements ExecutionListener
    {
        private String rootKey = "ExecutionManager";

        @Override
        public void processNotStarted(@NotNull String executorId, @NotNull ExecutionEnvironment env)
        {
            String key = rootKey + "ProcessNotStarted";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            logTheEvent(key, details);
        }

        @Override
        public void processStarted(@NotNull String executorId, @NotNull ExecutionEnvironment env, @NotNull ProcessHandler handler)
        {
            String key = rootKey + "ProcessStarted";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            JSONHelper.insertIntoJsonObject(details, "handler", JSONHelper.convertJavaObjectIntoJsonObject(handler));
            logTheEvent(key, details);
        }

        /**
         * Both processTerminated overloads log under the same key,
         * "ExecutionManagerProcessTerminated". This four-argument form stores executorId, env and
         * handler.
         */
        @Override
        public void processTerminated(@NotNull String executorId, @NotNull ExecutionEnvironment env, @NotNull ProcessHandler handler, int exitCode)

        {

            String key = rootKey + "ProcessTerminated";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            JSONHelper.insertIntoJsonObject(details, "handler", JSONHelper.convertJavaObjectIntoJsonObject(handler));
            logTheEvent(key, details);
        }

        /**
         * Stores runProfile and handler instead of executorId and env. A reader can tell which
         * overload produced a record only by which fields are present.
         */
        @Override
        public void processTerminated(@NotNull RunProfile runProfile, @NotNull ProcessHandler handler)
        {
            String key = rootKey + "ProcessTerminated";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "runProfile", JSONHelper.convertJavaObjectIntoJsonObject(runProfile));
            JSONHelper.insertIntoJsonObject(details, "handler", JSONHelper.convertJavaObjectIntoJsonObject(handler));
            logTheEvent(key, details);
        }
    }


    /**
     * Both appFrameCreated overloads use the key "AppLifecycleListenerAppFrameCreated". Only the
     * two-argument form adds "willOpenProject".
     */
    private class MyAppLifecycleListenerListener implements AppLifecycleListener
    {
        private String rootKey = "AppLifecycleListener";

        /**
         * willOpenProject is passed to JSONHelper as the Ref object itself; this listener reads it
         * and never sets it.
         */
        @Override
        public void appFrameCreated(@NotNull List<String> commandLineArgs, @NotNull Ref<? super Boolean> willOpenProject)
        {
            String key = rootKey + "AppFrameCreated";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "commandLineArgs", JSONHelper.convertJavaObjectIntoJsonObject(commandLineArgs));
            JSONHelper.insertIntoJsonObject(details, "willOpenProject", JSONHelper.convertJavaObjectIntoJsonObject(willOpenProject));
            logTheEvent(key, details);
        }

        @Override
        public void appFrameCreated(@NotNull List<String> commandLineArgs)
        {
            String key = rootKey + "AppFrameCreated";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "commandLineArgs", JSONHelper.convertJavaObjectIntoJsonObject(commandLineArgs));
            logTheEvent(key, details);
        }

        @Override
        public void welcomeScreenDisplayed()
        {
            String key = rootKey + "WelcomeScreenDisplayed";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        /**
         * projectFromCommandLine may be null; it is stored as passed.
         */
        @Override
        public void appStarting(@Nullable Project projectFromCommandLine)
        {
            String key = rootKey + "AppStarting";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "projectFromCommandLine", JSONHelper.convertJavaObjectIntoJsonObject(projectFromCommandLine));
            logTheEvent(key, details);
        }

        @Override
        public void appClosing()
        {
            String key = rootKey + "AppClosing";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }


    /**
     * Passes the whole Project object to JSONHelper, unlike MyProjectManagerListener, which
     * records only the name.
     */
    private class MyProjectLifecycleListenerListener implements ProjectLifecycleListener
    {
        private String rootKey = "ProjectLifecycleListener";

        @Override
        public void projectComponentsRegistered(@NotNull Project project)
        {
            String key = rootKey + "ProjectComponentsRegistered";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }

        @Override
        public void projectComponentsInitialized(@NotNull Project project)
        {
            String key = rootKey + "ProjectComponentsInitialized";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }

        @Override
        public void afterProjectClosed(@NotNull Project project)
        {
            String key = rootKey + "AfterProjectClosed";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }
    }


    /**
     * The three command callbacks store the CommandEvent under "event". The three undo-transparent
     * callbacks have no argument and log empty details.
     */
    private class MyCommandListenerListener implements CommandListener
    {
        private String rootKey = "CommandListener";

        @Override
        public void commandStarted(@NotNull CommandEvent event)
        {
            String key = rootKey + "CommandStarted";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void beforeCommandFinished(@NotNull CommandEvent event)
        {
            String key = rootKey + "BeforeCommandFinished";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void commandFinished(@NotNull CommandEvent event)
        {
            String key = rootKey + "CommandFinished";
            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void undoTransparentActionStarted()
        {
            String key = rootKey + "UndoTransparentActionStarted";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void beforeUndoTransparentActionFinished()
        {
            String key = rootKey + "BeforeUndoTransparentActionFinished";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void undoTransparentActionFinished()
        {
            String key = rootKey + "UndoTransparentActionFinished";
            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

}
