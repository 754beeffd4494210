/*
 * Mutable holder for a single boolean flag that callers can share and change by reference.
 */
package unnamed;

public class FlagHolder
{
    boolean flag;
}
