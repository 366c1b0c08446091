// Stands in for the CMCC SSO SDK's login page named by the tree's CarrierAuthImpl.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
