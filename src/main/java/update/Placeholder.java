/*
 * Declares an empty final class with no members or behavior.
 */
package update;

public final class Placeholder {
}
