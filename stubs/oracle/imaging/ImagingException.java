/*
 * Stand-in for the imaging server API's error.
 */
package oracle.imaging;

public class ImagingException extends Exception {
    public ImagingException(String message, Throwable cause) {
        super(message, cause);
    }
}
