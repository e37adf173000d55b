/*
 * Starts the SDK from an Activity and returns an InitResult. Outside the app's main process it
 * returns a stub result and stops there. In the main process it resolves the CAS ID, falling back
 * to "demo" or failing when it is empty, then reuses a live AdsManager registered under that ID or
 * creates one. casId, demoEnabled and initListener are read by initialize, so they count only if
 * set before it runs.
 */
package com.velvovik.internal.impl

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import androidx.appcompat.widget.AdapterStub
import ads.preview.InitResult
import ads.preview.SdkSettings
import ads.preview.StartupState
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.ContextService
import handlers.SdkSettingsImpl
import tA.stAeel.zentaDex.MainActivity
import logging.LogUtils.logError
import java.lang.ref.WeakReference

class SdkInitializer {
    @JvmField val managers = HashMap<String, Any>()
    @JvmField var demoEnabled = false
    @JvmField var initListener: SdkSettings? = null
    @JvmField var contextService: ContextService? = null
    @JvmField var startupState: StartupState? = null
    @JvmField var casId: String = ""
    @JvmField var enabledFormats = 7

    fun initialize(context: Activity): InitResult {

        val service = ServiceLocator.getService(context)
        val androidContext = service.context

        // Matches this pid's process name against the app's, so "app" against "app:remote" gives
        // false. A null process list or an absent pid passes the check.
        val check = try {
            val manager = androidContext.getSystemService(Context.ACTIVITY_SERVICE)
                    as? ActivityManager
            val runningProcesses = manager?.runningAppProcesses
            var isMainProcess = true
            if (runningProcesses != null) {
                val pid = Process.myPid()
                for (processInfo in runningProcesses) {
                    if (processInfo.pid == pid) {
                        isMainProcess = androidContext.applicationInfo.processName == processInfo.processName
                        break
                    }
                }
            }
            isMainProcess
        } catch (e: Throwable) {
            logError(e, "Check main process error:: ", e)
            true
        }
        if (!check) {
            Log.d(
                "CAS.AI",
                "Second process initialized!\n" +
                        "The second process could be created by services such as Yandex App Metric.\n" +
                        "The code in the Application.onCreate() method runs for each processes.\n" +
                        "Make sure the third party libraries is initialized in the main process only."
            )
            // Debug logging is turned off and one adapter is set up for this process; any error
            // there, including a missing adapter, is ignored.
            ServiceLocator.debugMode = false
            try {
                ServiceLocator.networks.findAdapter("Yandex")!!.initMainFromSecondProcess(androidContext)
            } catch (_: Throwable) {
            }
            // The stub carries the current casId and code 27, the same code as the empty-ID result
            // below.
            return AdapterStub(casId, 27)
        }

        // Stored only after the process check passed.
        contextService = service
        if (casId.isEmpty()) {
            // Without a CAS ID, demo mode substitutes "demo". Otherwise a null initListener throws,
            // and a non-null one gets an invalid result.
            if (demoEnabled) {
                casId = "demo"
            } else {
                Log.e("CAS.AI", "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                if (initListener == null)
                    throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")

                val result = AdapterStub("Invalid", 27)
                if (initListener != null) {
                    // Reads the activity reference stored by MainActivity.
                    MainActivity.activityRef
                }
                return result
            }
        }

        // Managers are held weakly by CAS ID. A missing or collected one yields null, so a new
        // AdsManager is created.
        var manager = (ServiceLocator.managers[casId] as WeakReference<*>?)
            ?.get() as AdsManager?
        if (manager != null) {
            // A registered manager is returned as is; if it reports initialized, createInitResult
            // is called, otherwise the listener joins its callbacks.
            if (ServiceLocator.debugMode) {
                Log.d("CAS.AI", "MediationManager with ID $casId already initialized")
            }
            initListener?.let { listener ->
                if (manager.initialized) {
                    manager.createInitResult()
                    when ((listener as SdkSettingsImpl).variant) {
                        else -> MainActivity.activityRef
                    }
                } else {
                    manager.callbacks.add(listener)
                }
            }
        } else {
            // No live manager for this ID, so a new one is built with this initializer.
            manager = AdsManager(this)
        }

        // Reused or new, the manager is returned, so AdsManager must implement InitResult.
        return manager
    }
}
