package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's screens. A screen that names its layout in getLayoutId gets it set here; one
 * that keeps the default 0 calls setContentView itself.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Called twice in onCreate, so it must return the same value each time.
     */
    public int getLayoutId() {
        return 0;
    }

    public boolean hasBanner() {
        return true;
    }

    public FragmentManager host() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resource ids are never 0, so 0 can stand for "no layout".
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }
}
