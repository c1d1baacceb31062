package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the call fragments: joins the lifecycle names they override (E onCreate, F onCreateView,
 * Q onViewCreated, L onPause, H onDestroy) and call (e() the activity, i() the context) to Fragment.
 */
public class CallFragment extends Fragment {
    /** Set by the teardown callbacks, as Fragment's own super calls do. */
    public boolean D;

    public void E(Bundle savedInstanceState) {
    }

    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With this default the fragment has no view unless F is overridden.
        return null;
    }

    public void Q(View view, Bundle savedInstanceState) {
    }

    public void H() {
    }

    public void L() {
    }

    public FragmentActivity e() {
        return getActivity();
    }

    public Context i() {
        return getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // E runs after Fragment's own onCreate, so a subclass hook never replaces the required
        // super call.
        E(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's onCreateView is not called, so F alone decides the view.
        return F(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Q(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // L runs after super.onPause, so an override cannot skip it.
        L();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // H runs after super.onDestroy, so an override cannot skip it.
        H();
    }
}
