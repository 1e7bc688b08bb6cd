/*
 * Stand-in for the application server's lifecycle listener: the server calls preStop when the
 * application stops. Here the example calls it on exit.
 */
package weblogic.application;

public abstract class ApplicationLifecycleListener {
    public void preStop(ApplicationLifecycleEvent event) throws ApplicationException {
    }
}
