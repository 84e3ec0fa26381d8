/*
 * Enqueues a one-time WorkManager job that runs SecurityProviderWorker as soon as an instance is
 * constructed, and keeps a random UUID string for that instance. The companion object passes this
 * class's constructor to SingletonHolder. Every request goes under one fixed unique work name.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.utils

import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.amazon.android.apay.commonlibrary.instrumentationlib.worker.SecurityProviderWorker
import com.amazon.android.apay.commonlibrary.interfaces.model.ClientSdkData
import java.util.UUID

/**
 * Schedules the one-time security provider worker and holds a random request id.
 */
class SecurityProviderScheduler(data: ClientSdkData){
    /**
     * A new random id per instance, fixed for that instance's lifetime.
     */
    private val requestId = UUID.randomUUID().toString()
    private val workManager: WorkManager =  WorkManager.getInstance(data.context)

    /**
     * Property initializers and init blocks run in declaration order, so workManager must stay
     * declared above this block or it would still be unset when enqueueWorker uses it.
     */
    init{
        enqueueWorker(SecurityProviderWorker::class.java)
    }

    companion object : SingletonHolder<SecurityProviderScheduler, ClientSdkData>(::SecurityProviderScheduler)

    fun getRequestId() = requestId

    fun enqueueWorker(c: java.lang.Class<out ListenableWorker>) {
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(c).build()

        // REPLACE cancels any pending or running work under this name, so repeated calls leave
        // only the newest request queued.
        workManager.enqueueUniqueWork(
            "GooglePlayServicesSecurityProviderWorker",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }
}
