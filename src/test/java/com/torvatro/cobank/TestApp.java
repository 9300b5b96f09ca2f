package com.torvatro.cobank;

import com.torvatro.cobank.app.App;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as every test runs it (robolectric.properties): a test ends only once its server calls
 * have, and the callbacks they posted are dropped, so none runs in a later test's setup.
 */
public class TestApp extends App implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Flow.endServerCalls();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
