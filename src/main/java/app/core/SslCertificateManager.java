/*
 * Builds a TLS context that trusts only one certificate read from app assets, chosen by a host
 * substring in the URL. createSslContext reads the asset text, loadKeyStore turns it into a
 * single-entry key store via readCertificateBytes, and that store seeds the trust managers. One
 * shared instance is created lazily by getInstance.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.utils.IOUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslCertificateManager {

    public static SslCertificateManager instance;

    public static SslCertificateManager getInstance() {
        if (instance == null) {
            instance = new SslCertificateManager();
        }
        return instance;
    }

    /**
     * Parses PEM text into an X.509 certificate and stores it, under its subject name as alias, in
     * a new empty key store of the platform's default type.
     */
    public final KeyStore loadKeyStore(String certificate) throws Exception {
        byte[] der = readCertificateBytes(new ByteArrayInputStream(certificate.getBytes()));
        InputStream certificateInputStream = new ByteArrayInputStream(der);
        CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
        X509Certificate cert = (X509Certificate) certificatefactory.generateCertificate(certificateInputStream);
        String alias = cert.getSubjectX500Principal().getName();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null);          //load empty keystore before use
        keyStore.setCertificateEntry(alias, cert);
        return keyStore;
    }

    // Strips the PEM header and footer lines and decodes the Base64 body
    public final byte[] readCertificateBytes(InputStream cert) throws IOException {
        BufferedReader reader = null;
        String line;
        StringBuilder certstr = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(cert));
            line = reader.readLine();
            while (line != null) {
                if (!line.startsWith("--")) {
                    // Remaining Base64 lines are joined without line breaks before decoding.
                    certstr.append(line);
                }
                line = reader.readLine();
            }
            return Base64.decode(certstr.toString(), Base64.DEFAULT);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    public SSLContext createSslContext(String url) throws Exception {
        String caCertificateName;

        // Chooses the pinned certificate asset for the requested host
        if (url.contains("static.webservices.provider.example")) {
            // Checked before the plain webservices host, since that name is a substring of this
            // one and would match first otherwise.
            caCertificateName = "new_static_webservices_zaldelio_in.crt";
        } else if (url.contains("webservices.provider.example")) {
            caCertificateName = "new_wild_cart.crt";
        } else if (url.contains("webapi.provider.example")) {
            caCertificateName = "new_wild_cart.crt";
        } else if (url.contains("webapis.provider.example")) {
            caCertificateName = "new_wild_cart.crt";
        } else if (url.contains("appdev.region.example")) {
            caCertificateName = "new_wild_cart.crt";
        } else if (url.contains("mobileapis.provider.example")) {
            caCertificateName = "new_wild_cart.crt";
        } else {
            // Any URL matching none of the hosts also gets the second asset.
            caCertificateName = "new_wild_cart.crt";
        }

        String cacert = readAssetText(Application.getInstance().getApplicationContext(), caCertificateName);
        KeyStore keyStore = loadKeyStore(cacert);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trust managers from this store accept only chains that lead to the one loaded
        // certificate.
        tmf.init(keyStore);

        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers, so no client certificate is offered; a null random source leaves the
        // default in place.
        context.init(null, tmf.getTrustManagers(), null);

        return context;
    }

    /**
     * Opens the named asset; if opening fails the error is printed and a null stream is passed on
     * to IOUtil.readStreamToString.
     */
    public final String readAssetText(Context context, String fileName) throws Exception {
        InputStream is=null;
        try {
            is = context.getResources().getAssets().open(fileName, AssetManager.ACCESS_UNKNOWN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IOUtil.readStreamToString(is);
    }
}
