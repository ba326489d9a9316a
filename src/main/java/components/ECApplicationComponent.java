/*
 * Ties the application lifecycle to an ApplicationSubscriber made in the constructor and reports
 * the InitComponent and DisposeComponent events to it with no details.
 */
package components;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.components.ApplicationComponent;

import subscriptions.ApplicationSubscriber;

public class ECApplicationComponent implements ApplicationComponent {

    private ApplicationSubscriber applicationSubscriber;

    /* Here are the moments when subscriber is created */
    public ECApplicationComponent(Application application) {
        // The subscriber is created in the constructor, so it exists before initComponent, the
        // first method that uses it.
        this.applicationSubscriber = new ApplicationSubscriber();
    }

    public void initComponent() {
        final String key = "InitComponent";
        this.applicationSubscriber.logTheEvent(key, null);
    }

    public void disposeComponent() {
        final String key = "DisposeComponent";
        this.applicationSubscriber.logTheEvent(key, null);
    }
}
