package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentHelper {

    /** Shows the fragment in the container, in place of the one there. */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        // Commits even after the activity saved its state, but then the change is missing from the
        // saved state.
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
