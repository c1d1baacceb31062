package connect.app.santafakevideocall.facetime.livevideocall;

import startup.AdsInitializer;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Ads are initialised once per process, before any activity is created.
        AdsInitializer.init(this);
    }
}
