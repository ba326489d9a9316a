// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.idea;

import com.huawei.deveco.common.trace.ArkCustomTopic;
import com.huawei.deveco.common.trace.CommonCustomTopic;
import com.huawei.deveco.common.trace.GeneralCustomTopic;
import com.huawei.deveco.common.trace.HarmonyCustomTopic;
import com.huawei.deveco.common.trace.KitCustomTopic;
import com.huawei.deveco.common.trace.PlatformCustomTopic;
import com.huawei.deveco.common.trace.TraceDataBean;
import com.huawei.deveco.common.trace.UIKitCustomTopic;
import com.intellij.ProjectTopics;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.openapi.application.ApplicationActivationListener;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.impl.ApplicationImpl;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.components.impl.ComponentManagerImpl;
import com.intellij.openapi.module.ModuleComponent;
import com.intellij.openapi.module.impl.ModuleImpl;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.util.messages.Topic;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The stand-in IDE's start: loads the plug-ins that META-INF/plugin.xml declares on the class path,
 * opens a project with one module for each folder given, publishes each line of standard input
 * ("TopicName sid action detail...") on one of the seven trace topics, and closes at its end.
 */
public class Main {
    private static final Map<String, Topic<?>> TRACE_TOPICS = Map.of(
            "ArkCustomTopic", ArkCustomTopic.topic, "PlatformCustomTopic", PlatformCustomTopic.topic,
            "UIKitCustomTopic", UIKitCustomTopic.topic, "KitCustomTopic", KitCustomTopic.topic,
            "HarmonyCustomTopic", HarmonyCustomTopic.topic, "GeneralCustomTopic", GeneralCustomTopic.topic,
            "CommonCustomTopic", CommonCustomTopic.topic);

    private final List<Document> descriptors = new ArrayList<>();
    private final ApplicationImpl application;
    private final List<ApplicationComponent> applicationComponents = new ArrayList<>();
    private final List<ProjectImpl> projects = new ArrayList<>();
    private final List<List<ProjectComponent>> projectComponents = new ArrayList<>();
    private final List<ModuleImpl> modules = new ArrayList<>();
    private final List<List<ModuleComponent>> moduleComponents = new ArrayList<>();

