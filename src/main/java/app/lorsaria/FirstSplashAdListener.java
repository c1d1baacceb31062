package app.lorsaria;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_FirstSplashActivity;

import d7.c_2;

/**
 * Every callback is empty, so ad events on the first splash change nothing.
 */
public class FirstSplashAdListener extends c_2 {
    public FirstSplashAdListener(M_FirstSplashActivity activity) {
    }

    @Override
    public void B() {

    }

    @Override
    public void G() {

    }

    @Override
    public void o() {

    }

    @Override
    public void s(int errorCode) {

    }

    @Override
    public void y() {

    }
}
