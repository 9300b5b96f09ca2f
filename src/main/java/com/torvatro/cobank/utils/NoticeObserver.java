/*
 * One shared list of observers; notifying calls update on each with a numeric code and a value,
 * null when none is given.
 */
package com.torvatro.cobank.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's notice bus: screens add themselves and get each notice's code and value.
 */
public class NoticeObserver {

    public interface Observer {
        <T> void update(int what, T t);
    }

    private static final NoticeObserver INSTANCE = new NoticeObserver();
    private final List<Observer> observers = new ArrayList<>();

    public static NoticeObserver getInstance() {
        return INSTANCE;
    }

    public void addObserver(Observer observer) {
        // contains uses equals, so a second add of the same observer is ignored.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObservers(int what) {
        notifyObservers(what, null);
    }

    public <T> void notifyObservers(int what, T t) {
        // A copy is walked, so an observer may remove itself inside update.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.update(what, t);
        }
    }
}
