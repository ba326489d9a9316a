/*
 * Records IDE activity for one project as named log events. The constructor stores the project and
 * opens one connection on its message bus, subscribing one instance of each private inner listener
 * class to its topic. Every callback builds a key by appending its own event name to its
 * listener's rootKey, fills a JSONObject with its arguments as converted by JSONHelper, and hands
 * both to the inherited logTheEvent. The listeners keep no state of their own beyond that prefix
 * and reach the enclosing instance only to call logTheEvent, so the project field must be set
 * before subscription begins. getComponentDetailsForRS separately reports a small snapshot of the
 * project itself.
 */
package subscriptions;

import com.intellij.AppTopics;
import com.intellij.ProjectTopics;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.codeInsight.daemon.impl.analysis.FileHighlightingSetting;
import com.intellij.codeInsight.daemon.impl.analysis.FileHighlightingSettingListener;
import com.intellij.codeInsight.hint.EditorHintListener;
import com.intellij.codeInspection.InspectionProfile;
import com.intellij.dvcs.repo.VcsRepositoryManager;
import com.intellij.dvcs.repo.VcsRepositoryMappingListener;
import com.intellij.execution.ExecutionListener;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.sm.runner.SMTRunnerEventsListener;
import com.intellij.execution.testframework.sm.runner.SMTestProxy;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.execution.ui.RunContentManager;
import com.intellij.execution.ui.RunContentWithExecutorListener;
import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetManagerListener;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.PowerSaveMode;
import com.intellij.ide.ui.UISettings;
import com.intellij.ide.ui.UISettingsListener;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.AnActionListener;
import com.intellij.openapi.command.CommandEvent;
import com.intellij.openapi.command.CommandListener;
import com.intellij.openapi.components.impl.stores.BatchUpdateListener;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.colors.EditorColorsListener;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.DocumentBulkUpdateListener;
import com.intellij.openapi.externalSystem.service.project.manage.ProjectDataImportListener;
import com.intellij.openapi.fileEditor.FileDocumentManagerListener;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerEvent;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileTypes.FileTypeEvent;
import com.intellij.openapi.fileTypes.FileTypeListener;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.ModuleListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.project.impl.ProjectLifecycleListener;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootEvent;
import com.intellij.openapi.roots.ModuleRootListener;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vcs.ProjectLevelVcsManager;
import com.intellij.openapi.vcs.RepositoryLocation;
import com.intellij.openapi.vcs.VcsException;
import com.intellij.openapi.vcs.VcsKey;
import com.intellij.openapi.vcs.VcsListener;
import com.intellij.openapi.vcs.changes.BaseRevision;
import com.intellij.openapi.vcs.changes.ChangeListManagerImpl;
import com.intellij.openapi.vcs.changes.LocalChangeList;
import com.intellij.openapi.vcs.changes.LocalChangeListsLoadedListener;
import com.intellij.openapi.vcs.changes.VcsAnnotationRefresher;
import com.intellij.openapi.vcs.changes.VcsFreezingProcess;
import com.intellij.openapi.vcs.changes.committed.CommittedChangesCache;
import com.intellij.openapi.vcs.changes.committed.CommittedChangesListener;
import com.intellij.openapi.vcs.changes.shelf.ShelveChangesManager;
import com.intellij.openapi.vcs.impl.LineStatusTrackerSettingListener;
import com.intellij.openapi.vcs.update.UpdatedFilesListener;
import com.intellij.openapi.vcs.versionBrowser.CommittedChangeList;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ex.ToolWindowManagerListener;
import com.intellij.problems.ProblemListener;
import com.intellij.profile.ProfileChangeAdapter;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.PsiDocumentTransactionListener;
import com.intellij.psi.search.IndexPatternProvider;
import com.intellij.psi.search.TodoConfiguration;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.ui.LightweightHint;
import com.intellij.util.Function;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import utils.JSONHelper;

/**
 * Subscriber subclass whose component name passed to the superclass is "project". Every inner
 * listener below logs through this instance's logTheEvent, so all events of one project flow
 * through one object. Key prefixes follow no single rule: some name the class that owns the topic
 * constant (DumbService, ExecutionManager, AppTopics), others the listener interface
 * (XBreakpointListener, CommandListener), so log consumers should match the literal rootKey
 * strings rather than derive them.
 */
public class ProjectSubscriber extends Subscriber {

    /**
     * Used only once in this class, in the constructor, to note that a subscriber has started; the
     * events themselves go through logTheEvent, not through this logger.
     */
    private static final Logger LOG = Logger.getInstance(ProjectSubscriber.class);

    /**
     * The project whose bus is subscribed to and whose name, open state and paths
     * getComponentDetailsForRS reports. Set once in the constructor and not reassigned in this
     * class. Listener methods that take their own Project parameter shadow this field inside their
     * bodies, so what they log is the argument, not this value.
     */
    private Project project;

    /**
     * The order of steps matters: super("project") must come first as Java requires, and the
     * project has to be stored before subscribeOnProjectMessageBus runs because that method reads
     * this.project to reach the bus; calling it before the assignment would throw a
     * NullPointerException. Each new instance opens its own connection, so two subscribers built
     * for the same project would both receive, and both log, every event.
     */
    public ProjectSubscriber(Project project) {
        super("project");

        LOG.info("Project Subscriber start");

        this.project = project;
        subscribeOnProjectMessageBus();
    }

