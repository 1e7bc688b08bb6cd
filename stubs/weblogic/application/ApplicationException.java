package weblogic.application;

/**
 * Stand-in for the application server's error of a lifecycle listener.
 */
public class ApplicationException extends Exception {
}
