package oracle.imaging.axf.resources;

/**
 * An error that is under control and shared with the caller as it is.
 */
public class AxfSharedException extends AxfException {
    public AxfSharedException(String code) {
        super(code);
    }
}