    /**
     * Unlike the IntelliJ Platform's own Main, which boots the full IDE with its window and
     * plug-in loading, this stub's main treats its arguments as project folders to open headless.
     * It then sends each standard-input line to publishTraceLine, so a line such as
     * "ArkCustomTopic s1 open rest of text" reaches the trace listeners. It closes only once input
     * ends.
     */
    public static void main(String[] args) throws Exception {
        Main ide = start(args);
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            ide.publishTraceLine(line);
        }
        ide.close();
    }

    private Main() throws Exception {
        application = new ApplicationImpl(Paths.get(PathManager.getConfigPath(), "options"));
        ApplicationManager.setApplication(application);
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("META-INF/plugin.xml"))) {
            try (InputStream in = url.openStream()) {
                descriptors.add(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
            }
        }
    }

    public static Main start(String... projectDirs) throws Exception {
        Main ide = new Main();
        ide.register(ide.application, "applicationService");
        ide.applicationComponents.addAll(ide.create(ide.application, "application-components", ApplicationComponent.class));
        ide.applicationComponents.forEach(ApplicationComponent::initComponent);
        ide.application.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appStarting(null);
        for (String dir : projectDirs) {
            ide.openProject(Paths.get(dir).toAbsolutePath().normalize());
        }
        ide.application.getMessageBus().syncPublisher(ApplicationActivationListener.TOPIC).applicationActivated(null);
        return ide;
    }

    private void openProject(Path dir) throws Exception {
        ProjectImpl project = new ProjectImpl(application, dir);
        projects.add(project);
        register(project, "projectService");
        List<ProjectComponent> components = create(project, "project-components", ProjectComponent.class);
        projectComponents.add(components);
        components.forEach(ProjectComponent::initComponent);
        components.forEach(ProjectComponent::projectOpened);
        application.getMessageBus().syncPublisher(ProjectManager.TOPIC).projectOpened(project);
        for (String activity : values("postStartupActivity", "implementation")) {
            application.instantiate(Class.forName(activity).asSubclass(StartupActivity.class)).runActivity(project);
        }
        ModuleImpl module = new ModuleImpl(project, project.getName(), "JAVA_MODULE", dir.resolve(project.getName() + ".iml"));
        modules.add(module);
        List<ModuleComponent> componentsOfModule = create(module, "module-components", ModuleComponent.class);
        moduleComponents.add(componentsOfModule);
        componentsOfModule.forEach(ModuleComponent::initComponent);
        componentsOfModule.forEach(ModuleComponent::moduleAdded);
        project.getMessageBus().syncPublisher(ProjectTopics.MODULES).moduleAdded(project, module);
    }

    /**
     * Publishes one line "TopicName sid action detail..." on that trace topic; a blank line or
     * one naming no trace topic is reported and skipped.
     */
    public void publishTraceLine(String line) {
        String[] parts = Arrays.copyOf(line.trim().split(" ", 4), 4);
        Topic<?> topic = TRACE_TOPICS.get(parts[0]);
        if (topic == null) {
            System.err.println("Skipped, not a trace topic: " + line);
            return;
        }
        Object publisher = application.getMessageBus().syncPublisher(topic);
        try {
            topic.getListenerClass().getMethod("trace", TraceDataBean.class)
                    .invoke(publisher, new TraceDataBean(parts[1], parts[2], parts[3]));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Closes in the IDE's order and saves every created persistent state.
     */
    public void close() throws Exception {
        application.getMessageBus().syncPublisher(ApplicationActivationListener.TOPIC).applicationDeactivated(null);
        for (int i = 0; i < projects.size(); i++) {
            ProjectImpl project = projects.get(i);
            moduleComponents.get(i).forEach(ModuleComponent::disposeComponent);
            application.getMessageBus().syncPublisher(ProjectManager.TOPIC).projectClosing(project);
            application.getMessageBus().syncPublisher(ProjectManager.TOPIC).projectClosed(project);
            projectComponents.get(i).forEach(ProjectComponent::projectClosed);
            projectComponents.get(i).forEach(ProjectComponent::disposeComponent);
            project.setOpen(false);
        }
        application.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appClosing();
        applicationComponents.forEach(ApplicationComponent::disposeComponent);
        application.saveState();
        for (ProjectImpl project : projects) {
            project.saveState();
        }
    }

    public List<ProjectImpl> getProjects() {
        return projects;
    }

    public List<ModuleImpl> getModules() {
        return modules;
    }

    private void register(ComponentManagerImpl owner, String tag) throws ClassNotFoundException {
        for (String service : values(tag, "serviceImplementation")) {
            owner.registerService(Class.forName(service));
        }
    }

    private <T> List<T> create(ComponentManagerImpl owner, String section, Class<T> type) throws Exception {
        List<T> components = new ArrayList<>();
        for (Document descriptor : descriptors) {
            NodeList sections = descriptor.getElementsByTagName(section);
            for (int i = 0; i < sections.getLength(); i++) {
                NodeList classes = ((Element) sections.item(i)).getElementsByTagName("implementation-class");
                for (int j = 0; j < classes.getLength(); j++) {
                    components.add(type.cast(owner.instantiate(Class.forName(classes.item(j).getTextContent().trim()))));
                }
            }
        }
        return components;
    }

    private List<String> values(String tag, String attribute) {
        List<String> values = new ArrayList<>();
        for (Document descriptor : descriptors) {
            NodeList elements = descriptor.getElementsByTagName(tag);
            for (int i = 0; i < elements.getLength(); i++) {
                values.add(((Element) elements.item(i)).getAttribute(attribute));
            }
        }
        return values;
    }
}
