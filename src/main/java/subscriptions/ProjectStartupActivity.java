/*
 * At project startup, this stores the installation's permanent ID in PersistentXml when the stored
 * one is missing or different, then links it with the ID held in DevEcoXml. When the two IDs
 * differ, each store takes the other's value and a trace with event ID "10100" reports the pair as
 * JSON. The whole check runs under a lock.
 */
package subscriptions;

import Persistence.DevEcoXml;
import Persistence.PersistentXml;

import com.alibaba.fastjson.JSON;
import com.intellij.openapi.application.PermanentInstallationID;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import utils.TraceUtils;

public class ProjectStartupActivity implements StartupActivity {
    private static final Logger LOG = Logger.getInstance(ProjectStartupActivity.class);

    private final String USER_ID = PermanentInstallationID.get();
    /**
     * This is an instance lock, so it only serializes calls made on the same activity object.
     */
    private final Object lock = new Object();

    @Override
    public void runActivity(@NotNull Project project) {
        LOG.info("plugin data get");
        persistentIntellijId();
    }

    private void persistentIntellijId(){
        PersistentXml persistentXml = PersistentXml.getInstance();
        synchronized (lock) {
            if (persistentXml.getUserId() == null || !persistentXml.getUserId().equals(USER_ID)) {
                persistentXml.setUserId(USER_ID);
            }
            checkRelatedId(persistentXml);
        }
    }

    private void checkRelatedId(PersistentXml persistentXml){
        boolean ischanged = false;
        DevEcoXml devEcoXml = DevEcoXml.getInstance();
        // The map is filled before the stores are updated, so devecoStudioId records the DevEco ID
        // as it was before being overwritten.
        Map<String, String> relateId = new HashMap<>();
        relateId.put("userId",persistentXml.getUserId());
        relateId.put("devecoStudioId",devEcoXml.getUserId());

        //ID关联
        if(!persistentXml.getUserId().equals(devEcoXml.getUserId())){
            persistentXml.setDevecoStudioId(devEcoXml.getUserId());
            devEcoXml.setUserId(persistentXml.getUserId());
            ischanged = true;
        }
        // ischanged is set only in the branch above, so the trace goes out only when the IDs
        // differed.
        if (ischanged){
            TraceUtils.trace("10100","relatedId",JSON.toJSONString(relateId));
        }
    }
}
