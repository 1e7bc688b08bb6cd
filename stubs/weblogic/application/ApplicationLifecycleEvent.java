/*
 * Stand-in for the application server's lifecycle event, handed to the listener.
 */
package weblogic.application;

public class ApplicationLifecycleEvent {
}
