/*
 * Sets TAG to the simple name of each instance's runtime class.
 */
package base;

public abstract class TaggedBase {
    public String TAG;

    public TaggedBase() {
        super();
        TAG = this.getClass().getSimpleName();
    }

}
