/*
 * Stand-in for the imaging server API's credentials of a login.
 */
package oracle.imaging;

public interface UserToken {
}
