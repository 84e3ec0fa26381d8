// Stand-in for ContextBundle of the PayU crash logger's data classes (renamed package, not in the tree; no
// registry serves it): the type of a CrashReport field. No members are called on it.
package crashdata;

public class ContextBundle {
}
