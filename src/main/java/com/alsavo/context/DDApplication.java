package com.alsavo.context;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The application: keeps itself so widgets can inflate layouts without a context at hand.
 */
public class DDApplication extends Application {

    private static DDApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static View getView(int layoutId) {
        return LayoutInflater.from(instance).inflate(layoutId, null);
    }
}
