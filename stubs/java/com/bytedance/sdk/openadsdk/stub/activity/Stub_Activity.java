// Stand-in for Pangle's Stub_Activity (not served here): a plain empty activity.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Activity extends Activity {
}
