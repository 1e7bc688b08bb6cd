package weblogic.application;

/**
 * Stand-in for the application server's lifecycle event, handed to the listener.
 */
public class ApplicationLifecycleEvent {
}
