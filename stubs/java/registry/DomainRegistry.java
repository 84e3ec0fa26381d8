// The set of web domains the bank page has loaded (registry package the PayU web client names; not in
// the tree): kept for the process's lifetime.
package registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public enum DomainRegistry {
    SINGLETON;

    private final Set<String> domains = Collections.synchronizedSet(new LinkedHashSet<>());

    public void addDomain(String domain) {
        domains.add(domain);
    }
}
