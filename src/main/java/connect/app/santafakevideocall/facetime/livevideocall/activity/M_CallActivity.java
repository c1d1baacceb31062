/*
 * Shows the call screen for one fake. The fake arrives as the "Fake" serializable extra and the
 * incoming flag as "KEY_CALL" (false if absent). Together, callType (0 to 4) and that flag choose
 * one of ten fragments, which is placed into R.id.container; AppServices.instance.reset() then
 * runs. Back presses are swallowed.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import android.os.Bundle;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import call.HangoutsCallFragment;
import call.LineCallFragment;
import call.MessengerCallFragment;
import call.WeChatCallFragment;
import call.WhatsAppCallFragment;

import app.videocall.fragment.AndroidVideoCallFragment;
import app.videocall.fragment.LineVideoCallFragment;
import app.videocall.fragment.MessengerVideoCallFragment;
import app.videocall.fragment.WechatVideoCallFragment;
import app.videocall.fragment.WhatsAppVideoCallFragment;

import base.BaseActivity;
import base.CallFragment;

import data.AppServices;

import navigation.FragmentHelper;

public class M_CallActivity extends BaseActivity {
    public boolean incoming;
    public Fake fake;


    @Override
    public int getLayoutId() {
        return R.layout.m_activity_call;
    }

    @Override
    public void onCreate(Bundle bundle) {
        CallFragment videoFragment;
        super.onCreate(bundle);
        // The extra must be present, since getCallType is called on the result right away.
        fake = (Fake) getIntent().getSerializableExtra("Fake");
        // True picks the video fragment of each pair and false picks the plain call fragment.
        incoming = getIntent().getBooleanExtra("KEY_CALL", false);
        int callType = fake.getCallType();
        // The numbers match the radio buttons in M_DetailsActivity: 0 Android, 1 Message, 2 Line,
        // 3 WeChat, 4 Setting (shown with WhatsApp fragments); any other value adds no fragment
        // and leaves the container empty.
        if (callType == 0) {
            if (!this.incoming) {
                videoFragment = new HangoutsCallFragment();
            } else {
                videoFragment = new AndroidVideoCallFragment();
            }
            FragmentHelper.replaceFragment(host(), videoFragment, R.id.container);
        } else if (callType == 1) {
            if (!this.incoming) {
                videoFragment = new MessengerCallFragment();
            } else {
                videoFragment = new MessengerVideoCallFragment();
            }

            FragmentHelper.replaceFragment(host(), videoFragment, R.id.container);
        } else if (callType == 2) {
            if (!this.incoming) {
                videoFragment = new LineCallFragment();
            } else {
                videoFragment = new LineVideoCallFragment();
            }

            FragmentHelper.replaceFragment(host(), videoFragment, R.id.container);
        } else if (callType == 3) {
            if (!this.incoming) {
                videoFragment = new WeChatCallFragment();
            } else {
                videoFragment = new WechatVideoCallFragment();
            }

            FragmentHelper.replaceFragment(host(), videoFragment, R.id.container);
        } else if (callType == 4) {
            if (!this.incoming) {
                videoFragment = new WhatsAppCallFragment();
            } else {
                videoFragment = new WhatsAppVideoCallFragment();
            }

            FragmentHelper.replaceFragment(host(), videoFragment, R.id.container);
        }
        // Runs for every callType, including unmatched ones, after any fragment has been placed.
        AppServices.instance.reset();
    }

    // Back is ignored while the call screen is shown
    @Override
    public void onBackPressed() {

    }
}
