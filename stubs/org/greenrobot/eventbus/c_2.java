package org.greenrobot.eventbus;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the default EventBus under its short name: hands on to EventBus 3.2.0, whose index
 * here finds the subscriber methods marked @j.
 */
public class c_2 {
    private static final c_2 DEFAULT = new c_2();
    private final EventBus bus = EventBus.builder().addIndex(c_2::subscriberInfo).build();

    public static c_2 a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        bus.register(subscriber);
    }

    public boolean b(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void c(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void d(Object event) {
        bus.post(event);
    }

    private static SubscriberInfo subscriberInfo(Class<?> subscriberClass) {
        List<SubscriberMethodInfo> methods = new ArrayList<>();
        for (Method method : subscriberClass.getDeclaredMethods()) {
            j annotation = method.getAnnotation(j.class);
            if (annotation != null) {
                methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], annotation.a()));
            }
        }
        return methods.isEmpty() ? null
                : new SimpleSubscriberInfo(subscriberClass, false, methods.toArray(new SubscriberMethodInfo[0]));
    }
}
