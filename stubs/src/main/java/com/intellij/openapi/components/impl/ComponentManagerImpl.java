// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.components.impl;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.util.messages.MessageBus;
import com.intellij.util.messages.impl.MessageBusImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * What the application, a project and a module share: a message bus (a child of the owner's),
 * the registered services, and a folder where the services' persistent state is kept.
 */
public abstract class ComponentManagerImpl {
    private final MessageBusImpl messageBus;
    private final Path stateDir;
    private final String rootTag;
    private final Set<Class<?>> serviceClasses = new HashSet<>();
    private final Map<Class<?>, Object> services = new LinkedHashMap<>();

    protected ComponentManagerImpl(ComponentManagerImpl parent, Path stateDir, String rootTag) {
        this.messageBus = new MessageBusImpl(parent == null ? null : parent.messageBus);
        this.stateDir = stateDir;
        this.rootTag = rootTag;
    }

    public MessageBus getMessageBus() {
        return messageBus;
    }

    public synchronized void registerService(Class<?> serviceClass) {
        serviceClasses.add(serviceClass);
    }

    /**
     * A registered service is created once, on first request, and filled from its stored state;
     * an unregistered class gives null.
     */
    public synchronized <T> T getService(Class<T> serviceClass) {
        if (!serviceClasses.contains(serviceClass)) {
            return null;
        }
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                service = instantiate(serviceClass);
                loadState(service);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create service " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    /**
     * Calls the constructor that takes this owner (an Application, Project or Module), else the
     * one that takes nothing, private or not.
     */
    public <T> T instantiate(Class<T> type) throws ReflectiveOperationException {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(this)) {
                constructor.setAccessible(true);
                return type.cast(constructor.newInstance(this));
            }
        }
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Reads &lt;component name="NAME"&gt;&lt;option name="field" value="..."/&gt; from the state file
     * into a fresh instance and hands that to loadState.
     */
    @SuppressWarnings("unchecked")
    private void loadState(Object service) throws Exception {
        State state = service.getClass().getAnnotation(State.class);
        Path file = stateFile(state);
        if (!(service instanceof PersistentStateComponent) || file == null || !Files.exists(file)) {
            return;
        }
        Element component = findComponent(parse(file), state.name());
        if (component == null) {
            return;
        }
        Object loaded = instantiate(service.getClass());
        NodeList options = component.getElementsByTagName("option");
        for (int i = 0; i < options.getLength(); i++) {
            Element option = (Element) options.item(i);
            for (Field field : loaded.getClass().getDeclaredFields()) {
                // Only String fields are restored in this stub; IntelliJ's state serializer also
                // restores numbers, booleans, enums and collections.
                if (field.getName().equals(option.getAttribute("name")) && field.getType() == String.class) {
                    field.setAccessible(true);
                    field.set(loaded, option.getAttribute("value"));
                }
            }
        }
        ((PersistentStateComponent<Object>) service).loadState(loaded);
    }

    /**
     * Writes the fields of each created service's getState() back to its state file, keeping the
     * file's other components.
     */
    public synchronized void saveState() throws Exception {
        for (Object service : services.values()) {
            State state = service.getClass().getAnnotation(State.class);
            Path file = stateFile(state);
            Object bean = service instanceof PersistentStateComponent ? ((PersistentStateComponent<?>) service).getState() : null;
            if (file == null || bean == null) {
                continue;
            }
            Document document;
            if (Files.exists(file)) {
                document = parse(file);
            } else {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                document.appendChild(document.createElement(rootTag));
            }
            Element old = findComponent(document, state.name());
            if (old != null) {
                old.getParentNode().removeChild(old);
            }
            Element component = document.createElement("component");
            component.setAttribute("name", state.name());
            for (Field field : bean.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = Modifier.isStatic(field.getModifiers()) ? null : field.get(bean);
                if (value != null) {
                    Element option = document.createElement("option");
                    option.setAttribute("name", field.getName());
                    option.setAttribute("value", String.valueOf(value));
                    component.appendChild(option);
                }
            }
            document.getDocumentElement().appendChild(component);
            Files.createDirectories(file.getParent());
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(file.toFile()));
        }
    }

    private Path stateFile(State state) {
        return state == null || stateDir == null ? null : stateDir.resolve(state.storages()[0].file());
    }

    private static Document parse(Path file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
    }

    private static Element findComponent(Document document, String name) {
        NodeList components = document.getElementsByTagName("component");
        for (int i = 0; i < components.getLength(); i++) {
            Element component = (Element) components.item(i);
            if (name.equals(component.getAttribute("name"))) {
                return component;
            }
        }
        return null;
    }
}
