/*
 * Persists three identifier strings, a user id and two IDE ids, through the IntelliJ platform in
 * PersistentXml.xml under the component name Persistent. When saving, the platform reads the
 * values from getState, and it hands a loaded copy to loadState, which merges that copy into this
 * instance. getInstance looks up the project-level service when given a Project and the
 * application-level service otherwise.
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
        name = "Persistent",
        storages = {@Storage(
                file = "PersistentXml.xml"
        )}
)
public class PersistentXml implements PersistentStateComponent<PersistentXml> {
    // The fields are volatile, so a value set on one thread is visible to the thread that later
    // saves state.
    private volatile String userId;
    private volatile String huaweiIdeId;
    private volatile String devecoStudioId;

    private PersistentXml() {
    }

    public static PersistentXml getInstance() {
        return ServiceManager.getService(PersistentXml.class);
    }

    public static PersistentXml getInstance(Project project) {
        return ServiceManager.getService(project, PersistentXml.class);
    }

    @Override
    public void loadState(PersistentXml plugin) {
        XmlSerializerUtil.copyBean(plugin, this);
    }

    @Nullable
    @Override
    public PersistentXml getState() {
        // Returns the live instance, so the current field values are what the platform saves.
        return this;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHuaweiIdeId() {
        return this.huaweiIdeId;
    }

    public void setHuaweiIdeId(String huaweiIdeId) {
        this.huaweiIdeId = huaweiIdeId;
    }

    public String getDevecoStudioId() {
        return this.devecoStudioId;
    }

    public void setDevecoStudioId(String devecoStudioId) {
        this.devecoStudioId = devecoStudioId;
    }
}
