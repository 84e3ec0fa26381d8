/*
 * Supplies the executor service and a base URL chosen by environment name.
 */
package app.config;

import com.cashfree.pg.data.remote.CFExecutorService;

public class EnvironmentConfig {
    public CFExecutorService executorService;

    public CFExecutorService getExecutorService() {
        // Fetched from getInstance on the first call, then cached in the field.
        if (executorService == null) {
            executorService = CFExecutorService.getInstance();
        }
        return executorService;
    }

    public String baseUrlFor(String env) {
        // Exact, case-sensitive match, so "test" or null gets the other URL.
        if ("TEST".equals(env)) {
            return "https://test.cashfree.com/";
        } else {
            return "https://www.cashfree.com/";
        }
    }
}
