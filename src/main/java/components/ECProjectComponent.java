/*
 * Reports the project's open, close, init and dispose lifecycle points, plus each getComponentName
 * call, to a ProjectSubscriber built for that project, always with null details.
 */
package components;

import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

import subscriptions.ProjectSubscriber;

public class ECProjectComponent implements ProjectComponent {

    private ProjectSubscriber projectSubscriber;

    public ECProjectComponent(Project project) {
        // One subscriber per component instance, bound to the project the constructor receives, is
        // used for every event.
        this.projectSubscriber = new ProjectSubscriber(project);
    }

    public void projectOpened() {
        // called when project is opened
        final String key = "ProjectOpened";
        this.projectSubscriber.logTheEvent(key, null);
    }

    public void projectClosed() {
        // called when project is being closed
        final String key = "ProjectClosed";
        this.projectSubscriber.logTheEvent(key, null);
    }

    public void initComponent() {
        final String key = "InitComponent";
        this.projectSubscriber.logTheEvent(key, null);
    }

    public void disposeComponent() {
        final String key = "DisposeComponent";
        this.projectSubscriber.logTheEvent(key, null);
    }

    @NotNull
    public String getComponentName() {
        final String key = "GetComponentName";
        // Asking for the name is itself reported as a GetComponentName event.
        this.projectSubscriber.logTheEvent(key, null);
        return "ECProjectComponent";
    }
}
