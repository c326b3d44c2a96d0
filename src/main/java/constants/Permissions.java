package constants;

/** The storage permissions HomeActivityHelper checks (the same group as PermissionNames.STORAGE). */
public class Permissions {
    public static final String[] storage = PermissionNames.STORAGE;
}
