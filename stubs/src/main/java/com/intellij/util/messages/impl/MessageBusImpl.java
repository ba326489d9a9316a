// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.util.messages.impl;

import com.intellij.util.messages.MessageBus;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.util.messages.Topic;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each message synchronously, in subscription order, to this bus's handlers and then to
 * its children's, as the IDE broadcasts application topics to project buses and project topics to
 * module buses.
 */
public class MessageBusImpl implements MessageBus {
    private final List<Map.Entry<Topic<?>, Object>> handlers = new CopyOnWriteArrayList<>();
    private final List<MessageBusImpl> children = new CopyOnWriteArrayList<>();

    public MessageBusImpl(MessageBusImpl parent) {
        if (parent != null) {
            parent.children.add(this);
        }
    }

    @Override
    public MessageBusConnection connect() {
        // Handlers stay subscribed for the bus's whole life, unlike IntelliJ, whose connections
        // can be disconnected.
        return new MessageBusConnection() {
            @Override
            public <L> void subscribe(Topic<L> topic, L handler) {
                handlers.add(Map.entry(topic, handler));
            }
        };
    }

    @Override
    public <L> L syncPublisher(Topic<L> topic) {
        Class<L> listenerClass = topic.getListenerClass();
        Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[] {listenerClass},
                (self, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(topic, args);
                    }
                    deliver(topic, method, args);
                    return null;
                });
        return listenerClass.cast(proxy);
    }

    private void deliver(Topic<?> topic, Method method, Object[] args) throws Throwable {
        for (Map.Entry<Topic<?>, Object> entry : handlers) {
            if (entry.getKey() == topic) {
                try {
                    method.invoke(entry.getValue(), args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        // Always recurses into child buses, unlike IntelliJ, where each topic's broadcast
        // direction decides.
        for (MessageBusImpl child : children) {
            child.deliver(topic, method, args);
        }
    }
}
