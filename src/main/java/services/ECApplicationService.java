/*
 * Application-level service, looked up through the platform service manager, that creates an
 * application subscriber on each subscribeOnApplicationEvents call and a project subscriber for
 * each project passed in.
 */
package services;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.WeakList;

import java.lang.ref.WeakReference;

import subscriptions.ApplicationSubscriber;
import subscriptions.ProjectSubscriber;

public class ECApplicationService {
    /**
     * Held only weakly, so the subscriber can be collected once nothing else refers to it; each
     * new call replaces this reference.
     */
    private WeakReference<ApplicationSubscriber> applicationSubscriber;
    private WeakList<ProjectSubscriber> projectSubscribers = new WeakList<>();

    public static ECApplicationService getInstance() {
        return ServiceManager.getService(ECApplicationService.class);
    }

    public void subscribeOnApplicationEvents() {
        applicationSubscriber = new WeakReference<>(new ApplicationSubscriber());
    }

    public void subscribeOnProjectEvents(Project project) {
        projectSubscribers.add(new ProjectSubscriber(project));
    }
}
