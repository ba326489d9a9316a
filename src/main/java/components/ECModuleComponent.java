/*
 * Reports one module's lifecycle and facet changes as events through GenericComponent.logTheEvent,
 * with the module's name, type and file path attached to each event. After sending the
 * InitComponent event, initComponent connects to the module's message bus and registers a listener
 * on the facets topic. From then on, every facet callback sends the facet, converted to JSON,
 * under a key prefixed with FacetManagerImpl. Because the component type is module, the event
 * names that get sent read, for example, moduleFacetManagerImplFacetAdded.
 */
package components;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetManagerListener;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleComponent;
import com.intellij.util.messages.MessageBusConnection;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import utils.JSONHelper;

public class ECModuleComponent extends GenericComponent implements ModuleComponent {

    private Module module;

    public ECModuleComponent(Module module) {
        // This type string becomes both the prefix of every event name and the JSON key under
        // which the output of getComponentDetailsForRS is stored.
        super("module");
        this.module = module;
    }

    @Override
    protected Object getComponentDetailsForRS() {
        JSONObject result = new JSONObject();
        JSONHelper.insertIntoJsonObject(result, "name", this.module.getName());
        JSONHelper.insertIntoJsonObject(result, "module_type", this.module.getModuleTypeName());
        JSONHelper.insertIntoJsonObject(result, "file_path", this.module.getModuleFilePath());
        return result;
    }

    private void subscribeOnAllStuff() {
        MessageBusConnection messageBusConnection = module.getMessageBus().connect();
        messageBusConnection.subscribe(FacetManager.FACETS_TOPIC, new MyFacetManagerImplListener());
    }

    /**
     * Every callback follows one pattern: the key is rootKey plus the callback's event name, and a
     * details object holds the facet under the key facet.
     */
    private class MyFacetManagerImplListener implements FacetManagerListener {

        /**
         * This prefix is shared by all seven facet event keys, for example
         * FacetManagerImplBeforeFacetRenamed.
         */
        private String rootKey = "FacetManagerImpl";

        @Override
        public void beforeFacetAdded(@NotNull Facet facet) {
            final String key =  rootKey + "BeforeFacetAdded";
            final JSONObject details = new JSONObject();
            // The converted facet becomes details.facet, which logTheEvent passes through
            // JSONHelper and places under data.
            JSONHelper.insertIntoJsonObject(details, "facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void beforeFacetRemoved(@NotNull Facet facet) {
            final String key =  rootKey + "BeforeFacetRemoved";
            final JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void beforeFacetRenamed(@NotNull Facet facet) {
            final String key =  rootKey + "BeforeFacetRenamed";
            final JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void facetAdded(@NotNull Facet facet) {
            final String key =  rootKey + "FacetAdded";
            final JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void facetRemoved(@NotNull Facet facet) {
            final String key =  rootKey + "FacetRemoved";
            final JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void facetRenamed(@NotNull Facet facet, @NotNull String oldName) {
            final String key =  rootKey + "FacetRenamed";
            final JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }

        @Override
        public void facetConfigurationChanged(@NotNull Facet facet) {
            final String key =  rootKey + "FacetConfigurationChanged";
            final JSONObject details = new JSONObject();
            JSONHelper.insertIntoJsonObject(details, "facet", JSONHelper.convertJavaObjectIntoJsonObject(facet));
            logTheEvent(key, details);
        }
    }

    @Override
    public void moduleAdded() {
        final String key = "ModuleAdded";
        // No details are passed here, but logTheEvent still attaches the module description.
        logTheEvent(key, null);
    }

    @Override
    public void initComponent() {
        final String key =  "InitComponent";
        logTheEvent(key, null);
        // Logging comes first and subscribing second, so facet events are only reported after the
        // InitComponent event.
        subscribeOnAllStuff();
    }

    @Override
    public void disposeComponent() {
        final String key =  "DisposeComponent";
        logTheEvent(key, null);
    }

    @NotNull
    @Override
    public String getComponentName() {
        // Each call to this getter also sends a GetComponentName event.
        final String key =  "GetComponentName";
        logTheEvent(key, null);
        return "ECModuleComponent";
    }
}
