/*
 * Mutable pair of ints; the no-argument constructor leaves both at zero.
 */
package unnamed;

public class IntPair
{
    public int first;
    public int second;

    public IntPair(int x, int y)
    {
        this.first = x;
        this.second = y;
    }

    public IntPair()
    {
    }
}
