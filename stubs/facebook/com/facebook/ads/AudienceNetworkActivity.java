// Stand-in for Meta Audience Network's full-screen ad activity. Each lifecycle call goes to its API,
// the parent c_2, which calls back into the plain Activity methods through the access$ helpers.
// It shows nothing.
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import java.io.FileDescriptor;
import java.io.PrintWriter;

public class AudienceNetworkActivity extends Activity {
    private final AudienceNetworkActivityApi api = new c_2(this, 0);

    @Override protected void onCreate(Bundle b) { api.onCreate(b); }
    @Override protected void onStart() { api.onStart(); }
    @Override protected void onPause() { api.onPause(); }
    @Override protected void onResume() { api.onResume(); }
    @Override protected void onStop() { api.onStop(); }
    @Override protected void onSaveInstanceState(Bundle b) { api.onSaveInstanceState(b); }
    @Override public void finish() { api.finish(0); }
    @Override protected void onDestroy() { api.onDestroy(); }
    @Override public void onBackPressed() { api.onBackPressed(); }
    @Override public void onConfigurationChanged(Configuration c) { api.onConfigurationChanged(c); }
    @Override protected void onActivityResult(int q, int r, Intent d) { api.onActivityResult(q, r, d); }
    @Override public boolean onTouchEvent(MotionEvent e) { return api.onTouchEvent(e); }
    @Override public void dump(String p, FileDescriptor f, PrintWriter w, String[] a) { api.dump(p, f, w, a); }

    private void superOnCreate(Bundle b) { super.onCreate(b); }
    private void superOnStart() { super.onStart(); }
    private void superOnPause() { super.onPause(); }
    private void superOnResume() { super.onResume(); }
    private void superOnStop() { super.onStop(); }
    private void superOnSaveInstanceState(Bundle b) { super.onSaveInstanceState(b); }
    private void superFinish() { super.finish(); }
    private void superOnDestroy() { super.onDestroy(); }
    private void superOnBackPressed() { super.onBackPressed(); }
    private void superOnConfigurationChanged(Configuration c) { super.onConfigurationChanged(c); }
    private void superOnActivityResult(int q, int r, Intent d) { super.onActivityResult(q, r, d); }
    private boolean superOnTouchEvent(MotionEvent e) { return super.onTouchEvent(e); }
    private void superDump(String p, FileDescriptor f, PrintWriter w, String[] a) { super.dump(p, f, w, a); }

    public static void access$001(AudienceNetworkActivity a, Bundle b) { a.superOnCreate(b); }
    public static void access$101(AudienceNetworkActivity a) { a.superOnStart(); }
    public static void access$201(AudienceNetworkActivity a) { a.superOnPause(); }
    public static void access$301(AudienceNetworkActivity a) { a.superOnResume(); }
    public static void access$401(AudienceNetworkActivity a) { a.superOnStop(); }
    public static void access$501(AudienceNetworkActivity a, Bundle b) { a.superOnSaveInstanceState(b); }
    public static void access$601(AudienceNetworkActivity a) { a.superFinish(); }
    public static void access$701(AudienceNetworkActivity a) { a.superOnDestroy(); }
    public static void access$801(AudienceNetworkActivity a) { a.superOnBackPressed(); }
    public static void access$901(AudienceNetworkActivity a, Configuration c) { a.superOnConfigurationChanged(c); }
    public static boolean access$1001(AudienceNetworkActivity a, MotionEvent e) { return a.superOnTouchEvent(e); }
    public static void access$1101(AudienceNetworkActivity a, int q, int r, Intent d) { a.superOnActivityResult(q, r, d); }
    public static void access$1201(AudienceNetworkActivity a, String p, FileDescriptor f, PrintWriter w, String[] x) { a.superDump(p, f, w, x); }
}
