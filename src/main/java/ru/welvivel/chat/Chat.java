/*
 * Application subclass that runs once per process: it stores itself in a static field, logs the
 * display metrics, initializes ClientInfo, FontManager and LocaleManager, then builds and starts
 * the ChatService and creates the AnalyticsConfig. On a configuration change it reapplies the
 * locale with the same reflected ResourceIds field list.
 */
package ru.welvivel.chat;

import android.app.Application;
import android.content.res.Configuration;

import ru.welvivel.common.locale.LocaleManager;
import ru.welvivel.common.log.Logger;
import ru.welvivel.chat.controller.ChatService;
import ru.welvivel.chat.controller.FontManager;
import ru.welvivel.chat.util.ClientInfo;
import ru.welvivel.chat.state.AnalyticsConfig;

public class Chat extends Application {

    private ChatService manager;
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static Chat instance;
    private AnalyticsConfig analytics;

    public static Chat getInstance() {
        return instance;
    }

    public ChatService getManager() {
        return manager;
    }

    public AnalyticsConfig getAnalytics() {
        return analytics;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManager.getInstance().applyLocale(this, ResourceIds.class.getFields(), newConfig.locale);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.log("DisplayMetrics", new Object[]{getApplicationContext().getResources().getDisplayMetrics().toString()});
        ClientInfo.init(getApplicationContext());
        FontManager.init(getApplicationContext());
        LocaleManager.getInstance().init(this, ResourceIds.class.getFields());
        // Created only after the three init calls above, so the service starts with client info,
        // fonts and locale already set up.
        manager = new ChatService();
        manager.start();
        // getAnalytics returns null until this line runs, including while start() above is running.
        analytics = new AnalyticsConfig();
    }

}
