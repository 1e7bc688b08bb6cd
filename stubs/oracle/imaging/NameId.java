package oracle.imaging;

/**
 * Stand-in for the imaging server API's name of a defined object.
 */
public class NameId {
    private final String name;

    public NameId(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