    /**
     * Opens the connection and subscribes a fresh listener per topic; the connection is held only
     * in this local variable. The method is package-private, so code in the same package could
     * call it again, which would add a second full set of listeners on a new connection and make
     * every event appear twice in the log.
     */
    void subscribeOnProjectMessageBus() {
        MessageBusConnection messageBusConnection = project.getMessageBus().connect();
        // Each line pairs one platform topic constant with the inner class implementing that
        // topic's listener interface. The class's rootKey then fixes the key prefix, so adding a
        // topic takes both a line here and a class below whose prefix differs from the others
        // wherever method names could clash.
        messageBusConnection.subscribe(XBreakpointListener.TOPIC, new MyXBreakpointListenerListener());
        messageBusConnection.subscribe(PsiModificationTracker.TOPIC, new MyPsiModificationTrackerListener());
        messageBusConnection.subscribe(DumbService.DUMB_MODE, new MyDumbServiceListener());
        messageBusConnection.subscribe(SMTRunnerEventsListener.TEST_STATUS, new MySMTRunnerEventsListenerListener());
        messageBusConnection.subscribe(EditorHintListener.TOPIC, new MyEditorHintListenerListener());
        messageBusConnection.subscribe(VcsAnnotationRefresher.LOCAL_CHANGES_CHANGED, new MyVcsAnnotationRefresherListener());
        messageBusConnection.subscribe(VcsFreezingProcess.Listener.TOPIC, new MyVcsFreezingProcessListener());
        // FILE_DOCUMENT_SYNC is served by a FileDocumentManagerListener whose prefix is
        // "AppTopics", the class holding the constant, rather than the listener interface name.
        messageBusConnection.subscribe(AppTopics.FILE_DOCUMENT_SYNC, new MyAppTopicsListener());
        messageBusConnection.subscribe(FileHighlightingSettingListener.SETTING_CHANGE, new MyFileHighlightingSettingListenerListener());
        messageBusConnection.subscribe(PowerSaveMode.TOPIC, new MyPowerSaveModeListener());
        messageBusConnection.subscribe(TodoConfiguration.PROPERTY_CHANGE, new MyTodoConfigurationListener());
        messageBusConnection.subscribe(IndexPatternProvider.INDEX_PATTERNS_CHANGED, new MyIndexPatternProviderListener());
        messageBusConnection.subscribe(ProjectDataImportListener.TOPIC, new MyProjectDataImportListenerListener());
        messageBusConnection.subscribe(DaemonCodeAnalyzer.DAEMON_EVENT_TOPIC, new MyDaemonCodeAnalyzerListener());
        messageBusConnection.subscribe(ExecutionManager.EXECUTION_TOPIC, new MyExecutionManagerListener());
        messageBusConnection.subscribe(EditorColorsManager.TOPIC, new MyEditorColorsManagerListener());
        messageBusConnection.subscribe(ProjectJdkTable.JDK_TABLE_TOPIC, new MyProjectJdkTableListener());
        messageBusConnection.subscribe(ProblemListener.TOPIC, new MyProblemListenerListener());
        messageBusConnection.subscribe(RunContentManager.TOPIC, new MyRunContentManagerListener());
        messageBusConnection.subscribe(ProjectManager.TOPIC, new MyProjectManagerListener());
        messageBusConnection.subscribe(AnActionListener.TOPIC, new MyAnActionListenerListener());
        messageBusConnection.subscribe(FileTypeManager.TOPIC, new MyFileTypeManagerListener());
        messageBusConnection.subscribe(Notifications.TOPIC, new MyNotificationsListener());
        messageBusConnection.subscribe(ProjectTopics.PROJECT_ROOTS, new MyProjectTopicsModuleRootListener());
        messageBusConnection.subscribe(ProjectLevelVcsManager.VCS_CONFIGURATION_CHANGED, new MyProjectLevelVcsManagerListener());
        messageBusConnection.subscribe(ChangeListManagerImpl.LISTS_LOADED, new MyChangeListManagerImplListener());
        messageBusConnection.subscribe(BatchUpdateListener.TOPIC, new MyBatchUpdateListenerListener());
        messageBusConnection.subscribe(ProjectLifecycleListener.TOPIC, new MyProjectLifecycleListenerListener());
        messageBusConnection.subscribe(DocumentBulkUpdateListener.TOPIC, new MyDocumentBulkUpdateListenerListener());
        messageBusConnection.subscribe(CommittedChangesCache.COMMITTED_TOPIC, new MyCommittedChangesCacheListener());
        messageBusConnection.subscribe(FacetManager.FACETS_TOPIC, new MyFacetManagerListener());
        messageBusConnection.subscribe(CommandListener.TOPIC, new MyCommandListenerListener());
        messageBusConnection.subscribe(ToolWindowManagerListener.TOPIC, new MyToolWindowManagerListenerListener());
        messageBusConnection.subscribe(PsiDocumentTransactionListener.TOPIC, new MyPsiDocumentTransactionListenerListener());
        // The shelf topic is handled through the plain Swing ChangeListener interface, not a
        // platform-specific listener type.
        messageBusConnection.subscribe(ShelveChangesManager.SHELF_TOPIC, new MyShelveChangesManagerListener());
        messageBusConnection.subscribe(ProjectTopics.MODULES, new MyProjectTopicsModuleListener());
        messageBusConnection.subscribe(UpdatedFilesListener.UPDATED_FILES, new MyUpdatedFilesListenerListener());
        messageBusConnection.subscribe(LineStatusTrackerSettingListener.TOPIC, new MyLineStatusTrackerSettingListenerListener());
        messageBusConnection.subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, new MyFileEditorManagerListenerListener());
        messageBusConnection.subscribe(AppLifecycleListener.TOPIC, new MyAppLifecycleListenerListener());
        messageBusConnection.subscribe(ProfileChangeAdapter.TOPIC, new MyProfileChangeAdapterListener());
        messageBusConnection.subscribe(VcsRepositoryManager.VCS_REPOSITORY_MAPPING_UPDATED, new MyVcsRepositoryManagerListener());
        messageBusConnection.subscribe(VirtualFileManager.VFS_CHANGES, new MyVirtualFileManagerListener());
        messageBusConnection.subscribe(UISettingsListener.TOPIC, new MyUISettingsListenerListener());
    }

    /**
     * Builds a new JSONObject on each call from the project's state at that moment, so an instance
     * kept alive after the project closes reports the values seen at call time, not at
     * construction. Example: an open project yields four entries, name, is_open set to true,
     * base_path and project_file, the last two holding the path strings the project returns.
     */
    @Override
    protected Object getComponentDetailsForRS() {
        JSONObject result = new JSONObject();

        // These keys use snake_case, unlike the camelCase detail keys the listeners below write,
        // so consumers cannot apply one naming rule to both kinds of record.
        JSONHelper.insertIntoJsonObject(result, "name", project.getName());
        JSONHelper.insertIntoJsonObject(result, "is_open", project.isOpen());
        JSONHelper.insertIntoJsonObject(result, "base_path", project.getBasePath());
        JSONHelper.insertIntoJsonObject(result, "project_file", project.getProjectFilePath());

        return result;
    }


    /**
     * Logs the debugger's breakpoint additions, removals and changes. All three callbacks convert
     * the whole XBreakpoint under the detail key "breakpoint", so the records differ only in their
     * key suffix, for example "XBreakpointListener" plus "BreakpointAdded" gives
     * "XBreakpointListenerBreakpointAdded".
     */
    private class MyXBreakpointListenerListener implements XBreakpointListener{

        /**
         * Prefix read by every callback of this class; it is a per-instance field that nothing
         * changes after construction, and each listener class below follows the same pattern with
         * its own string.
         */
        private String rootKey = "XBreakpointListener";

        @Override
        public void breakpointAdded(@NotNull XBreakpoint breakpoint) {
            String key = rootKey + "BreakpointAdded";

            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "breakpoint", JSONHelper.convertJavaObjectIntoJsonObject(breakpoint));
            logTheEvent(key, details);
        }

        @Override
        public void breakpointRemoved(@NotNull XBreakpoint breakpoint) {
            String key = rootKey + "BreakpointRemoved";

            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "breakpoint", JSONHelper.convertJavaObjectIntoJsonObject(breakpoint));
            logTheEvent(key, details);
        }

        @Override
        public void breakpointChanged(@NotNull XBreakpoint breakpoint) {
            String key = rootKey + "BreakpointChanged";

            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "breakpoint", JSONHelper.convertJavaObjectIntoJsonObject(breakpoint));
            logTheEvent(key, details);
        }
    }

    /**
     * The tracker's callback takes no arguments, so the key
     * "PsiModificationTrackerModificationCountChanged" with an empty details object is the whole
     * record; the new count itself is not read.
     */
    private class MyPsiModificationTrackerListener implements PsiModificationTracker.Listener{

        private String rootKey = "PsiModificationTracker";

        @Override
        public void modificationCountChanged() {
            String key = rootKey + "ModificationCountChanged";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * Both callbacks log empty details. A consumer can pair "DumbServiceEnteredDumbMode" with the
     * next "DumbServiceExitDumbMode" in the log to find each stretch of dumb mode.
     */
    private class MyDumbServiceListener implements DumbService.DumbModeListener{
        private String rootKey = "DumbService";

        @Override
        public void enteredDumbMode() {
            String key = rootKey + "EnteredDumbMode";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void exitDumbMode() {
            String key = rootKey + "ExitDumbMode";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }


    /**
     * Logs the test runner's event stream. Callbacks carrying a test proxy store it under a detail
     * key taken from the parameter name, "testsRoot", "test", "suite" or "testProxy", so a
     * consumer must read the key that matches each event; the three custom-progress callbacks
     * without arguments log empty details.
     */
    private class MySMTRunnerEventsListenerListener implements SMTRunnerEventsListener{
        private String rootKey = "SMTRunnerEventsListener";

        /**
         * Starts and ends of a whole run record the SMRootTestProxy under "testsRoot"; the same
         * key is used by onTestingFinished and onBeforeTestingFinished, so the three run-level
         * records share a shape.
         */
        @Override
        public void onTestingStarted(@NotNull SMTestProxy.SMRootTestProxy testsRoot) {
            String key = rootKey + "OnTestingStarted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "testsRoot", JSONHelper.convertJavaObjectIntoJsonObject(testsRoot));
            logTheEvent(key, details);
        }

        @Override
        public void onTestingFinished(@NotNull SMTestProxy.SMRootTestProxy testsRoot) {
            String key = rootKey + "OnTestingFinished";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "testsRoot", JSONHelper.convertJavaObjectIntoJsonObject(testsRoot));
            logTheEvent(key, details);
        }

        /**
         * Worked example: a suite reporting 12 tests logs the key
         * "SMTRunnerEventsListenerOnTestsCountInSuite" with one detail entry, "count", holding
         * whatever JSONHelper makes of the int 12.
         */
        @Override
        public void onTestsCountInSuite(int count) {
            String key = rootKey + "OnTestsCountInSuite";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "count", JSONHelper.convertJavaObjectIntoJsonObject(count));
            logTheEvent(key, details);
        }

        @Override
        public void onTestStarted(@NotNull SMTestProxy test) {
            String key = rootKey + "OnTestStarted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "test", JSONHelper.convertJavaObjectIntoJsonObject(test));
            logTheEvent(key, details);
        }

        @Override
        public void onTestFinished(@NotNull SMTestProxy test) {
            String key = rootKey + "OnTestFinished";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "test", JSONHelper.convertJavaObjectIntoJsonObject(test));
            logTheEvent(key, details);
        }

        /**
         * Failed and ignored tests use the same "test" detail key as started and finished ones, so
         * only the key suffix, OnTestFailed versus OnTestIgnored, tells the outcome.
         */
        @Override
        public void onTestFailed(@NotNull SMTestProxy test) {
            String key = rootKey + "OnTestFailed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "test", JSONHelper.convertJavaObjectIntoJsonObject(test));
            logTheEvent(key, details);
        }

        @Override
        public void onTestIgnored(@NotNull SMTestProxy test) {
            String key = rootKey + "OnTestIgnored";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "test", JSONHelper.convertJavaObjectIntoJsonObject(test));
            logTheEvent(key, details);
        }

        @Override
        public void onSuiteFinished(@NotNull SMTestProxy suite) {
            String key = rootKey + "OnSuiteFinished";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "suite", JSONHelper.convertJavaObjectIntoJsonObject(suite));
            logTheEvent(key, details);
        }

        /**
         * Suite start and end record the proxy under "suite" rather than "test", even though the
         * parameter type is the same SMTestProxy.
         */
        @Override
        public void onSuiteStarted(@NotNull SMTestProxy suite) {
            String key = rootKey + "OnSuiteStarted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "suite", JSONHelper.convertJavaObjectIntoJsonObject(suite));
            logTheEvent(key, details);
        }

        /**
         * categoryName may be null according to its annotation; it is handed to JSONHelper without
         * a check, so how a null appears in the record is up to that conversion. The details carry
         * two entries, "categoryName" and "testCount".
         */
        @Override
        public void onCustomProgressTestsCategory(@Nullable String categoryName, int testCount) {
            String key = rootKey + "OnCustomProgressTestsCategory";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "categoryName", JSONHelper.convertJavaObjectIntoJsonObject(categoryName));
            JSONHelper.insertIntoJsonObject(details, "testCount", JSONHelper.convertJavaObjectIntoJsonObject(testCount));
            logTheEvent(key, details);
        }

        /**
         * The three custom-progress callbacks take no arguments and log empty details, so the
         * record says only that a custom-progress test started, failed or finished, not which one.
         */
        @Override
        public void onCustomProgressTestStarted() {
            String key = rootKey + "OnCustomProgressTestStarted";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void onCustomProgressTestFailed() {
            String key = rootKey + "OnCustomProgressTestFailed";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void onCustomProgressTestFinished() {
            String key = rootKey + "OnCustomProgressTestFinished";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        /**
         * testProxy has no nullness annotation here; whatever arrives is converted unchanged under
         * "testProxy", a detail key used by no other callback in this class.
         */
        @Override
        public void onSuiteTreeNodeAdded(SMTestProxy testProxy) {
            String key = rootKey + "OnSuiteTreeNodeAdded";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "testProxy", JSONHelper.convertJavaObjectIntoJsonObject(testProxy));
            logTheEvent(key, details);
        }

        /**
         * Records the suite under "suite", the same detail key as onSuiteStarted, but with the
         * distinct suffix "OnSuiteTreeStarted".
         */
        @Override
        public void onSuiteTreeStarted(SMTestProxy suite) {
            String key = rootKey + "OnSuiteTreeStarted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "suite", JSONHelper.convertJavaObjectIntoJsonObject(suite));
            logTheEvent(key, details);
        }

        /**
         * Logged with the same "testsRoot" detail as onTestingFinished; the prefix of the suffix,
         * OnBefore, is what separates the two records.
         */
        @Override
        public void onBeforeTestingFinished(@NotNull SMTestProxy.SMRootTestProxy testsRoot) {
            String key = rootKey + "OnBeforeTestingFinished";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "testsRoot", JSONHelper.convertJavaObjectIntoJsonObject(testsRoot));
            logTheEvent(key, details);
        }
    }


    /**
     * Logs each editor hint shown. The callback's project parameter shadows the enclosing field
     * and is not recorded; only the hint and its int flags go into the details, the flags
     * converted as given.
     */
    private class MyEditorHintListenerListener implements EditorHintListener {
        private String rootKey = "EditorHintListener";

        @Override
        public void hintShown(Project project, @NotNull LightweightHint hint, int flags) {
            String key = rootKey + "HintShown";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "hint", JSONHelper.convertJavaObjectIntoJsonObject(hint));
            JSONHelper.insertIntoJsonObject(details, "flags", JSONHelper.convertJavaObjectIntoJsonObject(flags));
            logTheEvent(key, details);
        }
    }


    /**
     * This class implements VcsAnnotationRefresher itself as the listener for the local-changes
     * topic, so its callbacks are that interface's methods.
     */
    private class MyVcsAnnotationRefresherListener implements VcsAnnotationRefresher{
        private String rootKey = "VcsAnnotationRefresher";

        /**
         * Records the VirtualFile under "file"; the key suffix "DirtyUnder" keeps it apart from
         * the two dirty overloads below.
         */
        @Override
        public void dirtyUnder(VirtualFile file) {
            String key = rootKey + "DirtyUnder";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }

        /**
         * Both dirty overloads log the same key, "VcsAnnotationRefresherDirty". A consumer can
         * tell them apart only by the detail key: "currentRevision" for this BaseRevision form and
         * "path" for the String form.
         */
        @Override
        public void dirty(BaseRevision currentRevision) {
            String key = rootKey + "Dirty";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "currentRevision", JSONHelper.convertJavaObjectIntoJsonObject(currentRevision));
            logTheEvent(key, details);
        }

        /**
         * Same key as the BaseRevision overload above; the single "path" entry marks this form.
         */
        @Override
        public void dirty(String path) {
            String key = rootKey + "Dirty";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "path", JSONHelper.convertJavaObjectIntoJsonObject(path));
            logTheEvent(key, details);
        }

        /**
         * The detail field is spelled "vscKey". Consumers of the log must use that spelling.
         */
        @Override
        public void configurationChanged(VcsKey vcsKey) {
            // Logged as "VcsAnnotationRefresherConfigurationChanged" with the VcsKey as the only
            // detail.
            String key = rootKey + "ConfigurationChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "vscKey", JSONHelper.convertJavaObjectIntoJsonObject(vcsKey));
            logTheEvent(key, details);
        }
    }


    /**
     * onFreeze and onUnfreeze each log empty details, so the two keys,
     * "VcsFreezingProcessOnFreeze" and "VcsFreezingProcessOnUnfreeze", mark the start and end of
     * each freeze and nothing more.
     */
    private class MyVcsFreezingProcessListener implements VcsFreezingProcess.Listener {
        private String rootKey = "VcsFreezingProcess";

        @Override
        public void onFreeze() {
            String key = rootKey + "OnFreeze";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void onUnfreeze() {
            String key = rootKey + "OnUnfreeze";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * Logs document save, load and reload events under the "AppTopics" prefix. Callbacks receiving
     * both a VirtualFile and a Document record both, under "file" and "document"; the bulk-save
     * and dropped-documents callbacks take no arguments and log empty details.
     */
    private class MyAppTopicsListener implements FileDocumentManagerListener {

        private String rootKey = "AppTopics";

        @Override
        public void beforeAllDocumentsSaving() {
            String key = rootKey + "BeforeAllDocumentsSaving";


            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        /**
         * Only the Document is available before a single save, so it is the one detail entry; the
         * file is not derived from it here.
         */
        @Override
        public void beforeDocumentSaving(@NotNull Document document) {
            String key = rootKey + "BeforeDocumentSaving";


            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "document", JSONHelper.convertJavaObjectIntoJsonObject(document));
            logTheEvent(key, details);
        }

        @Override
        public void beforeFileContentReload(@NotNull VirtualFile file, @NotNull Document document) {
            String key = rootKey + "BeforeFileContentReload";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            JSONHelper.insertIntoJsonObject(details, "document", JSONHelper.convertJavaObjectIntoJsonObject(document));
            logTheEvent(key, details);
        }

        /**
         * Records just the VirtualFile, since this event concerns a file without an open document
         * and no Document argument is passed.
         */
        @Override
        public void fileWithNoDocumentChanged(@NotNull VirtualFile file) {
            String key = rootKey + "FileWithNoDocumentChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }

        /**
         * Reloaded and loaded events use the same two detail keys as beforeFileContentReload, so
         * the three records share a shape and differ only in key suffix.
         */
        @Override
        public void fileContentReloaded(@NotNull VirtualFile file, @NotNull Document document) {
            String key = rootKey + "FileContentReloaded";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            JSONHelper.insertIntoJsonObject(details, "document", JSONHelper.convertJavaObjectIntoJsonObject(document));
            logTheEvent(key, details);
        }

        @Override
        public void fileContentLoaded(@NotNull VirtualFile file, @NotNull Document document) {
            String key = rootKey + "FileContentLoaded";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            JSONHelper.insertIntoJsonObject(details, "document", JSONHelper.convertJavaObjectIntoJsonObject(document));
            logTheEvent(key, details);
        }

        /**
         * No arguments are passed, so the record does not list which documents were dropped.
         */
        @Override
        public void unsavedDocumentsDropped() {
            String key = rootKey + "UnsavedDocumentsDropped";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * Records the PSI element at the root of the change under "root" and the new
     * FileHighlightingSetting under "setting".
     */
    private class MyFileHighlightingSettingListenerListener implements FileHighlightingSettingListener{

        private String rootKey = "FileHighlightingSettingListener";

        @Override
        public void settingChanged(@NotNull PsiElement root, @NotNull FileHighlightingSetting setting) {
            String key = rootKey + "SettingChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "root", JSONHelper.convertJavaObjectIntoJsonObject(root));
            JSONHelper.insertIntoJsonObject(details, "setting", JSONHelper.convertJavaObjectIntoJsonObject(setting));
            logTheEvent(key, details);
        }
    }

    /**
     * Only the fact of a change is logged; the new power-save state is not read, so the record
     * alone does not show whether the mode was switched on or off.
     */
    private class MyPowerSaveModeListener implements PowerSaveMode.Listener {

        private String rootKey = "PowerSaveMode";

        @Override
        public void powerSaveStateChanged() {
            String key = rootKey + "PowerSaveStateChanged";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * The whole PropertyChangeEvent is converted under "propertyChangeEvent", so which of its
     * fields, such as property name or old and new values, reach the log depends on JSONHelper's
     * conversion.
     */
    private class MyTodoConfigurationListener implements PropertyChangeListener {

        private String rootKey = "TodoConfiguration";

        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            String key = rootKey + "PropertyChange";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "propertyChangeEvent", JSONHelper.convertJavaObjectIntoJsonObject(propertyChangeEvent));
            logTheEvent(key, details);
        }
    }

    private class MyIndexPatternProviderListener implements PropertyChangeListener {

        private String rootKey = "IndexPatternProvider";

        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            String key = rootKey + "PropertyChange";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "propertyChangeEvent", JSONHelper.convertJavaObjectIntoJsonObject(propertyChangeEvent));
            logTheEvent(key, details);
        }
    }

    /**
     * Records the imported project's path string under "projectPath", giving the key
     * "ProjectDataImportListenerOnImportFinished".
     */
    private class MyProjectDataImportListenerListener implements ProjectDataImportListener {

        private String rootKey = "ProjectDataImportListener";

        @Override
        public void onImportFinished(String projectPath) {
            String key = rootKey + "OnImportFinished";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "projectPath", JSONHelper.convertJavaObjectIntoJsonObject(projectPath));
            logTheEvent(key, details);
        }
    }


    /**
     * Logs runs of the code-analysis daemon: its start with the editors it covers, its finish in
     * two forms, and cancellations with their reason.
     */
    private class MyDaemonCodeAnalyzerListener implements DaemonCodeAnalyzer.DaemonListener {

        private String rootKey = "DaemonCodeAnalyzer";

        /**
         * The collection of file editors is converted as one value under "fileEditors", so one
         * record covers all editors in the run however many there are.
         */
        @Override
        public void daemonStarting(@NotNull Collection<? extends FileEditor> fileEditors) {
            String key = rootKey + "DaemonStarting";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "fileEditors", JSONHelper.convertJavaObjectIntoJsonObject(fileEditors));
            logTheEvent(key, details);
        }

        /**
         * This no-argument daemonFinished and the overload taking file editors both log
         * "DaemonCodeAnalyzerDaemonFinished". Empty details mark this form; a "fileEditors" entry
         * marks the other.
         */
        @Override
        public void daemonFinished() {
            String key = rootKey + "DaemonFinished";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void daemonFinished(@NotNull Collection<? extends FileEditor> fileEditors) {
            String key = rootKey + "DaemonFinished";

            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "fileEditors", JSONHelper.convertJavaObjectIntoJsonObject(fileEditors));
            logTheEvent(key, details);
        }

        /**
         * The cancellation reason string is stored under "reason", giving the key
         * "DaemonCodeAnalyzerDaemonCancelEventOccurred".
         */
        @Override
        public void daemonCancelEventOccurred(@NotNull String reason) {
            String key = rootKey + "DaemonCancelEventOccurred";

            JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "reason", JSONHelper.convertJavaObjectIntoJsonObject(reason));
            logTheEvent(key, details);
        }
    }


    /**
     * Logs the run and debug process lifecycle. The executor-id callbacks always record
     * "executorId" and "env", add "handler" once a process exists and "exitCode" on termination,
     * so the details grow along scheduled, starting, started, terminating and terminated.
     */
    private class MyExecutionManagerListener implements ExecutionListener {

        private String rootKey = "ExecutionManager";

        @Override
        public void processStartScheduled(@NotNull String executorId, @NotNull ExecutionEnvironment env) {
            String key = rootKey + "ProcessStartScheduled";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            logTheEvent(key, details);
        }

        @Override
        public void processStarting(@NotNull String executorId, @NotNull ExecutionEnvironment env) {
            String key = rootKey + "ProcessStarting";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            logTheEvent(key, details);
        }

        /**
         * A process that never starts has no handler, so this record carries the same two entries
         * as the scheduling and starting records.
         */
        @Override
        public void processNotStarted(@NotNull String executorId, @NotNull ExecutionEnvironment env) {
            String key = rootKey + "ProcessNotStarted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            logTheEvent(key, details);
        }

        /**
         * From here on a ProcessHandler exists and is converted under "handler" next to the
         * executor id and environment.
         */
        @Override
        public void processStarted(@NotNull String executorId, @NotNull ExecutionEnvironment env, @NotNull ProcessHandler handler) {
            String key = rootKey + "ProcessStarted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            JSONHelper.insertIntoJsonObject(details, "handler", JSONHelper.convertJavaObjectIntoJsonObject(handler));
            logTheEvent(key, details);
        }

        @Override
        public void processTerminating(@NotNull String executorId, @NotNull ExecutionEnvironment env, @NotNull ProcessHandler handler) {
            String key = rootKey + "ProcessTerminating";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            JSONHelper.insertIntoJsonObject(details, "handler", JSONHelper.convertJavaObjectIntoJsonObject(handler));
            logTheEvent(key, details);
        }

        /**
         * Worked example: a run ending with exit code 1 logs key
         * "ExecutionManagerProcessTerminated" with four detail entries, "executorId", "env",
         * "handler" and "exitCode", the last holding JSONHelper's form of 1.
         */
        @Override
        public void processTerminated(@NotNull String executorId, @NotNull ExecutionEnvironment env, @NotNull ProcessHandler handler, int exitCode) {
            String key = rootKey + "ProcessTerminated";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "executorId", JSONHelper.convertJavaObjectIntoJsonObject(executorId));
            JSONHelper.insertIntoJsonObject(details, "env", JSONHelper.convertJavaObjectIntoJsonObject(env));
            JSONHelper.insertIntoJsonObject(details, "handler", JSONHelper.convertJavaObjectIntoJsonObject(handler));
            JSONHelper.insertIntoJsonObject(details, "exitCode", JSONHelper.convertJavaObjectIntoJsonObject(exitCode));
            logTheEvent(key, details);
        }

        /**
         * This RunProfile overload shares the key "ExecutionManagerProcessTerminating" with the
         * executor-id form above. Its details hold "runProfile" and "handler" instead of
         * "executorId" and "env", which is how a consumer tells the two apart.
         */
        @Override
        public void processTerminating(@NotNull RunProfile runProfile, @NotNull ProcessHandler handler) {
            String key = rootKey + "ProcessTerminating";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "runProfile", JSONHelper.convertJavaObjectIntoJsonObject(runProfile));
            JSONHelper.insertIntoJsonObject(details, "handler", JSONHelper.convertJavaObjectIntoJsonObject(handler));
            logTheEvent(key, details);
        }

        /**
         * Shares "ExecutionManagerProcessTerminated" with the four-entry form; here only
         * "runProfile" and "handler" are present and there is no "exitCode".
         */
        @Override
        public void processTerminated(@NotNull RunProfile runProfile, @NotNull ProcessHandler handler) {
            String key = rootKey + "ProcessTerminated";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "runProfile", JSONHelper.convertJavaObjectIntoJsonObject(runProfile));
            JSONHelper.insertIntoJsonObject(details, "handler", JSONHelper.convertJavaObjectIntoJsonObject(handler));
            logTheEvent(key, details);
        }
    }

    /**
     * The scheme may be null according to its annotation and is converted under "scheme" without a
     * check, so a change to no scheme still produces a record.
     */
    private class MyEditorColorsManagerListener implements EditorColorsListener {

        private String rootKey = "EditorColorsManager";

        @Override
        public void globalSchemeChange(@Nullable EditorColorsScheme scheme) {
            String key = rootKey + "GlobalSchemeChange";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "scheme", JSONHelper.convertJavaObjectIntoJsonObject(scheme));
            logTheEvent(key, details);
        }
    }


    /**
     * Unlike most listeners here, records only the SDK's name string under "jdk" rather than
     * converting the whole Sdk object.
     */
    private class MyProjectJdkTableListener implements ProjectJdkTable.Listener {
        private String rootKey = "ProjectJdkTable";

        @Override
        public void jdkAdded(@NotNull Sdk jdk) {
            // When jdk is null the method logs nothing at all, rather than an event with empty
            // details; the same guard appears in all three callbacks.
            if (jdk != null) {
                String key = rootKey + "JdkAdded";

                JSONObject details = new JSONObject();

                JSONHelper.insertIntoJsonObject(details, "jdk", JSONHelper.convertJavaObjectIntoJsonObject(jdk.getName()));
                logTheEvent(key, details);
            }
        }

        @Override
        public void jdkRemoved(@NotNull Sdk jdk) {
            if (jdk != null) {
                String key = rootKey + "JdkRemoved";

                JSONObject details = new JSONObject();

                JSONHelper.insertIntoJsonObject(details, "jdk", JSONHelper.convertJavaObjectIntoJsonObject(jdk.getName()));
                logTheEvent(key, details);
            }
        }

        /**
         * Worked example: renaming an SDK logs "ProjectJdkTableJdkNameChanged" with "jdk" holding
         * the name the Sdk reports when the event arrives and "previousName" holding the name
         * passed in by the event.
         */
        @Override
        public void jdkNameChanged(@NotNull Sdk jdk, @NotNull String previousName) {
            if (jdk != null) {
                String key = rootKey + "JdkNameChanged";

                JSONObject details = new JSONObject();

                JSONHelper.insertIntoJsonObject(details, "jdk", JSONHelper.convertJavaObjectIntoJsonObject(jdk.getName()));
                JSONHelper.insertIntoJsonObject(details, "previousName", JSONHelper.convertJavaObjectIntoJsonObject(previousName));
                logTheEvent(key, details);
            }
        }
    }


    /**
     * Each of the three callbacks records only the affected VirtualFile under "file"; the problems
     * themselves are not read, so the suffix alone says whether they appeared, changed or
     * disappeared.
     */
    private class MyProblemListenerListener implements ProblemListener {

        private String rootKey = "ProblemListener";

        @Override
        public void problemsAppeared(@NotNull VirtualFile file) {
            String key = rootKey + "ProblemsAppeared";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }

        @Override
        public void problemsChanged(@NotNull VirtualFile file) {
            String key = rootKey + "ProblemsChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }

        @Override
        public void problemsDisappeared(@NotNull VirtualFile file) {
            String key = rootKey + "ProblemsDisappeared";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }
    }


    /**
     * Both callbacks convert the descriptor, which may be null according to its annotation,
     * together with the executor; the two records differ only in their suffixes "ContentSelected"
     * and "ContentRemoved".
     */
    private class MyRunContentManagerListener implements RunContentWithExecutorListener {

        private String rootKey = "RunContentManager";

        @Override
        public void contentSelected(@Nullable RunContentDescriptor descriptor, @NotNull Executor executor) {
            String key = rootKey + "ContentSelected";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "descriptor", JSONHelper.convertJavaObjectIntoJsonObject(descriptor));
            JSONHelper.insertIntoJsonObject(details, "executor", JSONHelper.convertJavaObjectIntoJsonObject(executor));

            logTheEvent(key, details);
        }

        @Override
        public void contentRemoved(@Nullable RunContentDescriptor descriptor, @NotNull Executor executor) {
            String key = rootKey + "ContentRemoved";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "descriptor", JSONHelper.convertJavaObjectIntoJsonObject(descriptor));
            JSONHelper.insertIntoJsonObject(details, "executor", JSONHelper.convertJavaObjectIntoJsonObject(executor));

            logTheEvent(key, details);
        }
    }

    /**
     * Each callback's Project parameter shadows the enclosing field, so the logged project is the
     * one the event concerns, which need not be the project this subscriber was built for.
     */
    private class MyProjectManagerListener implements ProjectManagerListener {
        private String rootKey = "ProjectManager";

        @Override
        public void projectOpened(@NotNull Project project) {
            String key = rootKey + "ProjectOpened";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }

        // Never vetoes closing the project
        public boolean canCloseProject(@NotNull Project project) {
            // The request is recorded on every query, before the true result is returned, whether
            // or not the close then goes ahead.
            String key = rootKey + "CanCloseProject";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);

            return true;
        }

        @Override
        public void projectClosed(@NotNull Project project) {
            String key = rootKey + "ProjectClosed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }

        /**
         * Closing, closing-before-save and closed are logged as three separate records with the
         * same "project" detail; their relative order in the log is whatever order the platform
         * delivers them.
         */
        @Override
        public void projectClosing(@NotNull Project project) {
            String key = rootKey + "ProjectClosing";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }

        @Override
        public void projectClosingBeforeSave(@NotNull Project project) {
            String key = rootKey + "ProjectClosingBeforeSave";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }
    }


    /**
     * Logs each action twice, before and after it runs, each time converting the action, its
     * DataContext and the AnActionEvent; typing in an editor is logged separately through
     * beforeEditorTyping.
     */
    private class MyAnActionListenerListener implements AnActionListener {

        private String rootKey = "AnActionListener";

        @Override
        public void beforeActionPerformed(@NotNull AnAction action, @NotNull DataContext dataContext, @NotNull AnActionEvent event) {
            String key = rootKey + "BeforeActionPerformed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "action", JSONHelper.convertJavaObjectIntoJsonObject(action));
            JSONHelper.insertIntoJsonObject(details, "dataContext", JSONHelper.convertJavaObjectIntoJsonObject(dataContext));
            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void afterActionPerformed(@NotNull AnAction action, @NotNull DataContext dataContext, @NotNull AnActionEvent event) {
            String key = rootKey + "AfterActionPerformed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "action", JSONHelper.convertJavaObjectIntoJsonObject(action));
            JSONHelper.insertIntoJsonObject(details, "dataContext", JSONHelper.convertJavaObjectIntoJsonObject(dataContext));
            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }
        /**
         * Logs every character typed in an editor, so this handler can produce far more records
         * than any other in the class.
         */
        @Override
        public void beforeEditorTyping(char ch, @NotNull DataContext dataContext) {
            String key = rootKey + "BeforeEditorTyping";

            JSONObject details = new JSONObject();

            // The typed character goes under the detail key "c", not "ch". Example: typing x logs
            // "AnActionListenerBeforeEditorTyping" with "c" holding JSONHelper's form of the
            // character and "dataContext" holding the converted context.
            JSONHelper.insertIntoJsonObject(details, "c", JSONHelper.convertJavaObjectIntoJsonObject(ch));
            JSONHelper.insertIntoJsonObject(details, "dataContext", JSONHelper.convertJavaObjectIntoJsonObject(dataContext));
            logTheEvent(key, details);
        }
    }

    /**
     * The before and after callbacks record the same FileTypeEvent under "event"; only the
     * suffixes "BeforeFileTypesChanged" and "FileTypesChanged" separate them.
     */
    private class MyFileTypeManagerListener implements FileTypeListener {

        private String rootKey = "FileTypeManager";

        @Override
        public void beforeFileTypesChanged(@NotNull FileTypeEvent event) {
            String key = rootKey + "BeforeFileTypesChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void fileTypesChanged(@NotNull FileTypeEvent event) {
            String key = rootKey + "FileTypesChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }
    }


    /**
     * Only notify produces a record. The three register overloads have empty bodies, so
     * registering a notification group never reaches the log.
     */
    private class MyNotificationsListener implements Notifications {
        private String rootKey = "Notifications";

        @Override
        public void notify(@NotNull Notification notification) {
            // A null notification returns before anything is built, so such a call leaves no
            // record.
            if (notification == null) {
                return;
            }

            // Rather than converting the whole Notification, four getters are read. Example: a
            // notification with a group id, some content, its type and a title logs
            // "NotificationsNotify" with exactly the entries "groupId", "content", "type" and
            // "title".
            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "groupId", JSONHelper.convertJavaObjectIntoJsonObject(notification.getGroupId()));
            JSONHelper.insertIntoJsonObject(details, "content", JSONHelper.convertJavaObjectIntoJsonObject(notification.getContent()));
            JSONHelper.insertIntoJsonObject(details, "type", JSONHelper.convertJavaObjectIntoJsonObject(notification.getType()));
            JSONHelper.insertIntoJsonObject(details, "title", JSONHelper.convertJavaObjectIntoJsonObject(notification.getTitle()));

            // The key is built after the details here, unlike the other handlers; the order has no
            // effect on what is logged.
            String key = rootKey + "Notify";
            logTheEvent(key, details);
        }

        @Override
        public void register(@NotNull String groupDisplayName, @NotNull NotificationDisplayType defaultDisplayType) {

        }

        @Override
        public void register(@NotNull String groupDisplayName, @NotNull NotificationDisplayType defaultDisplayType, boolean shouldLog) {

        }

        @Override
        public void register(@NotNull String groupDisplayName, @NotNull NotificationDisplayType defaultDisplayType, boolean shouldLog, boolean shouldReadAloud) {

        }
    }

    /**
     * Shares the "ProjectTopics" root key with MyProjectTopicsModuleListener. Root events end in
     * RootsChange/RootsChanged and module events end in Module..., so the keys do not collide.
     */
    private class MyProjectTopicsModuleRootListener implements ModuleRootListener {

        private String rootKey = "ProjectTopics";

        /**
         * Both root callbacks convert the whole ModuleRootEvent under "event", so the record
         * carries whatever JSONHelper extracts from it.
         */
        @Override
        public void beforeRootsChange(@NotNull ModuleRootEvent event) {
            String key = rootKey + "BeforeRootsChange";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void rootsChanged(@NotNull ModuleRootEvent event) {
            String key = rootKey + "RootsChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }
    }

    /**
     * directoryMappingChanged carries no arguments, so the record says a VCS directory mapping
     * changed without saying which one.
     */
    private class MyProjectLevelVcsManagerListener implements VcsListener {
        private String rootKey = "ProjectLevelVcsManager";

        @Override
        public void directoryMappingChanged() {
            String key = rootKey + "DirectoryMappingChanged";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * Records all loaded change lists as one "lists" entry; an empty list is still passed on and
     * logged.
     */
    private class MyChangeListManagerImplListener implements LocalChangeListsLoadedListener{

        private String rootKey = "ChangeListManagerImpl";

        @Override
        public void processLoadedLists(@NotNull List<LocalChangeList> lists) {
            String key = rootKey + "ProcessLoadedLists";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "lists", JSONHelper.convertJavaObjectIntoJsonObject(lists));
            logTheEvent(key, details);
        }
    }

    /**
     * Start and finish of a batch update each log empty details, so consecutive
     * "OnBatchUpdateStarted" and "OnBatchUpdateFinished" keys mark one batch.
     */
    private class MyBatchUpdateListenerListener implements BatchUpdateListener {

        private String rootKey = "BatchUpdateListener";

        @Override
        public void onBatchUpdateStarted() {
            String key = rootKey + "OnBatchUpdateStarted";

            JSONObject details = new JSONObject();

            logTheEvent(key, details);
        }

        @Override
        public void onBatchUpdateFinished() {
            String key = rootKey + "OnBatchUpdateFinished";

            JSONObject details = new JSONObject();

            logTheEvent(key, details);
        }
    }

    /**
     * Each callback's Project parameter shadows the enclosing field, as in the project manager
     * listener; the three stages, components registered, components initialized and after close,
     * each record that argument under "project".
     */
    private class MyProjectLifecycleListenerListener implements ProjectLifecycleListener {

        private String rootKey = "ProjectLifecycleListener";

        @Override
        public void projectComponentsRegistered(@NotNull Project project) {
            String key = rootKey + "ProjectComponentsRegistered";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }

        @Override
        public void projectComponentsInitialized(@NotNull Project project) {
            String key = rootKey + "ProjectComponentsInitialized";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }

        @Override
        public void afterProjectClosed(@NotNull Project project) {
            String key = rootKey + "AfterProjectClosed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            logTheEvent(key, details);
        }
    }

    /**
     * Records the Document under "doc", a shorter detail key than the "document" used by the file
     * document and PSI transaction listeners.
     */
    private class MyDocumentBulkUpdateListenerListener implements DocumentBulkUpdateListener {

        private String rootKey = "DocumentBulkUpdateListener";

        @Override
        public void updateStarted(@NotNull Document doc) {
            String key = rootKey + "UpdateStarted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "doc", JSONHelper.convertJavaObjectIntoJsonObject(doc));
            logTheEvent(key, details);
        }

        @Override
        public void updateFinished(@NotNull Document doc) {
            String key = rootKey + "UpdateFinished";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "doc", JSONHelper.convertJavaObjectIntoJsonObject(doc));
            logTheEvent(key, details);
        }
    }


    /**
     * Logs the committed-changes cache. changesLoaded records both the repository location and the
     * change lists; receivedChanges and lastError may be null according to their annotations and
     * are passed to JSONHelper unchanged.
     */
    private class MyCommittedChangesCacheListener implements CommittedChangesListener{

        private String rootKey = "CommittedChangesCache";

        @Override
        public void changesLoaded(RepositoryLocation location, List<CommittedChangeList> changes) {
            String key = rootKey + "ChangesLoaded";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "location", JSONHelper.convertJavaObjectIntoJsonObject(location));
            JSONHelper.insertIntoJsonObject(details, "changes", JSONHelper.convertJavaObjectIntoJsonObject(changes));
            logTheEvent(key, details);
        }

        @Override
        public void incomingChangesUpdated(@Nullable List<CommittedChangeList> receivedChanges) {
            String key = rootKey + "IncomingChangesUpdated";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "receivedChanges", JSONHelper.convertJavaObjectIntoJsonObject(receivedChanges));
            logTheEvent(key, details);
        }

        /**
         * Clearing the cache and a presentation change take no arguments and log empty details.
         */
        @Override
        public void changesCleared() {
            String key = rootKey + "ChangesCleared";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void presentationChanged() {
            String key = rootKey + "PresentationChanged";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void refreshErrorStatusChanged(@Nullable VcsException lastError) {
            String key = rootKey + "RefreshErrorStatusChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "lastError", JSONHelper.convertJavaObjectIntoJsonObject(lastError));
            logTheEvent(key, details);
        }
    }

    /**
     * All seven callbacks record the facet under "Facet" with a capital F, unlike the lower-case
     * detail keys elsewhere in this class, so consumers must match that spelling.
     */
    private class MyFacetManagerListener implements FacetManagerListener{

        private String rootKey = "FacetManager";

        @Override
        public void beforeFacetAdded(@NotNull Facet facet) {
            String key = rootKey + "BeforeFacetAdded";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "Facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void beforeFacetRemoved(@NotNull Facet facet) {
            String key = rootKey + "BeforeFacetRemoved";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "Facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void beforeFacetRenamed(@NotNull Facet facet) {
            String key = rootKey + "BeforeFacetRenamed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "Facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void facetAdded(@NotNull Facet facet) {
            String key = rootKey + "FacetAdded";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "Facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void facetRemoved(@NotNull Facet facet) {
            String key = rootKey + "FacetRemoved";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "Facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void facetRenamed(@NotNull Facet facet, @NotNull String oldName) {
            String key = rootKey + "FacetRenamed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "Facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void facetConfigurationChanged(@NotNull Facet facet) {
            String key = rootKey + "FacetConfigurationChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "Facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }
    }


    /**
     * Command start, before-finish and finish each record the CommandEvent under "event"; the
     * three undo-transparent callbacks take no arguments and log empty details.
     */
    private class MyCommandListenerListener implements CommandListener{

        private String rootKey = "CommandListener";

        @Override
        public void commandStarted(@NotNull CommandEvent event) {
            String key = rootKey + "CommandStarted";


            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void beforeCommandFinished(@NotNull CommandEvent event) {
            String key = rootKey + "BeforeCommandFinished";


            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        @Override
        public void commandFinished(@NotNull CommandEvent event) {
            String key = rootKey + "CommandFinished";


            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }

        /**
         * Undo-transparent start, before-finish and finish records carry no details, so nested or
         * overlapping actions can only be matched by the order of their keys.
         */
        @Override
        public void undoTransparentActionStarted() {
            String key = rootKey + "UndoTransparentActionStarted";


            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void beforeUndoTransparentActionFinished() {
            String key = rootKey + "BeforeUndoTransparentActionFinished";


            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void undoTransparentActionFinished() {
            String key = rootKey + "UndoTransparentActionFinished";


            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * Logs tool window registration, unregistration and state changes under the
     * "ToolWindowManagerListener" prefix.
     */
    private class MyToolWindowManagerListenerListener implements ToolWindowManagerListener{

        private String rootKey = "ToolWindowManagerListener";

        @Override
        public void toolWindowRegistered(@NotNull String id) {
            String key = rootKey + "ToolWindowRegistered";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "id", JSONHelper.convertJavaObjectIntoJsonObject(id));
            logTheEvent(key, details);
        }

        /**
         * Records both the window id under "id" and the ToolWindow itself under "toolWindow";
         * registration records only the id.
         */
        @Override
        public void toolWindowUnregistered(@NotNull String id, @NotNull ToolWindow toolWindow) {
            String key = rootKey + "ToolWindowUnregistered";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "id", JSONHelper.convertJavaObjectIntoJsonObject(id));
            JSONHelper.insertIntoJsonObject(details, "toolWindow", JSONHelper.convertJavaObjectIntoJsonObject(toolWindow));
            logTheEvent(key, details);
        }

        @Override
        public void stateChanged() {
            // The shelf listener also has a stateChanged method, but the prefixes
            // "ToolWindowManagerListener" and "ShelveChangesManager" keep the two keys distinct.
            String key = rootKey + "StateChanged";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * Start and completion of a PSI document transaction each record the Document under "document"
     * and the PsiFile under "file".
     */
    private class MyPsiDocumentTransactionListenerListener implements PsiDocumentTransactionListener{

        private String rootKey = "PsiDocumentTransactionListener";

        @Override
        public void transactionStarted(@NotNull Document document, @NotNull PsiFile file) {
            String key = rootKey + "TransactionStarted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "document", JSONHelper.convertJavaObjectIntoJsonObject(document));
            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }

        @Override
        public void transactionCompleted(@NotNull Document document, @NotNull PsiFile file) {
            String key = rootKey + "TransactionCompleted";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "document", JSONHelper.convertJavaObjectIntoJsonObject(document));
            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }
    }

    /**
     * The whole Swing ChangeEvent is converted under "changeEvent", giving the key
     * "ShelveChangesManagerStateChanged".
     */
    private class MyShelveChangesManagerListener implements ChangeListener {

        private String rootKey = "ShelveChangesManager";

        @Override
        public void stateChanged(ChangeEvent changeEvent) {
            String key = rootKey + "StateChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "changeEvent", JSONHelper.convertJavaObjectIntoJsonObject(changeEvent));
            logTheEvent(key, details);
        }
    }

    /**
     * Module callbacks record the project argument, which shadows the enclosing field, and the
     * module under "module"; modulesRenamed records the renamed modules as one "modules" list.
     */
    private class MyProjectTopicsModuleListener implements ModuleListener{

        private String rootKey = "ProjectTopics";

        @Override
        public void moduleAdded(@NotNull Project project, @NotNull Module module) {
            String key = rootKey + "ModuleAdded";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            JSONHelper.insertIntoJsonObject(details, "module", JSONHelper.convertJavaObjectIntoJsonObject(module));
            logTheEvent(key, details);
        }

        @Override
        public void beforeModuleRemoved(@NotNull Project project, @NotNull Module module) {
            String key = rootKey + "BeforeModuleRemoved";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            JSONHelper.insertIntoJsonObject(details, "module", JSONHelper.convertJavaObjectIntoJsonObject(module));
            logTheEvent(key, details);
        }

        @Override
        public void moduleRemoved(@NotNull Project project, @NotNull Module module) {
            String key = rootKey + "ModuleRemoved";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            JSONHelper.insertIntoJsonObject(details, "module", JSONHelper.convertJavaObjectIntoJsonObject(module));
            logTheEvent(key, details);
        }

        /**
         * oldNameProvider is converted as an object under "oldNameProvider"; it is never applied
         * here, so no old module name is looked up in this method.
         */
        @Override
        public void modulesRenamed(@NotNull Project project, @NotNull List<Module> modules, @NotNull Function<Module, String> oldNameProvider) {
            String key = rootKey + "ModulesRenamed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "project", JSONHelper.convertJavaObjectIntoJsonObject(project));
            JSONHelper.insertIntoJsonObject(details, "modules", JSONHelper.convertJavaObjectIntoJsonObject(modules));
            JSONHelper.insertIntoJsonObject(details, "oldNameProvider", JSONHelper.convertJavaObjectIntoJsonObject(oldNameProvider));
            logTheEvent(key, details);
        }
    }

    /**
     * The whole set of path strings is one entry under "strings", giving the key
     * "UpdatedFilesListenerConsume"; an empty set still produces a record.
     */
    private class MyUpdatedFilesListenerListener implements UpdatedFilesListener{

        private String rootKey = "UpdatedFilesListener";

        @Override
        public void consume(Set<String> strings) {
            String key = rootKey + "Consume";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "strings", JSONHelper.convertJavaObjectIntoJsonObject(strings));
            logTheEvent(key, details);
        }
    }

    /**
     * No arguments are passed, so the record says only that the line status tracker settings were
     * updated.
     */
    private class MyLineStatusTrackerSettingListenerListener implements LineStatusTrackerSettingListener {

        private String rootKey = "LineStatusTrackerSettingListener";

        @Override
        public void settingsUpdated() {
            String key = rootKey + "SettingsUpdated";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * fileOpenedSync records the Pair of editors and providers as a single "editors" value;
     * fileOpened and fileClosed record the source manager and the file; selectionChanged records
     * only the FileEditorManagerEvent.
     */
    private class MyFileEditorManagerListenerListener implements FileEditorManagerListener{

        private String rootKey = "FileEditorManagerListener";

        @Override
        public void fileOpenedSync(@NotNull FileEditorManager source, @NotNull VirtualFile file, @NotNull Pair<FileEditor[], FileEditorProvider[]> editors) {
            String key = rootKey + "FileOpenedSync";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "source", JSONHelper.convertJavaObjectIntoJsonObject(source));
            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            JSONHelper.insertIntoJsonObject(details, "editors", JSONHelper.convertJavaObjectIntoJsonObject(editors));
            logTheEvent(key, details);
        }

        @Override
        public void fileOpened(@NotNull FileEditorManager source, @NotNull VirtualFile file) {
            String key = rootKey + "FileOpened";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "source", JSONHelper.convertJavaObjectIntoJsonObject(source));
            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }

        @Override
        public void fileClosed(@NotNull FileEditorManager source, @NotNull VirtualFile file) {
            String key = rootKey + "FileClosed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "source", JSONHelper.convertJavaObjectIntoJsonObject(source));
            JSONHelper.insertIntoJsonObject(details, "file", JSONHelper.convertJavaObjectIntoJsonObject(file));
            logTheEvent(key, details);
        }

        @Override
        public void selectionChanged(@NotNull FileEditorManagerEvent event) {
            String key = rootKey + "SelectionChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "event", JSONHelper.convertJavaObjectIntoJsonObject(event));
            logTheEvent(key, details);
        }
    }

    /**
     * Logs application start, frame and shutdown stages; appFrameCreated records the command-line
     * arguments as one list and appWillBeClosed the isRestart flag, while the argument-free stages
     * log empty details.
     */
    private class MyAppLifecycleListenerListener implements AppLifecycleListener{

        private String rootKey = "AppLifecycleListener";

        @Override
        public void appFrameCreated(@NotNull List<String> commandLineArgs) {
            String key = rootKey + "AppFrameCreated";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "commandLineArgs", JSONHelper.convertJavaObjectIntoJsonObject(commandLineArgs));
            logTheEvent(key, details);
        }

        @Override
        public void welcomeScreenDisplayed() {
            String key = rootKey + "WelcomeScreenDisplayed";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        /**
         * projectFromCommandLine may be null according to its annotation and is converted without
         * a check.
         */
        @Override
        public void appStarting(@Nullable Project projectFromCommandLine) {
            String key = rootKey + "AppStarting";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "projectFromCommandLine", JSONHelper.convertJavaObjectIntoJsonObject(projectFromCommandLine));
            logTheEvent(key, details);
        }

        @Override
        public void projectFrameClosed() {
            String key = rootKey + "ProjectFrameClosed";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void projectOpenFailed() {
            String key = rootKey + "ProjectOpenFailed";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void appClosing() {
            String key = rootKey + "AppClosing";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void appWillBeClosed(boolean isRestart) {
            String key = rootKey + "AppWillBeClosed";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "isRestart", JSONHelper.convertJavaObjectIntoJsonObject(isRestart));
            logTheEvent(key, details);
        }
    }

    /**
     * profileActivated records both the previous and the new inspection profile, either of which
     * may be null according to the annotations; initialization and shutdown log empty details.
     */
    private class MyProfileChangeAdapterListener implements ProfileChangeAdapter{

        private String rootKey = "ProfileChangeAdapter";

        @Override
        public void profileChanged(@Nullable InspectionProfile profile) {
            String key = rootKey + "ProfileChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "profile", JSONHelper.convertJavaObjectIntoJsonObject(profile));
            logTheEvent(key, details);
        }

        @Override
        public void profileActivated(@Nullable InspectionProfile oldProfile, @Nullable InspectionProfile profile) {
            String key = rootKey + "ProfileActivated";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "oldProfile", JSONHelper.convertJavaObjectIntoJsonObject(oldProfile));
            JSONHelper.insertIntoJsonObject(details, "profile", JSONHelper.convertJavaObjectIntoJsonObject(profile));
            logTheEvent(key, details);
        }

        @Override
        public void profilesInitialized() {
            String key = rootKey + "ProfilesInitialized";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }

        @Override
        public void profilesShutdown() {
            String key = rootKey + "ProfilesShutdown";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * The mapping change takes no arguments, so the key "VcsRepositoryManagerMappingChanged" with
     * empty details is the whole record.
     */
    private class MyVcsRepositoryManagerListener implements VcsRepositoryMappingListener{

        private String rootKey = "VcsRepositoryManager";

        @Override
        public void mappingChanged() {
            String key = rootKey + "MappingChanged";

            JSONObject details = new JSONObject();
            logTheEvent(key, details);
        }
    }

    /**
     * before and after each convert the entire batch of VFileEvents as one "events" entry, so one
     * record covers a whole batch however many files it touches.
     */
    private class MyVirtualFileManagerListener implements BulkFileListener {

        private String rootKey = "VirtualFileManager";

        @Override
        public void before(@NotNull List<? extends VFileEvent> events) {
            String key = rootKey + "Before";
            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "events", JSONHelper.convertJavaObjectIntoJsonObject(events));
            logTheEvent(key, details);
        }

        @Override
        public void after(@NotNull List<? extends VFileEvent> events) {
            String key = rootKey + "After";
            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "events", JSONHelper.convertJavaObjectIntoJsonObject(events));
            logTheEvent(key, details);
        }

    }

    private class MyUISettingsListenerListener implements UISettingsListener {

        private String rootKey = "UISettingsListener";

        @Override
        public void uiSettingsChanged(UISettings uiSettings) {
            // The suffix is spelled "UiSettingsChanged", so the full key is
            // "UISettingsListenerUiSettingsChanged", with different capitals in its two halves;
            // consumers must match it exactly.
            String key = rootKey + "UiSettingsChanged";

            JSONObject details = new JSONObject();

            JSONHelper.insertIntoJsonObject(details, "uiSettings", JSONHelper.convertJavaObjectIntoJsonObject(uiSettings));
            logTheEvent(key, details);
        }
    }

}
