/*
 * Ensures the Google Play services security provider, registered as GmsCore_OpenSSL, is in the
 * process's provider list. doWork returns at once if the provider is already present. Otherwise it
 * has ProviderInstaller install it, moves it near the end of the list, and maps Play services
 * errors to retry or failure.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.SSLContext;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class SecurityProviderWorker extends Worker {
    public final Context context;
    public static final String TAG = Reflection.getOrCreateKotlinClass(SecurityProviderWorker.class).getSimpleName();

    public SecurityProviderWorker(@NonNull Context context,
                                   @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;

    }

    public final void reinstallProvider() throws NoSuchAlgorithmException {
        Provider gmsProvider = Security.getProvider("GmsCore_OpenSSL");
        try {
            Security.removeProvider("GmsCore_OpenSSL");
            // Removal leaves one fewer entry, so inserting at that count puts the provider second
            // to last: with five providers, four remain and it goes in at position 4, ahead of the
            // former fourth. An error here, such as a null provider, is swallowed.
            Security.insertProviderAt(gmsProvider, Security.getProviders().length);
        } catch (Exception e) {
            e.getMessage();
        }
        // When no TLS implementation exists, this throws NoSuchAlgorithmException, which doWork
        // rethrows.
        SSLContext context = SSLContext.getInstance("TLS");
        context.getProvider().getName();
    }

    @NotNull
    @Override
    public Result doWork() {
        if (Security.getProvider("GmsCore_OpenSSL") != null) {
            return Result.success();
        }
        try {
            ProviderInstaller.installIfNeeded(context);
            reinstallProvider();
        } catch (GooglePlayServicesRepairableException e) {
            // Google Play services can be updated or repaired, so the install is tried again later.
            return Result.retry();
        } catch (GooglePlayServicesNotAvailableException e) {
            // Indicates that Google Play services is not available and the problem is not easily
            // resolvable.
            return Result.failure();
        } catch (NoSuchAlgorithmException e) {
            // sneakyThrow never returns, and the throw keyword only satisfies the compiler, so the
            // checked exception leaves doWork undeclared.
            throw sneakyThrow(e);
        }
        return Result.success();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail and the original exception object
        // is thrown.
        throw (T) thrown;
    }
}
