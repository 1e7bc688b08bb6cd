/*
 * Stand-in for the application server's error of a lifecycle listener.
 */
package weblogic.application;

public class ApplicationException extends Exception {
}
