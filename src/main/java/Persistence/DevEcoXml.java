/*
 * Keeps one user id that the IntelliJ platform persists in DevEcoStudio.xml under the component
 * name ArkPlugin. The platform calls getState to get the object to write and passes what it read
 * back to loadState, while getInstance returns the application-level or project-level service
 * instance.
 */
package Persistence;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.util.xmlb.XmlSerializerUtil;

import org.jetbrains.annotations.Nullable;

@State(
        name = "ArkPlugin",
        storages = {@Storage(
                file = "DevEcoStudio.xml"
        )}
)

public class DevEcoXml implements PersistentStateComponent<DevEcoXml> {
    private volatile String userId;

    private DevEcoXml() {

    }

    public static DevEcoXml getInstance() {
        return ServiceManager.getService(DevEcoXml.class);
    }

    public static DevEcoXml getInstance(Project project) {
        return ServiceManager.getService(project, DevEcoXml.class);
    }

    @Override
    public void loadState(DevEcoXml plugin) {
        XmlSerializerUtil.copyBean(plugin, this);
    }

    @Nullable
    @Override
    public DevEcoXml getState() {
        return this;
    }



    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
