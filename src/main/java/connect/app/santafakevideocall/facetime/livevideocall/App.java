package connect.app.santafakevideocall.facetime.livevideocall;

import com.orm.SugarContext;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The database (Sugar ORM) is set up once per process, before any activity is created.
        SugarContext.init(this);
    }
}
